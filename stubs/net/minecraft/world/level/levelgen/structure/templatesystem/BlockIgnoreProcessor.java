// Stand-in for Minecraft holding only what the mod calls.
package net.minecraft.world.level.levelgen.structure.templatesystem;

import com.google.gson.JsonObject;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.registries.RegistryManager;
import org.jetbrains.annotations.Nullable;

public class BlockIgnoreProcessor extends StructureProcessor {
    /**
     * This stub decodes only a Gson JsonObject that has a Name field, while Minecraft reads a full
     * block state through BlockState.CODEC with any DynamicOps, such as NBT.
     */
    private static final Codec<Block> BLOCK_STATE_BLOCK = input -> {
        if (!(input instanceof JsonObject object) || !object.has("Name")) {
            return DataResult.error(() -> "Not a block state: " + input);
        }
        String name = object.get("Name").getAsString();
        try {
            Block block = RegistryManager.entries(Registries.f_256747_).get(new ResourceLocation(name));
            return block != null ? DataResult.success(block) : DataResult.error(() -> "Unknown block: " + name);
        } catch (RuntimeException e) {
            return DataResult.error(() -> "Bad block id " + name + ": " + e.getMessage());
        }
    };

    public static final Codec<BlockIgnoreProcessor> CODEC = RecordCodecBuilder.create(instance -> instance.group(
        BLOCK_STATE_BLOCK.listOf().fieldOf("blocks").forGetter((BlockIgnoreProcessor processor) -> processor.toIgnore)
    ).apply(instance, BlockIgnoreProcessor::new));

    private final List<Block> toIgnore;

    public BlockIgnoreProcessor(List<Block> toIgnore) {
        this.toIgnore = List.copyOf(toIgnore);
    }

    @Override
    @Nullable
    public StructureTemplate.StructureBlockInfo m_7382_(LevelReader level, BlockPos offset, BlockPos pos,
                                                        StructureTemplate.StructureBlockInfo blockInfo,
                                                        StructureTemplate.StructureBlockInfo relativeBlockInfo,
                                                        StructurePlaceSettings settings) {
        return toIgnore.contains(relativeBlockInfo.f_74676_().m_60734_()) ? null : relativeBlockInfo;
    }

    @Override
    protected StructureProcessorType<?> m_6953_() {
        return StructureProcessorType.BLOCK_IGNORE;
    }
}
