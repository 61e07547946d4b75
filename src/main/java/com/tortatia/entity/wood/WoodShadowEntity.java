/*
 * Runs a mob that stays near the nearest player without coming too close. Its goals rank floating,
 * fleeing when a player is within 4 blocks, following when one is beyond 9, and then strolling. On
 * each update where the level's f_46443_ is false, it advances ticksAlive and plays a step sound
 * every 14th count while moving. At 6000 it replaces itself with two Blocks.f_50705_ blocks.
 * ticksAlive is saved and restored, so the lifetime carries across reloads.
 */
package com.tortatia.entity.wood;

import com.tortatia.entity.AbstractWoodlandEntity;
import com.tortatia.sound.ModSounds;

import java.util.EnumSet;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.RandomStrollGoal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;

/**
 * wood_shadow — low-HP shadow that follows the player at a distance
 * and flees the player when too close.
 * Turns into oak planks after its lifetime runs out.
 */
public class WoodShadowEntity extends AbstractWoodlandEntity {

    private static final double FOLLOW_DISTANCE = 5.0D;
    /**
     * Together with FOLLOW_DISTANCE this sets the bands. Fleeing starts within 4 and holds below
     * 6; following starts beyond 9 and holds beyond 7. Between 6 and 7, neither goal starts a
     * movement.
     */
    private static final double FLEE_DISTANCE = 4.0D;
    private static final int LIFETIME_TICKS = 6000; // 5 minutes

    private int lifetimeTicks = 0;
    private int ticksAlive = 0;

    public WoodShadowEntity(EntityType<? extends AbstractWoodlandEntity> type, Level level) {
        super(type, level);
    }

    public static AttributeSupplier.Builder createAttributes() {
        return createBaseAttributes()
                .m_22268_(Attributes.f_22276_, 20.0D)
                .m_22268_(Attributes.f_22279_, 0.3D)
                .m_22268_(Attributes.f_22277_, 32.0D)
                .m_22268_(Attributes.f_22281_, 1.0D);
    }

    @Override
    protected void m_8099_() {
        f_21345_.m_25352_(0, new FloatGoal(this));
        // Flee when too close to player
        f_21345_.m_25352_(1, new FleeFromPlayerGoal(this, FLEE_DISTANCE));
        // Hold follow distance
        f_21345_.m_25352_(2, new FollowAtDistanceGoal(this, FOLLOW_DISTANCE));
        f_21345_.m_25352_(3, new RandomStrollGoal(this, 0.6));
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (!m_9236_().f_46443_) {
            ticksAlive++;
            // Footsteps when moving
            if (m_20184_().m_165925_() > 0.001 && ticksAlive % 14 == 0) {
                m_9236_().m_5594_(null, m_20183_(), ModSounds.ENTITY_STEP.get(),
                        SoundSource.NEUTRAL, 0.6F, 0.85F + f_19796_.m_188501_() * 0.3F);
            }
            // Using >= means a loaded count already past 6000 still triggers on the next update.
            if (ticksAlive >= LIFETIME_TICKS) {
                transformIntoPlanks();
            }
        }
    }

    /**
     * Places oak planks where the shadow stands (two blocks high) and removes it.
     */
    private void transformIntoPlanks() {
        BlockPos pos = m_20183_();
        m_9236_().m_7731_(pos, Blocks.f_50705_.m_49966_(), 3);
        m_9236_().m_7731_(pos.m_7494_(), Blocks.f_50705_.m_49966_(), 3);
        m_146870_();
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128405_("ticksAlive", ticksAlive);
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        // A missing key reads as 0, which restarts the lifetime.
        ticksAlive = tag.m_128451_("ticksAlive");
    }

    @Override
    public boolean m_7301_(MobEffectInstance effect) {
        return true;
    }

    @Override
    public String getArchetype() { return "wood_shadow"; }

    // —— Custom goals ——

    private static class FleeFromPlayerGoal extends Goal {
        private final WoodShadowEntity entity;
        private final double fleeDistance;
        private Player threat;

        FleeFromPlayerGoal(WoodShadowEntity entity, double fleeDistance) {
            this.entity = entity;
            this.fleeDistance = fleeDistance;
            this.m_7021_(EnumSet.of(Flag.MOVE));
        }

        @Override
        public boolean m_8036_() {
            threat = entity.m_9236_().m_45930_(entity, fleeDistance);
            return threat != null;
        }

        @Override
        public boolean m_8045_() {
            return threat != null && threat.m_6084_() && entity.m_20270_(threat) < fleeDistance + 2.0;
        }

        @Override
        public void m_8037_() {
            if (threat != null) {
                // The flee point lies 10 blocks from the mob, directly away from the player, and
                // is recomputed every update. With the mob at (0, 64, 0) and the player at (3, 64,
                // 0), the direction is (-1, 0, 0) and the target (-10, 64, 0), walked at speed
                // 1.2.
                Vec3 awayDir = entity.m_20182_().m_82546_(threat.m_20182_()).m_82541_();
                Vec3 fleePos = entity.m_20182_().m_82549_(awayDir.m_82490_(10.0));
                entity.m_21573_().m_26519_(fleePos.f_82479_, fleePos.f_82480_, fleePos.f_82481_, 1.2);
            }
        }

        @Override
        public void m_8041_() {
            // Stopping navigation when the goal ends keeps the shadow from finishing a 10-block
            // run after the threat is gone, and clearing threat forces a fresh search.
            entity.m_21573_().m_26573_();
            threat = null;
        }
    }

    private static class FollowAtDistanceGoal extends Goal {
        private final WoodShadowEntity entity;
        private final double targetDist;
        private Player target;
        /**
         * Counts updates between path requests. It is not reset when the goal stops, so the first
         * request after a restart can come sooner than 10 updates.
         */
        private int recalcTimer = 0;

        FollowAtDistanceGoal(WoodShadowEntity entity, double targetDist) {
            this.entity = entity;
            this.targetDist = targetDist;
            this.m_7021_(EnumSet.of(Flag.MOVE));
        }

        @Override
        public boolean m_8036_() {
            target = entity.m_9236_().m_45930_(entity, 32.0);
            if (target == null) return false;
            double dist = entity.m_20270_(target);
            return dist > targetDist + 4.0;
        }

        @Override
        public boolean m_8045_() {
            return target != null && target.m_6084_() && entity.m_20270_(target) > targetDist + 2.0;
        }

        @Override
        public void m_8037_() {
            if (target == null) return;
            recalcTimer++;
            if (recalcTimer >= 10) {
                recalcTimer = 0;
                double dist = entity.m_20270_(target);
                // Re-paths every 10 updates while the player is beyond 9 blocks. Between 7 and 9
                // blocks it stops navigation, yet the goal stays active and keeps its MOVE claim,
                // so strolling cannot take over until the player comes within 7.
                if (dist > targetDist + 4.0) {
                    entity.m_21573_().m_5624_(target, 1.0);
                } else {
                    entity.m_21573_().m_26573_();
                }
            }
        }

        @Override
        public void m_8041_() {
            entity.m_21573_().m_26573_();
            target = null;
        }
    }
}
