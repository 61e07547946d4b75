// Stand-in for Minecraft holding only what the mod calls.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;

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

    @Override
    public void m_6434_(DataOutput output) throws IOException {
        output.writeLong(m_8103_().longValue());
    }
}
