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

    @Override
    public String toString() {
        return id.toString();
    }
}
