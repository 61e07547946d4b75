/*
 * A plain block whose break result is always exactly one Wood Key.
 */
package com.tortatia.block;

import com.tortatia.item.ModItems;

import java.util.List;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.loot.LootParams;

public class WoodKeyBlock extends Block {
    
    public WoodKeyBlock() {
        super(BlockBehaviour.Properties.m_284310_()
            .m_60913_(1.2F, 1.2F)
            .m_60918_(SoundType.f_56736_));
    }
    
    // Always drops a Wood Key
    @Override
    public List<ItemStack> m_49635_(BlockState state, LootParams.Builder builder) {
        // A fresh single-item list is returned on every call, ignoring the state and the builder,
        // so no loot table affects the drop.
        return List.of(new ItemStack(ModItems.WOOD_KEY.get()));
    }
}
