// Stand-in for Minecraft holding only what the mod calls.
package net.minecraft.world.entity.ai.util;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class DefaultRandomPos {
    public static Vec3 m_148403_(PathfinderMob mob, int radius, int vertical) {
        RandomSource random = mob.m_217043_();
        for (int i = 0; i < 10; i++) {
            BlockPos pos = mob.m_20183_().m_7918_(random.m_188503_(2 * radius + 1) - radius,
                    random.m_188503_(2 * vertical + 1) - vertical, random.m_188503_(2 * radius + 1) - radius);
            // Returns the first standable try, where Minecraft scores all ten tries by walk-target
            // value and keeps the best.
            if (isStandable(mob.m_9236_(), pos)) return bottomCenter(pos);
        }
        return null;
    }

    public static Vec3 m_148407_(PathfinderMob mob, int radius, int vertical, Vec3 avoid) {
        RandomSource random = mob.m_217043_();
        double awayX = mob.m_20185_() - avoid.f_82479_;
        double awayZ = mob.m_20189_() - avoid.f_82481_;
        for (int i = 0; i < 10; i++) {
            double angle = Math.atan2(awayZ, awayX) - Math.PI / 2 + (2.0F * random.m_188501_() - 1.0F) * Math.PI / 2;
            double distance = Math.sqrt(random.m_188500_()) * Math.sqrt(2.0) * radius;
            double dx = -distance * Math.sin(angle);
            double dz = distance * Math.cos(angle);
            if (Math.abs(dx) > radius || Math.abs(dz) > radius) continue;
            int dy = random.m_188503_(2 * vertical + 1) - vertical;
            BlockPos pos = mob.m_20183_().m_7918_((int) Math.floor(dx), dy, (int) Math.floor(dz));
            if (isStandable(mob.m_9236_(), pos)) return bottomCenter(pos);
        }
        return null;
    }

    static boolean isStandable(Level level, BlockPos pos) {
        BlockPos below = pos.m_7495_();
        return level.m_8055_(pos).m_60795_() && level.m_8055_(below).m_60804_(level, below);
    }

    static Vec3 bottomCenter(BlockPos pos) {
        return new Vec3(pos.m_123341_() + 0.5, pos.m_123342_(), pos.m_123343_() + 0.5);
    }
}
