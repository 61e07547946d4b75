/*
 * Registers client-side rendering for the mod's entities: one model layer definition for the
 * portal model, and a renderer factory for each custom entity type. Both handlers run on the mod
 * event bus during client startup. The layer hook supplies WoodPortalModel's body layer, and the
 * renderer hook binds each entity type to the constructor the game calls to build its renderer.
 */
package com.tortatia.event;

import com.tortatia.entity.ModEntities;
import com.tortatia.entity.animal.WoodChickenRenderer;
import com.tortatia.entity.animal.WoodHorseRenderer;
import com.tortatia.entity.animal.WoodPigRenderer;
import com.tortatia.entity.animal.WoodSheepRenderer;
import com.tortatia.entity.broken.BrokenWooden2Renderer;
import com.tortatia.entity.broken.BrokenWoodenRenderer;
import com.tortatia.entity.client.CobblestonesRenderer;
import com.tortatia.entity.client.OakRenderer;
import com.tortatia.entity.client.Wooden2Renderer;
import com.tortatia.entity.client.WoodenRenderer;
import com.tortatia.entity.client.WoodenSpruceRenderer;
import com.tortatia.entity.echo.EchoRenderer;
import com.tortatia.entity.portal.WoodPortalModel;
import com.tortatia.entity.portal.WoodPortalRenderer;
import com.tortatia.entity.slep.SlepRenderer;
import com.tortatia.entity.spider.SpiderRenderer;
import com.tortatia.entity.wood.WoodParasiteRenderer;
import com.tortatia.entity.wood.WoodReaverRenderer;
import com.tortatia.entity.wood.WoodSavesRenderer;
import com.tortatia.entity.wooddie.WooddieRenderer;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Subscribes on the mod bus because the renderer registration events are fired there, unlike the
 * spawn handlers in this package, which use the default game bus. Dist.CLIENT keeps the class from
 * being loaded on a dedicated server, where client-only renderer classes are absent.
 */
@Mod.EventBusSubscriber(modid = "woodland", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class ModEventBusClientEvents {

    @SubscribeEvent
    public static void registerLayerDefinitions(EntityRenderersEvent.RegisterLayerDefinitions event) {
        // Pairs the model's layer location with the method that builds its geometry;
        // createBodyLayer is passed as a reference and is invoked by the game, not here.
        event.registerLayerDefinition(WoodPortalModel.LAYER_LOCATION, WoodPortalModel::createBodyLayer);
    }

    @SubscribeEvent
    public static void registerRenderers(EntityRenderersEvent.RegisterRenderers event) {
        // Every entity type that must be drawn on the client needs its own line here. Each .get()
        // resolves the registered type, so this relies on the entity types having been registered
        // before this event fires.
        event.registerEntityRenderer(ModEntities.WOODEN.get(), WoodenRenderer::new);
        event.registerEntityRenderer(ModEntities.WOODEN2.get(), Wooden2Renderer::new);
        event.registerEntityRenderer(ModEntities.OAK_STANDER.get(), OakRenderer::new);
        // OakRenderer is shared by fifteen entity types from OAK_STANDER down to WOOD_BUILDER, so
        // any change to it alters how all of them are drawn.
        event.registerEntityRenderer(ModEntities.OAK_ATTACKER.get(), OakRenderer::new);

        event.registerEntityRenderer(ModEntities.OAK_GIANT.get(), OakRenderer::new);
        event.registerEntityRenderer(ModEntities.OAK_STALKER.get(), OakRenderer::new);
        event.registerEntityRenderer(ModEntities.OAK_MIMIC.get(), OakRenderer::new);
        event.registerEntityRenderer(ModEntities.WOOD_STALKER.get(), OakRenderer::new);
        event.registerEntityRenderer(ModEntities.WOOD_ATTACKER.get(), OakRenderer::new);
        event.registerEntityRenderer(ModEntities.WOOD_GIANT.get(), OakRenderer::new);
        event.registerEntityRenderer(ModEntities.WOOD_BIG.get(), OakRenderer::new);
        event.registerEntityRenderer(ModEntities.WOOD_SPLINTER.get(), OakRenderer::new);
        event.registerEntityRenderer(ModEntities.DISTANT_MIMIC.get(), OakRenderer::new);
        event.registerEntityRenderer(ModEntities.WOOD_SHADOW.get(), OakRenderer::new);
        event.registerEntityRenderer(ModEntities.WOOD_SWARM.get(), OakRenderer::new);
        event.registerEntityRenderer(ModEntities.HOUSE_HAUNT.get(), OakRenderer::new);
        event.registerEntityRenderer(ModEntities.WOOD_BUILDER.get(), OakRenderer::new);
        // The remaining types each have a dedicated renderer class, so they can be changed without
        // affecting the oak group above.
        event.registerEntityRenderer(ModEntities.ECHO.get(), EchoRenderer::new);
        event.registerEntityRenderer(ModEntities.WOOD_PORTAL.get(), WoodPortalRenderer::new);
        event.registerEntityRenderer(ModEntities.WOOD_CHICKEN.get(), WoodChickenRenderer::new);
        event.registerEntityRenderer(ModEntities.WOOD_PIG.get(), WoodPigRenderer::new);
        event.registerEntityRenderer(ModEntities.WOOD_SHEEP.get(), WoodSheepRenderer::new);
        event.registerEntityRenderer(ModEntities.WOOD_HORSE.get(), WoodHorseRenderer::new);
        event.registerEntityRenderer(ModEntities.WOOD_REAVER.get(), WoodReaverRenderer::new);
        event.registerEntityRenderer(ModEntities.WOOD_PARASITE.get(), WoodParasiteRenderer::new);
        event.registerEntityRenderer(ModEntities.WOOD_SAVES.get(), WoodSavesRenderer::new);
        event.registerEntityRenderer(ModEntities.WOODDIE.get(), WooddieRenderer::new);
        event.registerEntityRenderer(ModEntities.SLEP.get(), SlepRenderer::new);
        event.registerEntityRenderer(ModEntities.BROKEN_WOODEN.get(), BrokenWoodenRenderer::new);
        event.registerEntityRenderer(ModEntities.BROKEN_WOODEN2.get(), BrokenWooden2Renderer::new);
        event.registerEntityRenderer(ModEntities.SPIDER.get(), SpiderRenderer::new);
        event.registerEntityRenderer(ModEntities.WOODEN_SPRUCE.get(), WoodenSpruceRenderer::new);
        event.registerEntityRenderer(ModEntities.COBBLESTONES.get(), CobblestonesRenderer::new);
    }
}
