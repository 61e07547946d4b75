// Stand-in for Minecraft holding only what the mod calls.
package net.minecraft.world.level;

import net.minecraft.world.level.block.state.BlockState;

public class NoiseColumn {
    public NoiseColumn(int minY, BlockState[] column) {
    }
}
