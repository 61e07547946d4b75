// Stand-in for Minecraft holding only what the mod calls.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;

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

    @Override
    public void m_6434_(DataOutput output) throws IOException {
        output.writeShort(m_8103_().shortValue());
    }
}
