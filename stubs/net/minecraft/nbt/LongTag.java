// Stand-in for Minecraft holding only what the mod calls.
package net.minecraft.nbt;

public class LongTag extends NumericTag {
    private LongTag(long data) {
        super(data, "L");
    }

    public static LongTag m_128882_(long data) {
        return new LongTag(data);
    }

    @Override
    public byte m_7060_() {
        return 4;
    }
}
