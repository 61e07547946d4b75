/*
 * Checks the four answers of the door map, the contents of the creative tab, and that a spawn egg
 * from the tab spawns the type it names. Registry ids are collected by reflection over the static
 * RegistryObject fields of ModItems and ModEntities, so items and entity types can be compared by
 * id. The door map is used with a seeded player random, because the seed decides between showing
 * the door and the corrupted message.
 */
package com.tortatia.item;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tortatia.TestHost;
import com.tortatia.dimension.ModDimensions;
import com.tortatia.entity.ModEntities;
import com.tortatia.worldgen.DoorGenerator;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.ForgeSpawnEggItem;
import net.minecraftforge.registries.RegistryObject;

import org.junit.jupiter.api.Test;

class WoodConfigItemsTest {
    /**
     * Maps each registered value to its id string. Only fields declared exactly as RegistryObject
     * are read, and get(null) needs them to be static and accessible.
     */
    private static Map<Object, String> ids(Class<?> holder) throws Exception {
        Map<Object, String> ids = new HashMap<>();
        for (Field field : holder.getDeclaredFields()) {
            if (field.getType() == RegistryObject.class) {
                RegistryObject<?> entry = (RegistryObject<?>) field.get(null);
                ids.put(entry.get(), entry.getId().toString());
            }
        }
        return ids;
    }

    /**
     * Reseeds the player's random, uses the held item once, and checks the result type, that the
     * returned stack is still a door map, and that exactly one message was added. Returns that
     * message.
     */
    private static String useMap(ServerPlayer p, InteractionResult expected, long seed) {
        p.m_217043_().m_188584_(seed);
        int from = p.messages().size();
        InteractionResultHolder<ItemStack> result = p.m_21120_(InteractionHand.MAIN_HAND).m_41682_(p.m_9236_(), p, InteractionHand.MAIN_HAND);
        assertEquals(expected, result.m_19089_());
        assertTrue(result.m_19095_().m_150930_(ModItems.DOOR_MAP.get()));
        assertEquals(from + 1, p.messages().size());
        return TestHost.messages(p).get(from);
    }

    @SuppressWarnings("unchecked")
    @Test
    void doorMapShowsTheDoorOrIsCorruptedOrRefuses() throws Exception {
        ServerPlayer p = TestHost.operator();
        p.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(ModItems.DOOR_MAP.get()));
        // Outside a stage, with seed 0, the map refuses with FAIL.
        assertEquals("§cThis map only works in TestWorld stages!", useMap(p, InteractionResult.FAIL, 0));

        TestHost.command(p, "/woodconfig stage 3");
        BlockPos door = DoorGenerator.getDoorPosition(ModDimensions.TESTWORLD_STAGE3);
        // Each row holds an offset from the door and the expected arrow. From 100 blocks west the
        // door is East, from z + 100 it is North, and from +70, -70 it is Southwest.
        for (Object[] side : new Object[][] {{-100, 0, "§e→ East"}, {0, 100, "§e↑ North"}, {70, -70, "§e↙ Southwest"}}) {
            BlockPos at = door.m_7918_((int) side[0], 0, (int) side[1]);
            p.m_6021_(at.m_123341_() + 0.5, at.m_123342_(), at.m_123343_() + 0.5);
            // The distance is the square root of the squared distance, with one decimal; for the
            // first row that is 100.0 blocks.
            assertEquals(String.format("§6Door Location: §f[%d, %d, %d]\n§6Distance: §f%.1f blocks %s", door.m_123341_(), door.m_123342_(),
                door.m_123343_(), Math.sqrt(at.m_123331_(door)), side[2]), useMap(p, InteractionResult.SUCCESS, 0));
        }
        // Seed 2 gives the corrupted message, still with SUCCESS.
        assertEquals("§cThe map is corrupted... coordinates are unreadable.", useMap(p, InteractionResult.SUCCESS, 2));

        Field field = DoorGenerator.class.getDeclaredField("DOOR_POSITIONS");
        field.setAccessible(true);
        // Removing stage 3 from the private door map leaves no door on record. The entry is put
        // back in finally so later tests still find it.
        Map<ResourceKey<Level>, BlockPos> doors = (Map<ResourceKey<Level>, BlockPos>) field.get(null);
        doors.remove(ModDimensions.TESTWORLD_STAGE3);
        try {
            assertEquals("§cNo door found in this dimension yet!", useMap(p, InteractionResult.FAIL, 0));
        } finally {
            doors.put(ModDimensions.TESTWORLD_STAGE3, door);
        }
    }

    @Test
    void creativeTabListsTheItemsAndAnEggSpawnsItsType() throws Exception {
        CreativeModeTab tab = ModCreativeTabs.WOODLAND_TAB.get();
        assertTrue(tab.m_40787_().m_150930_(Items.f_42647_));
        Map<Object, String> itemIds = ids(ModItems.class);
        Map<Object, String> typeIds = ids(ModEntities.class);
        List<String> listed = new ArrayList<>();
        List<ItemStack> stacks = tab.listItems(new CreativeModeTab.ItemDisplayParameters(false));
        for (ItemStack stack : stacks) {
            // An item with no RegistryObject field in ModItems adds null here.
            listed.add(itemIds.get(stack.m_41720_()));
        }
        assertEquals(List.of("woodland:wood_door", "woodland:wood1", "woodland:wood2", "woodland:wood3", "woodland:wood_key",
            "woodland:door_map", "woodland:wooden_spawn_egg", "woodland:wooden2_spawn_egg"), listed.subList(0, 8));
        // There are 37 entries in all, and only the first eight are checked by id, in tab order.
        assertEquals(37, listed.size());

        ServerPlayer p = TestHost.login();
        ServerLevel level = (ServerLevel) p.m_9236_();
        BlockPos ground = new BlockPos(-3000, level.m_6924_(Heightmap.Types.MOTION_BLOCKING, -3000, -3000) - 1, -3000);
        p.m_6021_(-2995.5, ground.m_123342_() + 1, -3000.5);
        // Index 6 is woodland:wooden_spawn_egg in the list above.
        Item egg = stacks.get(6).m_41720_();
        EntityType<?> type = ((ForgeSpawnEggItem) egg).m_43228_(null);
        // The egg's id must be its entity type's id plus _spawn_egg.
        assertEquals(itemIds.get(egg), typeIds.get(type) + "_spawn_egg");
        p.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(egg, 2));
        List<Entity> before = new ArrayList<>(level.entities());
        BlockHitResult hit = new BlockHitResult(Vec3.m_82512_(ground), Direction.UP, ground, false);
        assertEquals(InteractionResult.CONSUME, p.m_21120_(InteractionHand.MAIN_HAND).m_41661_(new UseOnContext(p, InteractionHand.MAIN_HAND, hit)));
        // The stack of 2 eggs drops to 1.
        assertEquals(1, p.m_21120_(InteractionHand.MAIN_HAND).m_41613_());
        List<Entity> added = level.entities().stream().filter(e -> !before.contains(e)).toList();
        assertEquals(1, added.size());
        assertEquals(type, added.get(0).m_6095_());
        // The new entity stands one block above the clicked block.
        assertEquals(ground.m_7494_(), added.get(0).m_20183_());
        // Removed so it does not stay in the shared level.
        added.get(0).m_146870_();
    }
}
