/*
 * Defines a woodland mob that stays near the nearest player without letting them close in, and
 * jumps away when watched. On the server, each call to m_8119_ advances a lifetime counter that
 * ends with the mob replaced by two blocks of f_50705_. The same call teleports the mob beside the
 * nearest player whenever that player looks straight at it, and every 70 calls it applies a short
 * effect and, half the time, teleports again. Two private goals both claim MOVE; the flee goal is
 * registered ahead of the follow goal. Only lifetimeTicks is saved.
 */
package com.tortatia.entity.wood;

import com.tortatia.entity.AbstractWoodlandEntity;

import java.util.EnumSet;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;

/**
 * wood_stalker
 * Follows players at a distance and flees when they come close
 * Blinks to a random spot near the player when looked at, and periodically otherwise
 * Turns into planks when its lifetime runs out
 */
public class WoodStalkerEntity extends AbstractWoodlandEntity {

    /**
     * Counts calls since the last periodic phase, reaching 70 and then resetting. It is not saved,
     * so a reloaded stalker starts a fresh cycle.
     */
    private int phaseTimer = 0;
    private static final int LIFETIME_MAX = 6000; // 5 minutes
    /**
     * Saved and restored, so the 6000-call lifetime carries across reloads instead of restarting.
     */
    private int lifetimeTicks = 0;

    public WoodStalkerEntity(EntityType<? extends AbstractWoodlandEntity> type, Level level) {
        super(type, level);
    }

    public static AttributeSupplier.Builder createAttributes() {
        return createBaseAttributes()
            .m_22268_(Attributes.f_22279_, 0.30)
            .m_22268_(Attributes.f_22277_, 96.0);
    }

    @Override
    protected void m_8099_() {
        this.f_21345_.m_25352_(0, new FloatGoal(this));
        this.f_21345_.m_25352_(1, new FleeFromPlayerGoal(this, 4.0D));
        this.f_21345_.m_25352_(2, new FollowAtDistanceGoal(this, 5.0D));
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (this.m_9236_().f_46443_) return;

        // Counted only on the server, after the superclass update. At 6000 calls (5 minutes at 20
        // per second) the mob turns to blocks and the rest of the update is skipped.
        lifetimeTicks++;
        if (lifetimeTicks >= LIFETIME_MAX) {
            // Transform into planks
            transformIntoPlanks();
            return;
        }

        // Cannot be observed or looked at straight on
        Player nearest = this.m_9236_().m_45930_(this, 32.0);
        if (nearest != null) {
            // Checked on every call, so while the player keeps looking, the stalker reapplies the
            // 80-long effect and jumps again on each update. The landing point keeps the player's
            // own Y; only X and Z are offset.
            if (isPlayerLookingAt(nearest)) {
                this.m_7292_(new MobEffectInstance(MobEffects.f_19609_, 80, 0, true, false, false));
                
                // Blink to a random spot within 7 blocks of the player
                Vec3 offset = new Vec3(
                    this.f_19796_.m_188500_() * 14.0 - 7.0,
                    0,
                    this.f_19796_.m_188500_() * 14.0 - 7.0
                );
                this.m_6021_(nearest.m_20185_() + offset.f_82479_, nearest.m_20186_(), nearest.m_20189_() + offset.f_82481_);
            }
        }

        // Periodically phase and, half of the time, blink near the player
        phaseTimer++;
        // On every 70th call, the shorter 45-long effect is always applied. A jump within 5 blocks
        // on X and Z follows only if a player was found and the random float is below 0.5, and the
        // timer resets either way.
        if (phaseTimer >= 70) {
            this.m_7292_(new MobEffectInstance(MobEffects.f_19609_, 45, 0, true, false, false));
            
            if (nearest != null && this.f_19796_.m_188501_() < 0.5F) {
                Vec3 offset = new Vec3(
                    this.f_19796_.m_188500_() * 10.0 - 5.0,
                    0,
                    this.f_19796_.m_188500_() * 10.0 - 5.0
                );
                this.m_6021_(nearest.m_20185_() + offset.f_82479_, nearest.m_20186_(), nearest.m_20189_() + offset.f_82481_);
            }
            phaseTimer = 0;
        }
    }

    /**
     * Places f_50705_ at the mob's block position and the one above, replacing whatever is there,
     * then discards the mob; it is reached only from m_8119_.
     */
    private void transformIntoPlanks() {
        BlockPos pos = this.m_20183_();
        this.m_9236_().m_7731_(pos, Blocks.f_50705_.m_49966_(), 3);
        this.m_9236_().m_7731_(pos.m_7494_(), Blocks.f_50705_.m_49966_(), 3);
        this.m_146870_();
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128405_("lifetimeTicks", lifetimeTicks);
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        lifetimeTicks = tag.m_128451_("lifetimeTicks");
    }

