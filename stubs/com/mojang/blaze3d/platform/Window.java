// Stand-in for Minecraft holding only what the mod calls.
package com.mojang.blaze3d.platform;

public final class Window {
    private final int framebufferWidth;
    private final int framebufferHeight;
    private int guiScaledWidth;
    private int guiScaledHeight;

    public Window(int width, int height) {
        this.framebufferWidth = width;
        this.framebufferHeight = height;
        // Size comes from the arguments, not from a GLFW window as in Minecraft, and the largest
        // fitting scale is applied at once.
        m_85378_(m_85385_(0, false));
    }

    public int m_85385_(int guiScale, boolean forceUnicode) {
        int i = 1;
        while (i != guiScale && i < framebufferWidth && i < framebufferHeight
                && framebufferWidth / (i + 1) >= 320 && framebufferHeight / (i + 1) >= 240) {
            i++;
        }
        if (forceUnicode && i % 2 != 0) {
            i++;
        }
        return i;
    }

    public void m_85378_(double scale) {
        int w = (int) (framebufferWidth / scale);
        guiScaledWidth = framebufferWidth / scale > w ? w + 1 : w;
        int h = (int) (framebufferHeight / scale);
        guiScaledHeight = framebufferHeight / scale > h ? h + 1 : h;
    }

    public int m_85445_() {
        return guiScaledWidth;
    }

    public int m_85446_() {
        return guiScaledHeight;
    }
}
