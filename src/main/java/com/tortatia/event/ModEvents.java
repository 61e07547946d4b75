/*
 * Registers default attribute sets for the mod's custom entity types when Forge fires its
 * attribute-creation event on the mod bus during loading. For each of the 33 types it pairs the
 * type fetched from ModEntities with the result of calling m_22265_ on the builder returned by
 * that entity class's static createAttributes method. Nothing here is called directly; the class
 * annotation lets Forge find the static handler, so a new living entity type needs its own line
 * added here as well as its registration in ModEntities.
 */
package com.tortatia.event;

import com.tortatia.entity.CobblestonesEntity;
import com.tortatia.entity.ModEntities;
import com.tortatia.entity.WoodenEntity;
import com.tortatia.entity.WoodenSpruceEntity;
import com.tortatia.entity.animal.WoodChickenEntity;
import com.tortatia.entity.animal.WoodHorseEntity;
import com.tortatia.entity.animal.WoodPigEntity;
import com.tortatia.entity.animal.WoodSheepEntity;
import com.tortatia.entity.broken.BrokenWooden2Entity;
import com.tortatia.entity.broken.BrokenWoodenEntity;
import com.tortatia.entity.echo.EchoEntity;
import com.tortatia.entity.oak.OakAttackerEntity;
import com.tortatia.entity.oak.OakGiantEntity;
import com.tortatia.entity.oak.OakMimicEntity;
import com.tortatia.entity.oak.OakStalkerEntity;
import com.tortatia.entity.oak.OakStanderEntity;
import com.tortatia.entity.portal.WoodPortalEntity;
import com.tortatia.entity.slep.SlepEntity;
import com.tortatia.entity.spider.SpiderEntity;
import com.tortatia.entity.wood.DistantMimicEntity;
import com.tortatia.entity.wood.HouseHauntEntity;
import com.tortatia.entity.wood.WoodAttackerEntity;
import com.tortatia.entity.wood.WoodBigEntity;
import com.tortatia.entity.wood.WoodBuilderEntity;
import com.tortatia.entity.wood.WoodGiantEntity;
import com.tortatia.entity.wood.WoodParasiteEntity;
import com.tortatia.entity.wood.WoodReaverEntity;
import com.tortatia.entity.wood.WoodSavesEntity;
import com.tortatia.entity.wood.WoodShadowEntity;
import com.tortatia.entity.wood.WoodSplinterEntity;
import com.tortatia.entity.wood.WoodStalkerEntity;
import com.tortatia.entity.wood.WoodSwarmEntity;
import com.tortatia.entity.wooddie.WooddieEntity;
import com.tortatia.entity.wooden2.Wooden2Entity;

import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * EntityAttributeCreationEvent is posted on the MOD bus, not the FORGE game bus, so moving this
 * subscriber to another bus would mean the handler never runs; the modid must match the mod's id
 * for the subscriber to be picked up.
 */
@Mod.EventBusSubscriber(modid = "woodland", bus = Mod.EventBusSubscriber.Bus.MOD)
public class ModEvents {

    /**
     * Must stay public and static because the class-level subscriber registers only static
     * methods; the order of the put calls does not matter, since each is an independent mapping
     * from one entity type to its attributes.
     */
    @SubscribeEvent
    public static void registerAttributes(EntityAttributeCreationEvent event) {
        // Each .get() needs the entity types to be registered already, which holds when this event
        // fires. A new entity class must expose a static createAttributes returning a builder so
        // it can follow this same line pattern.
        event.put(ModEntities.WOODEN.get(), WoodenEntity.createAttributes().m_22265_());
        event.put(ModEntities.WOODEN2.get(), Wooden2Entity.createAttributes().m_22265_());
        event.put(ModEntities.OAK_STANDER.get(), OakStanderEntity.createAttributes().m_22265_());
        event.put(ModEntities.OAK_ATTACKER.get(), OakAttackerEntity.createAttributes().m_22265_());
        event.put(ModEntities.OAK_GIANT.get(), OakGiantEntity.createAttributes().m_22265_());
        event.put(ModEntities.OAK_STALKER.get(), OakStalkerEntity.createAttributes().m_22265_());
        event.put(ModEntities.OAK_MIMIC.get(), OakMimicEntity.createAttributes().m_22265_());

        event.put(ModEntities.WOOD_STALKER.get(), WoodStalkerEntity.createAttributes().m_22265_());
        event.put(ModEntities.WOOD_ATTACKER.get(), WoodAttackerEntity.createAttributes().m_22265_());
        event.put(ModEntities.WOOD_GIANT.get(), WoodGiantEntity.createAttributes().m_22265_());
        event.put(ModEntities.WOOD_BIG.get(), WoodBigEntity.createAttributes().m_22265_());
        event.put(ModEntities.WOOD_SPLINTER.get(), WoodSplinterEntity.createAttributes().m_22265_());

        event.put(ModEntities.DISTANT_MIMIC.get(), DistantMimicEntity.createAttributes().m_22265_());
        event.put(ModEntities.WOOD_SHADOW.get(), WoodShadowEntity.createAttributes().m_22265_());
        event.put(ModEntities.WOOD_SWARM.get(), WoodSwarmEntity.createAttributes().m_22265_());
        event.put(ModEntities.HOUSE_HAUNT.get(), HouseHauntEntity.createAttributes().m_22265_());

        event.put(ModEntities.WOOD_BUILDER.get(), WoodBuilderEntity.createAttributes().m_22265_());

        event.put(ModEntities.ECHO.get(), EchoEntity.createAttributes().m_22265_());
        event.put(ModEntities.WOOD_PORTAL.get(), WoodPortalEntity.createAttributes().m_22265_());


        // The animal variants are registered exactly like the hostile ones; any difference between
        // them lives only in each class's own createAttributes.
        event.put(ModEntities.WOOD_CHICKEN.get(), WoodChickenEntity.createAttributes().m_22265_());
        event.put(ModEntities.WOOD_PIG.get(), WoodPigEntity.createAttributes().m_22265_());
        event.put(ModEntities.WOOD_SHEEP.get(), WoodSheepEntity.createAttributes().m_22265_());
        event.put(ModEntities.WOOD_HORSE.get(), WoodHorseEntity.createAttributes().m_22265_());

        event.put(ModEntities.WOOD_REAVER.get(), WoodReaverEntity.createAttributes().m_22265_());
        event.put(ModEntities.WOOD_PARASITE.get(), WoodParasiteEntity.createAttributes().m_22265_());

        event.put(ModEntities.WOOD_SAVES.get(), WoodSavesEntity.createAttributes().m_22265_());

        event.put(ModEntities.WOODDIE.get(), WooddieEntity.createAttributes().m_22265_());

        event.put(ModEntities.SLEP.get(), SlepEntity.createAttributes().m_22265_());

        // Broken Wooden entity attributes
        event.put(ModEntities.BROKEN_WOODEN.get(), BrokenWoodenEntity.createAttributes().m_22265_());
        event.put(ModEntities.BROKEN_WOODEN2.get(), BrokenWooden2Entity.createAttributes().m_22265_());

        // Spider entity
        event.put(ModEntities.SPIDER.get(), SpiderEntity.createAttributes().m_22265_());

        // Wooden Spruce & Cobblestones
        event.put(ModEntities.WOODEN_SPRUCE.get(), WoodenSpruceEntity.createAttributes().m_22265_());
        // Last entry; a type added to ModEntities but not listed anywhere in this method gets no
        // attribute set from this handler.
        event.put(ModEntities.COBBLESTONES.get(), CobblestonesEntity.createAttributes().m_22265_());
    }
}
