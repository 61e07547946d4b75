// Stand-in for Minecraft holding only what the mod calls.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;

public class DoubleTag extends NumericTag {
    private final double data;

    private DoubleTag(double data) {
        this.data = data;
    }

    public static DoubleTag m_128500_(double data) {
        return new DoubleTag(data);
    }

    @Override
    public byte m_7060_() {
        return 6;
    }

    @Override
    public Tag m_6426_() {
        return this;
    }

    @Override
    public String m_7916_() {
        return data + "d";
    }

    @Override
    public void m_6434_(DataOutput output) throws IOException {
        output.writeDouble(data);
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
        return (float) data;
    }

    @Override
    public Number m_8103_() {
        return data;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof DoubleTag other && Double.compare(data, other.data) == 0;
    }

    @Override
    public int hashCode() {
        return Double.hashCode(data);
    }
}
