// Stand-in for Minecraft holding only what the mod calls.
package net.minecraft.world.level.levelgen.structure.templatesystem;

import com.mojang.serialization.Codec;

public interface StructureProcessorType<P extends StructureProcessor> {
    StructureProcessorType<BlockIgnoreProcessor> BLOCK_IGNORE = () -> BlockIgnoreProcessor.CODEC;

    Codec<P> codec();
}
