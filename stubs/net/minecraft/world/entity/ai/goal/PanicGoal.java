// Stand-in for Minecraft holding only what the mod calls.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.util.DefaultRandomPos;
import net.minecraft.world.phys.Vec3;

public class PanicGoal extends Goal {
    protected final PathfinderMob mob;
    protected final double speedModifier;
    protected double posX;
    protected double posY;
    protected double posZ;
    protected boolean isRunning;

    public PanicGoal(PathfinderMob mob, double speedModifier) {
        this.mob = mob;
        this.speedModifier = speedModifier;
        m_7021_(EnumSet.of(Flag.MOVE));
    }

    @Override
    public boolean m_8036_() {
        // Only a last attacker triggers panic here; Minecraft also panics when burning or
        // freezing, and when burning it first looks for water.
        return mob.m_21188_() != null && m_25702_();
    }

    protected boolean m_25702_() {
        Vec3 pos = DefaultRandomPos.m_148403_(mob, 5, 4);
        if (pos == null) return false;
        posX = pos.f_82479_;
        posY = pos.f_82480_;
        posZ = pos.f_82481_;
        return true;
    }

    @Override
    public void m_8056_() {
        mob.m_21573_().m_26519_(posX, posY, posZ, speedModifier);
        isRunning = true;
    }

    @Override
    public void m_8041_() {
        isRunning = false;
    }

    @Override
    public boolean m_8045_() {
        return !mob.m_21573_().m_26571_();
    }
}
