// Stand-in for Minecraft holding only what the mod calls.
package net.minecraft.world.level.levelgen.structure;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.Set;
import java.util.function.Consumer;
import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.LevelHeightAccessor;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.GenerationStep;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.RandomState;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePiecesBuilder;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplateManager;

public abstract class Structure {
    private final StructureSettings settings;

    protected Structure(StructureSettings settings) {
        this.settings = settings;
    }

    public static <S extends Structure> RecordCodecBuilder<S, StructureSettings> m_226567_(RecordCodecBuilder.Instance<S> instance) {
        return StructureSettings.CODEC.forGetter(structure -> ((Structure) structure).settings);
    }

    public abstract Optional<GenerationStub> m_214086_(GenerationContext context);

    public abstract StructureType<?> m_213658_();

    protected static Optional<GenerationStub> m_226585_(GenerationContext context, Heightmap.Types heightmap,
                                                      Consumer<StructurePiecesBuilder> generator) {
        int x = (context.f_226628_().f_45578_ << 4) + 8;
        int z = (context.f_226628_().f_45579_ << 4) + 8;
        int y = context.f_226622_().m_223235_(x, z, heightmap, context.f_226629_(), context.f_226624_());
        return Optional.of(new GenerationStub(new BlockPos(x, y, z), generator));
    }

    /**
     * Keeps biomes, spawn overrides and terrain adaptation as raw strings and JSON; Minecraft's
     * record holds a biome holder set, a mob-category map and a terrain-adjustment enum.
     */
    public static class StructureSettings {
        private static final Set<String> TERRAIN_ADAPTATIONS = Set.of("none", "bury", "beard_thin", "beard_box", "encapsulate");
        /**
         * Biome entries stay unchecked strings here; Minecraft resolves ids and #tags against the
         * biome registry and fails on unknown ones.
         */
        private static final Codec<List<String>> BIOMES = input -> {
            List<String> biomes = new ArrayList<>();
            for (JsonElement element : input instanceof JsonArray array ? array : List.of(input)) {
                if (!(element instanceof JsonPrimitive primitive) || !primitive.isString()) {
                    return DataResult.error(() -> "Not a biome id or tag: " + element);
                }
                biomes.add(primitive.getAsString());
            }
            return DataResult.success(List.copyOf(biomes));
        };
        private static final Set<String> MOB_CATEGORIES = Set.of("monster", "creature", "ambient", "axolotls",
            "underground_water_creature", "water_creature", "water_ambient", "misc");
        private static final Codec<JsonObject> SPAWN_OVERRIDES = input -> {
            if (!(input instanceof JsonObject object)) {
                return DataResult.error(() -> "Not a map of spawn overrides: " + input);
            }
            for (String category : object.keySet()) {
                if (!MOB_CATEGORIES.contains(category)) {
                    return DataResult.error(() -> "Unknown mob category: " + category);
                }
                // Only the two keys' presence is checked; Minecraft also decodes their values and
                // rejects bad ones.
                if (!(object.get(category) instanceof JsonObject override) || !override.has("bounding_box") || !override.has("spawns")) {
                    return DataResult.error(() -> "Spawn override for " + category + " needs bounding_box and spawns");
                }
            }
            return DataResult.success(object.deepCopy());
        };
        private static final Codec<String> TERRAIN_ADAPTATION = Codec.STRING.comapFlatMap(name -> TERRAIN_ADAPTATIONS.contains(name)
            ? DataResult.success(name) : DataResult.error(() -> "Unknown terrain adaptation: " + name), name -> name);

        public static final MapCodec<StructureSettings> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
            BIOMES.fieldOf("biomes").forGetter(StructureSettings::biomes),
            SPAWN_OVERRIDES.fieldOf("spawn_overrides").forGetter(StructureSettings::spawnOverrides),
            GenerationStep.Decoration.CODEC.fieldOf("step").forGetter(StructureSettings::step),
            TERRAIN_ADAPTATION.optionalFieldOf("terrain_adaptation", "none").forGetter(StructureSettings::terrainAdaptation)
        ).apply(instance, StructureSettings::new));

        private final List<String> biomes;
        private final JsonObject spawnOverrides;
        private final GenerationStep.Decoration step;
        private final String terrainAdaptation;

        public StructureSettings(List<String> biomes, JsonObject spawnOverrides, GenerationStep.Decoration step, String terrainAdaptation) {
            this.biomes = biomes;
            this.spawnOverrides = spawnOverrides;
            this.step = step;
            this.terrainAdaptation = terrainAdaptation;
        }

        public List<String> biomes() {
            return biomes;
        }

        public JsonObject spawnOverrides() {
            return spawnOverrides;
        }

        public GenerationStep.Decoration step() {
            return step;
        }

        public String terrainAdaptation() {
            return terrainAdaptation;
        }
    }

    /**
     * Minecraft's context also carries registry access, the biome source, the seed and a
     * valid-biome test.
     */
    public record GenerationContext(ChunkGenerator f_226622_, RandomState f_226624_, StructureTemplateManager f_226625_,
                                    RandomSource f_226626_, ChunkPos f_226628_, LevelHeightAccessor f_226629_) {
    }

    /**
     * Minecraft's stub holds either this consumer or a ready builder; here it can only be a
     * consumer.
     */
    public record GenerationStub(BlockPos position, Consumer<StructurePiecesBuilder> generator) {
        public StructurePiecesBuilder getPiecesBuilder() {
            StructurePiecesBuilder builder = new StructurePiecesBuilder();
            generator.accept(builder);
            return builder;
        }
    }
}
