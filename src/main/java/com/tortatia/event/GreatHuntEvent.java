/*
 * Runs a timed hunt across the server. Each server tick counts down huntCooldown; at zero,
 * triggerGreatHunt runs on every level from m_129785_, and each level in a stage dimension with
 * players plays a sound, gives nearby woodland entities a leap goal and spawns a stage-specific
 * wave behind each player. While a hunt is active the cooldown is paused for HUNT_DURATION ticks.
 * All state is static and shared by every level, and setEnabled resets it.
 */
package com.tortatia.event;

import com.tortatia.dimension.ModDimensions;
import com.tortatia.entity.AbstractWoodlandEntity;
import com.tortatia.entity.ModEntities;
import com.tortatia.sound.ModSounds;

import java.util.List;
import java.util.Random;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.goal.LeapAtTargetGoal;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class GreatHuntEvent {

    private static final Random RANDOM = new Random();
    /**
     * Starts at 0, so the first counted tick drops it to -1 and fires a hunt at once.
     */
    private static int huntCooldown = 0;
    /**
     * At the standard 20 ticks per second, 6000 ticks is five minutes and HUNT_DURATION is thirty
     * seconds.
     */
    private static final int HUNT_INTERVAL = 6000;
    private static final int HUNT_DURATION = 600;
    private static int huntTimer = 0;
    private static boolean isHuntActive = false;
    private static boolean huntEnabled = true;

    @SubscribeEvent
    public static void onServerTick(TickEvent.ServerTickEvent event) {
        // Server ticks are posted for both START and END phases; counting only END keeps one step
        // per tick.
        if (event.phase != TickEvent.Phase.END) return;
        if (!huntEnabled) return;

        // The cooldown does not move during a hunt, so a hunt started at tick T ends at T+600 and
        // the next fires at T+6600.
        if (isHuntActive) {
            huntTimer--;
            if (huntTimer <= 0) {
                isHuntActive = false;
            }
            return;
        }

        huntCooldown--;
        if (huntCooldown <= 0) {
            for (ServerLevel level : event.getServer().m_129785_()) {
                triggerGreatHunt(level);
            }
            // Reset even when no level started a hunt, so an empty server still waits a full
            // interval.
            huntCooldown = HUNT_INTERVAL;
        }
    }

    public static void triggerGreatHunt(ServerLevel level) {
        if (!ModDimensions.isTestWorldStage(level.m_46472_())) return;
        
        List<ServerPlayer> players = level.m_6907_();
        if (players.isEmpty()) return;

        // Shared by all levels: each level that starts a hunt sets the timer back to the full 600.
        isHuntActive = true;
        huntTimer = HUNT_DURATION;

        for (ServerPlayer player : players) {
            level.m_5594_(null, player.m_20183_(), ModSounds.WOOD_ATTACK.get(),
                    SoundSource.AMBIENT, 0.4f, 1.0f);
            
            AABB searchBox = new AABB(player.m_20183_()).m_82400_(64.0);
            List<AbstractWoodlandEntity> entities = level.m_45976_(AbstractWoodlandEntity.class, searchBox);
            
            for (AbstractWoodlandEntity entity : entities) {
                // One leap goal per entity, however many hunts reach it
                if (entity.f_21345_.m_25386_().stream().noneMatch(goal -> goal.m_26015_() instanceof LeapAtTargetGoal)) {
                    // Priority 0 ranks the leap ahead of the entity's other goals; 0.4f is the
                    // leap's vertical velocity. Nothing in this class removes the goal when the
                    // hunt ends.
                    entity.f_21345_.m_25352_(0, new LeapAtTargetGoal(entity, 0.4f));
                }
            }
            
            spawnBehindPlayer(level, player);
        }
    }

    /**
     * Picks the wave by stage: stage 1 spawns 3 entities, stage 2 4, stage 3 7, stage 4 3 plus
     * sometimes a giant, stage 5 10 and stage 6 16; any other stage spawns nothing.
     */
    private static void spawnBehindPlayer(ServerLevel level, ServerPlayer player) {
        int stage = ModDimensions.getStageNumber(level.m_46472_());

        if (stage == 1) {
            spawnWaveAroundPlayer(level, player, ModEntities.WOOD_STALKER.get(), 3, 20.0, 35.0);
            return;
        }

        if (stage == 2) {
            spawnWaveAroundPlayer(level, player, ModEntities.WOOD_STALKER.get(), 2, 18.0, 30.0);
            spawnWaveAroundPlayer(level, player, ModEntities.WOOD_ATTACKER.get(), 2, 12.0, 22.0);
            level.m_5594_(null, player.m_20183_(), ModSounds.ENTITY_CREAK.get(),
                    SoundSource.AMBIENT, 0.3f, 0.7f);
            return;
        }

        if (stage == 3) {
            spawnWaveAroundPlayer(level, player, ModEntities.WOOD_STALKER.get(), 1, 20.0, 35.0);
            spawnWaveAroundPlayer(level, player, ModEntities.OAK_STALKER.get(), 1, 20.0, 35.0);
            spawnWaveAroundPlayer(level, player, ModEntities.OAK_ATTACKER.get(), 2, 12.0, 22.0);
            spawnWaveAroundPlayer(level, player, ModEntities.WOOD_ATTACKER.get(), 2, 12.0, 22.0);
            spawnWaveAroundPlayer(level, player, ModEntities.WOOD_GIANT.get(), 1, 14.0, 24.0);
            level.m_5594_(null, player.m_20183_(), ModSounds.ENTITY_CREAK.get(), SoundSource.AMBIENT, 0.4f, 0.7f);
            return;
        }

        if (stage == 4) {
            spawnWaveAroundPlayer(level, player, ModEntities.WOOD_STALKER.get(), 1, 25.0, 40.0);
            spawnWaveAroundPlayer(level, player, ModEntities.OAK_ATTACKER.get(), 1, 15.0, 25.0);
            spawnWaveAroundPlayer(level, player, ModEntities.WOOD_ATTACKER.get(), 1, 15.0, 25.0);
            // One chance in three of adding a giant.
            if (RANDOM.nextInt(3) == 0) {
                spawnWaveAroundPlayer(level, player, ModEntities.WOOD_GIANT.get(), 1, 18.0, 30.0);
            }
            return;
        }

        if (stage == 5) {
            spawnWaveAroundPlayer(level, player, ModEntities.OAK_STALKER.get(), 2, 20.0, 35.0);
            spawnWaveAroundPlayer(level, player, ModEntities.WOOD_STALKER.get(), 2, 20.0, 35.0);
            spawnWaveAroundPlayer(level, player, ModEntities.OAK_ATTACKER.get(), 3, 12.0, 22.0);
            spawnWaveAroundPlayer(level, player, ModEntities.WOOD_ATTACKER.get(), 3, 12.0, 22.0);
            return;
        }

        if (stage == 6) {
            spawnWaveAroundPlayer(level, player, ModEntities.OAK_STALKER.get(), 3, 20.0, 35.0);
            spawnWaveAroundPlayer(level, player, ModEntities.WOOD_STALKER.get(), 3, 20.0, 35.0);
            spawnWaveAroundPlayer(level, player, ModEntities.OAK_ATTACKER.get(), 4, 12.0, 22.0);
            spawnWaveAroundPlayer(level, player, ModEntities.WOOD_ATTACKER.get(), 4, 12.0, 22.0);
            spawnWaveAroundPlayer(level, player, ModEntities.WOOD_GIANT.get(), 2, 14.0, 24.0);
            level.m_5594_(null, player.m_20183_(), ModSounds.ENTITY_CREAK.get(), SoundSource.AMBIENT, 0.5f, 0.6f);
            return;
        }
    }

    /**
     * Example: with yaw 0, playerYaw is pi and the angle falls within pi plus or minus pi/3; at
     * exactly pi, x is unchanged and z = player z - distance. With min 20 and max 35, a draw of
     * 0.5 gives 27.5 blocks. Math.max(0.1, ...) keeps a small spread when max is not above min.
     */
    private static void spawnWaveAroundPlayer(ServerLevel level, ServerPlayer player, EntityType<?> entityType, int count, double minDistance, double maxDistance) {
        for (int i = 0; i < count; i++) {
            // Spawn mainly behind the player (±60 degrees from opposite look direction)
            double playerYaw = Math.toRadians(player.m_146908_() + 180.0f);
            double spreadAngle = Math.toRadians(120.0);
            double angle = playerYaw + (RANDOM.nextDouble() - 0.5) * spreadAngle;
            double distance = minDistance + RANDOM.nextDouble() * Math.max(0.1, (maxDistance - minDistance));
            double x = player.m_20185_() - Math.sin(angle) * distance;
            double z = player.m_20189_() + Math.cos(angle) * distance;
            BlockPos spawnPos = BlockPos.m_274561_(x, player.m_20186_(), z);
            
            // Find safe spawn position near player's Y level
            BlockPos safePos = findSafeSpawnNearPlayer(level, spawnPos, player.m_20186_());
            
            // A null result skips this entity without retrying, so the wave can come out smaller
            // than count.
            Entity entity = entityType.m_20615_(level);
            if (entity != null) {
                BlockPos below = safePos.m_7495_();
                // This uses the same m_60795_ test as the open cells in the search, and mainly
                // applies when the search fell back to its unchecked starting position.
                if (level.m_8055_(below).m_60795_()) {
                    level.m_7731_(below, Blocks.f_50705_.m_49966_(), 3);
                }
                // Centred in the block, lifted 0.1 above it, with a random facing from 0 to 360
                // degrees.
                entity.m_7678_(
                        safePos.m_123341_() + 0.5,
                        safePos.m_123342_() + 0.1,
                        safePos.m_123343_() + 0.5,
                        RANDOM.nextFloat() * 360.0f,
                        0.0f);
                level.m_7967_(entity);
            }
        }
    }

    /**
     * Alternates down then up by offsets 0 to 5, so lower heights win ties and offset 0 is tested
     * twice; 11 distinct heights are covered.
     */
    private static BlockPos findSafeSpawnNearPlayer(ServerLevel level, BlockPos pos, double playerY) {
        for (int yOffset = 0; yOffset <= 5; yOffset++) {
            BlockPos checkDown = pos.m_7918_(0, -yOffset, 0);
            if (!level.m_8055_(checkDown.m_7495_()).m_60795_() && 
                level.m_8055_(checkDown).m_60795_() && 
                level.m_8055_(checkDown.m_7494_()).m_60795_()) {
                return checkDown;
            }
            
            BlockPos checkUp = pos.m_7918_(0, yOffset, 0);
            if (!level.m_8055_(checkUp.m_7495_()).m_60795_() && 
                level.m_8055_(checkUp).m_60795_() && 
                level.m_8055_(checkUp.m_7494_()).m_60795_()) {
                return checkUp;
            }
        }
        // No match within five blocks either way: the starting position is returned unchecked.
        return pos;
    }

    public static boolean isHuntActive() {
        return isHuntActive;
    }

    /**
     * Disabling ends any hunt at once; both enabling and disabling restart the cooldown at the
     * full interval, so the first hunt after re-enabling waits 6000 ticks.
     */
    public static void setEnabled(boolean enabled) {
        huntEnabled = enabled;
        if (!enabled) {
            isHuntActive = false;
            huntTimer = 0;
        }
        huntCooldown = HUNT_INTERVAL;
    }
}
