/*
 * Checks ModDimensions' stage chain against CHAIN, which lists the 14 stage keys in order with no
 * STAGE13. Position i therefore holds stage number i + 1, even though the last two keys are named
 * 14 and 15. Each stage's next stage is the following key, and the last stage leads to the
 * overworld. Keys outside the chain, including a hand-made woodworld_stage13 key, are not stages,
 * have no next stage, report number 1 and get the name "Unknown stage".
 */
package com.tortatia.dimension;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;

import org.junit.jupiter.api.Test;

class ModDimensionsTest {
    private static final List<ResourceKey<Level>> CHAIN = List.of(
        ModDimensions.TESTWORLD_STAGE1, ModDimensions.TESTWORLD_STAGE2, ModDimensions.TESTWORLD_STAGE3,
        ModDimensions.TESTWORLD_STAGE4, ModDimensions.TESTWORLD_STAGE5, ModDimensions.TESTWORLD_STAGE6,
        ModDimensions.TESTWORLD_STAGE7, ModDimensions.TESTWORLD_STAGE8, ModDimensions.TESTWORLD_STAGE9,
        ModDimensions.TESTWORLD_STAGE10, ModDimensions.TESTWORLD_STAGE11, ModDimensions.TESTWORLD_STAGE12,
        ModDimensions.TESTWORLD_STAGE14, ModDimensions.TESTWORLD_STAGE15);

    @Test
    void stagesChainInOrderToTheOverworld() {
        for (int i = 0; i < CHAIN.size(); i++) {
            ResourceKey<Level> stage = CHAIN.get(i);
            assertTrue(ModDimensions.isTestWorldStage(stage));
            assertEquals(i + 1, ModDimensions.getStageNumber(stage));
            assertTrue(ModDimensions.getStageName(stage).startsWith("Stage " + (i + 1) + ":"));
            // The name asked for with "ru" is the same as the default name.
            assertEquals(ModDimensions.getStageName(stage), ModDimensions.getStageName(stage, "ru"));
            assertEquals(i + 1 < CHAIN.size() ? CHAIN.get(i + 1) : Level.f_46428_, ModDimensions.getNextStage(stage));
        }
    }

    @Test
    void keysOutsideTheChainAreNoStage() {
        // Builds a woodworld_stage13 key in the dimension registry, which is not one of
        // ModDimensions' stages.
        ResourceKey<Level> other = ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation("woodland", "woodworld_stage13"));
        for (ResourceKey<Level> key : List.of(Level.f_46428_, ModDimensions.DREAM_WORLD, other)) {
            assertFalse(ModDimensions.isTestWorldStage(key));
            assertNull(ModDimensions.getNextStage(key));
            assertEquals(1, ModDimensions.getStageNumber(key));
            assertEquals("Unknown stage", ModDimensions.getStageName(key));
        }
    }
}
