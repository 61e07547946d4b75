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

    int m_188503_(int bound);

    boolean m_188499_();

    float m_188501_();

    double m_188500_();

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
        public int m_188503_(int bound) {
            return random.nextInt(bound);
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
    }
}
