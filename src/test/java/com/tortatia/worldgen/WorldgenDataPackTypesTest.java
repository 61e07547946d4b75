/*
 * Decodes the mod's data-pack types from JSON and runs them in a stage level: a cabin structure
 * type, a structure-placing feature with its config codec, and a structure processor. Each test
 * looks the type up in its registry through the JSON field that names it, decodes with that type's
 * codec, then places into the world and counts blocks or entities in the affected box. The
 * entities each test checks are removed afterwards.
 */
package com.tortatia.worldgen;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonParser;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.JsonOps;
import com.tortatia.TestHost;
import com.tortatia.entity.wooddie.WooddieEntity;
import com.tortatia.entity.wooden2.Wooden2Entity;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Registry;
import net.minecraft.core.Vec3i;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.StructureManager;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.levelgen.RandomState;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructurePiece;
import net.minecraft.world.level.levelgen.structure.StructureType;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePieceSerializationContext;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePieceType;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructurePlaceSettings;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureProcessor;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureProcessorType;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryManager;

import org.junit.jupiter.api.Test;

/** The template woodland:worldgen_test_cabin (test classpath) is oak log, gold block, oak fence along x. */
class WorldgenDataPackTypesTest {
    static final String CABIN = "woodland:worldgen_test_cabin";

    static ServerLevel level() {
        // All tests share one level, so each works at coordinates far from the others: chunk
        // 40,40, x 4000, 4100, 4200 and 4300.
        return TestHost.level(WorldgenGeneratorsTest.test("testworld_stage7"));
    }

    static <T> T decode(Codec<T> codec, String json) {
        // When the JSON does not decode, orElseThrow throws NoSuchElementException without the
        // codec's error message.
        return codec.parse(JsonOps.INSTANCE, JsonParser.parseString(json)).result().orElseThrow();
    }

    static <T> T registered(ResourceKey<? extends Registry<T>> registry, String json, String field) {
        // Reads the id string from one field of the JSON object and looks it up among the
        // registry's entries. An id without a namespace resolves to minecraft.
        return RegistryManager.entries(registry).get(new ResourceLocation(JsonParser.parseString(json).getAsJsonObject().get(field).getAsString()));
    }

    /**
     * Counts the positions in the box spanned by from and to whose state is of the given block.
     */
    static int count(ServerLevel level, BlockPos from, BlockPos to, Block block) {
        int n = 0;
        for (BlockPos pos : BlockPos.m_121976_(from.m_123341_(), from.m_123342_(), from.m_123343_(), to.m_123341_(), to.m_123342_(), to.m_123343_())) {
            n += level.m_8055_(pos).m_60713_(block) ? 1 : 0;
        }
        return n;
    }

