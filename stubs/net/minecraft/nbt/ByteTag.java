// Stand-in for Minecraft holding only what the mod calls.
package net.minecraft.nbt;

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
}
