// Stand-in for Minecraft holding only what the mod calls.
package net.minecraft.world.entity.ai.util;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class LandRandomPos {
    public static Vec3 m_148488_(PathfinderMob mob, int radius, int vertical) {
        RandomSource random = mob.m_217043_();
        Level level = mob.m_9236_();
        for (int i = 0; i < 10; i++) {
            BlockPos pos = mob.m_20183_().m_7918_(random.m_188503_(2 * radius + 1) - radius,
                    random.m_188503_(2 * vertical + 1) - vertical, random.m_188503_(2 * radius + 1) - radius);
            while (pos.m_123342_() < level.m_151558_() && !level.m_8055_(pos).m_60795_()) pos = pos.m_7494_();
            // Keeps the first standable try; Minecraft scores all tries by walk-target value.
            if (DefaultRandomPos.isStandable(level, pos)) return DefaultRandomPos.bottomCenter(pos);
        }
        return null;
    }
}
