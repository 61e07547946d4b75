// Stand-in for Minecraft holding only what the mod calls.
package net.minecraft.util;

import java.util.Random;

public interface RandomSource {
    static RandomSource m_216327_() {
        return new JavaRandom(new Random());
    }

    static RandomSource m_216335_(long seed) {
        return new JavaRandom(new Random(seed));
    }

    void m_188584_(long seed);

    int m_188502_();

    int m_188503_(int bound);

    default int m_216332_(int min, int max) {
        return m_188503_(max - min + 1) + min;
    }

    long m_188505_();

    boolean m_188499_();

    float m_188501_();

    double m_188500_();

    double m_188583_();

    final class JavaRandom implements RandomSource {
        private final Random random;

        public JavaRandom(Random random) {
            this.random = random;
        }

        @Override
        public void m_188584_(long seed) {
            random.setSeed(seed);
        }

        @Override
        public int m_188502_() {
            return random.nextInt();
        }

        @Override
        public int m_188503_(int bound) {
            return random.nextInt(bound);
        }

        @Override
        public long m_188505_() {
            return random.nextLong();
        }

        @Override
        public boolean m_188499_() {
            return random.nextBoolean();
        }

        @Override
        public float m_188501_() {
            return random.nextFloat();
        }

        @Override
        public double m_188500_() {
            return random.nextDouble();
        }

        @Override
        public double m_188583_() {
            return random.nextGaussian();
        }
    }
}
