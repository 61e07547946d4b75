// Stand-in for Minecraft holding only what the mod calls.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceLocation;

public class GuiGraphics {
    private final Minecraft minecraft;
    private final List<DrawnString> strings = new ArrayList<>();
    private final List<Blit> blits = new ArrayList<>();
    private float red = 1.0F;
    private float green = 1.0F;
    private float blue = 1.0F;
    private float alpha = 1.0F;

    public GuiGraphics(Minecraft minecraft) {
        this.minecraft = minecraft;
    }

    public void m_280246_(float red, float green, float blue, float alpha) {
        this.red = red;
        this.green = green;
        this.blue = blue;
        this.alpha = alpha;
    }

    /**
     * Records the string instead of rendering it.
     */
    public int m_280056_(Font font, String text, int x, int y, int color, boolean dropShadow) {
        if (text == null) {
            return 0;
        }
        strings.add(new DrawnString(text, x, y, color, dropShadow));
        return x + font.m_92895_(text) + (dropShadow ? 1 : 0);
    }

    public void m_280163_(ResourceLocation texture, int x, int y, float uOffset, float vOffset, int width, int height, int textureWidth, int textureHeight) {
        // Throws when the texture file is absent from the classpath; Minecraft logs the failure
        // and draws its missing-texture pattern instead.
        Minecraft.requireTexture(texture);
        blits.add(new Blit(texture, x, y, width, height, uOffset, vOffset, textureWidth, textureHeight, red, green, blue, alpha));
    }

    public List<DrawnString> strings() {
        return Collections.unmodifiableList(strings);
    }

    public List<Blit> blits() {
        return Collections.unmodifiableList(blits);
    }

    public record DrawnString(String text, int x, int y, int color, boolean dropShadow) {
    }

    public record Blit(ResourceLocation texture, int x, int y, int width, int height, float u, float v,
                       int textureWidth, int textureHeight, float red, float green, float blue, float alpha) {
    }
}
