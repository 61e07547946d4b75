// Stand-in for Minecraft holding only what the mod calls.
package net.minecraft.world.effect;

import net.minecraft.resources.ResourceLocation;

public class MobEffects {
    public static final MobEffect f_19609_ = new MobEffect(new ResourceLocation("invisibility"), 8356754);
}
