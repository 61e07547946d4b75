// Stand-in for Minecraft holding only what the mod calls.
package net.minecraft.world.entity;

public enum MobCategory {
    MONSTER, CREATURE, MISC
}
