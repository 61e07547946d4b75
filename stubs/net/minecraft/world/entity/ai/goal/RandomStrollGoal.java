// Stand-in for Minecraft holding only what the mod calls.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.util.DefaultRandomPos;
import net.minecraft.world.phys.Vec3;

public class RandomStrollGoal extends Goal {
    protected final PathfinderMob mob;
    protected double wantedX;
    protected double wantedY;
    protected double wantedZ;
    protected final double speedModifier;
    protected int interval = 120;

    public RandomStrollGoal(PathfinderMob mob, double speedModifier) {
        this.mob = mob;
        this.speedModifier = speedModifier;
        m_7021_(EnumSet.of(Flag.MOVE));
    }

    @Override
    public boolean m_8036_() {
        // Unlike Minecraft, there is no idle-time or rider check before the random roll.
        if (mob.m_217043_().m_188503_(interval) != 0) return false;
        Vec3 pos = m_7037_();
        if (pos == null) return false;
        wantedX = pos.f_82479_;
        wantedY = pos.f_82480_;
        wantedZ = pos.f_82481_;
        return true;
    }

    protected Vec3 m_7037_() {
        return DefaultRandomPos.m_148403_(mob, 10, 7);
    }

    @Override
    public boolean m_8045_() {
        return !mob.m_21573_().m_26571_();
    }

    @Override
    public void m_8056_() {
        mob.m_21573_().m_26519_(wantedX, wantedY, wantedZ, speedModifier);
    }

    @Override
    public void m_8041_() {
        mob.m_21573_().m_26573_();
    }
}
