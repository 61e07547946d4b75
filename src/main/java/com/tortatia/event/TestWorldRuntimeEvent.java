/*
 * Runs per-player timed effects at the end of every server tick, for players in the overworld and
 * in TestWorld stage dimensions. Each effect keeps a per-player tick counter in its own static map
 * keyed by UUID, adds one each tick and acts when a threshold is reached. The effects are footstep
 * sounds, rare creaks that may start a Great Hunt or send a noise-overlay packet, capped mob
 * spawning around the player, and placing a WOOD_KEY_BLOCK when none is nearby. Flint and steel is
 * stripped every tick. Because the maps are static, counters carry over when a player changes
 * dimension.
 */
package com.tortatia.event;

import com.tortatia.block.ModBlocks;
import com.tortatia.dimension.ModDimensions;
import com.tortatia.entity.ModEntities;
import com.tortatia.entity.oak.OakAttackerEntity;
import com.tortatia.entity.oak.OakGiantEntity;
import com.tortatia.entity.oak.OakStalkerEntity;
import com.tortatia.entity.wood.WoodAttackerEntity;
import com.tortatia.entity.wood.WoodGiantEntity;
import com.tortatia.entity.wood.WoodStalkerEntity;
import com.tortatia.entity.wooden2.Wooden2Entity;
import com.tortatia.network.ModNetwork;
import com.tortatia.network.ShowNoiseOverlayPacket;
import com.tortatia.sound.ModSounds;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.network.PacketDistributor;

@Mod.EventBusSubscriber
public class TestWorldRuntimeEvent {

    /**
     * Each of these maps holds one tick counter per player UUID, one map per effect; stepToggle
     * instead records which of the two step sounds plays next.
     */
    private static final Map<UUID, Integer> stepTimers = new HashMap<>();
    private static final Map<UUID, Boolean> stepToggle = new HashMap<>();
    private static final Map<UUID, Integer> ambientTimers = new HashMap<>();
    private static final Map<UUID, Integer> spawnTimers = new HashMap<>();
    private static final Map<UUID, Integer> keyBlockTimers = new HashMap<>();
    private static final Map<UUID, Integer> overworldHouseAmbientTimers = new HashMap<>();

    @SubscribeEvent
    public static void onServerTick(TickEvent.ServerTickEvent event) {
        // Only the END phase is handled, so each counter advances once per server tick rather than
        // twice.
        if (event.phase != TickEvent.Phase.END) return;

        for (ServerLevel level : event.getServer().m_129785_()) {
            for (ServerPlayer player : level.m_6907_()) {
                // This check runs before the stage filter, so overworld players get it even though
                // the continue below skips non-stage levels.
                if (level.m_46472_().equals(Level.f_46428_)) {
                    processOverworldHouseAmbient(level, player);
                }
                if (!ModDimensions.isTestWorldStage(level.m_46472_())) continue;

                int stage = ModDimensions.getStageNumber(level.m_46472_());
                applyStageFog(player, stage);
                playStepSound(player);
                processAmbient(level, player);
                removeFlintAndSteel(player);
                ensureKeyBlock(level, player);
                processStageSpawns(level, player, stage);
            }
        }
    }

    private static void applyStageFog(ServerPlayer player, int stage) {
    }

    private static void playStepSound(ServerPlayer player) {
        UUID uuid = player.m_20148_();
        // A velocity measure above 0.001 counts as moving. While moving, a step plays each time
        // the counter reaches 4, so every 4th tick (5 steps a second at 20 ticks), alternating
        // ENTITY_STEP and ENTITY_STEP_1.
        boolean moving = player.m_20184_().m_165925_() > 0.001;
        int timer = stepTimers.getOrDefault(uuid, 0) + 1;

        if (moving && timer >= 4) {
            boolean useSecond = stepToggle.getOrDefault(uuid, false);
            player.m_9236_().m_5594_(null, player.m_20183_(),
                    useSecond ? ModSounds.ENTITY_STEP_1.get() : ModSounds.ENTITY_STEP.get(),
                    SoundSource.AMBIENT, 0.7f, 1.0f);
            stepToggle.put(uuid, !useSecond);
            timer = 0;
        } else if (!moving) {
            // Standing still resets the counter, so after stopping the next step plays on the 4th
            // tick of movement.
            timer = 0;
        }

        stepTimers.put(uuid, timer);
    }

