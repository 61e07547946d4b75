// Stand-in for Minecraft holding only what the mod calls.
package net.minecraft.world.level.biome;

public class BiomeManager {
}
