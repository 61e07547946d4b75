// Stand-in for Minecraft holding only what the mod calls.
package net.minecraft.core.particles;

import net.minecraft.resources.ResourceLocation;

public class ParticleTypes {
    public static final SimpleParticleType f_123762_ = new SimpleParticleType(new ResourceLocation("smoke"));
}
