/*
 * Places the woodland obichome structure near each player in the Overworld, at most five times per
 * player. onWorldTick runs a per-player check every 200th Overworld end-phase tick. When a
 * player's check count reaches the interval, it picks a surface position and passes it to
 * spawnHouse, which loads and places the template. Both per-player counters live only in static
 * maps in memory, so they start from zero again after a server restart.
 */
package com.tortatia.event;

import com.tortatia.WoodlandMod;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructurePlaceSettings;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplate;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "woodland")
public class HouseSpawnHandler {
    /**
     * Number of 200-tick checks since each player's last house, keyed by UUID; it is reset to 0
     * when a house is placed.
     */
    private static final Map<UUID, Integer> PLAYER_TICKS = new HashMap<>();
    /**
     * Houses placed per player UUID; once this reaches 5, the check below never passes for that
     * player again.
     */
    private static final Map<UUID, Integer> HOUSES_SPAWNED = new HashMap<>();
    // counted in 200-tick checks, not in raw ticks
    private static final int SPAWN_INTERVAL = 240;
    /**
     * Counts only Overworld end-phase ticks because it is advanced after those filters, and it is
     * shared by all players, so every player is checked on the same ticks.
     */
    private static int globalTick = 0;

    @SubscribeEvent
    public static void onWorldTick(TickEvent.LevelTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;

        // Check if it's the Overworld
        if (event.level instanceof ServerLevel serverLevel) {
            if (!serverLevel.m_46472_().equals(Level.f_46428_)) {
                return;
            }
        } else {
            return;
        }

        globalTick++;
        if (globalTick % 200 != 0) return; // Check every 10 seconds (200 ticks)

        if (serverLevel.m_6907_().isEmpty()) return;

        serverLevel.m_6907_().forEach(player -> {
            UUID playerId = player.m_20148_();
            int ticks = PLAYER_TICKS.getOrDefault(playerId, 0) + 1;
            PLAYER_TICKS.put(playerId, ticks);

            int housesSpawned = HOUSES_SPAWNED.getOrDefault(playerId, 0);

            // With 240 checks of 200 ticks each, a player waits 48,000 ticks (40 minutes at 20
            // ticks per second) between houses. The counters are updated before spawnHouse runs,
            // so a placement that fails still uses up one of the five.
            if (ticks >= SPAWN_INTERVAL && housesSpawned < 5) {
                PLAYER_TICKS.put(playerId, 0);
                HOUSES_SPAWNED.put(playerId, housesSpawned + 1);

                // Spawn house at random location
                int distance = 200 + player.m_217043_().m_188503_(300); // 200-499 blocks
                double angle = player.m_217043_().m_188500_() * Math.PI * 2;
                // The cast truncates toward zero: a player at x 10.7 with cos -1 and distance 200
                // gives -189.3, stored as -189.
                int x = (int) (player.m_20185_() + Math.cos(angle) * distance);
                int z = (int) (player.m_20189_() + Math.sin(angle) * distance);
                int y = serverLevel.m_6924_(Heightmap.Types.WORLD_SURFACE, x, z);

                BlockPos spawnPos = new BlockPos(x, y, z);
                spawnHouse(serverLevel, spawnPos);
            }
        });
    }

    private static void spawnHouse(ServerLevel level, BlockPos pos) {
        // Any exception is caught and logged here, so a failed template load or placement does not
        // propagate into the tick handler.
        try {
            // Load and place the structure
            StructureTemplate structureTemplate = level.m_215082_().m_230359_(
                new ResourceLocation("woodland", "obichome")
            );
            
            StructurePlaceSettings placeSettings = new StructurePlaceSettings()
                .m_74379_(Rotation.NONE)
                .m_74392_(false);
            
            structureTemplate.m_230328_(level, pos, pos, placeSettings, level.f_46441_, 2);
            WoodlandMod.LOGGER.info("Spawned house at " + pos);
        } catch (Exception e) {
            WoodlandMod.LOGGER.error("Failed to spawn house", e);
        }
    }
}
