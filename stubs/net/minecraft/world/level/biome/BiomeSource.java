// Stand-in for Minecraft holding only what the mod calls.
package net.minecraft.world.level.biome;

import com.google.gson.JsonObject;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import net.minecraft.resources.ResourceLocation;

public abstract class BiomeSource {
    /**
     * Unlike Minecraft's registry dispatch codec, any type id is accepted unchecked and the raw
     * JSON is kept as settings.
     */
    public static final Codec<BiomeSource> f_47888_ = input -> {
        if (!(input instanceof JsonObject object) || !object.has("type") || !object.get("type").isJsonPrimitive()) {
            return DataResult.error(() -> "Biome source without a type: " + input);
        }
        try {
            return DataResult.success(new DataBiomeSource(new ResourceLocation(object.get("type").getAsString()), object.deepCopy()));
        } catch (RuntimeException e) {
            return DataResult.error(() -> "Bad biome source type: " + e.getMessage());
        }
    };

    static final class DataBiomeSource extends BiomeSource {
        private final ResourceLocation type;
        private final JsonObject settings;

        DataBiomeSource(ResourceLocation type, JsonObject settings) {
            this.type = type;
            this.settings = settings;
        }

        @Override
        public String toString() {
            return "BiomeSource[" + type + "] " + settings;
        }
    }
}
