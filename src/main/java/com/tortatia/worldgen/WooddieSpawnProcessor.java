/*
 * Turns each f_50074_ marker block in a placed template into a spawn point. When the level is a
 * ServerLevelAccessor, it creates a WooddieEntity from ModEntities, centers it on the marker and
 * adds it to the level, and in every case it swaps the marker for an air state. Every other block
 * passes through unchanged.
 */
package com.tortatia.worldgen;

import com.mojang.serialization.Codec;
import com.tortatia.WoodlandMod;
import com.tortatia.entity.ModEntities;
import com.tortatia.entity.wooddie.WooddieEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructurePlaceSettings;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureProcessor;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureProcessorType;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplate;

import org.jetbrains.annotations.Nullable;

public class WooddieSpawnProcessor extends StructureProcessor {
    /**
     * Codec.unit reads no data and builds a fresh processor on decode.
     */
    public static final Codec<WooddieSpawnProcessor> CODEC = Codec.unit(WooddieSpawnProcessor::new);
    
    @Override
    public @Nullable StructureTemplate.StructureBlockInfo m_7382_(LevelReader level, BlockPos offset, BlockPos pos, 
                                                                 StructureTemplate.StructureBlockInfo blockInfo, 
                                                                 StructureTemplate.StructureBlockInfo relativeBlockInfo, 
                                                                 StructurePlaceSettings settings) {
        // Check if this is our marker block
        if (relativeBlockInfo.f_74676_().m_60713_(Blocks.f_50074_)) {
            // This is a Wooddie spawn marker
            if (level instanceof ServerLevelAccessor serverLevel) {
                // Errors while creating or adding the entity are logged and swallowed, so template
                // placement goes on and the marker is still replaced.
                try {
                    // Create Wooddie at this location
                    WooddieEntity wooddie = ModEntities.WOODDIE.get().m_20615_(serverLevel.m_6018_());
                    if (wooddie != null) {
                        // The position comes from relativeBlockInfo, the same position the
                        // replacement air block is written to.
                        BlockPos spawnPos = relativeBlockInfo.f_74675_();
                        // Adding 0.5 on x and z centers the entity in the block; a marker at (10,
                        // 64, -3) gives (10.5, 64, -2.5), with yaw and pitch 0.
                        wooddie.m_7678_(spawnPos.m_123341_() + 0.5, spawnPos.m_123342_(), 
                                       spawnPos.m_123343_() + 0.5, 0, 0);
                        wooddie.m_21530_();
                        serverLevel.m_7967_(wooddie);
                        
                        WoodlandMod.LOGGER.info("Spawned Wooddie at " + spawnPos);
                    } else {
                        WoodlandMod.LOGGER.warn("Failed to create Wooddie entity");
                    }
                } catch (Exception e) {
                    WoodlandMod.LOGGER.error("Error spawning Wooddie", e);
                }
            }
            
            // Replace with air
            return new StructureTemplate.StructureBlockInfo(relativeBlockInfo.f_74675_(), 
                Blocks.f_50016_.m_49966_(), null);
        }
        
        // Blocks other than the marker are returned exactly as received.
        return relativeBlockInfo;
    }
    
    @Override
    protected StructureProcessorType<?> m_6953_() {
        return ModStructureProcessors.WOODDIE_SPAWN.get();
    }
}
