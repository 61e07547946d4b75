// Stand-in for Forge holding only what the mod calls.
package net.minecraftforge.client;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraftforge.client.event.sound.PlaySoundEvent;
import net.minecraftforge.common.MinecraftForge;

/**
 * Posts sound events and keeps layer definitions registered through events, building each one when
 * loadLayerDefinitions runs.
 */
public class ForgeHooksClient {
    private static final Map<ModelLayerLocation, Supplier<LayerDefinition>> layerDefinitions = new HashMap<>();

    public static SoundInstance playSound(SoundInstance sound) {
        PlaySoundEvent event = new PlaySoundEvent(sound);
        MinecraftForge.EVENT_BUS.post(event);
        return event.getSound();
    }

    public static synchronized void registerLayerDefinition(ModelLayerLocation layerLocation, Supplier<LayerDefinition> supplier) {
        layerDefinitions.put(layerLocation, supplier);
    }

    public static void loadLayerDefinitions(Map<ModelLayerLocation, LayerDefinition> builder) {
        layerDefinitions.forEach((location, supplier) -> builder.put(location, supplier.get()));
    }
}
