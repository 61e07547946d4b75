// Stand-in for Minecraft holding only what the mod calls.
package net.minecraft.core;

public interface RegistryAccess {
}
