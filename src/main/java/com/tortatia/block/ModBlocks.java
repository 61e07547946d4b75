/*
 * Declares the mod's blocks through a Forge deferred register. Each field holds a RegistryObject
 * whose supplier builds the block only when the block registry event fires, after WoodlandMod
 * attaches BLOCKS to the mod bus. Calling get() on these fields is valid only after that point,
 * which is why WoodDoorBlock resolves WOOD_DOOR at interaction time rather than at class load.
 */
package com.tortatia.block;

import com.tortatia.WoodlandMod;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.MapColor;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModBlocks {
    
    /**
     * Entries are namespaced by WoodlandMod.MODID, so the ids below become
     * woodland:wood_key_block, woodland:wood_door and so on.
     */
    public static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(
        ForgeRegistries.BLOCKS,
        WoodlandMod.MODID
    );
    
    /**
     * The constructor reference is used as the supplier, so the block's properties are defined
     * inside WoodKeyBlock itself.
     */
    public static final RegistryObject<Block> WOOD_KEY_BLOCK = BLOCKS.register(
        "wood_key_block",
        WoodKeyBlock::new
    );
    
    public static final RegistryObject<Block> WOOD_DOOR = BLOCKS.register(
    "wood_door", 
    WoodDoorBlock::new
    );
    
    /**
     * Properties are built inside the lambda, so a fresh block is created only when the registry
     * asks for it.
     */
    public static final RegistryObject<Block> WOOD_PORTAL = BLOCKS.register(
        "wood_portal",
        () -> new WoodPortalBlock(
            BlockBehaviour.Properties.m_284310_()
                .m_284180_(MapColor.f_283825_)
                .m_60910_()                     // noCollission
                .m_60978_(-1.0F)                // Unbreakable (hardness -1.0F)
                .m_60918_(SoundType.f_56744_)
                .m_60953_(state -> 11)          // lightLevel -> 11
                .m_222994_()
        )
    );

    /**
     * WOOD1, WOOD2 and WOOD3 share identical properties with hardness 2.0 and differ only in their
     * registry id.
     */
    public static final RegistryObject<Block> WOOD1 = BLOCKS.register(
        "wood1",
        () -> new Block(
            BlockBehaviour.Properties.m_284310_()
                .m_284180_(MapColor.f_283825_)
                .m_60978_(2.0F)
                .m_60918_(SoundType.f_56736_)
        )
    );

    public static final RegistryObject<Block> WOOD2 = BLOCKS.register(
        "wood2",
        () -> new Block(
            BlockBehaviour.Properties.m_284310_()
                .m_284180_(MapColor.f_283825_)
                .m_60978_(2.0F)
                .m_60918_(SoundType.f_56736_)
        )
    );

    public static final RegistryObject<Block> WOOD3 = BLOCKS.register(
        "wood3",
        () -> new Block(
            BlockBehaviour.Properties.m_284310_()
                .m_284180_(MapColor.f_283825_)
                .m_60978_(2.0F)
                .m_60918_(SoundType.f_56736_)
        )
    );
}
