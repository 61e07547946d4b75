// Stand-in for Minecraft holding only what the mod calls.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.phys.Vec3;

public class FloatGoal extends Goal {
    private final Mob mob;

    public FloatGoal(Mob mob) {
        this.mob = mob;
        m_7021_(EnumSet.of(Flag.JUMP));
    }

    @Override
    public boolean m_8036_() {
        return mob.m_20069_() || mob.m_20077_();
    }

    @Override
    public void m_8037_() {
        if (mob.m_217043_().m_188501_() < 0.8F) {
            Vec3 motion = mob.m_20184_();
            // Adds 0.04 upward speed directly, where Minecraft triggers the jump control.
            mob.m_20256_(new Vec3(motion.f_82479_, motion.f_82480_ + 0.04, motion.f_82481_));
        }
    }
}
