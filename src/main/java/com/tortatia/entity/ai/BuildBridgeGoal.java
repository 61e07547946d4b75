package com.tortatia.entity.ai;

import com.tortatia.entity.AbstractWoodlandEntity;

import java.util.EnumSet;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Blocks;

/**
 * Places Blocks.f_50705_ next to or above the entity to reach the nearest player within 32 blocks.
 */
public class BuildBridgeGoal extends Goal {
    private final AbstractWoodlandEntity entity;
    private Player targetPlayer;
    private BlockPos buildPos;
    private int buildDelay = 0;
    
    public BuildBridgeGoal(AbstractWoodlandEntity entity) {
        this.entity = entity;
        this.m_7021_(EnumSet.of(Flag.MOVE, Flag.LOOK));
    }
    
    @Override
    public boolean m_8036_() {
        this.targetPlayer = entity.m_9236_().m_45930_(entity, 32.0);
        if (targetPlayer == null) return false;
        
        // Starts when the player is more than 1 block higher, or when m_20280_ to the player
        // exceeds 9.0.
        return targetPlayer.m_20186_() > entity.m_20186_() + 1.0 || entity.m_20280_(targetPlayer) > 9.0;
    }
    
    @Override
    public boolean m_8045_() {
        // Continues only while the start condition still holds, so the goal ends once the player
        // is near and not above.
        return targetPlayer != null && targetPlayer.m_6084_()
                && (targetPlayer.m_20186_() > entity.m_20186_() + 1.0 || entity.m_20280_(targetPlayer) > 9.0);
    }
    
    @Override
    public void m_8037_() {
        if (buildDelay > 0) {
            buildDelay--;
            return;
        }
        
        BlockPos entityPos = entity.m_20183_();
        BlockPos targetPos = targetPlayer.m_20183_();
        
        // A higher player gets a step placed beside the entity, one block toward the player at
        // the entity's own level, for it to climb. Straight below the player nothing is placed.
        if (targetPos.m_123342_() > entityPos.m_123342_()) {
            BlockPos step = entityPos.m_7918_((int) Math.signum(targetPos.m_123341_() - entityPos.m_123341_()), 0,
                    (int) Math.signum(targetPos.m_123343_() - entityPos.m_123343_()));
            this.buildPos = step.equals(entityPos) ? null : step;
        } else {
            double dx = targetPos.m_123341_() - entityPos.m_123341_();
            double dz = targetPos.m_123343_() - entityPos.m_123343_();
            double distance = Math.sqrt(dx * dx + dz * dz);
            
            // If the player is at the same X and Z and not higher, buildPos keeps its previous
            // value.
            if (distance > 0) {
                // signum moves one block per axis. For example, dx 5 and dz -2 give the offset (1,
                // 0, -1).
                int offsetX = (int) Math.signum(dx);
                int offsetZ = (int) Math.signum(dz);
                this.buildPos = entityPos.m_7918_(offsetX, 0, offsetZ);
            }
        }
        
        if (buildPos != null && entity.m_9236_().m_8055_(buildPos).m_60795_()) {
            entity.m_9236_().m_7731_(buildPos, Blocks.f_50705_.m_49966_(), 3);
            entity.m_6674_(entity.m_7655_());
            // Waits 6 ticks after a placement. Without a placement there is no delay, so it
            // retries next tick.
            buildDelay = 6;
        }
    }
}
