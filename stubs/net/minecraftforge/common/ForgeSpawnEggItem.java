// Stand-in for Forge holding only what the mod calls.
package net.minecraftforge.common;

import java.util.function.Supplier;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;

/**
 * Spawns the supplied entity type on use and consumes one item on the server.
 */
public class ForgeSpawnEggItem extends Item {
    private final Supplier<? extends EntityType<? extends Mob>> typeSupplier;
    private final int backgroundColor;
    private final int highlightColor;

    public ForgeSpawnEggItem(Supplier<? extends EntityType<? extends Mob>> type, int backgroundColor, int highlightColor, Item.Properties properties) {
        super(properties);
        this.typeSupplier = type;
        this.backgroundColor = backgroundColor;
        this.highlightColor = highlightColor;
    }

    /**
     * The tag is ignored here. Minecraft reads an entity id from the stack's entity tag when one
     * is present.
     */
    public EntityType<?> m_43228_(CompoundTag tag) {
        return typeSupplier.get();
    }

    @Override
    public InteractionResult m_6225_(UseOnContext context) {
        Level level = context.m_43725_();
        if (level.f_46443_) {
            return InteractionResult.SUCCESS;
        }
        ItemStack stack = context.m_43722_();
        BlockPos pos = context.m_8083_();
        BlockPos spawnPos = level.m_8055_(pos).m_280296_() ? pos.m_121945_(context.m_43719_()) : pos;
        // There is no special handling for spawner blocks, unlike Minecraft.
        Entity entity = m_43228_(stack.m_41783_()).m_20615_(level);
        if (entity != null) {
            float yaw = entity.m_217043_().m_188501_() * 360.0F - 180.0F;
            entity.m_7678_(spawnPos.m_123341_() + 0.5, spawnPos.m_123342_(), spawnPos.m_123343_() + 0.5, yaw, 0.0F);
            level.m_7967_(entity);
            stack.m_41774_(1);
        }
        return InteractionResult.CONSUME;
    }
}
