// Stand-in for Minecraft holding only what the mod calls.
package net.minecraft.nbt;

public class FloatTag extends NumericTag {
    private FloatTag(float data) {
        super(data, "f");
    }

    public static FloatTag m_128566_(float data) {
        return new FloatTag(data);
    }

    @Override
    public byte m_7060_() {
        return 5;
    }
}
