/*
 * Runs scripted per-player events on the server: a four-line chat sequence on first login, a timed
 * dialogue in dimension Level.f_46428_, a dream-world pull on waking, and a single WoodenEntity
 * spawn near the player. All state lives in static HashMaps keyed by player UUID. These maps are
 * shared by the login, tick and wake handlers and by the public trigger methods, and are not
 * saved, so they last only as long as the running process. onPlayerJoin records the join time and
 * starts the login sequence. onPlayerTick then advances the sequences one step per check, and the
 * login sequence blocks the others until it ends.
 */
package com.tortatia.event;

import com.tortatia.dimension.ModDimensions;
import com.tortatia.entity.ModEntities;
import com.tortatia.entity.WoodenEntity;
import com.tortatia.entity.slep.SlepEntity;
import com.tortatia.network.ModNetwork;
import com.tortatia.network.ShowNoiseOverlayPacket;
import com.tortatia.sound.ModSounds;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.entity.player.PlayerWakeUpEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.network.PacketDistributor;

@Mod.EventBusSubscriber(modid = "woodland")
public class WoodlandEvents {
    
    /**
     * Login sequence state: SHOWN marks players who already got it from onPlayerJoin, STAGE is the
     * next line to send (1 to 4, absent when idle), and TIMER counts checks in the current stage.
     */
    private static final Map<UUID, Boolean> EVENT1_SHOWN = new HashMap<>();
    private static final Map<UUID, Integer> EVENT1_STAGE = new HashMap<>();
    private static final Map<UUID, Integer> EVENT1_TIMER = new HashMap<>();
    
    /**
     * Set once the dialogue in onPlayerTick has sent its last line; after that the dialogue branch
     * is skipped for that player.
     */
    private static final Map<UUID, Boolean> EVENT2_SHOWN = new HashMap<>();
    
    /**
     * Set by onPlayerWakeUp when its 30% roll succeeds, so the dream-world pull happens at most
     * once per player per running process.
     */
    private static final Map<UUID, Boolean> EVENT3_SHOWN = new HashMap<>();
    
    /**
     * Wall-clock milliseconds of the player's latest login; the 5 and 10 minute gates in
     * onPlayerTick count from it, so logging in again restarts both clocks.
     */
    private static final Map<UUID, Long> PLAYER_JOIN_TIME = new HashMap<>();
    /**
     * Set just before the timed spawn is attempted, so a failed entity creation is not retried.
     */
    private static final Map<UUID, Boolean> EVENT4_SPAWNED = new HashMap<>();
    
    /**
     * Dialogue progress: a missing entry or stage 0 means not yet armed, and 1 to 6 picks the
     * line; TIMER counts checks toward the 6 needed per line.
     */
    private static final Map<UUID, Integer> EVENT2_STAGE = new HashMap<>();
    private static final Map<UUID, Integer> EVENT2_TIMER = new HashMap<>();
    
    /**
     * Restarts the login sequence at its first line without touching EVENT1_SHOWN; the next tick
     * check sends that line.
     */
    public static void triggerVirusInjection(ServerPlayer player) {
        EVENT1_STAGE.put(player.m_20148_(), 1);
        EVENT1_TIMER.put(player.m_20148_(), 0);
    }
    
    /**
     * Skips the single arming check of stage 0, but the dialogue still advances only while
     * EVENT2_SHOWN is unset, the player is in dimension Level.f_46428_ and any recorded join is at
     * least 300000 ms old.
     */
    public static void triggerDialogue(ServerPlayer player) {
        EVENT2_STAGE.put(player.m_20148_(), 1);
        EVENT2_TIMER.put(player.m_20148_(), 0);
    }
    
