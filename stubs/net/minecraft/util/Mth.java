// Stand-in for Minecraft holding only what the mod calls.
package net.minecraft.util;

public class Mth {
    public static final float f_144830_ = (float) (Math.PI / 180.0);

    public static float m_14179_(float delta, float start, float end) {
        return start + delta * (end - start);
    }

    public static float m_14189_(float delta, float start, float end) {
        return start + delta * m_14177_(end - start);
    }

    public static float m_14177_(float degrees) {
        float wrapped = degrees % 360.0F;
        if (wrapped >= 180.0F) {
            wrapped -= 360.0F;
        }
        if (wrapped < -180.0F) {
            wrapped += 360.0F;
        }
        return wrapped;
    }

    public static float m_14031_(float radians) {
        // Exact Math.sin here, and Math.cos below; Minecraft reads a precomputed lookup table, so
        // results can differ slightly.
        return (float) Math.sin(radians);
    }

    public static float m_14089_(float radians) {
        return (float) Math.cos(radians);
    }

    public static int m_216271_(RandomSource random, int min, int max) {
        return random.m_188503_(max - min + 1) + min;
    }
}
