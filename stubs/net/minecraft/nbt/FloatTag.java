// Stand-in for Minecraft holding only what the mod calls.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;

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

    @Override
    public void m_6434_(DataOutput output) throws IOException {
        output.writeFloat(m_8103_().floatValue());
    }
}