    /**
     * Compares the player's normalized view vector with the normalized direction from player to
     * stalker. A dot product above 0.92 means the angle between them is under about 23 degrees
     * (acos 0.92 ≈ 23.1°), with no check on distance or on blocks in between.
     */
    private boolean isPlayerLookingAt(Player player) {
        Vec3 look = player.m_20154_().m_82541_();
        Vec3 toEntity = this.m_20182_().m_82546_(player.m_20182_()).m_82541_();
        double dot = look.m_82526_(toEntity);
        return dot > 0.92;
    }

    @Override
    public String getArchetype() { return "wood_stalker"; }

    // ── Flee goal ─────────────────────────────────────────────────────────────
    private static class FleeFromPlayerGoal extends Goal {
        private final WoodStalkerEntity entity;
        private final double fleeDistance;
        private Player threat;

        /**
         * Claims only MOVE, which FollowAtDistanceGoal also claims, so the two never steer at the
         * same time.
         */
        private FleeFromPlayerGoal(WoodStalkerEntity entity, double fleeDistance) {
            this.entity = entity;
            this.fleeDistance = fleeDistance;
            this.m_7021_(EnumSet.of(Flag.MOVE));
        }

        @Override
        public boolean m_8036_() {
            // Stores the nearest player within fleeDistance (4 here) as the threat; if there is
            // none, the goal does not start.
            threat = entity.m_9236_().m_45930_(entity, fleeDistance);
            return threat != null;
        }

        @Override
        public boolean m_8045_() {
            // Keeps running until the threat is gone or beyond fleeDistance + 2, which is 6
            // blocks. This 2-block margin stops the goal toggling around the 4-block start
            // distance.
            return threat != null && threat.m_6084_() && entity.m_20270_(threat) < fleeDistance + 2;
        }

        @Override
        public void m_8037_() {
            if (threat != null) {
                // Re-aims on every call to a point 10 blocks out along the line from the threat
                // through the stalker, at speed 1.2. For example, a stalker at x=3 and a player at
                // x=0 give a target at x=13.
                Vec3 awayDir = entity.m_20182_().m_82546_(threat.m_20182_()).m_82541_();
                Vec3 fleePos = entity.m_20182_().m_82549_(awayDir.m_82490_(10.0));
                entity.m_21573_().m_26519_(fleePos.f_82479_, fleePos.f_82480_, fleePos.f_82481_, 1.2D);
            }
        }

        @Override
        public void m_8041_() {
            // Stops the current path and clears the threat, so a stale player is not reused on the
            // next start.
            entity.m_21573_().m_26573_();
            threat = null;
        }
    }

    // ── Follow-at-distance goal ───────────────────────────────────────────────
    private static class FollowAtDistanceGoal extends Goal {
        private final WoodStalkerEntity entity;
        private final double targetDist;
        private Player target;
        /**
         * Throttles path requests to one in every 10 calls.
         */
        private int recalcTimer = 0;

        private FollowAtDistanceGoal(WoodStalkerEntity entity, double targetDist) {
            this.entity = entity;
            this.targetDist = targetDist;
            this.m_7021_(EnumSet.of(Flag.MOVE));
        }

        @Override
        public boolean m_8036_() {
            // Starts only when the nearest player within 32 blocks is farther than targetDist + 4,
            // which is 9 blocks with the 5 passed in.
            target = entity.m_9236_().m_45930_(entity, 32.0);
            if (target == null) return false;
            double dist = entity.m_20270_(target);
            return dist > targetDist + 4;
        }

        @Override
        public boolean m_8045_() {
            // Stays active while the player is farther than 7 blocks. Below 7 it ends, and it does
            // not restart until the player is beyond 9 again.
            return target != null && target.m_6084_() && entity.m_20270_(target) > targetDist + 2;
        }

        @Override
        public void m_8037_() {
            if (target != null) {
                recalcTimer++;
                // On every 10th call, paths toward the player at speed 1.0 if they are still
                // beyond 9 blocks, and halts otherwise. At 8 blocks, for example, the mob stops
                // moving, but the goal continues until the player is under 7.
                if (recalcTimer >= 10) {
                    recalcTimer = 0;
                    double dist = entity.m_20270_(target);
                    if (dist > targetDist + 4) {
                        entity.m_21573_().m_5624_(target, 1.0D);
                    } else {
                        entity.m_21573_().m_26573_();
                    }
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
