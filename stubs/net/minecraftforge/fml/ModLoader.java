// Stand-in for Forge holding only what the mod calls: the loader that finds and starts the mod.
package net.minecraftforge.fml;

import java.io.IOException;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.stream.Stream;
import net.minecraft.client.Minecraft;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegisterEvent;

public class ModLoader {
    /**
     * RegisterEvent goes out only for these keys, in this order; Forge posts one for every
     * registry.
     */
    private static final List<ResourceKey<?>> REGISTRY_ORDER = List.of(
        ForgeRegistries.SOUND_EVENTS.getRegistryKey(), ForgeRegistries.BLOCKS.getRegistryKey(),
        ForgeRegistries.ITEMS.getRegistryKey(), ForgeRegistries.ENTITY_TYPES.getRegistryKey(),
        Registries.f_279569_, Registries.f_256783_, ForgeRegistries.FEATURES.getRegistryKey(),
        Registries.f_256938_, Registries.f_256786_, Registries.f_256983_);

    private static ModLoader loaded;

    public final IEventBus modBus = new EventBus();
    public final List<Object> mods = new ArrayList<>();
    public MinecraftServer server;

    public static synchronized ModLoader load() {
        if (loaded == null) {
            loaded = new ModLoader();
            loaded.start();
        }
        return loaded;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void start() {
        // The game's bootstrap: vanilla blocks and items enter their registries before any mod.
        Objects.requireNonNull(Blocks.f_50016_);
        Objects.requireNonNull(Items.f_41852_);
        List<Class<?>> classes = modClasses();
        try {
            for (Class<?> type : classes) {
                if (type.isAnnotationPresent(Mod.class)) {
                    mods.add(type.getConstructor(FMLJavaModLoadingContext.class).newInstance(new FMLJavaModLoadingContext(modBus)));
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Failed to construct mod", e);
        }
        for (Class<?> type : classes) {
            // The annotation's dist list and modid are ignored, so a client-only subscriber is
            // registered as well; Forge's loader skips subscribers whose dist does not match.
            Mod.EventBusSubscriber subscriber = type.getAnnotation(Mod.EventBusSubscriber.class);
            if (subscriber != null) {
                (subscriber.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(type);
            }
        }
        for (ResourceKey<?> key : REGISTRY_ORDER) {
            modBus.post(new RegisterEvent((ResourceKey) key));
        }
        FMLCommonSetupEvent setup = new FMLCommonSetupEvent();
        modBus.post(setup);
        setup.runEnqueuedWork();
        modBus.post(new EntityAttributeCreationEvent());
        modBus.post(new EntityRenderersEvent.RegisterLayerDefinitions());
        modBus.post(new EntityRenderersEvent.RegisterRenderers());
        Minecraft.m_91087_().m_91290_().reload();
        server = new MinecraftServer(0L);
    }

    private static List<Class<?>> modClasses() {
        List<Class<?>> classes = new ArrayList<>();
        ClassLoader loader = ModLoader.class.getClassLoader();
        try {
            for (URL url : Collections.list(loader.getResources("META-INF/mods.toml"))) {
                Path root = Path.of(url.toURI()).getParent().getParent();
                try (Stream<Path> files = Files.walk(root)) {
                    for (Path file : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".class")).sorted()::iterator) {
                        String name = root.relativize(file).toString().replace(file.getFileSystem().getSeparator(), ".");
                        classes.add(Class.forName(name.substring(0, name.length() - 6), false, loader));
                    }
                }
            }
        } catch (IOException | URISyntaxException | ClassNotFoundException e) {
            throw new IllegalStateException("Failed to scan the mod's classes", e);
        }
        return classes;
    }
}