    public static void triggerDreamWorld(ServerPlayer player) {
        // If the dream dimension can't be found, nothing happens, not even the overlay.
        ServerLevel dreamWorld = player.f_8924_.m_129880_(ModDimensions.DREAM_WORLD);
        if (dreamWorld != null) {
            // The overlay packet goes to this player alone, and before the teleport to (0.5, 65,
            // 0.5).
            ModNetwork.CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), new ShowNoiseOverlayPacket());
            player.m_8999_(dreamWorld, 0.5, 65, 0.5, 0, 0);
            // Ring of slep entities around the spawn point, each facing the centre
            for (int i = 0; i < 10; i++) {
                // Ten spokes 36 degrees apart; each radius is 5 plus a roll of m_188503_(10), so 5
                // to 14 blocks when the roll gives 0 to 9.
                double angle = (i / 10.0) * Math.PI * 2;
                double distance = 5 + player.m_217043_().m_188503_(10);
                double x = Math.cos(angle) * distance;
                double z = Math.sin(angle) * distance;
                SlepEntity slep = ModEntities.SLEP.get().m_20615_(dreamWorld);
                if (slep != null) {
                    // The yaw is the angle plus 90 degrees, so i = 0 (on +x) gets yaw 90 and looks
                    // toward -x, at the centre.
                    slep.m_7678_(x, 65, z, (float) Math.toDegrees(angle + Math.PI / 2), 0);
                    dreamWorld.m_7967_(slep);
                }
            }
        }
    }
    
    /**
     * Spawns one WoodenEntity in the player's current level at a random horizontal offset and at
     * the player's own height, without the sound the timed spawn in onPlayerTick plays.
     */
    public static void triggerWoodenSpawn(ServerPlayer player) {
        ServerLevel level = (ServerLevel) player.m_9236_();
        WoodenEntity wooden = ModEntities.WOODEN.get().m_20615_(level);
        if (wooden != null) {
            // Each offset is a roll of m_188503_(10) minus 5, so -5 to 4 blocks on x and z when
            // the roll runs 0 to 9.
            wooden.m_7678_(player.m_20185_() + player.m_217043_().m_188503_(10) - 5, player.m_20186_(), player.m_20189_() + player.m_217043_().m_188503_(10) - 5, 0, 0);
            level.m_7967_(wooden);
            player.m_213846_(Component.m_237113_("§4Something appeared nearby..."));
        }
    }
    
    @SubscribeEvent
    public static void onPlayerJoin(PlayerEvent.PlayerLoggedInEvent event) {
        // Every login refreshes the join time, but the login sequence starts only on the first
        // login per running process.
        if (event.getEntity() instanceof ServerPlayer player) {
            UUID playerId = player.m_20148_();
            PLAYER_JOIN_TIME.put(playerId, System.currentTimeMillis());
            
            if (!EVENT1_SHOWN.getOrDefault(playerId, false)) {
                EVENT1_SHOWN.put(playerId, true);
                EVENT1_STAGE.put(playerId, 1);
                EVENT1_TIMER.put(playerId, 0);
            }
        }
    }
    
    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // The tick event fires in two phases; only the END phase and server-side players go on.
        if (event.phase != TickEvent.Phase.END) return;
        if (!(event.player instanceof ServerPlayer player)) return;
        
        // Only run once per second
        if (player.f_19797_ % 20 != 0) return;
        
        UUID playerId = player.m_20148_();
        
        int event1Stage = EVENT1_STAGE.getOrDefault(playerId, 0);
        // While the login sequence is active it owns the check: the return below skips the
        // dialogue and the timed spawn until it ends.
        if (event1Stage > 0 && event1Stage <= 4) {
            int event1Timer = EVENT1_TIMER.getOrDefault(playerId, 0) + 1;
            EVENT1_TIMER.put(playerId, event1Timer);
            
            // The timer is at least 1 right after the increment, so every check sends a line:
            // stage 1 on the first check, then 2, 3 and 4, four checks in all.
            if (event1Timer >= 1) {
                switch (event1Stage) {
                    case 1 -> player.m_213846_(Component.m_237113_("§7search wooden.jar"));
                    case 2 -> player.m_213846_(Component.m_237113_("§7found wooden.jar"));
                    case 3 -> player.m_213846_(Component.m_237113_("§7inject wooden"));
                    // The last line removes both entries, so the next check falls through to the
                    // other events.
                    case 4 -> {
                        player.m_213846_(Component.m_237113_("§ainjection successfully"));
                        EVENT1_STAGE.remove(playerId);
                        EVENT1_TIMER.remove(playerId);
                        return;
                    }
                }
                EVENT1_STAGE.put(playerId, event1Stage + 1);
                EVENT1_TIMER.put(playerId, 0);
            }
            return;
        }
        
        if (!EVENT2_SHOWN.getOrDefault(playerId, false)) {
            // Outside dimension Level.f_46428_ the dialogue's stage and timer stay frozen.
            if (player.m_9236_().m_46472_().equals(Level.f_46428_)) {
                Long joinTime = PLAYER_JOIN_TIME.get(playerId);
                if (joinTime != null) {
                    long elapsed = System.currentTimeMillis() - joinTime;
                    // Under 300000 ms (five minutes) since login ends the whole check, skipping
                    // the spawn branch too, which needs 600000 ms anyway; with no join time the
                    // dialogue is not gated.
                    if (elapsed < 300000) {
                        return;
                    }
                }
                
                int stage = EVENT2_STAGE.getOrDefault(playerId, 0);
                int timer = EVENT2_TIMER.getOrDefault(playerId, 0);
                
                // Stage 0 only arms the dialogue; six lines at six checks each follow, so the
                // whole exchange takes 1 + 6 × 6 = 37 checks.
                if (stage == 0) {
                    EVENT2_STAGE.put(playerId, 1);
                    EVENT2_TIMER.put(playerId, 0);
                } else if (stage > 0 && stage <= 4) {
                    timer++;
                    EVENT2_TIMER.put(playerId, timer);
                    
                    // The timer reaches 6 on the sixth increment after a reset, so each line waits
                    // six checks.
                    if (timer >= 6) {
                        switch (stage) {
                            case 1 -> player.m_213846_(Component.m_237113_("§c<???> hello wood"));
                            case 2 -> player.m_213846_(Component.m_237113_("§c<wood> hello ???"));
                            case 3 -> player.m_213846_(Component.m_237113_("§c<wood> When will you let us out?"));
                            case 4 -> player.m_213846_(Component.m_237113_("§c<???> never"));
                        }
                        EVENT2_STAGE.put(playerId, stage + 1);
                        EVENT2_TIMER.put(playerId, 0);
                    }
                } else if (stage == 5) {
                    timer++;
                    EVENT2_TIMER.put(playerId, timer);
                    if (timer >= 6) {
                        player.m_213846_(Component.m_237113_("§c<wood> You promised to let us out after the experiment"));
                        EVENT2_STAGE.put(playerId, 6);
                        EVENT2_TIMER.put(playerId, 0);
                    }
                } else if (stage == 6) {
                    timer++;
                    EVENT2_TIMER.put(playerId, timer);
                    if (timer >= 6) {
                        player.m_213846_(Component.m_237113_("§c<???> shut up"));
                        // Marking it shown and dropping stage and timer ends the dialogue for this
                        // player for the rest of the process.
                        EVENT2_SHOWN.put(playerId, true);
                        EVENT2_STAGE.remove(playerId);
                        EVENT2_TIMER.remove(playerId);
                    }
                }
            }
        }
        
        if (!EVENT4_SPAWNED.getOrDefault(playerId, false)) {
            Long joinTime = PLAYER_JOIN_TIME.get(playerId);
            if (joinTime != null) {
                long elapsed = System.currentTimeMillis() - joinTime;
                // After 600000 ms (ten minutes) since the latest login the spawn runs once; the
                // flag is set first, so it stays set even when m_20615_ returns null.
                if (elapsed >= 600000) {
                    EVENT4_SPAWNED.put(playerId, true);
                    ServerLevel level = (ServerLevel) player.m_9236_();
                    WoodenEntity wooden = ModEntities.WOODEN.get().m_20615_(level);
                    if (wooden != null) {
                        wooden.m_7678_(player.m_20185_() + player.m_217043_().m_188503_(10) - 5, player.m_20186_(), player.m_20189_() + player.m_217043_().m_188503_(10) - 5, 0, 0);
                        level.m_7967_(wooden);
                        // Unlike triggerWoodenSpawn, this path also plays WOODEN_SPAWN at the
                        // entity's block position in the HOSTILE source.
                        level.m_5594_(null, wooden.m_20183_(), ModSounds.WOODEN_SPAWN.get(), SoundSource.HOSTILE, 1.0F, 1.0F);
                        player.m_213846_(Component.m_237113_("§4Something appeared nearby..."));
                    }
                }
            }
        }
    }
    
    @SubscribeEvent
    public static void onPlayerWakeUp(PlayerWakeUpEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            UUID playerId = player.m_20148_();
            
            // Each wake-up rolls again until one succeeds, and EVENT3_SHOWN then stops further
            // rolls.
            if (!EVENT3_SHOWN.getOrDefault(playerId, false)) {
                // 30% chance on waking up to be pulled into the dream world
                if (player.m_217043_().m_188503_(100) < 30) {
                    // The flag is set before the dimension lookup, so with no dream dimension the
                    // one chance is spent without a pull.
                    EVENT3_SHOWN.put(playerId, true);
                    ServerLevel dreamWorld = player.f_8924_.m_129880_(ModDimensions.DREAM_WORLD);
                    if (dreamWorld != null) {
                        // Same steps as triggerDreamWorld: overlay, teleport, then ten slep
                        // entities 5 to 14 blocks out, each turned toward the centre.
                        ModNetwork.CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), new ShowNoiseOverlayPacket());
                        player.m_8999_(dreamWorld, 0.5, 65, 0.5, 0, 0);
                        for (int i = 0; i < 10; i++) {
                            double angle = (i / 10.0) * Math.PI * 2;
                            double distance = 5 + player.m_217043_().m_188503_(10);
                            double x = Math.cos(angle) * distance;
                            double z = Math.sin(angle) * distance;
                            SlepEntity slep = ModEntities.SLEP.get().m_20615_(dreamWorld);
                            if (slep != null) {
                                slep.m_7678_(x, 65, z, (float) Math.toDegrees(angle + Math.PI / 2), 0);
                                dreamWorld.m_7967_(slep);
                            }
                        }
                    }
                }
            }
        }
    }
}
