// Stand-in for Minecraft holding only what the mod calls.
package net.minecraft.world.level.levelgen.structure.templatesystem;

import com.mojang.logging.LogUtils;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.ConcurrentHashMap;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtIo;
import net.minecraft.resources.ResourceLocation;
import org.slf4j.Logger;

/**
 * Caches templates by id, loading each one on first request and caching an empty result on a miss
 * or error.
 */
public class StructureTemplateManager {
    private static final Logger LOGGER = LogUtils.getLogger();

    private final Map<ResourceLocation, Optional<StructureTemplate>> structureRepository = new ConcurrentHashMap<>();

    public StructureTemplate m_230359_(ResourceLocation id) {
        Optional<StructureTemplate> template = m_230407_(id);
        if (template.isPresent()) {
            return template.get();
        }
        StructureTemplate created = new StructureTemplate();
        structureRepository.put(id, Optional.of(created));
        return created;
    }

    public Optional<StructureTemplate> m_230407_(ResourceLocation id) {
        return structureRepository.computeIfAbsent(id, this::load);
    }

    private Optional<StructureTemplate> load(ResourceLocation id) {
        // Unlike Minecraft, only the classpath is searched, and the NBT's data version is not
        // upgraded.
        String path = "data/" + id.m_135827_() + "/structures/" + id.m_135815_() + ".nbt";
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        if (loader == null) {
            loader = StructureTemplateManager.class.getClassLoader();
        }
        try (InputStream in = loader.getResourceAsStream(path)) {
            if (in == null) {
                return Optional.empty();
            }
            CompoundTag tag = NbtIo.m_128939_(in);
            StructureTemplate template = new StructureTemplate();
            template.load(tag);
            return Optional.of(template);
        } catch (IOException | RuntimeException e) {
            LOGGER.error("Couldn't load structure {}", id, e);
            return Optional.empty();
        }
    }
}
