// Stand-in for Minecraft holding only what the mod calls.
package net.minecraft.util;

public interface StringRepresentable {
    String m_7912_();
}
