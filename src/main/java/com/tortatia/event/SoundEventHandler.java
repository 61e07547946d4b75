/*
 * Plays two client-side ambient sounds for the local player while in one of the mod's stage
 * dimensions: an entrance sound when the player joins such a level, and an occasional creak while
 * they walk there. The creak is rate-limited per player UUID with a wall-clock cooldown kept in a
 * static map. Once that cooldown has passed, a random roll at the end of each tick decides whether
 * the creak plays.
 */
package com.tortatia.event;

import com.tortatia.dimension.ModDimensions;
import com.tortatia.sound.ModSounds;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.level.Level;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "woodland", bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public class SoundEventHandler {

    /**
     * Holds the System.currentTimeMillis value of each player's last creak; entries are never
     * removed here, so the cooldown carries over when the player leaves a stage and comes back.
     */
    private static final Map<UUID, Long> lastCreakSound = new HashMap<>();
    private static final long CREAK_SOUND_COOLDOWN = 300000; // 5 minutes
    private static final double CREAK_CHANCE = 0.05; // 5% chance per tick

    /**
     * Play dimension entrance sound when the local player joins a dimension level
     */
    @SubscribeEvent
    public static void onPlayerJoinDimension(EntityJoinLevelEvent event) {
        // Only the local player triggers the sound, and only when the level's m_5776_ check also
        // passes, so other players joining the client level stay silent.
        if (event.getEntity() instanceof LocalPlayer player && event.getLevel().m_5776_()) {
            Level level = player.m_9236_();

            if (ModDimensions.isTestWorldStage(level.m_46472_())) {
                // Play entrance sound
                level.m_7785_(
                        player.m_20185_(), player.m_20186_(), player.m_20189_(),
                        ModSounds.DIMENSION_ENTER.get(),
                        SoundSource.AMBIENT,
                        1.0f, // Volume
                        1.0f, // Pitch
                        false
                );
            }
        }
    }

    /**
     * Play occasional creaking sounds for ambiance
     */
    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        // Handling only the END phase makes the check run once per client tick rather than twice.
        if (event.phase != TickEvent.Phase.END) return;

        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91074_ == null || mc.f_91073_ == null) return;

        LocalPlayer player = mc.f_91074_;
        Level level = mc.f_91073_;

        // Only in dimension
        if (!ModDimensions.isTestWorldStage(level.m_46472_())) return;

        // Random creaking sounds while walking on the ground
        if (player.m_20096_() && player.m_20184_().m_165925_() > 0.001) {
            UUID playerId = player.m_20148_();
            long currentTime = System.currentTimeMillis();
            // The cooldown gate comes before the roll, and a timestamp is stored only after a
            // successful roll, so once 300000 ms have passed the player rolls again on every
            // walking tick; at 5% per tick the wait averages 1 / 0.05 = 20 ticks.
            if (!lastCreakSound.containsKey(playerId) ||
                    currentTime - lastCreakSound.get(playerId) > CREAK_SOUND_COOLDOWN) {

                if (player.m_217043_().m_188500_() < CREAK_CHANCE) {
                    // Play creak at player location
                    BlockPos playerPos = player.m_20183_();

                    // Uses the block position's integer coordinates rather than the exact player
                    // position used for the entrance sound.
                    level.m_7785_(
                            playerPos.m_123341_(),
                            playerPos.m_123342_(),
                            playerPos.m_123343_(),
                            ModSounds.ENTITY_CREAK.get(),
                            SoundSource.BLOCKS,
                            0.3f, // Quiet, ambient volume
                            0.8f, // Slightly lower pitch for creepiness
                            false
                    );

                    lastCreakSound.put(playerId, currentTime);
                }
            }
        }
    }


}
