/*
 * Defines a mob that hovers at a set distance from the nearest player and relocates whenever it is
 * watched. Its goal steers it toward a point eight blocks from the player on the line between
 * them. The server-side tick checks the player's gaze, and on an 80-tick timer kept in phaseTimer
 * it applies short invisibility and may jump to a random spot near the player.
 */
package com.tortatia.entity.oak;

import com.tortatia.entity.AbstractWoodlandEntity;

import java.util.EnumSet;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

/**
 * OakStalkerEntity - 追踪者
 * 老橡树追踪者 (Stalker)
 */
public class OakStalkerEntity extends AbstractWoodlandEntity {
    /**
     * Ticks since the last timed blink; reset to zero once it reaches 80.
     */
    private int phaseTimer = 0;
    
    public OakStalkerEntity(EntityType<? extends AbstractWoodlandEntity> entityType, Level level) {
        super(entityType, level);
    }
    
    public static AttributeSupplier.Builder createAttributes() {
        return AbstractWoodlandEntity.createBaseAttributes()
            .m_22268_(Attributes.f_22279_, 0.3)
            .m_22268_(Attributes.f_22277_, 64.0);
    }
    
    @Override
    protected void m_8099_() {
        this.f_21345_.m_25352_(0, new FloatGoal(this));
        this.f_21345_.m_25352_(1, new StayAtFogEdgeGoal(this));
    }
    
    @Override
    public void m_8119_() {
        super.m_8119_();
        
        // Runs only on the server side, so teleports and effects are decided there rather than on
        // clients.
        if (!m_9236_().f_46443_) {
            Player nearest = m_9236_().m_45930_(this, 24.0);
            // This runs every tick, so while a player keeps looking the mob refreshes a 90-tick
            // invisibility and jumps again each tick. It lands at the player's height, with x and
            // z offsets between -6 and 6.
            if (nearest != null && isPlayerLookingAt(nearest)) {
                // If player looks at it, it turns invisible and teleports to a random spot near the player
                this.m_7292_(new MobEffectInstance(MobEffects.f_19609_, 90, 0, true, false, false));
                Vec3 offset = new Vec3(
                    (this.f_19796_.m_188500_() * 12) - 6,
                    0,
                    (this.f_19796_.m_188500_() * 12) - 6
                );
                this.m_6021_(nearest.m_20185_() + offset.f_82479_, nearest.m_20186_(), nearest.m_20189_() + offset.f_82481_);
            }
            
            // Rapid blinking every 4 seconds
            phaseTimer++;
            // At 20 ticks per second, 80 ticks is the four seconds. Each blink grants 50 ticks of
            // invisibility and, with chance 0.45, a teleport to a spot with x and z offsets
            // between -4 and 4 around a freshly looked-up player.
            if (phaseTimer >= 80) { // Every 4 seconds
                this.m_7292_(new MobEffectInstance(MobEffects.f_19609_, 50, 0, true, false, false));
                // Sometimes blink around the player
                if (this.f_19796_.m_188501_() < 0.45f) {
                    Player player = m_9236_().m_45930_(this, 24.0);
                    if (player != null) {
                        // Move to a random position around the player
                        Vec3 offset = new Vec3(
                            (this.f_19796_.m_188500_() * 8) - 4,
                            0,
                            (this.f_19796_.m_188500_() * 8) - 4
                        );
                        this.m_6021_(player.m_20185_() + offset.f_82479_, player.m_20186_(), player.m_20189_() + offset.f_82481_);
                    }
                }
                phaseTimer = 0;
            }
        }
    }
    
    /**
     * Checks if a player is looking at this Stalker entity.
     */
    private boolean isPlayerLookingAt(Player player) {
        Vec3 lookVec = player.m_20154_().m_82541_();
        Vec3 toEntity = this.m_20182_().m_82546_(player.m_20182_()).m_82541_();
        // Both vectors are unit length, so the dot product is the cosine of the angle between the
        // player's view and the direction to this mob.
        double dot = lookVec.m_82526_(toEntity);
        return dot > 0.92; // Within ~23 degrees of looking directly at the entity
    }
    
    @Override
    public String getArchetype() {
        return "stalker";
    }
    
    /**
     * StayAtFogEdgeGoal - Stalker keeps an 8 block distance from the player
     */
    private static class StayAtFogEdgeGoal extends Goal {
        private final OakStalkerEntity entity;
        private static final double FOG_DISTANCE = 8.0;
        
        public StayAtFogEdgeGoal(OakStalkerEntity entity) {
            this.entity = entity;
            this.m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
        }
        
        @Override
        public boolean m_8036_() {
            return entity.m_9236_().m_45930_(entity, 64.0) != null;
        }
        
        @Override
        public void m_8037_() {
            Player player = entity.m_9236_().m_45930_(entity, 64.0);
            if (player == null) {
                return;
            }
            
            double distance = entity.m_20270_(player);
            
            // Stay at 8 block distance (fog edge)
            Vec3 playerPos = player.m_20182_();
            Vec3 entityPos = entity.m_20182_();
            Vec3 direction = entityPos.m_82546_(playerPos).m_82541_();
            // The target lies on the ray from the player through the mob, eight blocks out. For
            // example, a mob twelve blocks east is sent to the point eight blocks east, four
            // blocks closer, and a mob four blocks away is pushed out.
            Vec3 targetPos = playerPos.m_82549_(direction.m_82490_(FOG_DISTANCE));
            
            // Move towards fog edge distance
            if (Math.abs(distance - FOG_DISTANCE) > 1.0) {
                // A path is requested only when the distance is off by more than one block, so
                // between 7 and 9 blocks no new path is issued.
                entity.m_21573_().m_26519_(targetPos.f_82479_, targetPos.f_82480_, targetPos.f_82481_, 1.0);
            }
            
            // Look at player
            entity.m_21563_().m_24960_(player, 30.0f, 30.0f);
        }
    }
}
