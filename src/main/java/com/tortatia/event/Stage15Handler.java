/*
 * Runs a timed, scripted sequence for each player in the stage 15 dimension, driven by a
 * per-player tick counter kept in static maps keyed by UUID. Joining that dimension sets the
 * entries up, and joining any other level drops them, so a later return restarts the sequence.
 * Each end-of-tick at height 50 or above advances the counter. At 100, 200 and 300 it sends a red
 * chat line plus a noise-overlay packet, at 300 it also spawns a WoodBigEntity, at 400 it rings
 * the player with attackers, and every 20 counts it places cubeair structures in a grid.
 */
package com.tortatia.event;

import com.tortatia.WoodlandMod;
import com.tortatia.dimension.ModDimensions;
import com.tortatia.entity.ModEntities;
import com.tortatia.entity.oak.OakAttackerEntity;
import com.tortatia.entity.wood.WoodAttackerEntity;
import com.tortatia.entity.wood.WoodBigEntity;
import com.tortatia.network.ModNetwork;
import com.tortatia.network.ShowNoiseOverlayPacket;
import com.tortatia.sound.ModSounds;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructurePlaceSettings;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplate;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.network.PacketDistributor;

@Mod.EventBusSubscriber
public class Stage15Handler {

    /**
     * Advanced once per counted tick and never capped, so after 400 only the every-20 structure
     * step keeps firing.
     */
    private static final Map<UUID, Integer> playerTimers = new HashMap<>();
    private static final Map<UUID, Boolean> playerInitialized = new HashMap<>();
    private static final Map<UUID, Boolean> bossSpawned = new HashMap<>();
    private static final Map<UUID, Integer> glitchCount = new HashMap<>();
    private static final Map<UUID, Boolean> attackEventTriggered = new HashMap<>();

    // Timer duration: 600 ticks = 30 seconds
    // 100 ticks = 5 seconds, 200 = 10 seconds, 300 = 15 seconds, 400 = 20 seconds
    private static final int TIMER_DURATION = 600;

    @SubscribeEvent
    public static void onPlayerJoinLevel(EntityJoinLevelEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) return;

