/*
 * Registers the mod's entity types in a Forge DeferredRegister under the "woodland" namespace, one
 * public RegistryObject per type. Each entry hands the register a supplier that builds the type
 * from the entity class's constructor reference, a MobCategory, and a short chain of builder
 * calls. The suppliers are lazy, so no EntityType exists until the register has been attached to
 * the mod event bus and the entity registry event fires. Other code must read these fields through
 * RegistryObject.get() only after that point.
 */
package com.tortatia.entity;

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

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModEntities {
    /**
     * Every name passed to register below is placed under the "woodland" namespace, so it must be
     * a valid lowercase resource-location path and unique within this register, since Forge
     * rejects a duplicate name. Calling get() on any of these RegistryObjects before registration
     * has run throws instead of returning null.
     */
    public static final DeferredRegister<EntityType<?>> ENTITIES =
            DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, "woodland");

    /**
     * The explicit type argument on m_20704_ lets WoodenEntity::new bind to the constructor taking
     * (EntityType, Level). This entry gives m_20702_ 10, the smallest value in this class; most
     * entries use 64.
     */
    public static final RegistryObject<EntityType<WoodenEntity>> WOODEN =
            ENTITIES.register("wooden",
                    () -> EntityType.Builder.<WoodenEntity>m_20704_(WoodenEntity::new, MobCategory.CREATURE)
                            .m_20699_(0.6f, 1.95f)
                            .m_20702_(10)
                            .m_20712_("wooden")
            );

    /**
     * Same 0.6 by 1.95 pair as WOODEN, but registered as MONSTER and with 64 rather than 10 passed
     * to m_20702_. The category decides which natural-spawn cap this type counts against.
     */
    public static final RegistryObject<EntityType<Wooden2Entity>> WOODEN2 =
            ENTITIES.register("wooden2",
                    () -> EntityType.Builder.<Wooden2Entity>m_20704_(Wooden2Entity::new, MobCategory.MONSTER)
                            .m_20699_(0.6f, 1.95f)
                            .m_20702_(64)
                            .m_20712_("wooden2")
            );

    /**
     * The registry name and the string given to m_20712_ are written twice; every entry here keeps
     * the two identical, so a rename must change both.
     */
    public static final RegistryObject<EntityType<OakStanderEntity>> OAK_STANDER =
            ENTITIES.register("oak_stander",
                    () -> EntityType.Builder.<OakStanderEntity>m_20704_(OakStanderEntity::new, MobCategory.CREATURE)
                            .m_20699_(0.6f, 1.95f)
                            .m_20702_(64)
                            .m_20712_("oak_stander")
            );

    /**
     * MONSTER category with the common 0.6 by 1.95 pair and 64.
     */
    public static final RegistryObject<EntityType<OakAttackerEntity>> OAK_ATTACKER =
            ENTITIES.register("oak_attacker",
                    () -> EntityType.Builder.<OakAttackerEntity>m_20704_(OakAttackerEntity::new, MobCategory.MONSTER)
                            .m_20699_(0.6f, 1.95f)
                            .m_20702_(64)
                            .m_20712_("oak_attacker")
            );

    /**
     * 1.8 and 5.85 are exactly three times the common 0.6 and 1.95 pair. This is one of four
     * entries that call m_20717_(1), the others being WOOD_GIANT, WOOD_BIG and SPIDER, and it
     * passes 128 to m_20702_.
     */
    public static final RegistryObject<EntityType<OakGiantEntity>> OAK_GIANT =
            ENTITIES.register("oak_giant",
                    () -> EntityType.Builder.<OakGiantEntity>m_20704_(OakGiantEntity::new, MobCategory.CREATURE)
                            .m_20699_(1.8f, 5.85f)
                            .m_20702_(128)
                            .m_20717_(1)
                            .m_20712_("oak_giant")
            );


    /**
     * CREATURE category with the common pair and 64; only the class and name differ from
     * OAK_STANDER.
     */
    public static final RegistryObject<EntityType<OakStalkerEntity>> OAK_STALKER =
            ENTITIES.register("oak_stalker",
                    () -> EntityType.Builder.<OakStalkerEntity>m_20704_(OakStalkerEntity::new, MobCategory.CREATURE)
                            .m_20699_(0.6f, 1.95f)
                            .m_20702_(64)
                            .m_20712_("oak_stalker")
            );

    /**
     * Identical builder arguments to OAK_STALKER; the behaviour difference lies entirely in
     * OakMimicEntity.
     */
    public static final RegistryObject<EntityType<OakMimicEntity>> OAK_MIMIC =
            ENTITIES.register("oak_mimic",
                    () -> EntityType.Builder.<OakMimicEntity>m_20704_(OakMimicEntity::new, MobCategory.CREATURE)
                            .m_20699_(0.6f, 1.95f)
                            .m_20702_(64)
                            .m_20712_("oak_mimic")
            );

    /**
     * Same arguments as the oak stalker entry; the two are kept apart by their entity classes and
     * registry names.
     */
    public static final RegistryObject<EntityType<WoodStalkerEntity>> WOOD_STALKER =
            ENTITIES.register("wood_stalker",
                    () -> EntityType.Builder.<WoodStalkerEntity>m_20704_(WoodStalkerEntity::new, MobCategory.CREATURE)
                            .m_20699_(0.6f, 1.95f)
                            .m_20702_(64)
                            .m_20712_("wood_stalker")
            );

    /**
     * MONSTER counterpart with the common pair and 64, matching OAK_ATTACKER's arguments.
     */
    public static final RegistryObject<EntityType<WoodAttackerEntity>> WOOD_ATTACKER =
            ENTITIES.register("wood_attacker",
                    () -> EntityType.Builder.<WoodAttackerEntity>m_20704_(WoodAttackerEntity::new, MobCategory.MONSTER)
                            .m_20699_(0.6f, 1.95f)
                            .m_20702_(64)
                            .m_20712_("wood_attacker")
            );

    /**
     * Same 1.8 by 5.85 pair, 128 and m_20717_(1) as OAK_GIANT; the only builder difference is the
     * MONSTER category in place of CREATURE.
     */
    public static final RegistryObject<EntityType<WoodGiantEntity>> WOOD_GIANT =
            ENTITIES.register("wood_giant",
                    () -> EntityType.Builder.<WoodGiantEntity>m_20704_(WoodGiantEntity::new, MobCategory.MONSTER)
                            .m_20699_(1.8f, 5.85f)
                            .m_20702_(128)
                            .m_20717_(1)
                            .m_20712_("wood_giant")
            );

    /**
     * 3.2 by 8.0 is the tallest pair here, shared in height only with WOOD_REAVER. It has 192
     * passed to m_20702_, the largest value in this class, plus m_20717_(1).
     */
    public static final RegistryObject<EntityType<WoodBigEntity>> WOOD_BIG =
            ENTITIES.register("wood_big",
                    () -> EntityType.Builder.<WoodBigEntity>m_20704_(WoodBigEntity::new, MobCategory.MONSTER)
                            .m_20699_(3.2f, 8.0f)
                            .m_20702_(192)
                            .m_20717_(1)
                            .m_20712_("wood_big")
            );

    /**
     * MONSTER with the common 0.6 by 1.95 pair and 64.
     */
    public static final RegistryObject<EntityType<WoodSplinterEntity>> WOOD_SPLINTER =
            ENTITIES.register("wood_splinter",
                    () -> EntityType.Builder.<WoodSplinterEntity>m_20704_(WoodSplinterEntity::new, MobCategory.MONSTER)
                            .m_20699_(0.6f, 1.95f)
                            .m_20702_(64)
                            .m_20712_("wood_splinter")
            );

    /**
     * CREATURE with the common pair and 64, the same arguments as the oak mimic entry.
     */
    public static final RegistryObject<EntityType<DistantMimicEntity>> DISTANT_MIMIC =
            ENTITIES.register("distant_mimic",
                    () -> EntityType.Builder.<DistantMimicEntity>m_20704_(DistantMimicEntity::new, MobCategory.CREATURE)
                            .m_20699_(0.6f, 1.95f)
                            .m_20702_(64)
                            .m_20712_("distant_mimic")
            );




    /**
     * CREATURE entry using the shared defaults of 0.6, 1.95 and 64.
     */
    public static final RegistryObject<EntityType<WoodShadowEntity>> WOOD_SHADOW =
            ENTITIES.register("wood_shadow",
                    () -> EntityType.Builder.<WoodShadowEntity>m_20704_(WoodShadowEntity::new, MobCategory.CREATURE)
                            .m_20699_(0.6f, 1.95f)
                            .m_20702_(64)
                            .m_20712_("wood_shadow")
            );

    /**
     * CREATURE entry using the shared defaults of 0.6, 1.95 and 64.
     */
    public static final RegistryObject<EntityType<WoodSwarmEntity>> WOOD_SWARM =
            ENTITIES.register("wood_swarm",
                    () -> EntityType.Builder.<WoodSwarmEntity>m_20704_(WoodSwarmEntity::new, MobCategory.CREATURE)
                            .m_20699_(0.6f, 1.95f)
                            .m_20702_(64)
                            .m_20712_("wood_swarm")
            );

    /**
     * CREATURE entry using the shared defaults of 0.6, 1.95 and 64.
     */
    public static final RegistryObject<EntityType<HouseHauntEntity>> HOUSE_HAUNT =
            ENTITIES.register("house_haunt",
                    () -> EntityType.Builder.<HouseHauntEntity>m_20704_(HouseHauntEntity::new, MobCategory.CREATURE)
                            .m_20699_(0.6f, 1.95f)
                            .m_20702_(64)
                            .m_20712_("house_haunt")
            );

    /**
     * CREATURE entry using the shared defaults of 0.6, 1.95 and 64.
     */
    public static final RegistryObject<EntityType<WoodBuilderEntity>> WOOD_BUILDER =
            ENTITIES.register("wood_builder",
                    () -> EntityType.Builder.<WoodBuilderEntity>m_20704_(WoodBuilderEntity::new, MobCategory.CREATURE)
                            .m_20699_(0.6f, 1.95f)
                            .m_20702_(64)
                            .m_20712_("wood_builder")
            );




    /**
     * 1.2 by 3.9 is exactly double the common 0.6 by 1.95 pair. Unlike the larger giants, it keeps
     * 64 and makes no m_20717_ call.
     */
    public static final RegistryObject<EntityType<EchoEntity>> ECHO =
            ENTITIES.register("echo",
                    () -> EntityType.Builder.<EchoEntity>m_20704_(EchoEntity::new, MobCategory.MONSTER)
                            .m_20699_(1.2f, 3.9f)
                            .m_20702_(64)
                            .m_20712_("echo")
            );

    /**
     * This is the only MISC entry and the only one calling m_20719_(). Its 0.8 by 2.0 pair is
     * shared with WOOD_SAVES.
     */
    public static final RegistryObject<EntityType<WoodPortalEntity>> WOOD_PORTAL =
            ENTITIES.register("wood_portal",
                    () -> EntityType.Builder.<WoodPortalEntity>m_20704_(WoodPortalEntity::new, MobCategory.MISC)
                            .m_20699_(0.8f, 2.0f)
                            .m_20702_(64)
                            .m_20719_()
                            .m_20712_("wood_portal")
            );

    /**
     * 0.4 by 0.7 is the smallest pair registered in this class.
     */
    public static final RegistryObject<EntityType<WoodChickenEntity>> WOOD_CHICKEN =
            ENTITIES.register("wood_chicken",
                    () -> EntityType.Builder.<WoodChickenEntity>m_20704_(WoodChickenEntity::new, MobCategory.CREATURE)
                            .m_20699_(0.4f, 0.7f)
                            .m_20702_(64)
                            .m_20712_("wood_chicken")
            );

    /**
     * The width and height given to m_20699_ are equal at 0.9.
     */
    public static final RegistryObject<EntityType<WoodPigEntity>> WOOD_PIG =
            ENTITIES.register("wood_pig",
                    () -> EntityType.Builder.<WoodPigEntity>m_20704_(WoodPigEntity::new, MobCategory.CREATURE)
                            .m_20699_(0.9f, 0.9f)
                            .m_20702_(64)
                            .m_20712_("wood_pig")
            );

    /**
     * It shares WOOD_PIG's 0.9 width but is taller at 1.3.
     */
    public static final RegistryObject<EntityType<WoodSheepEntity>> WOOD_SHEEP =
            ENTITIES.register("wood_sheep",
                    () -> EntityType.Builder.<WoodSheepEntity>m_20704_(WoodSheepEntity::new, MobCategory.CREATURE)
                            .m_20699_(0.9f, 1.3f)
                            .m_20702_(64)
                            .m_20712_("wood_sheep")
            );

    /**
     * The 1.4 by 1.6 pair is wider than it is tall, unlike the humanoid entries.
     */
    public static final RegistryObject<EntityType<WoodHorseEntity>> WOOD_HORSE =
            ENTITIES.register("wood_horse",
                    () -> EntityType.Builder.<WoodHorseEntity>m_20704_(WoodHorseEntity::new, MobCategory.CREATURE)
                            .m_20699_(1.4f, 1.6f)
                            .m_20702_(64)
                            .m_20712_("wood_horse")
            );

    /**
     * This entry is 8.0 tall like WOOD_BIG but only 1.5 wide. It passes 128 to m_20702_ without
     * calling m_20717_, the only 128 entry that omits it.
     */
    public static final RegistryObject<EntityType<WoodReaverEntity>> WOOD_REAVER =
            ENTITIES.register("wood_reaver",
                    () -> EntityType.Builder.<WoodReaverEntity>m_20704_(WoodReaverEntity::new, MobCategory.MONSTER)
                            .m_20699_(1.5f, 8.0f)
                            .m_20702_(128)
                            .m_20712_("wood_reaver")
            );

    /**
     * The 0.6 by 1.8 pair differs from the common one only in height. WOODDIE uses the same pair.
     */
    public static final RegistryObject<EntityType<WoodParasiteEntity>> WOOD_PARASITE =
            ENTITIES.register("wood_parasite",
                    () -> EntityType.Builder.<WoodParasiteEntity>m_20704_(WoodParasiteEntity::new, MobCategory.MONSTER)
                            .m_20699_(0.6f, 1.8f)
                            .m_20702_(64)
                            .m_20712_("wood_parasite")
            );

    /**
     * MONSTER with the same 0.8 by 2.0 pair as WOOD_PORTAL, though without the m_20719_ call.
     */
    public static final RegistryObject<EntityType<WoodSavesEntity>> WOOD_SAVES =
            ENTITIES.register("wood_saves",
                    () -> EntityType.Builder.<WoodSavesEntity>m_20704_(WoodSavesEntity::new, MobCategory.MONSTER)
                            .m_20699_(0.8f, 2.0f)
                            .m_20702_(64)
                            .m_20712_("wood_saves")
            );

    /**
     * Same 0.6 by 1.8 pair as WOOD_PARASITE, but registered as CREATURE.
     */
    public static final RegistryObject<EntityType<WooddieEntity>> WOODDIE =
            ENTITIES.register("wooddie",
                    () -> EntityType.Builder.<WooddieEntity>m_20704_(WooddieEntity::new, MobCategory.CREATURE)
                            .m_20699_(0.6f, 1.8f)
                            .m_20702_(64)
                            .m_20712_("wooddie")
            );

    /**
     * MONSTER with the common pair and 64.
     */
    public static final RegistryObject<EntityType<SlepEntity>> SLEP =
            ENTITIES.register("slep",
                    () -> EntityType.Builder.<SlepEntity>m_20704_(SlepEntity::new, MobCategory.MONSTER)
                            .m_20699_(0.6f, 1.95f)
                            .m_20702_(64)
                            .m_20712_("slep")
            );

    /**
     * MONSTER with the common pair and 64, mirroring WOODEN's size but not its category or its
     * m_20702_ value of 10.
     */
    public static final RegistryObject<EntityType<BrokenWoodenEntity>> BROKEN_WOODEN =
            ENTITIES.register("broken_wooden",
                    () -> EntityType.Builder.<BrokenWoodenEntity>m_20704_(BrokenWoodenEntity::new, MobCategory.MONSTER)
                            .m_20699_(0.6f, 1.95f)
                            .m_20702_(64)
                            .m_20712_("broken_wooden")
            );

    /**
     * Identical arguments to BROKEN_WOODEN; only the class and name differ.
     */
    public static final RegistryObject<EntityType<BrokenWooden2Entity>> BROKEN_WOODEN2 =
            ENTITIES.register("broken_wooden2",
                    () -> EntityType.Builder.<BrokenWooden2Entity>m_20704_(BrokenWooden2Entity::new, MobCategory.MONSTER)
                            .m_20699_(0.6f, 1.95f)
                            .m_20702_(64)
                            .m_20712_("broken_wooden2")
            );

    /**
     * The registry name "spider" resolves as woodland:spider, so it does not collide with the
     * vanilla type of the same path. The 6.0 by 6.0 pair is the widest here, and it joins the
     * giants in passing 128 and calling m_20717_(1).
     */
    public static final RegistryObject<EntityType<SpiderEntity>> SPIDER =
            ENTITIES.register("spider",
                    () -> EntityType.Builder.<SpiderEntity>m_20704_(SpiderEntity::new, MobCategory.MONSTER)
                            .m_20699_(6.0f, 6.0f)
                            .m_20702_(128)
                            .m_20717_(1)
                            .m_20712_("spider")
            );

    /**
     * No import is needed: WoodenSpruceEntity and CobblestonesEntity resolve from
     * com.tortatia.entity, the same package as WoodenEntity.
     */
    public static final RegistryObject<EntityType<WoodenSpruceEntity>> WOODEN_SPRUCE =
            ENTITIES.register("wooden_spruce",
                    () -> EntityType.Builder.<WoodenSpruceEntity>m_20704_(WoodenSpruceEntity::new, MobCategory.CREATURE)
                            .m_20699_(0.6f, 1.95f)
                            .m_20702_(64)
                            .m_20712_("wooden_spruce")
            );

    /**
     * CREATURE with the common 0.6 by 1.95 pair and 64, the same arguments as WOODEN_SPRUCE above.
     */
    public static final RegistryObject<EntityType<CobblestonesEntity>> COBBLESTONES =
            ENTITIES.register("cobblestones",
                    () -> EntityType.Builder.<CobblestonesEntity>m_20704_(CobblestonesEntity::new, MobCategory.CREATURE)
                            .m_20699_(0.6f, 1.95f)
                            .m_20702_(64)
                            .m_20712_("cobblestones")
            );

}
