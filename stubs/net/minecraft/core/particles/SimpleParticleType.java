// Stand-in for Minecraft holding only what the mod calls.
package net.minecraft.core.particles;

import net.minecraft.resources.ResourceLocation;

public class SimpleParticleType implements ParticleOptions {
    private final ResourceLocation id;

    public SimpleParticleType(ResourceLocation id) {
        this.id = id;
    }

    @Override
    public String m_5942_() {
        return id.toString();
    }

    @Override
    public String toString() {
        return m_5942_();
    }
}
