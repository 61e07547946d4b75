/*
 * Runs a passive mob that turns to look at the nearest player within 80 blocks while drifting
 * around. On each update where the level's f_46443_ is false, it does one of two things. With no
 * player within 80 blocks, it counts idle updates and removes itself at 4800. Once a player comes
 * within 8 blocks, it places Blocks.f_50705_ at its feet and one block above, then removes itself.
 * Only idleTimer is written to the save tag.
 */
package com.tortatia.entity.wood;

import com.tortatia.entity.AbstractWoodlandEntity;

import java.util.EnumSet;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;

/**
 * wood_builder — watches a nearby player, turns into oak planks when within 8 blocks,
 * and despawns after a long stretch with no player nearby.
 */
public class WoodBuilderEntity extends AbstractWoodlandEntity {

    private static final float DISGUISE_DIST = 8.0F;
    private static final int IDLE_VANISH = 4800; // 4 minutes with no player nearby, then despawn

    private int idleTimer = 0;
    /**
     * The placement branch sets this just before removal, and it is never saved.
     */
    private boolean disguised = false;

    public WoodBuilderEntity(EntityType<? extends AbstractWoodlandEntity> type, Level level) {
        super(type, level);
    }

    public static AttributeSupplier.Builder createAttributes() {
        return createBaseAttributes()
                .m_22268_(Attributes.f_22276_, 20.0D)
                .m_22268_(Attributes.f_22279_, 0.3D)
                .m_22268_(Attributes.f_22277_, 16.0D)
                .m_22268_(Attributes.f_22281_, 1.0D);
    }

    @Override
    protected void m_8099_() {
        // Watches the player; occasional small drift
        f_21345_.m_25352_(1, new WatchPlayerGoal(this));
        f_21345_.m_25352_(2, new WaterAvoidingRandomStrollGoal(this, 1.0));
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (!m_9236_().f_46443_) {
            Player nearest = m_9236_().m_45930_(this, 80.0);
            if (nearest == null) {
                // Any player within 80 blocks resets the count to 0, so the 4800 updates must be
                // consecutive. A player passing by after 4000 lonely updates restarts the count
                // from zero.
                idleTimer++;
                if (idleTimer >= IDLE_VANISH) {
                    m_146870_();
                }
            } else {
                idleTimer = 0;
                // Distance comes from m_20270_ compared with 8.0: a player 7.5 blocks away
                // triggers the swap, while one 8.5 away only resets the timer.
                if (!disguised && m_20270_(nearest) <= DISGUISE_DIST) {
                    disguised = true;
                    // Leave planks in its place and vanish
                    BlockPos pos = m_20183_();
                    m_9236_().m_7731_(pos, Blocks.f_50705_.m_49966_(), 3);
                    // The second block goes one above pos, and both blocks overwrite whatever
                    // occupies those cells.
                    m_9236_().m_7731_(pos.m_7494_(), Blocks.f_50705_.m_49966_(), 3);
                    m_146870_();
                }
            }
        }
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        // Saving idleTimer lets the countdown survive a reload; on load, a missing key reads as 0
        // and restarts it.
        tag.m_128405_("idleTimer", idleTimer);
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        idleTimer = tag.m_128451_("idleTimer");
    }

    @Override
    public boolean m_7301_(MobEffectInstance effect) {
        return false;
    }

    @Override
    public String getArchetype() { return "wood_builder"; }

    // —— Watch goal ——

    private static class WatchPlayerGoal extends Goal {
        private final WoodBuilderEntity mob;
        private Player target;

        WatchPlayerGoal(WoodBuilderEntity mob) {
            this.mob = mob;
            // Claiming only LOOK lets the stroll goal, which claims movement, run at the same
            // time.
            this.m_7021_(EnumSet.of(Flag.LOOK));
        }

        @Override
        public boolean m_8036_() {
            target = mob.m_9236_().m_45930_(mob, 80.0);
            return target != null;
        }

        @Override
        public boolean m_8045_() {
            return target != null && target.m_6084_();
        }

        @Override
        public void m_8037_() {
            if (target != null) {
                // Aims at the target's m_20188_ height rather than its feet, with a 10.0 turn
                // limit and the mob's m_8132_ as the second limit.
                mob.m_21563_().m_24950_(target.m_20185_(), target.m_20188_(), target.m_20189_(), 10.0F, mob.m_8132_());
            }
        }

        @Override
        public void m_8041_() { target = null; }
    }
}