    @Test
    void cabinStructureMakesOnePlacedPieceThatSurvivesItsTag() {
        ServerLevel level = level();
        String json = "{\"type\": \"woodland:woodland_cabin\", \"biomes\": \"#minecraft:is_overworld\", \"step\": \"surface_structures\","
            + " \"spawn_overrides\": {}, \"template\": \"" + CABIN + "\"}";
        StructureType<?> type = registered(Registries.f_256938_, json, "type");
        // The same JSON without the template field must fail to decode, so template is required.
        assertTrue(type.codec().parse(JsonOps.INSTANCE, JsonParser.parseString(json.replace(", \"template\": \"" + CABIN + "\"", ""))).result().isEmpty());
        Structure structure = decode(type.codec(), json);
        ChunkPos chunk = new ChunkPos(40, 40);
        // Generating at chunk 40,40 with fixed random state and seed must give exactly one piece.
        List<StructurePiece> pieces = structure.m_214086_(new Structure.GenerationContext(level.generator(), new RandomState(1),
            level.m_215082_(), RandomSource.m_216335_(7), chunk, level)).orElseThrow().getPiecesBuilder().pieces();
        assertEquals(1, pieces.size());
        StructurePiece piece = pieces.get(0);
        BoundingBox box = piece.m_73547_();
        assertEquals(64, box.m_162396_(), "on the generator's surface");
        long seed = 0;
        // Finds the first seed whose first drawn float is at most 0.05, so the 5% roll succeeds
        // with that seed.
        while (RandomSource.m_216335_(seed).m_188501_() > 0.05f) {
            seed++;
        }
        BlockPos low = new BlockPos(box.m_162395_(), box.m_162396_(), box.m_162398_());
        BlockPos high = new BlockPos(box.m_162399_(), box.m_162400_(), box.m_162401_());
        // Wooden2 are searched within 8 blocks of the box's low corner.
        AABB around = new AABB(low).m_82400_(8);
        // Places the piece twice with the same seed inside a box that covers it fully. Each block
        // still appears once and there is one Wooden2, so the second placement spawns none.
        for (int i = 0; i < 2; i++) {
            piece.m_213694_(level, new StructureManager(level), level.generator(), RandomSource.m_216335_(seed),
                new BoundingBox(-100000, -64, -100000, 100000, 319, 100000), chunk, low);
        }
        assertEquals(List.of(1, 1, 1), List.of(count(level, low, high, Blocks.f_49999_), count(level, low, high, Blocks.f_50074_),
            count(level, low, high, Blocks.f_50132_)));
        List<Wooden2Entity> wooden2 = level.m_45976_(Wooden2Entity.class, around);
        assertEquals(1, wooden2.size(), "one Wooden2 for the 5% roll, none on the second placement");
        wooden2.forEach(Entity::m_146870_);

        StructurePieceSerializationContext context = new StructurePieceSerializationContext(level.m_215082_());
        // Save, load and save again must keep the id, template, rotation and template position.
        CompoundTag tag = piece.m_192646_(context);
        assertEquals("woodland:woodland_piece", tag.m_128461_("id"));
        StructurePieceType pieceType = WoodlandStructurePiece.WOODLAND_PIECE.get();
        CompoundTag again = pieceType.load(context, tag).m_192646_(context);
        for (String key : List.of("id", "Template", "Rotation", "TPX", "TPY", "TPZ")) {
            assertEquals(tag.m_128423_(key).toString(), again.m_128423_(key).toString(), key);
        }
        assertEquals(CABIN, again.m_128461_("Template"));
        // Eight loads of the same tag must all give the placed box, so the rotation is read from
        // the tag and not drawn again.
        for (int i = 0; i < 8; i++) {
            assertEquals(box, pieceType.load(context, tag).m_73547_(), "read back with the rotation it was placed with");
        }
    }

