package com.tortatia.dimension;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.player.Player;

/**
 * Manages stage progression using persistent NBT storage
 */
public class StageManager {

    // Cache stages in memory and also store them in player NBT
    private static final Map<UUID, Integer> playerStages = new HashMap<>();
    /**
     * This is the key under which the stage is stored in the player's persistent data.
     */
    private static final String STAGE_TAG = "WoodlandStage";

    /**
     * Gets the current stage of a player (1-14)
     */
    public static int getPlayerStage(Player player) {
        UUID uuid = player.m_20148_();

        // Check in-memory cache first
        if (playerStages.containsKey(uuid)) {
            // Once a player is cached, the stored tag is not read again until clearCache removes
            // the entry.
            return playerStages.get(uuid);
        }

        // Try to read from player persistent data
        CompoundTag persistentData = player.getPersistentData();
        int stage = persistentData.m_128451_(STAGE_TAG);

        // Validate stage
        if (stage == 0) {
            // A stored value of 0 is treated as no stage yet: it becomes 1 and is written back.
            stage = 1; // First stage
            setPlayerStage(player, stage);
        }

        // Cache it
        playerStages.put(uuid, stage);
        return stage;
    }

    /**
     * Sets the stage of a player
     */
    public static void setPlayerStage(Player player, int stage) {
        // Every write from this class goes through this clamp, so stored stages stay within 1..14;
        // for example, 0 becomes 1 and 15 becomes 14.
        stage = Math.max(1, Math.min(14, stage)); // Clamp between 1 and 14
        UUID uuid = player.m_20148_();

        // Update cache
        playerStages.put(uuid, stage);

        // Persist to NBT
        CompoundTag persistentData = player.getPersistentData();
        persistentData.m_128405_(STAGE_TAG, stage);
    }

    /**
     * Advances a player to the next stage
     */
    public static int nextStage(Player player) {
        int currentStage = getPlayerStage(player);
        int nextStage = currentStage + 1;

        // At stage 14 the player stays at 14, and 14 is returned.
        if (nextStage > 14) {
            nextStage = 14; // Cap at 14
        }

        setPlayerStage(player, nextStage);
        return nextStage;
    }

    /**
     * Resets a player back to stage 1
     */
    public static void resetStage(Player player) {
        setPlayerStage(player, 1);
    }

    /**
     * Clears cached data for a player
     */
    public static void clearCache(UUID uuid) {
        // Only the cached value is dropped. The stored tag stays and is read again on the next
        // getPlayerStage.
        playerStages.remove(uuid);
    }
}
