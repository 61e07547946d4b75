/*
 * Builds an aggressive mob on AbstractWoodlandEntity by setting attribute values and a ranked goal
 * list: floating, PyrophobiaGoal, melee, climbing and BreakBlockGoal, plus a target goal that
 * picks players. The nested JumpAndBuildUpGoal handles height. It starts when the nearest player
 * within 32 blocks stands more than 2 blocks above the mob. On each update it then fills air
 * beneath the mob with Blocks.f_50705_ and jumps, until the gap drops to 1 block or less. The
 * goal's fields carry the chosen player and two countdowns from the start check through the
 * updates.
 */
package com.tortatia.entity.wood;

import com.tortatia.entity.AbstractWoodlandEntity;
import com.tortatia.entity.ai.BreakBlockGoal;
import com.tortatia.entity.ai.PyrophobiaGoal;

import java.util.EnumSet;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;

/**
 * wood_attacker — the Attack archetype. Aggressively pursues the nearest player
 * and climbs or breaks its way toward them.
 */
public class WoodAttackerEntity extends AbstractWoodlandEntity {

    public WoodAttackerEntity(EntityType<? extends AbstractWoodlandEntity> type, Level level) {
        super(type, level);
    }

    public static AttributeSupplier.Builder createAttributes() {
        return createBaseAttributes()
                .m_22268_(Attributes.f_22279_, 0.3D)
                .m_22268_(Attributes.f_22281_, 3.0D)
                .m_22268_(Attributes.f_22277_, 64.0D);
    }

    @Override
    protected void m_8099_() {
        f_21345_.m_25352_(0, new FloatGoal(this));
        // Pyrophobia runs ahead of pursuit and building.
        f_21345_.m_25352_(1, new PyrophobiaGoal(this, 1.5D, 8.0D));
        // MeleeAttackGoal at priority 2 outranks climbing at 3 when both want to control movement.
        // The false argument is its switch for following a target it cannot see.
        f_21345_.m_25352_(2, new MeleeAttackGoal(this, 1.15D, false));
        f_21345_.m_25352_(3, new JumpAndBuildUpGoal(this));
        f_21345_.m_25352_(4, new BreakBlockGoal(this));
        f_21346_.m_25352_(1, new NearestAttackableTargetGoal<>(this, Player.class, true));
    }

    /**
     * Jump + build up so this Attacker can reach a player standing above it:
     * it places oak planks under its feet and jumps while the player is higher.
     */
    private static class JumpAndBuildUpGoal extends Goal {
        private final WoodAttackerEntity entity;
        /**
         * While this is positive, each update only counts it down and returns. A placement
         * therefore pauses all other work, including the jump countdown, for exactly two updates.
         */
        private int buildDelay = 0;
        private int jumpCooldown = 0;
        /**
         * Chosen by the start check and reused unchanged by the continue check and the updates; it
         * is not searched for again while the goal runs.
         */
        private Player targetPlayer;

        private JumpAndBuildUpGoal(WoodAttackerEntity entity) {
            this.entity = entity;
            m_7021_(EnumSet.of(Flag.MOVE, Flag.LOOK));
        }

        @Override
        public boolean m_8036_() {
            targetPlayer = entity.m_9236_().m_45930_(entity, 32.0);
            if (targetPlayer == null) return false;
            // Starting needs a gap above 2 blocks, but continuing needs only a gap above 1, so the
            // goal does not flicker on and off. With the mob at height 64, a player at 66.5 starts
            // it, and it keeps running until the player is at 65 or lower.
            return targetPlayer.m_20186_() > entity.m_20186_() + 2.0;
        }

        @Override
        public boolean m_8045_() {
            if (targetPlayer != null && targetPlayer.m_6084_()) {
                return targetPlayer.m_20186_() > entity.m_20186_() + 1.0;
            }
            return false;
        }

        @Override
        public void m_8037_() {
            if (buildDelay > 0) { buildDelay--; return; }
            if (jumpCooldown > 0) jumpCooldown--;

            BlockPos entityPos = entity.m_20183_();

            entity.m_21563_().m_24946_(
                    entityPos.m_123341_(),
                    entityPos.m_123342_() - 1,
                    entityPos.m_123343_()
            );

            // Fill the air block below the Attacker with planks so it can stack upward.
            if (targetPlayer != null && targetPlayer.m_20186_() > entity.m_20186_() + 1.0) {
                BlockPos blockUnder = entityPos.m_7495_();
                if (entity.m_9236_().m_8055_(blockUnder).m_60795_()) {
                    entity.m_9236_().m_7731_(blockUnder, Blocks.f_50705_.m_49966_(), 3);
                    entity.m_6674_(entity.m_7655_());
                    buildDelay = 2;
                }
            }

            // Nothing returns after a placement, so a placement and a jump can happen in the same
            // update. The jump keeps horizontal motion and sets vertical speed to 0.7. Because the
            // countdown runs before this check, a jump with no placements in between allows the
            // next jump six updates later.
            if (jumpCooldown == 0 && entity.m_20096_() && targetPlayer != null && targetPlayer.m_20186_() > entity.m_20186_() + 1.0) {
                Vec3 v = entity.m_20184_();
                entity.m_20334_(v.f_82479_, 0.7, v.f_82481_);
                jumpCooldown = 6;
            }
        }
    }

    /**
     * Claims MOVE and LOOK while any player within 32 blocks is found and passes m_6084_. Each
     * update it turns toward that player with 30.0 limits and calls m_26573_ on m_21573_.
     */
    private static class ObserverGoal extends Goal {
        private final WoodAttackerEntity entity;
        private Player targetPlayer;

        private ObserverGoal(WoodAttackerEntity entity) {
            this.entity = entity;
            this.m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
        }

        @Override
        public boolean m_8036_() {
            targetPlayer = entity.m_9236_().m_45930_(entity, 32.0);
            return targetPlayer != null;
        }

        @Override
        public boolean m_8045_() {
            return targetPlayer != null && targetPlayer.m_6084_();
        }

        @Override
        public void m_8037_() {
            if (targetPlayer != null) {
                entity.m_21563_().m_24960_(targetPlayer, 30.0F, 30.0F);
                entity.m_21573_().m_26573_();
            }
        }
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
    }

    @Override
    public String getArchetype() { return "wood_attacker"; }
}
