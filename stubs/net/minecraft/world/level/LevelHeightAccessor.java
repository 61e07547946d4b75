// Stand-in for Minecraft holding only what the mod calls.
package net.minecraft.world.level;

public interface LevelHeightAccessor {
    int m_141928_();

    int m_141937_();

    default int m_151558_() {
        return m_141937_() + m_141928_();
    }

    default boolean m_151562_(int y) {
        return y < m_141937_() || y >= m_151558_();
    }
}
