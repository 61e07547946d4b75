// Stand-in for Minecraft holding only what the mod calls.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.phys.Vec3;

public class LeapAtTargetGoal extends Goal {
    private final Mob mob;
    private LivingEntity target;
    private final float yd;

    public LeapAtTargetGoal(Mob mob, float yd) {
        this.mob = mob;
        this.yd = yd;
        m_7021_(EnumSet.of(Flag.JUMP, Flag.MOVE));
    }

    @Override
    public boolean m_8036_() {
        target = mob.m_5448_();
        if (target == null) return false;
        double distance = mob.m_20280_(target);
        // Unlike Minecraft, a mob carrying a rider is not excluded here.
        if (distance < 4.0 || distance > 16.0 || !mob.m_20096_()) return false;
        return mob.m_217043_().m_188503_(5) == 0;
    }

    @Override
    public boolean m_8045_() {
        // With no gravity here, the leap is over once the mob stops rising rather than on landing.
        return !mob.m_20096_() && mob.m_20184_().f_82480_ > 0.01;
    }

    @Override
    public void m_8056_() {
        Vec3 motion = mob.m_20184_();
        double dx = target.m_20185_() - mob.m_20185_();
        double dz = target.m_20189_() - mob.m_20189_();
        double length = Math.sqrt(dx * dx + dz * dz);
        if (length * length > 1.0E-7) {
            dx = dx / length * 0.4 + motion.f_82479_ * 0.2;
            dz = dz / length * 0.4 + motion.f_82481_ * 0.2;
        }
        mob.m_20256_(new Vec3(dx, yd, dz));
    }
}
