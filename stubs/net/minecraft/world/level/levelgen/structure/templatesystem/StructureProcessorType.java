// Stand-in for Minecraft holding only what the mod calls.
package net.minecraft.world.level.levelgen.structure.templatesystem;

public interface StructureProcessorType<P> {
}
