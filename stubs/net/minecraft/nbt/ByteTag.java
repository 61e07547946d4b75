// Stand-in for Minecraft holding only what the mod calls.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;

public class ByteTag extends NumericTag {
    private ByteTag(byte data) {
        super(data, "b");
    }

    public static ByteTag m_128266_(byte data) {
        return new ByteTag(data);
    }

    public static ByteTag m_128273_(boolean value) {
        return new ByteTag((byte) (value ? 1 : 0));
    }

    @Override
    public byte m_7060_() {
        return 1;
    }

    @Override
    public void m_6434_(DataOutput output) throws IOException {
        output.writeByte(m_8103_().byteValue());
    }
}
