/*
 * Declares the mod's sound events in a deferred register under the woodland namespace. Each field
 * registers one name through registerSound. The SoundEvent objects are built by suppliers when the
 * registry fires, not when this class loads.
 */
package com.tortatia.sound;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModSounds {
    public static final DeferredRegister<SoundEvent> SOUNDS =
        DeferredRegister.create(ForgeRegistries.SOUND_EVENTS, "woodland");
    
    public static final RegistryObject<SoundEvent> ENTITY_STEP =
        registerSound("entity.step");
    
    public static final RegistryObject<SoundEvent> ENTITY_STEP_1 =
        registerSound("entity.step1");
    
    public static final RegistryObject<SoundEvent> ENTITY_CREAK =
        registerSound("entity.creak");
    
    public static final RegistryObject<SoundEvent> WOOD_ATTACK =
        registerSound("woodattack");
    
    public static final RegistryObject<SoundEvent> AMBIENT_CAVE =
        registerSound("ambient.cave");
    
    public static final RegistryObject<SoundEvent> WOODEN_SPAWN =
        registerSound("wooden.spawn");
    
    public static final RegistryObject<SoundEvent> DIMENSION_ENTER =
        registerSound("dimension.enter");
    
    public static final RegistryObject<SoundEvent> ENTITY_STARE =
        registerSound("entity.stare");

    /**
     * The registry name and the sound id path are the same string, so "entity.step" becomes
     * woodland:entity.step for both. Each name must stay distinct within SOUNDS.
     */
    private static RegistryObject<SoundEvent> registerSound(String name) {
        ResourceLocation id = new ResourceLocation("woodland", name);
        // The supplier captures the id built above and passes that same location to
        // SoundEvent.m_262824_.
        return SOUNDS.register(name, () -> SoundEvent.m_262824_(id));
    }
}
