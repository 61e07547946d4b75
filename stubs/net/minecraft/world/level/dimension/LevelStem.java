// Stand-in for Minecraft holding only what the mod calls.
package net.minecraft.world.level.dimension;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.JsonOps;
import com.mojang.logging.LogUtils;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.JarURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Map;
import java.util.TreeSet;
import java.util.function.BiConsumer;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.stream.Stream;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.chunk.ChunkGenerator;
import org.slf4j.Logger;

public record LevelStem(DimensionType type, ChunkGenerator generator) {
    private static final Logger LOGGER = LogUtils.getLogger();
    private static final Map<ResourceLocation, DimensionType> BUILTIN_TYPES = Map.of(
        new ResourceLocation("minecraft", "overworld"), new DimensionType(-64, 384, 384),
        new ResourceLocation("minecraft", "overworld_caves"), new DimensionType(-64, 384, 384),
        new ResourceLocation("minecraft", "the_nether"), new DimensionType(0, 256, 128),
        new ResourceLocation("minecraft", "the_end"), new DimensionType(0, 256, 256));

    public int minY() {
        return type.minY();
    }

    public int height() {
        return type.height();
    }

    /**
     * Finds dimension files only on the classpath and logs and skips any that fail, whereas
     * vanilla reads them from the loaded datapacks, world ones included, and stops loading the
     * world on a registry error.
     */
    public static void loadAll(BiConsumer<ResourceKey<Level>, LevelStem> consumer) {
        for (ResourceLocation dimension : findDimensions()) {
            LevelStem stem;
            try {
                stem = load(dimension);
            } catch (RuntimeException e) {
                LOGGER.error("Skipping dimension {}: {}", dimension, e.getMessage());
                continue;
            }
            consumer.accept(ResourceKey.m_135785_(Registries.f_256858_, dimension), stem);
        }
    }

    private static TreeSet<ResourceLocation> findDimensions() {
        TreeSet<ResourceLocation> found = new TreeSet<>();
        try {
            Enumeration<URL> roots = loader().getResources("data");
            for (URL root : Collections.list(roots)) {
                if ("file".equals(root.getProtocol())) {
                    Path data = Paths.get(root.toURI());
                    try (Stream<Path> files = Files.walk(data)) {
                        files.filter(Files::isRegularFile)
                            .forEach(file -> addDimension(found, "data/" + data.relativize(file).toString().replace('\\', '/')));
                    }
                } else if ("jar".equals(root.getProtocol())) {
                    JarFile jar = ((JarURLConnection) root.openConnection()).getJarFile();
                    for (JarEntry entry : Collections.list(jar.entries())) {
                        addDimension(found, entry.getName());
                    }
                }
            }
        } catch (IOException | URISyntaxException e) {
            throw new IllegalStateException("Cannot list dimension files", e);
        }
        return found;
    }

    private static void addDimension(TreeSet<ResourceLocation> found, String path) {
        String[] parts = path.split("/", 4);
        if (parts.length == 4 && parts[0].equals("data") && parts[2].equals("dimension") && parts[3].endsWith(".json")) {
            try {
                found.add(new ResourceLocation(parts[1], parts[3].substring(0, parts[3].length() - ".json".length())));
            } catch (RuntimeException e) {
                LOGGER.error("Skipping dimension file {}: {}", path, e.getMessage());
            }
        }
    }

    public static LevelStem load(ResourceLocation dimension) {
        JsonObject json = readJson("data/" + dimension.m_135827_() + "/dimension/" + dimension.m_135815_() + ".json");
        if (json == null) {
            throw new IllegalArgumentException("No dimension file for " + dimension);
        }
        JsonElement typeJson = json.get("type");
        DimensionType type;
        if (typeJson != null && typeJson.isJsonObject()) {
            type = decode(DimensionType.DIRECT_CODEC, typeJson, dimension + " type");
        } else if (typeJson != null && typeJson.isJsonPrimitive()) {
            ResourceLocation typeId = new ResourceLocation(typeJson.getAsString());
            JsonObject typeFile = readJson("data/" + typeId.m_135827_() + "/dimension_type/" + typeId.m_135815_() + ".json");
            if (typeFile != null) {
                type = decode(DimensionType.DIRECT_CODEC, typeFile, "dimension type " + typeId);
            } else if (BUILTIN_TYPES.containsKey(typeId)) {
                type = BUILTIN_TYPES.get(typeId);
            } else {
                throw new IllegalArgumentException("Unknown dimension type " + typeId + " in " + dimension);
            }
        } else {
            throw new IllegalArgumentException("No dimension type in " + dimension);
        }
        JsonElement generatorJson = json.get("generator");
        if (generatorJson == null) {
            throw new IllegalArgumentException("No generator in " + dimension);
        }
        return new LevelStem(type, decode(ChunkGenerator.f_62136_, generatorJson, dimension + " generator"));
    }

    private static <T> T decode(Codec<T> codec, JsonElement json, String what) {
        DataResult<T> result = codec.parse(JsonOps.INSTANCE, json);
        return result.result().orElseThrow(() -> new IllegalArgumentException(
            "Cannot decode " + what + ": " + result.error().map(DataResult.PartialResult::message).orElse("")));
    }

    private static ClassLoader loader() {
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        return loader != null ? loader : LevelStem.class.getClassLoader();
    }

    private static JsonObject readJson(String path) {
        try (InputStream in = loader().getResourceAsStream(path)) {
            if (in == null) {
                return null;
            }
            JsonElement element = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8));
            if (!element.isJsonObject()) {
                throw new IllegalArgumentException(path + " is not a JSON object");
            }
            return element.getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalArgumentException("Cannot read " + path, e);
        }
    }
}
