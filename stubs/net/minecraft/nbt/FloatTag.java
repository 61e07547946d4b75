// Stand-in for Minecraft holding only what the mod calls.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;

public class FloatTag extends NumericTag {
    private final float data;

    private FloatTag(float data) {
        this.data = data;
    }

    public static FloatTag m_128566_(float data) {
        return new FloatTag(data);
    }

    @Override
    public byte m_7060_() {
        return 5;
    }

    @Override
    public Tag m_6426_() {
        return this;
    }

    @Override
    public String m_7916_() {
        return data + "f";
    }

    @Override
    public void m_6434_(DataOutput output) throws IOException {
        output.writeFloat(data);
    }

    @Override
    public long m_7046_() {
        return (long) Math.floor(data);
    }

    @Override
    public int m_7047_() {
        return (int) Math.floor(data);
    }

    @Override
    public short m_7053_() {
        return (short) Math.floor(data);
    }

    @Override
    public byte m_7063_() {
        return (byte) Math.floor(data);
    }

    @Override
    public double m_7061_() {
        return data;
    }

    @Override
    public float m_7057_() {
        return data;
    }

    @Override
    public Number m_8103_() {
        return data;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof FloatTag other && Float.compare(data, other.data) == 0;
    }

    @Override
    public int hashCode() {
        return Float.hashCode(data);
    }
}
