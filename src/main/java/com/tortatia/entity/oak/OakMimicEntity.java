/*
 * Defines a mob that trails the nearest player by replaying where that player stood a little
 * earlier. A single goal samples the player's block position into a ten-slot ring buffer and
 * periodically paths to an older sample, so the mob retraces the player's route with a lag. The
 * buffer, its write index and the tick counter live in the goal instance and persist across ticks.
 */
package com.tortatia.entity.oak;

import com.tortatia.entity.AbstractWoodlandEntity;

import java.util.EnumSet;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

/**
 * OakMimicEntity - 魔术师
 * 老橡树魔术师 (Mimic)
 */
public class OakMimicEntity extends AbstractWoodlandEntity {
    
    public OakMimicEntity(EntityType<? extends AbstractWoodlandEntity> entityType, Level level) {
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
        this.f_21345_.m_25352_(1, new MimicPlayerGoal(this));
    }
    
    @Override
    public String getArchetype() {
        return "mimic";
    }
    
    /**
     * MimicPlayerGoal - Mimic the player's movement
     * Records player positions and replays them with delay
     */
    private static class MimicPlayerGoal extends Goal {
        private final OakMimicEntity entity;
        private int tickCounter = 0;
        /**
         * Ring buffer of sampled player positions; slots start as the origin position, which the
         * replay step treats as an empty slot, as it does a real sample taken at the origin.
         */
        private BlockPos[] recordedPositions = new BlockPos[10];
        /**
         * Next slot to overwrite, so the newest sample always sits one slot behind it.
         */
        private int currentIndex = 0;
        
        public MimicPlayerGoal(OakMimicEntity entity) {
            this.entity = entity;
            this.m_7021_(EnumSet.of(Goal.Flag.MOVE));
            // Initialize array
            for (int i = 0; i < recordedPositions.length; i++) {
                recordedPositions[i] = BlockPos.f_121853_;
            }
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
            
            // Counts only ticks with a player in range and is never reset, so sampling and replay
            // both pause while no player is near.
            tickCounter++;
            
            // Record player position every 10 ticks
            if (tickCounter % 10 == 0) {
                recordedPositions[currentIndex] = player.m_20183_();
                currentIndex = (currentIndex + 1) % recordedPositions.length;
            }
            
            // Every 20 ticks, walk to the position recorded 5 recordings ago
            if (tickCounter % 20 == 0) {
                // Example: at tick 60 samples fill slots 0 to 5 and currentIndex is 6, so this
                // picks slot 1, sampled at tick 20 and forty ticks older than the newest. Before
                // tick 60 the chosen slot still holds the origin, so no move is issued.
                int mimicIndex = (currentIndex - 5 + recordedPositions.length) % recordedPositions.length;
                BlockPos mimicPos = recordedPositions[mimicIndex];
                if (mimicPos != null && !mimicPos.equals(BlockPos.f_121853_)) {
                    entity.m_21573_().m_26519_(
                        mimicPos.m_123341_() + 0.5,
                        mimicPos.m_123342_(),
                        mimicPos.m_123343_() + 0.5,
                        1.0
                    );
                }
            }
        }
    }
}
