// Stand-in for Minecraft holding only what the mod calls.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.block.state.BlockState;

public class BlockEntity {
    protected final BlockPos f_58858_;
    private final BlockState blockState;

    /**
     * Takes no block entity type, unlike Minecraft's constructor.
     */
    public BlockEntity(BlockPos pos, BlockState state) {
        this.f_58858_ = pos.m_7949_();
        this.blockState = state;
    }

    public void m_142466_(CompoundTag tag) {
    }

}
