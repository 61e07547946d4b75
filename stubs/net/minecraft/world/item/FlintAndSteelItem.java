// Stand-in for Minecraft holding only what the mod calls.
package net.minecraft.world.item;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;

public class FlintAndSteelItem extends Item {
    public FlintAndSteelItem(Item.Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResult m_6225_(UseOnContext context) {
        Level level = context.m_43725_();
        BlockPos firePos = context.m_8083_().m_121945_(context.m_43719_());
        // Unlike Minecraft, no sound plays, no durability is used and no block is lit in place.
        if (!level.m_8055_(firePos).m_60795_()) {
            return InteractionResult.FAIL;
        }
        level.m_7731_(firePos, Blocks.f_50083_.m_49966_(), 11);
        return level.f_46443_ ? InteractionResult.SUCCESS : InteractionResult.CONSUME;
    }
}
