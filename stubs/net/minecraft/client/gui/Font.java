// Stand-in for Minecraft holding only what the mod calls.
package net.minecraft.client.gui;

public class Font {
    public int m_92895_(String text) {
        int width = 0;
        for (int i = 0; i < text.length(); i++) {
            width += advance(text.charAt(i));
        }
        return width;
    }

    private static int advance(char c) {
        switch (c) {
            case '!', '\'', ',', '.', ':', ';', 'i', '|':
                return 2;
            case '`', 'l':
                return 3;
            case ' ', '"', '(', ')', '*', 'I', '[', ']', 't', '{', '}':
                return 4;
            case '<', '>', 'f', 'k':
                return 5;
            case '@', '~':
                return 7;
            default:
                return 6;
        }
    }
}
