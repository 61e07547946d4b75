// Stand-in for Minecraft holding only what the mod calls.
package net.minecraft.world.level.chunk;

import com.google.gson.JsonObject;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;
import net.minecraft.core.BlockPos;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.WorldGenRegion;
import net.minecraft.world.level.LevelHeightAccessor;
import net.minecraft.world.level.NoiseColumn;
import net.minecraft.world.level.StructureManager;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.biome.BiomeManager;
import net.minecraft.world.level.biome.BiomeSource;
import net.minecraft.world.level.levelgen.GenerationStep;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.RandomState;
import net.minecraft.world.level.levelgen.blending.Blender;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplateManager;
import net.minecraftforge.registries.RegistryManager;

public abstract class ChunkGenerator {
    /**
     * Decodes only a Gson JsonObject input; vanilla dispatches on the type field through the chunk
     * generator registry for any DynamicOps.
     */
    public static final Codec<ChunkGenerator> f_62136_ = input -> {
        if (!(input instanceof JsonObject object) || !object.has("type") || !object.get("type").isJsonPrimitive()) {
            return DataResult.error(() -> "Chunk generator without a type: " + input);
        }
        String type = object.get("type").getAsString();
        ResourceLocation id;
        try {
            id = new ResourceLocation(type);
        } catch (RuntimeException e) {
            return DataResult.error(() -> "Bad chunk generator type " + type + ": " + e.getMessage());
        }
        Codec<? extends ChunkGenerator> codec = RegistryManager.entries(Registries.f_256783_).get(id);
        if (codec == null) {
            return DataResult.error(() -> "Unknown chunk generator type: " + type);
        }
        return codec.decode(object).map(generator -> (ChunkGenerator) generator);
    };

    protected final BiomeSource f_62137_;

    public ChunkGenerator(BiomeSource biomeSource) {
        this.f_62137_ = biomeSource;
    }

    protected abstract Codec<? extends ChunkGenerator> m_6909_();

    public abstract void m_213679_(WorldGenRegion region, long seed, RandomState randomState, BiomeManager biomeManager,
                                   StructureManager structureManager, ChunkAccess chunk, GenerationStep.Carving step);

    public abstract void m_214194_(WorldGenRegion region, StructureManager structureManager, RandomState randomState,
                                   ChunkAccess chunk);

    public abstract void m_6929_(WorldGenRegion region);

    public abstract int m_6331_();

    public abstract CompletableFuture<ChunkAccess> m_213974_(Executor executor, Blender blender, RandomState randomState,
                                                             StructureManager structureManager, ChunkAccess chunk);

    public abstract int m_6337_();

    public abstract int m_142062_();

    public abstract int m_214096_(int x, int z, Heightmap.Types type, LevelHeightAccessor level, RandomState randomState);

    public abstract NoiseColumn m_214184_(int x, int z, LevelHeightAccessor level, RandomState randomState);

    public abstract void m_213600_(List<String> info, RandomState randomState, BlockPos pos);

    public int m_223235_(int x, int z, Heightmap.Types type, LevelHeightAccessor level, RandomState randomState) {
        return m_214096_(x, z, type, level, randomState) - 1;
    }

    // The stand-in has no structure sets or structure starts, so there is nothing to create or reference.
    public void m_255037_(RegistryAccess registryAccess, ChunkGeneratorStructureState structureState,
                          StructureManager structureManager, ChunkAccess chunk, StructureTemplateManager templateManager) {
    }

    /**
     * Empty here; vanilla adds references to the structure starts of nearby chunks.
     */
    public void m_223076_(WorldGenLevel level, StructureManager structureManager, ChunkAccess chunk) {
    }
}
