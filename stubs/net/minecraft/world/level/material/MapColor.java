// Stand-in for Minecraft holding only what the mod calls.
package net.minecraft.world.level.material;

/**
 * Holds only two colours, each an id and a colour value.
 */
public class MapColor {
    public static final MapColor f_283808_ = new MapColor(0, 0);
    public static final MapColor f_283825_ = new MapColor(13, 9402184);

    private final int id;
    private final int col;

    private MapColor(int id, int col) {
        this.id = id;
        this.col = col;
    }

    @Override
    public String toString() {
        return "MapColor{" + id + ", " + Integer.toHexString(col) + "}";
    }
}
