// Stand-in for Minecraft holding only what the mod calls.
package net.minecraft.core;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import java.util.List;

public class Vec3i implements Comparable<Vec3i> {
    public static final Vec3i f_123288_ = new Vec3i(0, 0, 0);
    private int x;
    private int y;
    private int z;

    public Vec3i(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public static Codec<Vec3i> m_194650_(int maxOffset) {
        return Codec.INT.listOf().comapFlatMap(list -> {
            if (list.size() != 3) {
                return DataResult.error(() -> "Input is not a list of 3 ints: " + list);
            }
            Vec3i v = new Vec3i(list.get(0), list.get(1), list.get(2));
            // Here a coordinate equal to maxOffset passes and encoding is not checked, while
            // Minecraft requires each absolute value to be below maxOffset and checks in both
            // directions.
            if (Math.abs(v.x) > maxOffset || Math.abs(v.y) > maxOffset || Math.abs(v.z) > maxOffset) {
                return DataResult.error(() -> "Position out of range, expected at most " + maxOffset + ": " + v);
            }
            return DataResult.success(v);
        }, v -> List.of(v.x, v.y, v.z));
    }

    public int m_123341_() {
        return x;
    }

    public int m_123342_() {
        return y;
    }

    public int m_123343_() {
        return z;
    }

    protected Vec3i setCoords(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
        return this;
    }

    public double m_123331_(Vec3i other) {
        double dx = x - other.x;
        double dy = y - other.y;
        double dz = z - other.z;
        return dx * dx + dy * dy + dz * dz;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Vec3i v && x == v.x && y == v.y && z == v.z;
    }

    @Override
    public int hashCode() {
        return (y + z * 31) * 31 + x;
    }

    @Override
    public int compareTo(Vec3i o) {
        if (y != o.y) {
            return y - o.y;
        }
        return z == o.z ? x - o.x : z - o.z;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{x=" + x + ", y=" + y + ", z=" + z + "}";
    }
}
