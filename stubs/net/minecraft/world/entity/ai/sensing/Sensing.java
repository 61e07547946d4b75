// Stand-in for Minecraft holding only what the mod calls.
package net.minecraft.world.entity.ai.sensing;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;

public class Sensing {
    private final Mob mob;

    public Sensing(Mob mob) {
        this.mob = mob;
    }

    /**
     * Steps along the line in quarter-block samples and caches nothing, while Minecraft clips a
     * ray and remembers each answer until the next tick.
     */
    public boolean m_148306_(Entity target) {
        Level level = mob.m_9236_();
        if (target.m_9236_() != level) return false;
        double x = mob.m_20185_(), y = mob.m_20188_(), z = mob.m_20189_();
        double dx = target.m_20185_() - x, dy = target.m_20188_() - y, dz = target.m_20189_() - z;
        double length = Math.sqrt(dx * dx + dy * dy + dz * dz);
        if (length > 128.0) return false;
        int steps = (int) Math.ceil(length * 4.0);
        BlockPos last = null;
        for (int i = 1; i < steps; i++) {
            double t = (double) i / steps;
            BlockPos pos = new BlockPos((int) Math.floor(x + dx * t), (int) Math.floor(y + dy * t), (int) Math.floor(z + dz * t));
            if (pos.equals(last)) continue;
            last = pos;
            if (level.m_8055_(pos).m_60804_(level, pos)) return false;
        }
        return true;
    }
}