        if (player.m_9236_().m_46472_().equals(ModDimensions.TESTWORLD_STAGE15)) {
            // A player who joins the stage 15 level again while still initialized keeps their
            // progress; only the first join after leaving resets all five entries.
            if (!playerInitialized.getOrDefault(player.m_20148_(), false)) {
                playerTimers.put(player.m_20148_(), 0);
                playerInitialized.put(player.m_20148_(), true);
                bossSpawned.put(player.m_20148_(), false);
                glitchCount.put(player.m_20148_(), 0);
                attackEventTriggered.put(player.m_20148_(), false);
            }
        } else {
            // Leaving for any other level clears every map, which also keeps the maps from growing
            // with players who have gone.
            playerTimers.remove(player.m_20148_());
            playerInitialized.remove(player.m_20148_());
            bossSpawned.remove(player.m_20148_());
            glitchCount.remove(player.m_20148_());
            attackEventTriggered.remove(player.m_20148_());
        }
    }

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;

        if (!(event.player instanceof ServerPlayer player)) return;

        if (!player.m_9236_().m_46472_().equals(ModDimensions.TESTWORLD_STAGE15)) return;

        // Below height 50 the counter is frozen and nothing fires.
        if (player.m_20186_() < 50) return;

        UUID playerId = player.m_20148_();
        int timer = playerTimers.getOrDefault(playerId, 0);
        int currentGlitchCount = glitchCount.getOrDefault(playerId, 0);

        // Glitch messages every 100 ticks (5 seconds)
        if (currentGlitchCount == 0 && timer == 100) {
            // Each step needs both the exact counter value and the glitch count left by the step
            // before it. Because the counter rises by one per counted tick, each value is seen
            // only once; for example, the second message fires only on the tick where the counter
            // is 200 and the count is 1.
            player.m_213846_(Component.m_237113_("§4hello"));
            ModNetwork.CHANNEL.send(
                    PacketDistributor.PLAYER.with(() -> player),
                    new ShowNoiseOverlayPacket()
            );
            glitchCount.put(playerId, 1);
        } else if (currentGlitchCount == 1 && timer == 200) {
            player.m_213846_(Component.m_237113_("§4die"));
            ModNetwork.CHANNEL.send(
                    PacketDistributor.PLAYER.with(() -> player),
                    new ShowNoiseOverlayPacket()
            );
            glitchCount.put(playerId, 2);
        } else if (currentGlitchCount == 2 && timer == 300) {
            player.m_213846_(Component.m_237113_("§4run"));
            ModNetwork.CHANNEL.send(
                    PacketDistributor.PLAYER.with(() -> player),
                    new ShowNoiseOverlayPacket()
            );
            // The count moves to 3 here whatever happens with the boss, so this branch runs at
            // most once per initialization; bossSpawned is set only after the entity has been
            // added.
            glitchCount.put(playerId, 3);

            // Spawn boss
            if (!bossSpawned.getOrDefault(playerId, false)) {
                ServerLevel serverLevel = (ServerLevel) player.m_9236_();
                WoodBigEntity boss = ModEntities.WOOD_BIG.get().m_20615_(serverLevel);
                if (boss != null) {
                    // The boss appears 10 blocks from the player along the first coordinate axis,
                    // at the player's height.
                    boss.m_6034_(player.m_20185_() + 10, player.m_20186_(), player.m_20189_());
                    serverLevel.m_7967_(boss);
                    bossSpawned.put(playerId, true);
                }
            }
        }

        // Trigger wood attack event at 400 ticks (20 seconds)
        if (timer == 400 && !attackEventTriggered.getOrDefault(playerId, false)) {
            triggerWoodAttackEvent(player);
            attackEventTriggered.put(playerId, true);
        }

        // Spawn cubeair structures using templates every 20 ticks
        if (timer % 20 == 0) {
            // The counter starts at 0, so the first counted tick already places the grid, and then
            // every 20th does, e.g. counts 0, 20 and 40.
            ServerLevel serverLevel = (ServerLevel) player.m_9236_();
            spawnStructuresAroundPlayer(serverLevel, player);
        }

        playerTimers.put(playerId, timer + 1);
    }

    private static void triggerWoodAttackEvent(ServerPlayer player) {
        ServerLevel level = (ServerLevel) player.m_9236_();

        // Play wood attack sound
        level.m_5594_(null, player.m_20183_(), ModSounds.WOOD_ATTACK.get(), SoundSource.HOSTILE, 1.0f, 1.0f);
        // Spawn 5 wood attackers
        for (int i = 0; i < 5; i++) {
            WoodAttackerEntity woodAttacker = ModEntities.WOOD_ATTACKER.get().m_20615_(level);
            if (woodAttacker != null) {
                // Angles of i/5 of a full turn give five evenly spaced directions: 0, 72, 144, 216
                // and 288 degrees.
                double angle = (i / 5.0) * Math.PI * 2;
                // Distance is 15 plus the value from m_188503_(10); for a result of 4, the
                // attacker lands 19 blocks away at the player's height.
                double distance = 15 + player.m_217043_().m_188503_(10);
                double x = player.m_20185_() + Math.cos(angle) * distance;
                double z = player.m_20189_() + Math.sin(angle) * distance;
                woodAttacker.m_7678_(x, player.m_20186_(), z, 0, 0);
                level.m_7967_(woodAttacker);
            }
        }

        // Spawn 5 oak attackers
        for (int i = 0; i < 5; i++) {
            OakAttackerEntity oakAttacker = ModEntities.OAK_ATTACKER.get().m_20615_(level);
            if (oakAttacker != null) {
                // Adding PI/5 shifts the oak attackers by 36 degrees so they fall halfway between
                // the wood attackers (36, 108, 180, 252 and 324 degrees), giving ten spaced around
                // the player.
                double angle = (i / 5.0) * Math.PI * 2 + Math.PI / 5;
                double distance = 15 + player.m_217043_().m_188503_(10);
                double x = player.m_20185_() + Math.cos(angle) * distance;
                double z = player.m_20189_() + Math.sin(angle) * distance;
                oakAttacker.m_7678_(x, player.m_20186_(), z, 0, 0);
                level.m_7967_(oakAttacker);
            }
        }

        // Sent after both loops, whether or not any attacker was created.
        player.m_5661_(Component.m_237113_("§4The Great Hunt begins..."), false);
    }

    private static void spawnStructuresAroundPlayer(ServerLevel level, ServerPlayer player) {
        try {
            // Load the cubeair structure template
            StructureTemplate template = level.m_215082_()
                    .m_230359_(new ResourceLocation("woodland", "cubeair"));

            // Setup placement settings
            StructurePlaceSettings settings = new StructurePlaceSettings()
                    .m_74379_(Rotation.NONE)
                    .m_74392_(false);

            // Spawn structure at player's location, but aligned to a grid
            int playerX = (int)player.m_20185_() / 15 * 15;  // Align to 15x15 grid
            // The cast applies before the division, and integer division truncates toward zero, so
            // x = 37.8 gives 37 / 15 * 15 = 30, while x = -7.2 gives 0, not -15.
            int playerZ = (int)player.m_20189_() / 15 * 15;

            // Spawn a grid of structures around player at Y=51
            for (int xOffset = -45; xOffset <= 45; xOffset += 15) {
                for (int zOffset = -45; zOffset <= 45; zOffset += 15) {
                    // Offsets from -45 to 45 in steps of 15 give 7 positions per axis, so each
                    // call checks 49 candidates, all at height 51.
                    BlockPos pos = new BlockPos(playerX + xOffset, 51, playerZ + zOffset);

                    // Check if we can place here (not already occupied)
                    if (level.m_8055_(pos).m_60795_()) {
                        // Placement happens only where the origin block passes the m_60795_ check,
                        // so on later calls cells whose origin is already filled are skipped; only
                        // the origin is tested, not the whole footprint.
                        template.m_230328_(
                                level,
                                pos,
                                pos,
                                settings,
                                level.f_46441_,
                                2
                        );
                    }
                }
            }

        } catch (Exception e) {
            // Exceptions are logged and swallowed, so a failed load or placement does not abort
            // the tick, and the counter still advances afterwards.
            WoodlandMod.LOGGER.error("Failed to spawn cubeair structures", e);
        }
    }
}
