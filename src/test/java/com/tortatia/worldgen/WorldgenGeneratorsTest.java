/*
 * Asserts which blocks the test dimensions generate in chosen columns. expect() reads a level from
 * TestHost and turns a spec such as "61=. 62=B" into one assertion per height, using KIND for the
 * spec's last character; test() builds keys for dimensions that have no ModDimensions constant.
 * The last test instead parses generator JSON through the ChunkGenerator codec and fills one chunk
 * itself.
 */
package com.tortatia.worldgen;

import static com.tortatia.dimension.ModDimensions.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonParser;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.JsonOps;
import com.tortatia.TestHost;

import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.Heightmap;

import org.junit.jupiter.api.Test;

class WorldgenGeneratorsTest {
    /**
     * Map.of rejects duplicate letters when the class loads; a letter absent here makes get return
     * null, failing any position that does not also yield null.
     */
    static final Map<Character, Block> KIND = Map.of('P', Blocks.f_50705_, 'L', Blocks.f_49999_, 'B', Blocks.f_50752_, '.', Blocks.f_50016_);

    /**
     * Key worldgentest:path in registry f_256858_, for dimensions without a ModDimensions
     * constant.
     */
    static ResourceKey<Level> test(String path) {
        return ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation("worldgentest", path));
    }

    /** spec: "y=K" or "y1..y2=K", K from KIND. */
    static void expect(ResourceKey<Level> key, int x, int z, String spec) {
        Level level = TestHost.level(key);
        for (String part : spec.split(" ")) {
            // The text before '=' splits on a literal "..": "-64..-1=B" gives -64 and -1, while
            // "62=B" gives one element, so from and to are both 62.
            String[] range = part.substring(0, part.indexOf('=')).split("\\.\\.");
            int from = Integer.parseInt(range[0]);
            int to = Integer.parseInt(range[range.length - 1]);
            // Bounds are inclusive and run low to high; "5..3" would loop zero times and check
            // nothing.
            for (int y = from; y <= to; y++) {
                // Only the part's last character picks the kind; the first mismatching y stops the
                // test, naming the key via m_135782_ and the position.
                assertEquals(KIND.get(part.charAt(part.length() - 1)), level.m_8055_(new BlockPos(x, y, z)).m_60734_(),
                    key.m_135782_() + " at " + x + "," + y + "," + z);
            }
        }
    }

    /**
     * Fixed biome source shared by both parses in the last test, so only the generation_type field
     * differs between them.
     */
    static final String PLAINS = "\"biome_source\": {\"type\": \"minecraft:fixed\", \"biome\": \"minecraft:plains\"}";

    @Test
    void eachRegisteredGeneratorLaysOutItsChunks() {
        expect(TESTWORLD_STAGE1, 3, 5, "61=. 62=B 63=. 64=P 65..70=.");
        expect(TESTWORLD_STAGE1, 816, 0, "62..64=.");
        expect(test("testworld_woodoverworld"), 0, 0, "51=. 52..66=P 67=.");
        // Consistent with the spec above: the top P is at 66 and the WORLD_SURFACE heightmap gives
        // 67, one above it.
        assertEquals(67, TestHost.level(test("testworld_woodoverworld")).m_6924_(Heightmap.Types.WORLD_SURFACE, 0, 0));
        expect(test("testworld_woodoverworld"), 1616, 0, "52..70=.");
        expect(test("testworld_stage7"), 18, 13, "-64..319=.");
        expect(test("testworld_stage8"), 8, 10, "61=. 62=B 63..66=.");
        expect(test("testworld_stage9"), 0, 0, "63=. 64..73=P 74=.");
        expect(test("testworld_stage9"), 2, 2, "63..74=.");
        expect(test("testworld_stage9"), -1, 2, "64..73=P");
        // P pairs recur every 32 blocks, at 0..1, 32..33, 64..65 and 96..97, above an L run from
        // -63 to -1.
        expect(TESTWORLD_STAGE2, 0, 0, "-64=P -63..-1=L 0..1=P 2..31=. 32..33=P 34..63=. 64..65=P 66..95=. 96..97=P 98..127=. 128=P");
        expect(test("vertical_platforms"), 3, 3, "-64=P -44=P 296=P 316=P");
        expect(test("vertical_platforms"), 6, 6, "-64..319=.");
        // Two-thick P platforms every 100 blocks, each topped at a multiple of 100 from -300 to
        // 100.
        expect(TESTWORLD_STAGE6, 1, 1, "-320=L -301..-300=P -201..-200=P -101..-100=P -1..0=P 99..100=P 101..208=. 209=L 210=P 320=P");
        expect(DREAM_WORLD, 5, 5, "-64..64=P 65..319=.");
        expect(TESTWORLD_STAGE4, 0, 0, "-64..-1=B 0..66=L 67..69=P 70..100=.");
        expect(TESTWORLD_STAGE4, 32, 73, "76..78=P 79..90=.");
        expect(TESTWORLD_STAGE9, 0, 4, "63=. 64=P 65..71=. 72=P 73=. 144=P 145..203=. 204=P");
        expect(TESTWORLD_STAGE9, 3, 4, "-64..319=.");
        expect(TESTWORLD_STAGE10, 5, 5, "-64..63=. 64=P 65..319=.");
        expect(TESTWORLD_STAGE11, 5, 5, "-64..319=.");
        expect(TESTWORLD_STAGE12, 0, 0, "49=. 50..89=P 100=P 120=P 140=P 160=P");
        expect(TESTWORLD_STAGE12, 3, 3, "51..53=. 60=.");
        expect(TESTWORLD_STAGE14, 272, 51, "2=P 3..12=. 100=P 200=P");
        expect(TESTWORLD_STAGE15, 0, 0, "0..50=P 51..99=. 100=P");
        expect(TESTWORLD_STAGE15, 11, -97, "0=P 50=P 51..99=. 100=P");
    }

    /** West and north of the origin the grids keep the cells they have east and south of it. */
    @Test
    void stageGridsRunOnAcrossTheOrigin() {
        // Stage 12 level 1: room (-1,-1) is walled; 4x4 cell (-4,-2) loses only its 2x2 corner.
        expect(TESTWORLD_STAGE12, -1, -8, "151..159=P");
        expect(TESTWORLD_STAGE12, -15, -7, "150=.");
        expect(TESTWORLD_STAGE12, -14, -6, "150=P");
        // Level 2: room (-1,-1) has pillars, not thick walls.
        expect(TESTWORLD_STAGE12, -19, -19, "120..139=.");
        // Stage 14 level 2: the log column of group (-3,-1) is 2x2; mountain group (-1,0) and
        // tunnel group (-2,-3) keep their 20- and 6-wide cells.
        expect(TESTWORLD_STAGE14, -23, -7, "101..199=L");
        expect(TESTWORLD_STAGE14, -3, 5, "101..114=P");
        expect(TESTWORLD_STAGE14, -10, -15, "120..199=P");
    }

    @Test
    void testworldNeedsAGenerationTypeAndFallsBackToTheFloorForUnknownOnes() {
        ChunkAccess chunk = new ChunkAccess(new ChunkPos(2, -3), TestHost.level(TESTWORLD_STAGE1));
        DataResult<ChunkGenerator> missing = ChunkGenerator.f_62136_.parse(JsonOps.INSTANCE,
            JsonParser.parseString("{\"type\": \"woodland:testworld\", " + PLAINS + "}"));
        // Without generation_type the codec gives no result.
        assertTrue(missing.result().isEmpty());
        ChunkGenerator other = ChunkGenerator.f_62136_.parse(JsonOps.INSTANCE,
            JsonParser.parseString("{\"type\": \"woodland:testworld\", \"generation_type\": \"city\", " + PLAINS + "}")).result().orElseThrow();
        // Runnable::run runs the work on the calling thread and join waits for the future, so the
        // chunk is filled before the checks below.
        other.m_213974_(Runnable::run, null, null, null, chunk).join();
        // P at 64 and B at 62, as in the stage1 column at (3, 5).
        assertEquals(Blocks.f_50705_, chunk.m_8055_(new BlockPos(5, 64, 5)).m_60734_());
        assertEquals(Blocks.f_50752_, chunk.m_8055_(new BlockPos(5, 62, 5)).m_60734_());
    }
}
