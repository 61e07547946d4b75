/*
 * Generates the door when a player travels into a stage dimension and, for stages 10 to 12, moves
 * the player to a fixed arrival point. The travel handler marks the player's UUID in a shared map
 * and builds the door in the target level. The tick handler later sees the player in that level,
 * clears the mark and teleports them once.
 */
package com.tortatia.event;

import com.tortatia.dimension.ModDimensions;
import com.tortatia.worldgen.DoorGenerator;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.EntityTravelToDimensionEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class Stage11Handler {

    /**
     * A true entry means a fix is pending; one flag serves all three stages, so the coordinates
     * used depend on which of those dimensions the player is in when the tick handler next sees
     * them.
     */
    private static final Map<UUID, Boolean> NEEDS_SPAWN_FIX = new HashMap<>();

    @SubscribeEvent
    public static void onDimensionChange(EntityTravelToDimensionEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) return;

        // Stages 10-12 need their spawn position fixed on arrival
        if (event.getDimension().equals(ModDimensions.TESTWORLD_STAGE10) ||
                event.getDimension().equals(ModDimensions.TESTWORLD_STAGE11) ||
                event.getDimension().equals(ModDimensions.TESTWORLD_STAGE12)) {
            // The travel event fires before the player is moved, so the fix is deferred to the
            // player tick instead of teleporting here.
            NEEDS_SPAWN_FIX.put(player.m_20148_(), true);
        }

        // Generate door properly for each stage
        if (ModDimensions.isTestWorldStage(event.getDimension())) {
            // When the server has no level for that key the result is null, and no door is
            // generated for this trip.
            ServerLevel targetLevel = player.f_8924_.m_129880_(event.getDimension());
            if (targetLevel != null) {
                DoorGenerator.generateDoorForStage(targetLevel);
            }
        }
    }

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;
        if (!(event.player instanceof ServerPlayer player)) return;

        ServerLevel level = (ServerLevel) player.m_9236_();

        // Stage 10 spawn at Y=66
        if (level.m_46472_().equals(ModDimensions.TESTWORLD_STAGE10)) {
            if (NEEDS_SPAWN_FIX.getOrDefault(player.m_20148_(), false)) {
                // Removing the flag before the teleport makes the move happen once per arrival;
                // without this the player would be sent back to this point on every tick.
                NEEDS_SPAWN_FIX.remove(player.m_20148_());
                player.m_8999_(level, 8.5, 66, 7.5, player.m_146908_(), player.m_146909_());
            }
        }

        // Stage 11 spawn at Y=65
        if (level.m_46472_().equals(ModDimensions.TESTWORLD_STAGE11)) {
            if (NEEDS_SPAWN_FIX.getOrDefault(player.m_20148_(), false)) {
                NEEDS_SPAWN_FIX.remove(player.m_20148_());
                player.m_8999_(level, 0.5, 65, 2.5, player.m_146908_(), player.m_146909_());
            }
        }

        // Stage 12 spawn at Y=151
        if (level.m_46472_().equals(ModDimensions.TESTWORLD_STAGE12)) {
            if (NEEDS_SPAWN_FIX.getOrDefault(player.m_20148_(), false)) {
                NEEDS_SPAWN_FIX.remove(player.m_20148_());
                player.m_8999_(level, 0.5, 151, 0.5, player.m_146908_(), player.m_146909_());
            }
        }
    }
}
