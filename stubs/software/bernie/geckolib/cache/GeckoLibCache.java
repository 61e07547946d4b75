// Stand-in for GeckoLib holding only what the mod calls.
package software.bernie.geckolib.cache;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;
import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceLocation;
import software.bernie.geckolib.GeckoLibException;
import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.core.animation.Animation;
import software.bernie.geckolib.loading.object.BakedAnimations;

/**
 * Loads a model or animation file on its first request and caches the outcome for good, a missing
 * file included; GeckoLib instead bakes every file in the geo and animations folders on each
 * resource reload.
 */
public final class GeckoLibCache {
    private static final Map<ResourceLocation, Optional<BakedGeoModel>> MODELS = new ConcurrentHashMap<>();
    private static final Map<ResourceLocation, Optional<BakedAnimations>> ANIMATIONS = new ConcurrentHashMap<>();

    private GeckoLibCache() {
    }

    public static BakedGeoModel getBakedModel(ResourceLocation location) {
        return MODELS.computeIfAbsent(location, key -> load(key, GeckoLibCache::bakeModel)).orElse(null);
    }

    public static BakedAnimations getBakedAnimations(ResourceLocation location) {
        return ANIMATIONS.computeIfAbsent(location, key -> load(key, GeckoLibCache::bakeAnimations)).orElse(null);
    }

    private static <R> Optional<R> load(ResourceLocation location, Function<JsonObject, R> baker) {
        URL url = Minecraft.asset(location);
        if (url == null) {
            return Optional.empty();
        }
        try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
            return Optional.of(baker.apply(JsonParser.parseReader(reader).getAsJsonObject()));
        } catch (IOException | RuntimeException e) {
            throw new GeckoLibException(location, "Unable to load file", e);
        }
    }

    private static BakedGeoModel bakeModel(JsonObject json) {
        JsonArray geometries = json.getAsJsonArray("minecraft:geometry");
        if (geometries == null || geometries.isEmpty()) {
            throw new IllegalStateException("No minecraft:geometry in the file");
        }
        JsonObject geometry = geometries.get(0).getAsJsonObject();
        List<JsonObject> bones = new ArrayList<>();
        if (geometry.has("bones")) {
            for (JsonElement bone : geometry.getAsJsonArray("bones")) {
                bones.add(bone.getAsJsonObject());
            }
        }
        List<GeoBone> topLevel = new ArrayList<>();
        for (JsonObject bone : bones) {
            if (parentOf(bone) == null) {
                topLevel.add(bakeBone(bone, bones));
            }
        }
        return new BakedGeoModel(topLevel);
    }

    private static GeoBone bakeBone(JsonObject json, List<JsonObject> bones) {
        String name = json.get("name").getAsString();
        GeoBone bone = new GeoBone(name);
        // Only X and Y rotation are read here; GeckoLib also bakes Z rotation, pivots and cubes.
        if (json.has("rotation")) {
            JsonArray rotation = json.getAsJsonArray("rotation");
            bone.setRotX((float) Math.toRadians(-rotation.get(0).getAsDouble()));
            bone.setRotY((float) Math.toRadians(-rotation.get(1).getAsDouble()));
        }
        for (JsonObject child : bones) {
            if (name.equals(parentOf(child))) {
                bone.getChildBones().add(bakeBone(child, bones));
            }
        }
        return bone;
    }

    private static String parentOf(JsonObject bone) {
        JsonElement parent = bone.get("parent");
        return parent == null || parent.isJsonNull() ? null : parent.getAsString();
    }

    private static BakedAnimations bakeAnimations(JsonObject json) {
        Map<String, Animation> animations = new LinkedHashMap<>();
        JsonObject entries = json.has("animations") ? json.getAsJsonObject("animations") : new JsonObject();
        for (String name : entries.keySet()) {
            // Only the name is kept; GeckoLib also parses length, loop type and bone keyframes.
            animations.put(name, new Animation(name));
        }
        return new BakedAnimations(animations);
    }
}
