// Stand-in for Minecraft holding only what the mod calls.
package net.minecraft.nbt;

public class ShortTag extends NumericTag {
    private ShortTag(short data) {
        super(data, "s");
    }

    public static ShortTag m_129258_(short data) {
        return new ShortTag(data);
    }

    @Override
    public byte m_7060_() {
        return 2;
    }
}
