/*
 * Registers one creative-mode tab under the woodland namespace through a DeferredRegister and
 * fills it with the mod's door, wood blocks, key, map and spawn eggs. The tab and its contents
 * come from suppliers, so each .get() inside the list runs only when the tab is filled. Its block
 * or item must be registered by then.
 */
package com.tortatia.item;

import com.tortatia.block.ModBlocks;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public class ModCreativeTabs {
    
    /**
     * Holds entries of Registries.f_279569_ for the woodland namespace; they exist only once this
     * register is attached to an event bus.
     */
    public static final DeferredRegister<CreativeModeTab> CREATIVE_TABS = DeferredRegister.create(Registries.f_279569_, "woodland");
    
    /**
     * The builder takes its title from translation key itemGroup.woodland, uses a new ItemStack of
     * Items.f_42647_ as the icon, fills its contents in the lambda, and m_257652_ builds the tab.
     */
    public static final RegistryObject<CreativeModeTab> WOODLAND_TAB = CREATIVE_TABS.register("woodland_tab",
            () -> CreativeModeTab.builder()
                    .m_257941_(Component.m_237115_("itemGroup.woodland"))
                    .m_257737_(() -> new ItemStack(Items.f_42647_))
                    .m_257501_((parameters, output) -> {
                        // Entries show in the order they are added: the door and three wood blocks
                        // first, then the key and map, then the spawn eggs; reordering these lines
                        // reorders the tab.
                        output.m_246326_(ModBlocks.WOOD_DOOR.get());
                        output.m_246326_(ModBlocks.WOOD1.get());
                        output.m_246326_(ModBlocks.WOOD2.get());
                        output.m_246326_(ModBlocks.WOOD3.get());
                        output.m_246326_(ModItems.WOOD_KEY.get());
                        output.m_246326_(ModItems.DOOR_MAP.get());
                        // Each spawn egg is read from ModItems only when the tab is filled, and a
                        // new egg appears in this tab only if a line for it is added here.
                        output.m_246326_(ModItems.WOODEN_SPAWN_EGG.get());
                        output.m_246326_(ModItems.WOODEN2_SPAWN_EGG.get());
                        output.m_246326_(ModItems.OAK_STANDER_SPAWN_EGG.get());
                        output.m_246326_(ModItems.OAK_ATTACKER_SPAWN_EGG.get());
                        output.m_246326_(ModItems.OAK_GIANT_SPAWN_EGG.get());
                        output.m_246326_(ModItems.OAK_STALKER_SPAWN_EGG.get());
                        output.m_246326_(ModItems.OAK_MIMIC_SPAWN_EGG.get());
                        output.m_246326_(ModItems.WOOD_STALKER_SPAWN_EGG.get());
                        output.m_246326_(ModItems.WOOD_ATTACKER_SPAWN_EGG.get());
                        output.m_246326_(ModItems.WOOD_GIANT_SPAWN_EGG.get());
                        output.m_246326_(ModItems.WOOD_BIG_SPAWN_EGG.get());
                        output.m_246326_(ModItems.WOOD_SPLINTER_SPAWN_EGG.get());
                        output.m_246326_(ModItems.DISTANT_MIMIC_SPAWN_EGG.get());
                        output.m_246326_(ModItems.WOOD_SHADOW_SPAWN_EGG.get());
                        output.m_246326_(ModItems.WOOD_SWARM_SPAWN_EGG.get());
                        output.m_246326_(ModItems.HOUSE_HAUNT_SPAWN_EGG.get());
                        output.m_246326_(ModItems.WOOD_BUILDER_SPAWN_EGG.get());
                        output.m_246326_(ModItems.ECHO_SPAWN_EGG.get());
                        output.m_246326_(ModItems.WOOD_REAVER_SPAWN_EGG.get());
                        output.m_246326_(ModItems.WOOD_PARASITE_SPAWN_EGG.get());
                        output.m_246326_(ModItems.WOOD_SAVES_SPAWN_EGG.get());
                        output.m_246326_(ModItems.WOOD_CHICKEN_SPAWN_EGG.get());
                        output.m_246326_(ModItems.WOOD_PIG_SPAWN_EGG.get());
                        output.m_246326_(ModItems.WOOD_SHEEP_SPAWN_EGG.get());
                        output.m_246326_(ModItems.WOOD_HORSE_SPAWN_EGG.get());
                        output.m_246326_(ModItems.WOODDIE_SPAWN_EGG.get());
                        output.m_246326_(ModItems.BROKEN_WOODEN_SPAWN_EGG.get());
                        output.m_246326_(ModItems.BROKEN_WOODEN2_SPAWN_EGG.get());
                        output.m_246326_(ModItems.SPIDER_SPAWN_EGG.get());
                        output.m_246326_(ModItems.WOODEN_SPRUCE_SPAWN_EGG.get());
                        // Last entry; any block or item not passed to output in this lambda is
                        // absent from this tab.
                        output.m_246326_(ModItems.COBBLESTONES_SPAWN_EGG.get());
                    })
                    .m_257652_());
}