    private static void processAmbient(ServerLevel level, ServerPlayer player) {
        UUID uuid = player.m_20148_();
        int timer = ambientTimers.getOrDefault(uuid, 0) + 1;
        // The interval is re-rolled every tick in 3600..4799, and the creak fires on the first
        // tick the counter reaches that tick's roll. So it never fires before 3600 ticks (3
        // minutes) and always fires by 4799.
        int interval = 3600 + level.f_46441_.m_188503_(1200);

        if (timer >= interval) {
            // Pitch ranges over 0.75..1.05 and volume over 1.0..1.3.
            float pitch = 0.75f + level.f_46441_.m_188501_() * 0.3f;
            float volume = 1.0f + level.f_46441_.m_188501_() * 0.3f;
            level.m_5594_(null, player.m_20183_(), ModSounds.ENTITY_CREAK.get(),
                    SoundSource.AMBIENT, volume, pitch);

            // Each creak makes two separate rolls: 5% to start a Great Hunt across the level, and
            // 15% to show the noise overlay to this player only. Both can happen on the same
            // creak.
            if (level.f_46441_.m_188501_() < 0.05f) {
                GreatHuntEvent.triggerGreatHunt(level);
            }
            
            if (level.f_46441_.m_188501_() < 0.15f) {
                ModNetwork.CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), new ShowNoiseOverlayPacket());
            }
            
