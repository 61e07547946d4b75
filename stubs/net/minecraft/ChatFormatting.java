// Stand-in for Minecraft holding only what the mod calls.
package net.minecraft;

/**
 * Holds five constants; Minecraft's enum also has the other colours and formats.
 */
public enum ChatFormatting {
    BLACK("black", '0', false),
    DARK_RED("dark_red", '4', false),
    DARK_PURPLE("dark_purple", '5', false),
    RED("red", 'c', false),
    BOLD("bold", 'l', true);

    private final String name;
    private final char code;
    private final boolean isFormat;

    ChatFormatting(String name, char code, boolean isFormat) {
        this.name = name;
        this.code = code;
        this.isFormat = isFormat;
    }

    public String m_126666_() {
        return name;
    }

    public boolean m_126661_() {
        return isFormat;
    }

    @Override
    public String toString() {
        return "\u00a7" + code;
    }
}
