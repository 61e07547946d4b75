/*
 * Sends a server player who dies in a test-world stage dimension back one stage: a death in stage
 * 1 moves them to the overworld and records stage 1, and a death in stage N moves them to stage
 * N-1 at a fixed position and records N-1 with StageManager. Non-players and deaths in other
 * dimensions are ignored. The stage number read from the current dimension keys both switch
 * helpers, so those helpers must follow ModDimensions' numbering.
 */
package com.tortatia.event;

import com.tortatia.dimension.ModDimensions;
import com.tortatia.dimension.StageManager;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "woodland")
public class DeathHandler {

    @SubscribeEvent
    public static void onPlayerDeath(LivingDeathEvent event) {
        // The pattern match drops every entity that is not a ServerPlayer.
        if (event.getEntity() instanceof ServerPlayer player) {
            ServerLevel level = (ServerLevel) player.m_9236_();
            ResourceKey<net.minecraft.world.level.Level> currentDim = level.m_46472_();
            
            if (!ModDimensions.isTestWorldStage(currentDim)) {
                return;
            }
            
            int currentStage = ModDimensions.getStageNumber(currentDim);
            
            if (currentStage == 1) {
                ServerLevel overworld = player.f_8924_.m_129880_(net.minecraft.world.level.Level.f_46428_);
                
                // If the overworld lookup returns null the move is skipped, but stage 1 is still
                // recorded below.
                if (overworld != null) {
                    // A respawn point set in another dimension is used only when it lies in the
                    // overworld; otherwise this falls back to the overworld's own position.
                    BlockPos spawnPos = net.minecraft.world.level.Level.f_46428_.equals(player.m_8963_())
                            ? player.m_8961_() : null;
                    if (spawnPos == null) {
                        spawnPos = overworld.m_220360_();
                    }
                    
                    player.m_9158_(net.minecraft.world.level.Level.f_46428_, spawnPos, 0.0F, true, false);
                }
                StageManager.setPlayerStage(player, 1);
            } else {
                // Example: dying in stage 4 gives previousStage 3, which maps to TESTWORLD_STAGE3
                // and the position (0, 64, 0).
                int previousStage = currentStage - 1;
                ResourceKey<net.minecraft.world.level.Level> previousDim = getPreviousStageDimension(previousStage);
                
                // When no dimension maps to the number or its level is not loaded, the player is
                // neither moved nor has their stage changed.
                if (previousDim != null) {
                    ServerLevel previousLevel = player.f_8924_.m_129880_(previousDim);
                    if (previousLevel != null) {
                        BlockPos spawnPos = getStageSpawnPos(previousStage);
                        player.m_9158_(previousDim, spawnPos, 0.0F, true, false);
                        StageManager.setPlayerStage(player, previousStage);
                    }
                }
            }
        }
    }
    
    /**
     * Turns a stage number into the dimension key the player is sent to; any number outside 1 to
     * 13 gives null, which makes the caller do nothing.
     */
    private static ResourceKey<net.minecraft.world.level.Level> getPreviousStageDimension(int stage) {
        return switch (stage) {
            case 1 -> ModDimensions.TESTWORLD_STAGE1;
            case 2 -> ModDimensions.TESTWORLD_STAGE2;
            case 3 -> ModDimensions.TESTWORLD_STAGE3;
            case 4 -> ModDimensions.TESTWORLD_STAGE4;
            case 5 -> ModDimensions.TESTWORLD_STAGE5;
            case 6 -> ModDimensions.TESTWORLD_STAGE6;
            case 7 -> ModDimensions.TESTWORLD_STAGE7;
            case 8 -> ModDimensions.TESTWORLD_STAGE8;
            case 9 -> ModDimensions.TESTWORLD_STAGE9;
            case 10 -> ModDimensions.TESTWORLD_STAGE10;
            case 11 -> ModDimensions.TESTWORLD_STAGE11;
            case 12 -> ModDimensions.TESTWORLD_STAGE12;
            case 13 -> ModDimensions.TESTWORLD_STAGE14;
            default -> null;
        };
    }
    
    /**
     * Fixed arrival position for each stage; a number without a case falls back to (0, 64, 0), the
     * same value stage 3 uses. The caller only reaches this after getPreviousStageDimension
     * returned a key, so the default matters only if the two switches stop matching.
     */
    private static BlockPos getStageSpawnPos(int stage) {
        return switch (stage) {
            case 1 -> new BlockPos(6, 64, 6);
            case 2 -> new BlockPos(6, 64, 6);
            case 3 -> new BlockPos(0, 64, 0);
            case 4 -> new BlockPos(32, 79, 73);
            case 5 -> new BlockPos(6, 64, 6);
            case 6 -> new BlockPos(0, 101, 2);
            case 7 -> new BlockPos(18, 65, 13);
            case 8 -> new BlockPos(8, 65, 10);
            case 9 -> new BlockPos(0, 74, 4);
            case 10 -> new BlockPos(8, 66, 7);
            case 11 -> new BlockPos(0, 65, 2);
            case 12 -> new BlockPos(0, 151, 0);
            case 13 -> new BlockPos(272, 3, 51);
            default -> new BlockPos(0, 64, 0);
        };
    }
}
