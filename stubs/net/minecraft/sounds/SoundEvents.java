// Stand-in for Minecraft holding only what the mod calls.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

public class SoundEvents {
    public static final SoundEvent f_12442_ = register("block.stone.break");
    public static final SoundEvent f_12630_ = register("block.wood.break");
    public static final SoundEvent f_12635_ = register("block.wood.place");

    private static SoundEvent register(String name) {
        // Builds the event without adding it to the sound registry.
        return SoundEvent.m_262824_(new ResourceLocation(name));
    }
}
