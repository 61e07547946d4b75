// Stand-in for Minecraft holding only what the mod calls.
package net.minecraft.world.level.pathfinder;

import net.minecraft.core.BlockPos;

public class Path {
    private final BlockPos target;
    private boolean reached;

    public Path(BlockPos target) {
        this.target = target;
    }

    public void m_77374_() {
        reached = true;
    }

    public boolean m_77392_() {
        return reached;
    }

    public BlockPos m_77406_() {
        return target;
    }
}
