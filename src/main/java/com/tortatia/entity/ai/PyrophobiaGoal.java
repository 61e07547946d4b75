/*
 * Makes a woodland entity run from nearby fire-like blocks or from a nearby player holding a
 * particular item. The start check scans the surroundings and stores the position to flee from in
 * fleeTarget. start and tick request random positions away from that point, and the goal runs
 * while the entity is still within maxDistance of it. stop clears fleeTarget.
 */
package com.tortatia.entity.ai;

import com.tortatia.entity.AbstractWoodlandEntity;

import java.util.EnumSet;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.util.DefaultRandomPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;

public class PyrophobiaGoal extends Goal {
    private final AbstractWoodlandEntity entity;
    /**
     * Passed to navigation as the speed modifier for every flee path.
     */
    private final double walkSpeedModifier;
    private final double maxDistance;
    private Vec3 fleeTarget;
    
    public PyrophobiaGoal(AbstractWoodlandEntity entity, double speedModifier, double maxDistance) {
        this.entity = entity;
        this.walkSpeedModifier = speedModifier;
        this.maxDistance = maxDistance;
        this.m_7021_(EnumSet.of(Flag.MOVE));
    }
    
    /**
     * Blocks are checked before the player, so a matching block takes precedence even when a
     * player with the item is closer.
     */
    @Override
    public boolean m_8036_() {
        BlockPos entityPos = entity.m_20183_();
        // Scans a box of 17 × 7 × 17 blocks, 2023 positions, and returns on the first match. The
        // match is therefore the lowest x, then the lowest y, then the lowest z, not the nearest
        // block.
        for (int x = -8; x <= 8; x++) {
            for (int y = -3; y <= 3; y++) {
                for (int z = -8; z <= 8; z++) {
                    BlockPos checkPos = entityPos.m_7918_(x, y, z);
                    if (entity.m_9236_().m_8055_(checkPos).m_60713_(Blocks.f_50083_) || 
                        entity.m_9236_().m_8055_(checkPos).m_60713_(Blocks.f_50683_) ||
                        entity.m_9236_().m_8055_(checkPos).m_60713_(Blocks.f_50081_) ||
                        entity.m_9236_().m_8055_(checkPos).m_60713_(Blocks.f_50082_)) {
                        // Uses the block's corner coordinates, not its centre, as the point to
                        // flee from.
                        this.fleeTarget = new Vec3(checkPos.m_123341_(), checkPos.m_123342_(), checkPos.m_123343_());
                        return true;
                    }
                }
            }
        }
        
        // The item is checked in both hands, only for the nearest player within 8 blocks.
        Player nearestPlayer = entity.m_9236_().m_45930_(entity, 8.0);
        if (nearestPlayer != null && (nearestPlayer.m_21205_().m_150930_(Items.f_42409_) || 
            nearestPlayer.m_21206_().m_150930_(Items.f_42409_))) {
            this.fleeTarget = nearestPlayer.m_20182_();
            return true;
        }
        
        return false;
    }
    
    @Override
    public boolean m_8045_() {
        // Ends once the entity is maxDistance or farther from the flee point, or after stop has
        // cleared it.
        return fleeTarget != null && entity.m_20182_().m_82554_(fleeTarget) < maxDistance;
    }
    
    @Override
    public void m_8056_() {
        // Requests a random position up to 16 blocks horizontally and 7 vertically away from
        // fleeTarget. When none is found, no path is set and tick tries again.
        Vec3 fleePos = DefaultRandomPos.m_148407_(entity, 16, 7, fleeTarget);
        if (fleePos != null) {
            entity.m_21573_().m_26519_(fleePos.f_82479_, fleePos.f_82480_, fleePos.f_82481_, walkSpeedModifier);
        }
    }
    
    @Override
    public void m_8041_() {
        this.fleeTarget = null;
    }
    
    @Override
    public void m_8037_() {
        // A new flee position is picked only after the current path finishes, so the entity keeps
        // moving away in steps until the continue check fails.
        if (entity.m_21573_().m_26571_()) {
            Vec3 fleePos = DefaultRandomPos.m_148407_(entity, 16, 7, fleeTarget);
            if (fleePos != null) {
                entity.m_21573_().m_26519_(fleePos.f_82479_, fleePos.f_82480_, fleePos.f_82481_, walkSpeedModifier);
            }
        }
    }
}
