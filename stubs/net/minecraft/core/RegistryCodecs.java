// Stand-in for Minecraft holding only what the mod calls.
package net.minecraft.core;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.RegistryManager;

public class RegistryCodecs {
    public static <E> Codec<HolderSet<E>> m_206277_(ResourceKey<? extends Registry<E>> registryKey) {
        return input -> {
            List<JsonElement> ids = new ArrayList<>();
            if (input instanceof JsonArray array) {
                array.forEach(ids::add);
            } else {
                ids.add(input);
            }
            Map<ResourceLocation, E> entries = RegistryManager.entries(registryKey);
            List<Holder<E>> holders = new ArrayList<>();
            for (JsonElement element : ids) {
                if (!(element instanceof JsonPrimitive primitive) || !primitive.isString()) {
                    return DataResult.error(() -> "Not a registry id: " + element);
                }
                String name = primitive.getAsString();
                // Ids starting with # are rejected in this stub, while Minecraft's codec can
                // resolve them to the entries of that tag.
                if (name.startsWith("#")) {
                    return DataResult.error(() -> "Unknown tag " + name + " in " + registryKey);
                }
                E value;
                try {
                    value = entries.get(new ResourceLocation(name));
                } catch (RuntimeException e) {
                    return DataResult.error(() -> "Bad id " + name + ": " + e.getMessage());
                }
                if (value == null) {
                    return DataResult.error(() -> "Unknown registry key in " + registryKey + ": " + name);
                }
                holders.add(new Holder.Direct<>(value));
            }
            return DataResult.success(new HolderSet.Direct<>(holders));
        };
    }
}
