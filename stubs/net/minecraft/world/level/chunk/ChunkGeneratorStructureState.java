// Stand-in for Minecraft holding only what the mod calls.
package net.minecraft.world.level.chunk;

public class ChunkGeneratorStructureState {
}
