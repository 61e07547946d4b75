/*
 * Registers the codecs of the chunk generators the mod's dimensions can use, twelve in all, under
 * the woodland namespace in the Registries.f_256783_ registry. Each entry's supplier returns the
 * generator class's static CODEC, so the registered object is that same codec instance. It is the
 * same object a generator such as InfiniteHallsChunkGenerator returns from m_6909_. The string
 * passed to register becomes the path of the entry's id, for example woodland:infinite_halls.
 */
package com.tortatia.worldgen;

import com.mojang.serialization.Codec;
import com.tortatia.dimension.DreamWorldChunkGenerator;
import com.tortatia.dimension.PlankMazeChunkGenerator;
import com.tortatia.dimension.Stage10ChunkGenerator;
import com.tortatia.dimension.Stage11ChunkGenerator;
import com.tortatia.dimension.Stage12ChunkGenerator;
import com.tortatia.dimension.Stage14ChunkGenerator;
import com.tortatia.dimension.Stage15ChunkGenerator;
import com.tortatia.dimension.Stage4ChunkGenerator;
import com.tortatia.dimension.Stage9ChunkGenerator;
import com.tortatia.dimension.TestWorldChunkGenerator;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public class ModChunkGenerators {
    
    public static final DeferredRegister<Codec<? extends ChunkGenerator>> CHUNK_GENERATORS = 
            DeferredRegister.create(Registries.f_256783_, "woodland");
    
    /**
     * Names are lowercase with underscores, and each must be unique within CHUNK_GENERATORS.
     */
    public static final RegistryObject<Codec<TestWorldChunkGenerator>> TESTWORLD = 
            CHUNK_GENERATORS.register("testworld", () -> TestWorldChunkGenerator.CODEC);
    
    public static final RegistryObject<Codec<InfiniteHallsChunkGenerator>> INFINITE_HALLS = 
            CHUNK_GENERATORS.register("infinite_halls", () -> InfiniteHallsChunkGenerator.CODEC);
    
    /**
     * VerticalPlatformsChunkGenerator comes from this package, unlike the generators imported from
     * the dimension package.
     */
    public static final RegistryObject<Codec<VerticalPlatformsChunkGenerator>> VERTICAL_PLATFORMS = 
            CHUNK_GENERATORS.register("vertical_platforms", () -> VerticalPlatformsChunkGenerator.CODEC);
    
    public static final RegistryObject<Codec<PlankMazeChunkGenerator>> PLANK_MAZE = 
            CHUNK_GENERATORS.register("plank_maze", () -> PlankMazeChunkGenerator.CODEC);
    
    public static final RegistryObject<Codec<DreamWorldChunkGenerator>> DREAM_WORLD = 
            CHUNK_GENERATORS.register("dream_world", () -> DreamWorldChunkGenerator.CODEC);
    
    // Генераторы стадий
    public static final RegistryObject<Codec<Stage4ChunkGenerator>> STAGE4 = 
            CHUNK_GENERATORS.register("stage4", () -> Stage4ChunkGenerator.CODEC);
    
    /**
     * Together with STAGE4 above, this register lists stage generators only for stages 4, 9 to 12,
     * 14 and 15. Each name is "stage" followed directly by the number.
     */
    public static final RegistryObject<Codec<Stage9ChunkGenerator>> STAGE9 = 
            CHUNK_GENERATORS.register("stage9", () -> Stage9ChunkGenerator.CODEC);
    
    public static final RegistryObject<Codec<Stage10ChunkGenerator>> STAGE10 = 
            CHUNK_GENERATORS.register("stage10", () -> Stage10ChunkGenerator.CODEC);
    
    public static final RegistryObject<Codec<Stage11ChunkGenerator>> STAGE11 = 
            CHUNK_GENERATORS.register("stage11", () -> Stage11ChunkGenerator.CODEC);
    
    public static final RegistryObject<Codec<Stage12ChunkGenerator>> STAGE12 = 
            CHUNK_GENERATORS.register("stage12", () -> Stage12ChunkGenerator.CODEC);
    
    public static final RegistryObject<Codec<Stage14ChunkGenerator>> STAGE14 = 
            CHUNK_GENERATORS.register("stage14", () -> Stage14ChunkGenerator.CODEC);
    
    public static final RegistryObject<Codec<Stage15ChunkGenerator>> STAGE15 = 
            CHUNK_GENERATORS.register("stage15", () -> Stage15ChunkGenerator.CODEC);
}
