// Stand-in for Forge holding only what the mod calls.
package net.minecraftforge.registries;

import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class RegistryManager {
    private static final Map<ResourceKey<?>, Map<ResourceLocation, Object>> ACTIVE = new LinkedHashMap<>();

    @SuppressWarnings("unchecked")
    public static synchronized <T> Map<ResourceLocation, T> entries(ResourceKey<? extends Registry<T>> key) {
        return (Map<ResourceLocation, T>) ACTIVE.computeIfAbsent(key, k -> new LinkedHashMap<>());
    }
}
