// Stand-in for Minecraft holding only what the mod calls.
package net.minecraft.world.effect;

import net.minecraft.resources.ResourceLocation;

public class MobEffect {
    private final ResourceLocation id;
    private final int color;

    public MobEffect(ResourceLocation id, int color) {
        this.id = id;
        this.color = color;
    }

    public String m_19481_() {
        return "effect." + id.m_135827_() + "." + id.m_135815_();
    }

    public int m_19484_() {
        return color;
    }

    @Override
    public String toString() {
        return id.toString();
    }
}
