// Stand-in for Minecraft holding only what the mod calls.
package net.minecraft.client;

public class Options {
    public boolean f_92062_;
    public int renderDistance = 12;
}
