/*
 * Checks that stages 9 to 11 place their templates by reading single blocks from TestHost levels;
 * since each test template is one block of its own kind, the block found names the template used,
 * and sets of found blocks show that every candidate was chosen somewhere.
 */
package com.tortatia.worldgen;

import static com.tortatia.dimension.ModDimensions.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tortatia.TestHost;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

import org.junit.jupiter.api.Test;

/** The test classpath shadows the blank templates with one-block ones, each of its own planks. */
class WorldgenTemplatesTest {
    static Block at(ResourceKey<Level> key, int x, int y, int z) {
        return TestHost.level(key).m_8055_(new BlockPos(x, y, z)).m_60734_();
    }

    @Test
    void stage9To11PlaceTheirTemplatesWhileBuildingTheSurface() {
        Set<Block> seen = new HashSet<>();
        for (int[] c : new int[][] {{0, 0}, {10, 0}, {-10, 0}, {0, -10}, {10, 10}, {-10, 20}, {30, -20}}) {
            // Centre of chunk c at y 64: chunk (10, 0) gives block (168, 64, 8).
            Block block = at(TESTWORLD_STAGE9, c[0] * 16 + 8, 64, c[1] * 16 + 8);
            assertTrue(block == Blocks.f_50741_ || block == Blocks.f_50742_, block + " in chunk " + c[0] + "," + c[1]);
            seen.add(block);
        }
        // Two kinds over these seven chunks means both templates appear.
        assertEquals(2, seen.size(), "ddd1 and popopo both chosen");
        assertEquals(Blocks.f_50705_, at(TESTWORLD_STAGE9, 5 * 16 + 8, 64, 8));
        assertEquals(Blocks.f_50705_, at(TESTWORLD_STAGE9, -5 * 16 + 8, 64, 8));

        for (int i = 0; i < 15; i++) {
            // Fifteen layers 4 apart from y 65, the last at 121; the y just above each, and 125
            // after the last, must be f_50016_.
            assertEquals(Blocks.f_50744_, at(TESTWORLD_STAGE10, 16, 65 + 4 * i, 32), "sp1 layer " + i);
            assertEquals(Blocks.f_50743_, at(TESTWORLD_STAGE10, 16, 65 + 4 * i, -16), "sp layer " + i);
            assertEquals(Blocks.f_50016_, at(TESTWORLD_STAGE10, 16, 66 + 4 * i, 32));
        }
        assertEquals(Blocks.f_50016_, at(TESTWORLD_STAGE10, 16, 125, 32));

        seen.clear();
        List<Block> cubes = List.of(Blocks.f_50745_, Blocks.f_220865_, Blocks.f_50652_);
        for (int cx = -1; cx <= 1; cx++) {
            for (int i = 0; i < 15; i++) {
                // x is -16, 0 or 16; levels rise 15 at a time from 64 to 274, and the 45 samples
                // must cover all three cubes.
                Block block = at(TESTWORLD_STAGE11, cx * 16, 64 + 15 * i, 48);
                assertTrue(cubes.contains(block), block + " at level " + i);
                seen.add(block);
                assertEquals(Blocks.f_50016_, at(TESTWORLD_STAGE11, cx * 16, 65 + 15 * i, 48));
            }
        }
        assertEquals(3, seen.size(), "cubestairs, cubestairs1 and cubeair all chosen");
    }
}
