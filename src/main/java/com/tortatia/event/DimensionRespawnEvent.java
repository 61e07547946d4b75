/*
 * After a respawn in a test-world stage dimension, searches near the player for a spot whose lower
 * block fails m_60795_ while the spot and the block above pass it, then writes fixed blocks at
 * those three cells and moves the player there. findSafeRespawnPos scans outward in growing
 * squares and only samples every fifth height in each column.
 */
package com.tortatia.event;

import com.tortatia.dimension.ModDimensions;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class DimensionRespawnEvent {

    @SubscribeEvent
    public static void onPlayerRespawn(PlayerEvent.PlayerRespawnEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            ServerLevel level = player.m_284548_();
            
            if (ModDimensions.isTestWorldStage(level.m_46472_())) {
                // The search starts from player.m_20183_(), the position after the respawn has
                // already placed the player.
                BlockPos spawnPos = findSafeRespawnPos(level, player.m_20183_());
                
                // These three writes run whether or not the search succeeded, so the fallback at
                // height 64 gets the same blocks.
                level.m_7731_(spawnPos.m_7495_(), Blocks.f_50705_.m_49966_(), 3);
                level.m_7731_(spawnPos, Blocks.f_50016_.m_49966_(), 3);
                level.m_7731_(spawnPos.m_7494_(), Blocks.f_50016_.m_49966_(), 3);
                
                // Adding 0.5 to x and z centres the player in the block column; y is used
                // unchanged, and the current rotation is kept.
                player.m_8999_(level, spawnPos.m_123341_() + 0.5, spawnPos.m_123342_(), spawnPos.m_123343_() + 0.5,
                    player.m_146908_(), player.m_146909_());
            }
        }
    }

    /**
     * Radius 0 checks only the death column, radius 1 a 3 by 3 square, up to a 41 by 41 square at
     * radius 20, rechecking inner columns each round. Each column tests y = 64, 59, ..., -56, that
     * is 25 heights; -61 ends the loop, so -60 itself is never tested.
     */
    private static BlockPos findSafeRespawnPos(ServerLevel level, BlockPos deathPos) {
        BlockPos.MutableBlockPos pos = new BlockPos.MutableBlockPos();
        
        for (int radius = 0; radius <= 20; radius++) {
            for (int x = deathPos.m_123341_() - radius; x <= deathPos.m_123341_() + radius; x++) {
                for (int z = deathPos.m_123343_() - radius; z <= deathPos.m_123343_() + radius; z++) {
                    for (int y = 64; y >= -60; y -= 5) {
                        pos.m_122178_(x, y, z);
                        if (!level.m_8055_(pos.m_7495_()).m_60795_() && 
                            level.m_8055_(pos).m_60795_() && 
                            level.m_8055_(pos.m_7494_()).m_60795_()) {
                            // The reused mutable cursor is converted with m_7949_ before it is
                            // handed back.
                            return pos.m_7949_();
                        }
                    }
                }
            }
        }
        
        // Fallback when no sampled height matched within radius 20: the death column at height 64.
        return new BlockPos(deathPos.m_123341_(), 64, deathPos.m_123343_());
    }
}
