/*
 * Registers one structure processor type, woodland:wooddie_spawn, in the Registries.f_256983_
 * registry.
 */
package com.tortatia.worldgen;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureProcessorType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public class ModStructureProcessors {
    public static final DeferredRegister<StructureProcessorType<?>> STRUCTURE_PROCESSORS =
            DeferredRegister.create(Registries.f_256983_, "woodland");

    /**
     * The outer lambda is the deferred supplier. The inner lambda is the StructureProcessorType
     * itself, whose single method returns WooddieSpawnProcessor.CODEC.
     */
    public static final RegistryObject<StructureProcessorType<WooddieSpawnProcessor>> WOODDIE_SPAWN =
            STRUCTURE_PROCESSORS.register("wooddie_spawn", 
                                        () -> () -> WooddieSpawnProcessor.CODEC);
}
