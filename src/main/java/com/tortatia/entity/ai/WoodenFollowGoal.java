package com.tortatia.entity.ai;

import com.tortatia.entity.WoodenEntity;

import java.util.EnumSet;

import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;

/**
 * Follows the nearest player within 128 blocks, stands still while that player looks at it, and
 * stays still for 10 more ticks afterwards.
 */
public class WoodenFollowGoal extends Goal {
    private final WoodenEntity entity;
    private final double speedModifier;
    private final double minDistance;
    private final double maxDistance;
    private Player targetPlayer;
    private int frozenTicks = 0; // Track frozen state
    
    public WoodenFollowGoal(WoodenEntity entity, double speedModifier, double minDistance, double maxDistance) {
        this.entity = entity;
        this.speedModifier = speedModifier;
        this.minDistance = minDistance;
        this.maxDistance = maxDistance;
        // MOVE and LOOK are claimed so that no other goal using either flag runs alongside this
        // one.
        this.m_7021_(EnumSet.of(Flag.MOVE, Flag.LOOK));
    }
    
    @Override
    public boolean m_8036_() {
        // Don't follow if dead
        if (entity.isDeadState()) {
            return false;
        }
        
        // Find nearest player
        this.targetPlayer = entity.m_9236_().m_45930_(entity, 128.0);
        
        // The chosen player is stored in targetPlayer, and the continue check and tick reuse it
        // rather than searching again.
        return this.targetPlayer != null && !this.targetPlayer.m_5833_();
    }
    
    @Override
    public boolean m_8045_() {
        // Stop following if dead
        if (entity.isDeadState()) {
            return false;
        }
        
        // Only the stored target is rechecked, so the goal sticks with one player until that
        // player fails these checks.
        if (this.targetPlayer == null || !this.targetPlayer.m_6084_() || this.targetPlayer.m_5833_()) {
            return false;
        }
        
        // Never stop following if player becomes too far away
        return true;
    }
    
    /**
     * The game ticks other goals every second tick; this one counts frozenTicks in game ticks.
     */
    @Override
    public boolean m_183429_() {
        return true;
    }

    @Override
    public void m_8056_() {
        this.frozenTicks = 0;
    }
    
    @Override
    public void m_8037_() {
        if (this.targetPlayer != null && !entity.isDeadState()) {
            double distance = entity.m_20270_(this.targetPlayer);
            
            // Check if player is looking at us
            boolean playerLooking = isPlayerLookingAt(this.targetPlayer);
            
            // Look at player unless they are looking at us
            if (!playerLooking) {
                entity.m_21563_().m_24960_(this.targetPlayer, 30.0f, 30.0f);
            }
            
            // This runs before the countdown, so frozenTicks is reset to 10 on every tick the
            // player is looking and only starts falling once they look away.
            if (playerLooking) {
                // Freeze completely
                entity.m_21573_().m_26573_();
                this.frozenTicks = 10; // Freeze for 10 ticks after looking
                return;
            }
            
            // The entity still turns toward the player during these ticks, because the look call
            // above already ran.
            if (this.frozenTicks > 0) {
                this.frozenTicks--;
                entity.m_21573_().m_26573_();
                return;
            }
            
            // With speedModifier 1.0, 25 blocks gives 2.0, 15 gives 1.5 and 5 gives 1.0. Within
            // 0.5 no new path is requested.
            if (distance > 0.5) { // Stop 0.5 blocks away from player
                // Always follow - no distance restrictions
                // Speed based on distance - the farther away, the faster they follow
                if (distance > 20.0) {
                    // Very far - run at full speed
                    entity.m_21573_().m_5624_(this.targetPlayer, this.speedModifier * 2.0);
                } else if (distance > 10.0) {
                    // Far - run faster
                    entity.m_21573_().m_5624_(this.targetPlayer, this.speedModifier * 1.5);
                } else {
                    // Normal - walk at regular speed
                    entity.m_21573_().m_5624_(this.targetPlayer, this.speedModifier);
                }
            }
        }
    }
    
    private boolean isPlayerLookingAt(Player player) {
        Vec3 playerLook = player.m_20252_(1.0f).m_82541_();
        Vec3 toEntity = new Vec3(
            entity.m_20185_() - player.m_20185_(),
            entity.m_20188_() - player.m_20188_(),
            entity.m_20189_() - player.m_20189_()
        ).m_82541_();
        
        double dotProduct = playerLook.m_82526_(toEntity);
        // 0.8 is compared as a cosine. acos(0.8) ≈ 36.9°, so the whole cone with that half-angle
        // counts as looking, not just its centre.
        return dotProduct > 0.8; // Player is looking at us if dot > 0.8 (about 36 degrees)
    }
    
    /**
     * Clearing the target means the next start check picks a fresh player.
     */
    @Override
    public void m_8041_() {
        this.targetPlayer = null;
        this.frozenTicks = 0;
        entity.m_21573_().m_26573_();
    }
}
