package com.tortatia.event;

import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.sound.PlaySoundEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Client-only because sound playback exists only on the client. Dist.CLIENT keeps this class from
 * loading on a dedicated server.
 */
@Mod.EventBusSubscriber(modid = "woodland", bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public class OverworldSoundFilter {

    @SubscribeEvent
    public static void onPlaySound(PlaySoundEvent event) {
        Minecraft mc = Minecraft.m_91087_();

        // Nothing to filter without a level or a sound
        if (mc.f_91073_ == null || event.getSound() == null) {
            return;
        }

        // Matches any sound whose namespace is "woodland", whatever its category or source entity.
        // Outside the Overworld nothing is filtered.
        if (mc.f_91073_.m_46472_().equals(Level.f_46428_)) { // OVERWORLD
            ResourceLocation soundLocation = event.getSound().m_7904_();

            // Woodland sounds don't play in the Overworld
            if (soundLocation.m_135827_().equals("woodland")) {
                event.setSound(null); // No sound to play - it won't play at all
            }
        }
    }
}