    @Test
    void featureReadsItsOptionalFieldsAndLeavesIgnoredBlocksOut() {
        ServerLevel level = level();
        @SuppressWarnings("unchecked")
        Feature<WoodlandStructureConfig> feature = (Feature<WoodlandStructureConfig>) registered(ForgeRegistries.FEATURES.getRegistryKey(),
            "{\"type\": \"woodland:woodland_structure\"}", "type");
        WoodlandStructureConfig plain = decode(WoodlandStructureConfig.CODEC,
            "{\"structure\": \"" + CABIN + "\", \"ignored_blocks\": \"minecraft:oak_fence\"}");
        // Defaults when only structure and ignored_blocks are given: random rotation on, mirror
        // off, grid spacing 1, y level 64, floor and roof on, origin y off, and zero offset.
        // ignored_blocks also accepts a single id instead of a list.
        assertEquals(List.of(true, false, 1, 64, true, true, false, Vec3i.f_123288_), List.of(plain.randomRotation(), plain.randomMirror(),
            plain.gridSpacing(), plain.yLevel(), plain.placeFloor(), plain.placeRoof(), plain.useOriginY(), plain.offset()));
        BlockPos origin = new BlockPos(4000, 10, 4004);
        assertTrue(feature.m_142674_(new FeaturePlaceContext<>(level, RandomSource.m_216335_(3), origin, plain)));
        // Seed 3 turns the template 180 degrees, into the chunk west of the origin's.
        assertEquals(512, count(level, new BlockPos(3984, 63, 4000), new BlockPos(4015, 63, 4015), Blocks.f_50705_), "floor");
        assertEquals(512, count(level, new BlockPos(3984, 65, 4000), new BlockPos(4015, 65, 4015), Blocks.f_50705_), "roof");
        BlockPos low = new BlockPos(3996, 64, 4000);
        BlockPos high = new BlockPos(4004, 64, 4008);
        // The fence is listed in ignored_blocks, so only the other two template blocks are placed.
        assertEquals(List.of(1, 1, 0), List.of(count(level, low, high, Blocks.f_49999_), count(level, low, high, Blocks.f_50074_),
            count(level, low, high, Blocks.f_50132_)));

        WoodlandStructureConfig full = decode(WoodlandStructureConfig.CODEC, "{\"structure\": \"woodland:none\", \"ignored_blocks\": [],"
            + " \"random_rotation\": false, \"offset\": [1, 2, 0], \"y_level\": 150, \"use_origin_y\": true, \"place_floor\": false,"
            + " \"place_roof\": false, \"structure_pool\": [{\"structure\": \"" + CABIN + "\", \"weight\": 5}]}");
        // With use_origin_y set, origin y 100 plus offset 1, 2, 0 puts the row at y 102 from x
        // 4101 to 4103. With rotation off the template keeps its order, and x 4100 and 4104 hold
        // f_50016_. The pool entry is used because woodland:none is not placed.
        assertTrue(feature.m_142674_(new FeaturePlaceContext<>(level, RandomSource.m_216335_(3), new BlockPos(4100, 100, 4100), full)));
        assertEquals(List.of(Blocks.f_50016_, Blocks.f_49999_, Blocks.f_50074_, Blocks.f_50132_, Blocks.f_50016_),
            List.of(4100, 4101, 4102, 4103, 4104).stream().map(x -> level.m_8055_(new BlockPos(x, 102, 4100)).m_60734_()).toList());
        // With place_floor and place_roof false, there is none of that block in the three layers
        // around y 102.
        assertEquals(0, count(level, new BlockPos(4096, 101, 4096), new BlockPos(4111, 103, 4111), Blocks.f_50705_));

        WoodlandStructureConfig missing = decode(WoodlandStructureConfig.CODEC, "{\"structure\": \"woodland:none\", \"ignored_blocks\": []}");
        // With no template and no pool, place returns false.
        assertFalse(feature.m_142674_(new FeaturePlaceContext<>(level, RandomSource.m_216335_(3), new BlockPos(4200, 0, 4200), missing)));
        // The codec rejects a missing ignored_blocks, a y_level of 400, and a pool weight of 0.
        for (String bad : List.of("{\"structure\": \"" + CABIN + "\"}", "{\"structure\": \"" + CABIN + "\", \"ignored_blocks\": [], \"y_level\": 400}",
                "{\"structure\": \"" + CABIN + "\", \"ignored_blocks\": [], \"structure_pool\": [{\"structure\": \"" + CABIN + "\", \"weight\": 0}]}")) {
            DataResult<WoodlandStructureConfig> result = WoodlandStructureConfig.CODEC.parse(JsonOps.INSTANCE, JsonParser.parseString(bad));
            assertTrue(result.result().isEmpty(), bad);
        }
    }

    @Test
    void wooddieProcessorTurnsTheGoldMarkerIntoAWooddieAndAir() {
        ServerLevel level = level();
        String json = "{\"processor_type\": \"woodland:wooddie_spawn\"}";
        StructureProcessorType<?> type = registered(Registries.f_256983_, json, "processor_type");
        StructureProcessor processor = decode(type.codec(), json);
        BlockPos pos = new BlockPos(4300, 70, 4300);
        // Places the template directly with only the processor added, using placement flag 2.
        assertTrue(level.m_215082_().m_230359_(new ResourceLocation(CABIN)).m_230328_(level, pos, pos,
            new StructurePlaceSettings().m_74383_(processor), RandomSource.m_216335_(1), 2));
        // The middle block becomes f_50016_, while the blocks at either end stay as in the
        // template.
        assertEquals(List.of(Blocks.f_49999_, Blocks.f_50016_, Blocks.f_50132_),
            List.of(0, 1, 2).stream().map(dx -> level.m_8055_(pos.m_7918_(dx, 0, 0)).m_60734_()).toList());
        List<WooddieEntity> wooddies = level.m_45976_(WooddieEntity.class, new AABB(pos).m_82400_(4));
        assertEquals(1, wooddies.size());
        // The single wooddie stands at the centre of the middle cell: 4300 + 1 + 0.5 on x, y 70,
        // and 4300.5 on z.
        assertEquals(List.of(4301.5, 70.0, 4300.5), List.of(wooddies.get(0).m_20185_(), wooddies.get(0).m_20186_(), wooddies.get(0).m_20189_()));
        wooddies.forEach(Entity::m_146870_);
    }
}
