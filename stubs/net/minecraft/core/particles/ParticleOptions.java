// Stand-in for Minecraft holding only what the mod calls.
package net.minecraft.core.particles;

public interface ParticleOptions {
    String m_5942_();
}
