/*
 * Bootstraps the woodland mod. The constructor attaches the deferred registers shown here to the
 * mod event bus. It also subscribes this instance and the event handler classes to the global
 * Forge bus. Later, the mod bus calls commonSetup, which queues network and spawn-placement
 * registration, and the Forge bus calls onRegisterCommands to add /woodconfig. All attachment
 * happens in the constructor, so the registers are on the bus before the registry events they
 * depend on fire.
 */
package com.tortatia;

import com.mojang.logging.LogUtils;
import com.tortatia.block.ModBlocks;
import com.tortatia.command.WoodConfigCommand;
import com.tortatia.entity.ModEntities;
import com.tortatia.entity.WoodlandSpawnPlacements;
import com.tortatia.event.DeathHandler;
import com.tortatia.event.DoorProtectionHandler;
import com.tortatia.event.GreatHuntEvent;
import com.tortatia.event.Stage11Handler;
import com.tortatia.event.Stage15Handler;
import com.tortatia.event.StageDoorHandler;
import com.tortatia.event.TestWorldRuntimeEvent;
import com.tortatia.event.TutorialBookEvent;
import com.tortatia.event.WoodPortalEvent;
import com.tortatia.item.ModCreativeTabs;
import com.tortatia.item.ModItems;
import com.tortatia.network.ModNetwork;
import com.tortatia.sound.ModSounds;
import com.tortatia.worldgen.ModChunkGenerators;
import com.tortatia.worldgen.ModFeatures;
import com.tortatia.worldgen.ModStructureProcessors;
import com.tortatia.worldgen.ModStructures;
import com.tortatia.worldgen.WoodlandStructurePiece;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.slf4j.Logger;

@Mod(WoodlandMod.MODID)
public class WoodlandMod {
    public static final String MODID = "woodland";
    public static final Logger LOGGER = LogUtils.getLogger();
    
    public WoodlandMod(FMLJavaModLoadingContext context) {
        // This is the mod-specific bus from the loading context. Registry and lifecycle events
        // such as FMLCommonSetupEvent arrive here, not on MinecraftForge.EVENT_BUS.
        IEventBus modEventBus = context.getModEventBus();
        
        modEventBus.addListener(this::commonSetup);
        
        // Register deferred registers
        ModEntities.ENTITIES.register(modEventBus);
        ModBlocks.BLOCKS.register(modEventBus);
        ModItems.ITEMS.register(modEventBus);
        ModCreativeTabs.CREATIVE_TABS.register(modEventBus);
        ModStructures.STRUCTURES.register(modEventBus);
        WoodlandStructurePiece.STRUCTURE_PIECES.register(modEventBus);
        
        ModSounds.SOUNDS.register(modEventBus);

        // Register chunk generators, features, and structure processors
        ModChunkGenerators.CHUNK_GENERATORS.register(modEventBus);
        ModFeatures.FEATURES.register(modEventBus);
        ModStructureProcessors.STRUCTURE_PROCESSORS.register(modEventBus);
        
        // Register event handlers
        MinecraftForge.EVENT_BUS.register(this);
        // Passing a Class rather than an instance subscribes only that class's static
        // @SubscribeEvent methods, so these handlers need static listeners to receive anything.
        MinecraftForge.EVENT_BUS.register(DeathHandler.class);
        MinecraftForge.EVENT_BUS.register(GreatHuntEvent.class);
        MinecraftForge.EVENT_BUS.register(StageDoorHandler.class);
        MinecraftForge.EVENT_BUS.register(DoorProtectionHandler.class);
        MinecraftForge.EVENT_BUS.register(TestWorldRuntimeEvent.class);
        MinecraftForge.EVENT_BUS.register(TutorialBookEvent.class);
        MinecraftForge.EVENT_BUS.register(WoodPortalEvent.class);
        MinecraftForge.EVENT_BUS.register(Stage11Handler.class);
        MinecraftForge.EVENT_BUS.register(Stage15Handler.class);
    }
    
    private void commonSetup(FMLCommonSetupEvent event) {
        // enqueueWork defers the lambda to the main thread after the parallel setup phase, so
        // network and spawn-placement registration do not run concurrently with other mods' setup.
        event.enqueueWork(() -> {
            ModNetwork.register();
            
            // Register entity spawn placements
            WoodlandSpawnPlacements.register();
        });
        
        // Logged as soon as commonSetup returns, which can be before the queued work above has
        // run.
        LOGGER.info("Woodland mod initialized - TestWorld dimension ready");
    }
    
    /**
     * Reached only because the constructor registers this instance on MinecraftForge.EVENT_BUS;
     * without that, this non-static listener would never fire.
     */
    @SubscribeEvent
    public void onRegisterCommands(RegisterCommandsEvent event) {
        WoodConfigCommand.register(event.getDispatcher());
        LOGGER.info("Registered /woodconfig command");
    }
}
