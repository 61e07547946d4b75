// Stand-in for Minecraft holding only what the mod calls.
package net.minecraft.nbt;

public abstract class NumericTag implements Tag {
    private final Number data;
    private final String suffix;

    protected NumericTag(Number data, String suffix) {
        this.data = data;
        this.suffix = suffix;
    }

    @Override
    public Tag m_6426_() {
        return this;
    }

    @Override
    public String m_7916_() {
        return data + suffix;
    }

    /**
     * Truncates, so a double or float tag of -1.5 gives -1; Minecraft floors it to -2.
     */
    public int m_7047_() {
        return data.intValue();
    }

    public byte m_7063_() {
        return data.byteValue();
    }

    public double m_7061_() {
        return data.doubleValue();
    }

    public float m_7057_() {
        return data.floatValue();
    }

    @Override
    public boolean equals(Object o) {
        return o != null && o.getClass() == getClass() && data.equals(((NumericTag) o).data);
    }

    @Override
    public int hashCode() {
        return data.hashCode();
    }

    @Override
    public String toString() {
        return m_7916_();
    }
}
