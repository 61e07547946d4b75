// Stand-in for Minecraft holding only what the mod calls.
package net.minecraft.world.level.levelgen.structure.templatesystem;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.LevelReader;
import org.jetbrains.annotations.Nullable;

public abstract class StructureProcessor {
    @Nullable
    public StructureTemplate.StructureBlockInfo m_7382_(LevelReader level, BlockPos offset, BlockPos pos,
                                                        StructureTemplate.StructureBlockInfo blockInfo,
                                                        StructureTemplate.StructureBlockInfo relativeBlockInfo,
                                                        StructurePlaceSettings settings) {
        return relativeBlockInfo;
    }

    protected abstract StructureProcessorType<?> m_6953_();
}
