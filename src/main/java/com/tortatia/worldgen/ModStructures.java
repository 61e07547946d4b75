/*
 * Registers one structure type in the Registries.f_256938_ registry under the woodland namespace.
 */
package com.tortatia.worldgen;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.levelgen.structure.StructureType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public class ModStructures {
    public static final DeferredRegister<StructureType<?>> STRUCTURES =
            DeferredRegister.create(Registries.f_256938_, "woodland");

    /**
     * The id is woodland:woodland_cabin, not the field's name. The inner lambda supplies
     * WoodlandStructure.CODEC.
     */
    public static final RegistryObject<StructureType<WoodlandStructure>> WOODLAND_STRUCTURE =
            STRUCTURES.register("woodland_cabin", () -> () -> WoodlandStructure.CODEC);
}
