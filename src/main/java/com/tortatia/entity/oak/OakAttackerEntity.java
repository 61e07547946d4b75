package com.tortatia.entity.oak;

import com.tortatia.entity.AbstractWoodlandEntity;
import com.tortatia.entity.ai.BreakBlockGoal;
import com.tortatia.entity.ai.PyrophobiaGoal;

import java.util.EnumSet;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvents;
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
 * OakAttackerEntity - 攻击者
 * Attacker - chases players, breaks blocks and climbs towards players above it
 */
public class OakAttackerEntity extends AbstractWoodlandEntity {
    
    public OakAttackerEntity(EntityType<? extends AbstractWoodlandEntity> entityType, Level level) {
        super(entityType, level);
    }
    
    public static AttributeSupplier.Builder createAttributes() {
        return AbstractWoodlandEntity.createBaseAttributes()
            .m_22268_(Attributes.f_22279_, 0.3)
            .m_22268_(Attributes.f_22281_, 0.3)
            .m_22268_(Attributes.f_22277_, 64.0);
    }
    
    @Override
    protected void m_8099_() {
        this.f_21345_.m_25352_(0, new FloatGoal(this));
        this.f_21345_.m_25352_(1, new PyrophobiaGoal(this, 1.5, 8.0)); // Pyrophobia (high priority)
        this.f_21345_.m_25352_(2, new MeleeAttackGoal(this, 1.2, false)); // Chase and attack player
        this.f_21345_.m_25352_(3, new JumpAndClimbGoal(this));
        this.f_21345_.m_25352_(4, new BreakBlockGoal(this));
        
        // Target player as enemy
        this.f_21346_.m_25352_(1, new NearestAttackableTargetGoal<>(this, Player.class, true));
    }
    
    @Override
    public void m_8119_() {
        super.m_8119_();
    }
    
    @Override
    public String getArchetype() {
        return "attacker";
    }
    
    /**
     * JumpAndClimbGoal - Attacker climbs using jump-and-place
     * Jump once, place block, jump again, place block, etc.
     */
    private static class JumpAndClimbGoal extends Goal {
        private final OakAttackerEntity entity;
        private Player targetPlayer;
        private int buildDelay = 0;
        private int jumpCooldown = 0;
        private double lastPlayerY = 0;
        private int playerNotMovingTicks = 0;
        
        /**
         * Claims both MOVE and LOOK, so this goal cannot run at the same time as another goal
         * holding either flag.
         */
        public JumpAndClimbGoal(OakAttackerEntity entity) {
            this.entity = entity;
            this.m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
        }
        
        /**
         * Starts only for the nearest player within 32 blocks who is more than 2 blocks higher. It
         * seeds the last height and clears the stillness count, so a previous run cannot end this
         * one early.
         */
        @Override
        public boolean m_8036_() {
            // Find nearest player
            this.targetPlayer = entity.m_9236_().m_45930_(entity, 32.0);
            if (targetPlayer == null) {
                return false;
            }
            
            // Check if player is high up (more than 2 blocks above)
            if (targetPlayer.m_20186_() > entity.m_20186_() + 2.0) {
                lastPlayerY = targetPlayer.m_20186_();
                playerNotMovingTicks = 0;
                return true;
            }
            
            return false;
        }
        
        /**
         * The bar to keep going (1 block above) is lower than the bar to start (2 blocks), so
         * small height changes do not toggle the goal. It also ends after 21 checks in a row where
         * the player's height moved less than 0.1.
         */
        @Override
        public boolean m_8045_() {
            if (targetPlayer == null || !targetPlayer.m_6084_()) {
                return false;
            }
            
            // Track whether the player's height is changing
            double currentPlayerY = targetPlayer.m_20186_();
            if (Math.abs(currentPlayerY - lastPlayerY) < 0.1) {
                playerNotMovingTicks++;
            } else {
                playerNotMovingTicks = 0;
            }
            lastPlayerY = currentPlayerY;
            
            // Stop if player hasn't moved in a while
            if (playerNotMovingTicks > 20) {
                return false;
            }
            
            return targetPlayer.m_20186_() > entity.m_20186_() + 1.0;
        }
        
        @Override
        public void m_8037_() {
            // Nothing below this return runs during a build delay, so the jump cooldown is paused
            // as well.
            if (buildDelay > 0) {
                buildDelay--;
                return;
            }
            
            if (jumpCooldown > 0) {
                jumpCooldown--;
            }
            
            // Look at the block below
            BlockPos entityPos = entity.m_20183_();
            entity.m_21563_().m_24946_(entityPos.m_123341_(), entityPos.m_123342_() - 1, entityPos.m_123343_());
            
            // Overcrowding check: with 4+ other climbers close by, sometimes wait instead of building
            long nearbyClimbers = entity.m_9236_().m_6443_(
                OakAttackerEntity.class,
                entity.m_20191_().m_82400_(2.0),
                e -> e != entity && e.m_20186_() > entity.m_20186_() - 2.0
            ).size();
            // Counts other attackers inside the box grown by 2 blocks whose height is no more than
            // 2 below this one. With 4 or more of them, about 30% of ticks skip both building and
            // jumping.
            if (nearbyClimbers >= 4L && entity.m_217043_().m_188501_() < 0.3) {
                // Yield to other climbers - wait instead of building
                return;
            }
            
            // Build phase: place a block below if it is air
            BlockPos buildPos = entityPos.m_7495_();
            // Only air is replaced, so an existing block below is never overwritten.
            if (entity.m_9236_().m_8055_(buildPos).m_60795_()) {
                entity.m_9236_().m_7731_(buildPos, Blocks.f_50705_.m_49966_(), 3);
                entity.m_5496_(SoundEvents.f_12635_, 0.8f, 1.0f);
                // The jump below can still fire on this same tick. The delay only stalls the ticks
                // that follow.
                buildDelay = 2; // Slow building (2 ticks)
            }
            
            // Jump phase: short jump upward
            if (jumpCooldown == 0 && entity.m_20096_()) {
                Vec3 motion = entity.m_20184_();
                // Horizontal motion is kept and only the vertical part is set. Because the
                // cooldown counts down only on ticks outside a build delay, jumps are at least 8
                // ticks apart.
                entity.m_20334_(motion.f_82479_, 0.7, motion.f_82481_);
                jumpCooldown = 8; // Slow jumping (8 ticks)
            }
        }
    }
}
