// Stand-in for Minecraft holding only what the mod calls.
package net.minecraft.world.item;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class BlockItem extends Item {
    private final Block block;

    public BlockItem(Block block, Item.Properties properties) {
        super(properties);
        this.block = block;
        f_41373_.put(block, this);
    }

    @Override
    public InteractionResult m_6225_(UseOnContext context) {
        BlockPlaceContext place = new BlockPlaceContext(context);
        if (!place.m_7059_()) {
            return InteractionResult.FAIL;
        }
        BlockState state = block.m_5573_(place);
        if (state == null) {
            return InteractionResult.FAIL;
        }
        Level level = place.m_43725_();
        BlockPos pos = place.m_8083_();
        if (!level.m_7731_(pos, state, 11)) {
            return InteractionResult.FAIL;
        }
        ItemStack stack = place.m_43722_();
        BlockState placed = level.m_8055_(pos);
        if (placed.m_60713_(block)) {
            block.m_6402_(level, pos, placed, place.m_43723_(), stack);
        }
        // Always removes one item; Minecraft keeps the stack for creative players and also plays
        // the placement sound, neither of which happens here.
        stack.m_41774_(1);
        return level.f_46443_ ? InteractionResult.SUCCESS : InteractionResult.CONSUME;
    }
}
