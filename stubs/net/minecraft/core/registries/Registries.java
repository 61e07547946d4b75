// Stand-in for Minecraft holding only what the mod calls.
package net.minecraft.core.registries;

import com.mojang.serialization.Codec;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.dimension.DimensionType;
import net.minecraft.world.level.levelgen.structure.StructureType;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePieceType;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureProcessorType;

public class Registries {
    public static final ResourceKey<Registry<Block>> f_256747_ = create("block");
    public static final ResourceKey<Registry<Level>> f_256858_ = create("dimension");
    public static final ResourceKey<Registry<DimensionType>> f_256787_ = create("dimension_type");
    public static final ResourceKey<Registry<CreativeModeTab>> f_279569_ = create("creative_mode_tab");
    public static final ResourceKey<Registry<Codec<? extends ChunkGenerator>>> f_256783_ = create("worldgen/chunk_generator");
    public static final ResourceKey<Registry<StructureType<?>>> f_256938_ = create("worldgen/structure_type");
    public static final ResourceKey<Registry<StructurePieceType>> f_256786_ = create("worldgen/structure_piece");
    public static final ResourceKey<Registry<StructureProcessorType<?>>> f_256983_ = create("worldgen/structure_processor");

    private static <T> ResourceKey<Registry<T>> create(String name) {
        return ResourceKey.m_135788_(new ResourceLocation(name));
    }
}
