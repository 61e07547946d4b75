/*
 * Declares the mod's items in one deferred item register under the namespace woodland. The items
 * are a plain key item, a map item, block items that wrap blocks from ModBlocks, and a spawn egg
 * for each listed entity type from ModEntities. Every entry is given as a supplier, so nothing is
 * built when the class loads. The register creates the objects during item registration once ITEMS
 * is attached to the mod event bus, and other code reads them through get() after that.
 */
package com.tortatia.item;

import com.tortatia.block.ModBlocks;
import com.tortatia.entity.ModEntities;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraftforge.common.ForgeSpawnEggItem;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModItems {

    /**
     * Static initializers run in textual order, so ITEMS must stay above every register call
     * below; if it were moved lower, those calls would run against a null field and class loading
     * would fail.
     */
    public static final DeferredRegister<Item> ITEMS =
        DeferredRegister.create(ForgeRegistries.ITEMS, "woodland");

    /**
     * Each register call pairs a path with a supplier, and the full id is the namespace plus the
     * path, here woodland:wood_key. Reusing a path in this register is rejected. The properties
     * for this item have m_41487_ called with 64 before the item is built.
     */
    public static final RegistryObject<Item> WOOD_KEY = ITEMS.register("wood_key",
        () -> new Item(new Item.Properties().m_41487_(64)));

    /**
     * DoorMapItem is built with no properties argument, so it sets up its own properties inside
     * its constructor.
     */
    public static final RegistryObject<Item> DOOR_MAP = ITEMS.register("door_map",
        () -> new DoorMapItem());

    /**
     * The block is fetched with get() inside the supplier so the lookup happens only when the item
     * is created during registration, after blocks are registered. Calling get() at class load
     * would run before the block object is filled.
     */
    public static final RegistryObject<Item> WOOD_KEY_BLOCK_ITEM = ITEMS.register("wood_key_block",
        () -> new BlockItem(ModBlocks.WOOD_KEY_BLOCK.get(), new Item.Properties()));

    public static final RegistryObject<Item> WOOD_DOOR_ITEM = ITEMS.register("wood_door",
        () -> new BlockItem(ModBlocks.WOOD_DOOR.get(), new Item.Properties()));

    /**
     * The entity registry object itself is passed, not its get() result, so the egg resolves its
     * entity type lazily. The two ints are the egg's base and spot colors as 0xRRGGBB; for
     * example, 0x8B4513 splits into red 0x8B, green 0x45 and blue 0x13.
     */
    public static final RegistryObject<ForgeSpawnEggItem> WOODEN_SPAWN_EGG = ITEMS.register("wooden_spawn_egg",
        () -> new ForgeSpawnEggItem(ModEntities.WOODEN, 0x8B4513, 0x654321, new Item.Properties()));

    /**
     * Colors are not unique across eggs. This exact pair, 0x654321 and 0x3E2723, is reused by
     * WOOD_ATTACKER_SPAWN_EGG, so those two eggs look identical in an inventory.
     */
    public static final RegistryObject<ForgeSpawnEggItem> WOODEN2_SPAWN_EGG = ITEMS.register("wooden2_spawn_egg",
        () -> new ForgeSpawnEggItem(ModEntities.WOODEN2, 0x654321, 0x3E2723, new Item.Properties()));

    /**
     * Spawn egg fields keep the narrower ForgeSpawnEggItem type in their RegistryObject, so get()
     * returns the egg class without a cast, while the other entries expose plain Item.
     */
    public static final RegistryObject<ForgeSpawnEggItem> OAK_STANDER_SPAWN_EGG = ITEMS.register("oak_stander_spawn_egg",
        () -> new ForgeSpawnEggItem(ModEntities.OAK_STANDER, 0xA0826D, 0x6F4E37, new Item.Properties()));

    public static final RegistryObject<ForgeSpawnEggItem> OAK_ATTACKER_SPAWN_EGG = ITEMS.register("oak_attacker_spawn_egg",
        () -> new ForgeSpawnEggItem(ModEntities.OAK_ATTACKER, 0x6F4E37, 0x4A3728, new Item.Properties()));

    public static final RegistryObject<ForgeSpawnEggItem> OAK_GIANT_SPAWN_EGG = ITEMS.register("oak_giant_spawn_egg",
        () -> new ForgeSpawnEggItem(ModEntities.OAK_GIANT, 0x8B7355, 0x5D4E37, new Item.Properties()));

    public static final RegistryObject<ForgeSpawnEggItem> OAK_STALKER_SPAWN_EGG = ITEMS.register("oak_stalker_spawn_egg",
        () -> new ForgeSpawnEggItem(ModEntities.OAK_STALKER, 0x704214, 0x4E2F0F, new Item.Properties()));

    public static final RegistryObject<ForgeSpawnEggItem> OAK_MIMIC_SPAWN_EGG = ITEMS.register("oak_mimic_spawn_egg",
        () -> new ForgeSpawnEggItem(ModEntities.OAK_MIMIC, 0x9B7653, 0x6B5344, new Item.Properties()));

    public static final RegistryObject<ForgeSpawnEggItem> WOOD_STALKER_SPAWN_EGG = ITEMS.register("wood_stalker_spawn_egg",
        () -> new ForgeSpawnEggItem(ModEntities.WOOD_STALKER, 0x8B6914, 0x5C4A0F, new Item.Properties()));

    public static final RegistryObject<ForgeSpawnEggItem> WOOD_ATTACKER_SPAWN_EGG = ITEMS.register("wood_attacker_spawn_egg",
        () -> new ForgeSpawnEggItem(ModEntities.WOOD_ATTACKER, 0x654321, 0x3E2723, new Item.Properties()));

    public static final RegistryObject<ForgeSpawnEggItem> WOOD_GIANT_SPAWN_EGG = ITEMS.register("wood_giant_spawn_egg",
        () -> new ForgeSpawnEggItem(ModEntities.WOOD_GIANT, 0x7B5B3A, 0x4A3728, new Item.Properties()));

    public static final RegistryObject<ForgeSpawnEggItem> WOOD_BIG_SPAWN_EGG = ITEMS.register("wood_big_spawn_egg",
        () -> new ForgeSpawnEggItem(ModEntities.WOOD_BIG, 0x5C4033, 0x3E2723, new Item.Properties()));

    public static final RegistryObject<ForgeSpawnEggItem> WOOD_SPLINTER_SPAWN_EGG = ITEMS.register("wood_splinter_spawn_egg",
        () -> new ForgeSpawnEggItem(ModEntities.WOOD_SPLINTER, 0xA0826D, 0x8B7355, new Item.Properties()));

    public static final RegistryObject<ForgeSpawnEggItem> DISTANT_MIMIC_SPAWN_EGG = ITEMS.register("distant_mimic_spawn_egg",
        () -> new ForgeSpawnEggItem(ModEntities.DISTANT_MIMIC, 0x9B7653, 0x704214, new Item.Properties()));

    public static final RegistryObject<ForgeSpawnEggItem> WOOD_SHADOW_SPAWN_EGG = ITEMS.register("wood_shadow_spawn_egg",
        () -> new ForgeSpawnEggItem(ModEntities.WOOD_SHADOW, 0x4A3728, 0x2C1F1A, new Item.Properties()));

    public static final RegistryObject<ForgeSpawnEggItem> WOOD_SWARM_SPAWN_EGG = ITEMS.register("wood_swarm_spawn_egg",
        () -> new ForgeSpawnEggItem(ModEntities.WOOD_SWARM, 0x8B6914, 0x704214, new Item.Properties()));

    public static final RegistryObject<ForgeSpawnEggItem> HOUSE_HAUNT_SPAWN_EGG = ITEMS.register("house_haunt_spawn_egg",
        () -> new ForgeSpawnEggItem(ModEntities.HOUSE_HAUNT, 0x6F4E37, 0x4E2F0F, new Item.Properties()));

    public static final RegistryObject<ForgeSpawnEggItem> WOOD_BUILDER_SPAWN_EGG = ITEMS.register("wood_builder_spawn_egg",
        () -> new ForgeSpawnEggItem(ModEntities.WOOD_BUILDER, 0x7B5B3A, 0x5C4033, new Item.Properties()));

    public static final RegistryObject<ForgeSpawnEggItem> ECHO_SPAWN_EGG = ITEMS.register("echo_spawn_egg",
        () -> new ForgeSpawnEggItem(ModEntities.ECHO, 0x2C1F1A, 0x8B4513, new Item.Properties()));

    public static final RegistryObject<ForgeSpawnEggItem> WOOD_REAVER_SPAWN_EGG = ITEMS.register("wood_reaver_spawn_egg",
        () -> new ForgeSpawnEggItem(ModEntities.WOOD_REAVER, 0x654321, 0x8B4513, new Item.Properties()));

    public static final RegistryObject<ForgeSpawnEggItem> WOOD_PARASITE_SPAWN_EGG = ITEMS.register("wood_parasite_spawn_egg",
        () -> new ForgeSpawnEggItem(ModEntities.WOOD_PARASITE, 0x4A3728, 0x654321, new Item.Properties()));

    public static final RegistryObject<ForgeSpawnEggItem> WOOD_SAVES_SPAWN_EGG = ITEMS.register("wood_saves_spawn_egg",
        () -> new ForgeSpawnEggItem(ModEntities.WOOD_SAVES, 0x7B5B3A, 0x4A3728, new Item.Properties()));

    /**
     * The chicken, pig and sheep eggs pair a brown base with a light second color, such as
     * 0xFFFFFF with every channel at maximum, instead of a darker brown.
     */
    public static final RegistryObject<ForgeSpawnEggItem> WOOD_CHICKEN_SPAWN_EGG = ITEMS.register("wood_chicken_spawn_egg",
        () -> new ForgeSpawnEggItem(ModEntities.WOOD_CHICKEN, 0x8B4513, 0xFFFFFF, new Item.Properties()));

    public static final RegistryObject<ForgeSpawnEggItem> WOOD_PIG_SPAWN_EGG = ITEMS.register("wood_pig_spawn_egg",
        () -> new ForgeSpawnEggItem(ModEntities.WOOD_PIG, 0xA0826D, 0xFFB6C1, new Item.Properties()));

    public static final RegistryObject<ForgeSpawnEggItem> WOOD_SHEEP_SPAWN_EGG = ITEMS.register("wood_sheep_spawn_egg",
        () -> new ForgeSpawnEggItem(ModEntities.WOOD_SHEEP, 0x9B7653, 0xFFFFFF, new Item.Properties()));

    public static final RegistryObject<ForgeSpawnEggItem> WOOD_HORSE_SPAWN_EGG = ITEMS.register("wood_horse_spawn_egg",
        () -> new ForgeSpawnEggItem(ModEntities.WOOD_HORSE, 0x7B5B3A, 0x654321, new Item.Properties()));

    public static final RegistryObject<ForgeSpawnEggItem> WOODDIE_SPAWN_EGG = ITEMS.register("wooddie_spawn_egg",
        () -> new ForgeSpawnEggItem(ModEntities.WOODDIE, 0x9B7653, 0x654321, new Item.Properties()));

    public static final RegistryObject<ForgeSpawnEggItem> BROKEN_WOODEN_SPAWN_EGG = ITEMS.register("broken_wooden_spawn_egg",
        () -> new ForgeSpawnEggItem(ModEntities.BROKEN_WOODEN, 0x8B4513, 0x3E2723, new Item.Properties()));

    public static final RegistryObject<ForgeSpawnEggItem> BROKEN_WOODEN2_SPAWN_EGG = ITEMS.register("broken_wooden2_spawn_egg",
        () -> new ForgeSpawnEggItem(ModEntities.BROKEN_WOODEN2, 0x654321, 0x2C1F1A, new Item.Properties()));

    public static final RegistryObject<ForgeSpawnEggItem> SPIDER_SPAWN_EGG = ITEMS.register("spider_spawn_egg",
        () -> new ForgeSpawnEggItem(ModEntities.SPIDER, 0x2C1F1A, 0x8B0000, new Item.Properties()));

    public static final RegistryObject<ForgeSpawnEggItem> WOODEN_SPRUCE_SPAWN_EGG = ITEMS.register("wooden_spruce_spawn_egg",
        () -> new ForgeSpawnEggItem(ModEntities.WOODEN_SPRUCE, 0x6B4423, 0x8B5A2B, new Item.Properties()));

    /**
     * This egg is the only gray one, with equal red, green and blue in each color (0x80 and 0x50
     * per channel).
     */
    public static final RegistryObject<ForgeSpawnEggItem> COBBLESTONES_SPAWN_EGG = ITEMS.register("cobblestones_spawn_egg",
        () -> new ForgeSpawnEggItem(ModEntities.COBBLESTONES, 0x808080, 0x505050, new Item.Properties()));

    /**
     * These three block items have field names ending in _ITEM, but their registry paths are just
     * wood1, wood2 and wood3, so any lookup by id must use the paths.
     */
    public static final RegistryObject<Item> WOOD1_ITEM = ITEMS.register("wood1",
        () -> new BlockItem(ModBlocks.WOOD1.get(), new Item.Properties()));

    public static final RegistryObject<Item> WOOD2_ITEM = ITEMS.register("wood2",
        () -> new BlockItem(ModBlocks.WOOD2.get(), new Item.Properties()));

    public static final RegistryObject<Item> WOOD3_ITEM = ITEMS.register("wood3",
        () -> new BlockItem(ModBlocks.WOOD3.get(), new Item.Properties()));

}
