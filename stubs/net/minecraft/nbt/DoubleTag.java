// Stand-in for Minecraft holding only what the mod calls.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;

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

    @Override
    public void m_6434_(DataOutput output) throws IOException {
        output.writeDouble(m_8103_().doubleValue());
    }
}
