// Stand-in for Minecraft holding only what the mod calls.
package net.minecraft.world.level.block.state.properties;

public class BlockSetType {
    public static final BlockSetType f_271198_ = new BlockSetType("oak", true);

    private final String name;
    private final boolean canOpenByHand;

    public BlockSetType(String name, boolean canOpenByHand) {
        this.name = name;
        this.canOpenByHand = canOpenByHand;
    }

    public String name() {
        return name;
    }

    public boolean canOpenByHand() {
        return canOpenByHand;
    }
}
