// Stand-in for Minecraft holding only what the mod calls.
package net.minecraft.nbt;

public class DoubleTag extends NumericTag {
    private DoubleTag(double data) {
        super(data, "d");
    }

    public static DoubleTag m_128500_(double data) {
        return new DoubleTag(data);
    }

    @Override
    public byte m_7060_() {
        return 6;
    }
}
