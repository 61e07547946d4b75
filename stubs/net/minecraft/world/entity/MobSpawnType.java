// Stand-in for Minecraft holding only what the mod calls.
package net.minecraft.world.entity;

public enum MobSpawnType {
    NATURAL, SPAWN_EGG, COMMAND, MOB_SUMMONED
}
