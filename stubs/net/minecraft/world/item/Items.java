// Stand-in for Minecraft holding only what the mod calls.
package net.minecraft.world.item;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryManager;

public class Items {
    /**
     * A BlockItem here, so using it goes through block placement; Minecraft's air item is its own
     * class, not a BlockItem.
     */
    public static final Item f_41852_ = register("air", new BlockItem(Blocks.f_50016_, new Item.Properties()));
    public static final Item f_42647_ = register("oak_planks", new BlockItem(Blocks.f_50705_, new Item.Properties()));
    public static final Item f_42409_ = register("flint_and_steel", new FlintAndSteelItem(new Item.Properties().m_41487_(1)));
    public static final Item f_42615_ = register("written_book", new Item(new Item.Properties().m_41487_(16)));

    static {
        blockItem("stone", Blocks.f_50069_);
        blockItem("cobblestone", Blocks.f_50652_);
        blockItem("dirt", Blocks.f_50493_);
        blockItem("grass_block", Blocks.f_50440_);
        blockItem("oak_log", Blocks.f_49999_);
        blockItem("spruce_planks", Blocks.f_50741_);
        blockItem("birch_planks", Blocks.f_50742_);
        blockItem("jungle_planks", Blocks.f_50743_);
        blockItem("acacia_planks", Blocks.f_50744_);
        blockItem("dark_oak_planks", Blocks.f_50745_);
        blockItem("mangrove_planks", Blocks.f_220865_);
        blockItem("cherry_planks", Blocks.f_271304_);
        blockItem("bamboo_planks", Blocks.f_244477_);
        blockItem("bedrock", Blocks.f_50752_);
        blockItem("gold_block", Blocks.f_50074_);
        // A plain BlockItem here; Minecraft uses a subclass that picks the standing or wall form
        // from the clicked face.
        blockItem("torch", Blocks.f_50081_);
        blockItem("chest", Blocks.f_50087_);
        blockItem("oak_fence", Blocks.f_50132_);
        blockItem("oak_door", Blocks.f_50154_);
        blockItem("end_portal_frame", Blocks.f_50258_);
        blockItem("campfire", Blocks.f_50683_);
    }

    private static void blockItem(String id, Block block) {
        register(id, new BlockItem(block, new Item.Properties()));
    }

    private static Item register(String id, Item item) {
        RegistryManager.entries(ForgeRegistries.ITEMS.getRegistryKey()).put(new ResourceLocation("minecraft", id), item);
        return item;
    }
}
