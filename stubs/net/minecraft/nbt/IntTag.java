// Stand-in for Minecraft holding only what the mod calls.
package net.minecraft.nbt;

public class IntTag extends NumericTag {
    private IntTag(int data) {
        super(data, "");
    }

    public static IntTag m_128679_(int data) {
        return new IntTag(data);
    }

    @Override
    public byte m_7060_() {
        return 3;
    }
}