            timer = 0;
        }

        ambientTimers.put(uuid, timer);
    }

    private static void processStageSpawns(ServerLevel level, ServerPlayer player, int stage) {
        UUID uuid = player.m_20148_();
        int timer = spawnTimers.getOrDefault(uuid, 0) + 1;
        // Spawning is attempted every 100 ticks (5 seconds) per player. The counter is reset
        // before the checks, so a cycle that spawns nothing still waits the full interval.
        if (timer < 100) {
            spawnTimers.put(uuid, timer);
            return;
        }
        spawnTimers.put(uuid, 0);

        // Existing mobs are counted in a box reaching 48 blocks each way from the player's block,
        // so players standing close together share the same caps.
        AABB capArea = new AABB(player.m_20183_()).m_82400_(48);

        if (stage == 1) {
            int woodStalkers = level.m_45976_(WoodStalkerEntity.class, capArea).size();
            int oakStalkers = level.m_45976_(OakStalkerEntity.class, capArea).size();
            // For example, with one WoodStalker in range and a roll of 0.05 (below 0.12), one more
            // spawns. Counts are taken before any spawning, so each type gains at most one mob per
            // cycle.
            if (woodStalkers < 2 && level.f_46441_.m_188501_() < 0.12f) spawnNearPlayer(level, player, ModEntities.WOOD_STALKER.get());
            if (oakStalkers < 2 && level.f_46441_.m_188501_() < 0.10f) spawnNearPlayer(level, player, ModEntities.OAK_STALKER.get());
            return;
        }

        if (stage == 2) {
            int oakStalkers = level.m_45976_(OakStalkerEntity.class, capArea).size();
            int woodAttackers = level.m_45976_(WoodAttackerEntity.class, capArea).size();
            if (oakStalkers < 2 && level.f_46441_.m_188501_() < 0.12f) spawnNearPlayer(level, player, ModEntities.OAK_STALKER.get());
            if (woodAttackers < 1 && level.f_46441_.m_188501_() < 0.07f) spawnNearPlayer(level, player, ModEntities.WOOD_ATTACKER.get());
            return;
        }

        // Stages 3 and 4 share the same table. Any stage other than 1 through 4 spawns nothing
        // here.
        if (stage == 3 || stage == 4) {
            int woodAttackers = level.m_45976_(WoodAttackerEntity.class, capArea).size();
            int oakAttackers = level.m_45976_(OakAttackerEntity.class, capArea).size();
            int oakGiants = level.m_45976_(OakGiantEntity.class, capArea).size();
            int woodGiants = level.m_45976_(WoodGiantEntity.class, capArea).size();
            int oakStalkers = level.m_45976_(OakStalkerEntity.class, capArea).size();
            int woodStalkers = level.m_45976_(WoodStalkerEntity.class, capArea).size();

            if (woodAttackers < 4 && level.f_46441_.m_188501_() < 0.60f) spawnNearPlayer(level, player, ModEntities.WOOD_ATTACKER.get());
            if (oakAttackers < 3 && level.f_46441_.m_188501_() < 0.40f) spawnNearPlayer(level, player, ModEntities.OAK_ATTACKER.get());
            if (oakGiants < 1 && level.f_46441_.m_188501_() < 0.20f) spawnNearPlayer(level, player, ModEntities.OAK_GIANT.get());
            if (woodGiants < 1 && level.f_46441_.m_188501_() < 0.20f) spawnNearPlayer(level, player, ModEntities.WOOD_GIANT.get());
            if (oakStalkers < 2 && level.f_46441_.m_188501_() < 0.18f) spawnNearPlayer(level, player, ModEntities.OAK_STALKER.get());
            if (woodStalkers < 2 && level.f_46441_.m_188501_() < 0.18f) spawnNearPlayer(level, player, ModEntities.WOOD_STALKER.get());
        }
    }

    /**
     * Places the new entity on the surface at a random x and z offset between -12 and 12 from the
     * player, facing a random yaw. The MOTION_BLOCKING_NO_LEAVES heightmap gives the position just
     * above the highest motion-blocking non-leaf block, so the mob stands on top of the terrain
     * and not inside it.
     */
    private static void spawnNearPlayer(ServerLevel level, ServerPlayer player, EntityType<?> type) {
        Entity entity = type.m_20615_(level);
        // If the type yields no entity, nothing is spawned.
        if (entity == null) return;

        int dx = Mth.m_216271_(level.f_46441_, -12, 12);
        int dz = Mth.m_216271_(level.f_46441_, -12, 12);
        BlockPos base = player.m_20183_().m_7918_(dx, 0, dz);
        BlockPos spawn = level.m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, base);

        entity.m_7678_(spawn.m_123341_() + 0.5, spawn.m_123342_(), spawn.m_123343_() + 0.5, level.f_46441_.m_188501_() * 360f, 0f);
        level.m_7967_(entity);
    }

    /**
     * Runs every tick with no timer, so flint and steel is cleared from the main item list, the
     * off hand and the main hand on the same tick it appears there.
     */
    private static void removeFlintAndSteel(ServerPlayer player) {
        for (int i = 0; i < player.m_150109_().f_35974_.size(); i++) {
            if (player.m_150109_().f_35974_.get(i).m_150930_(Items.f_42409_)) {
                player.m_150109_().f_35974_.set(i, ItemStack.f_41583_);
            }
        }
        if (player.m_21206_().m_150930_(Items.f_42409_)) {
            player.m_21008_(InteractionHand.OFF_HAND, ItemStack.f_41583_);
        }
        if (player.m_21205_().m_150930_(Items.f_42409_)) {
            player.m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
        }
    }

    /**
     * Every 80 ticks this scans the cube around the player for a WOOD_KEY_BLOCK. The inflated
     * box's bounds run from -48 to +49, about 98 blocks per side or roughly 941,000 positions, and
     * the scan stops at the first match.
     */
    private static void ensureKeyBlock(ServerLevel level, ServerPlayer player) {
        UUID id = player.m_20148_();
        int timer = keyBlockTimers.getOrDefault(id, 0) + 1;
        if (timer < 80) {
            keyBlockTimers.put(id, timer);
            return;
        }
        keyBlockTimers.put(id, 0);

        AABB search = new AABB(player.m_20183_()).m_82400_(48);
        boolean alreadyNearby = false;
        for (BlockPos p : BlockPos.m_121976_((int) search.f_82288_, (int) search.f_82289_, (int) search.f_82290_,
                (int) search.f_82291_, (int) search.f_82292_, (int) search.f_82293_)) {
            if (level.m_8055_(p).m_60713_(ModBlocks.WOOD_KEY_BLOCK.get())) {
                alreadyNearby = true;
                break;
            }
        }
        if (alreadyNearby) return;

        int dx = Mth.m_216271_(level.f_46441_, -12, 12);
        int dz = Mth.m_216271_(level.f_46441_, -12, 12);
        BlockPos base = player.m_20183_().m_7918_(dx, 0, dz);
        BlockPos place = level.m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, base);
        // A block is placed only if the surface spot is air and the block below it is not;
        // otherwise this cycle places nothing and the next try comes 80 ticks later. Flag 3
        // updates neighbours and sends the change to clients.
        if (level.m_8055_(place).m_60795_() && !level.m_8055_(place.m_7495_()).m_60795_()) {
            level.m_7731_(place, ModBlocks.WOOD_KEY_BLOCK.get().m_49966_(), 3);
        }
    }

    /**
     * Every 200 ticks (10 seconds), if any Wooden2Entity is within 24 blocks of an overworld
     * player, a 30% roll plays a creak with fixed volume and pitch at the player's position.
     */
    private static void processOverworldHouseAmbient(ServerLevel level, ServerPlayer player) {
        UUID uuid = player.m_20148_();
        int timer = overworldHouseAmbientTimers.getOrDefault(uuid, 0) + 1;
        if (timer < 200) {
            overworldHouseAmbientTimers.put(uuid, timer);
            return;
        }
        overworldHouseAmbientTimers.put(uuid, 0);

        AABB area = new AABB(player.m_20183_()).m_82400_(24);
        if (!level.m_45976_(Wooden2Entity.class, area).isEmpty() && level.f_46441_.m_188501_() < 0.30f) {
            level.m_5594_(null, player.m_20183_(), ModSounds.ENTITY_CREAK.get(),
                    SoundSource.AMBIENT, 0.9f, 0.8f);
        }
    }
}
