// Stand-in for Minecraft holding only what the mod calls.
package net.minecraft.world.level.levelgen.blending;

public class Blender {
    private static final Blender EMPTY = new Blender();

    private Blender() {
    }

    public static Blender m_190153_() {
        return EMPTY;
    }
}
