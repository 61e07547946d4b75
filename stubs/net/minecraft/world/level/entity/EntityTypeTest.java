// Stand-in for Minecraft holding only what the mod calls.
package net.minecraft.world.level.entity;

public interface EntityTypeTest<B, T extends B> {
    T m_141992_(B entity);
}
