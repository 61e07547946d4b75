// Stand-in for Minecraft holding only what the mod calls.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.targeting.TargetingConditions;

public class LookAtPlayerGoal extends Goal {
    protected final Mob mob;
    protected LivingEntity lookAt;
    protected final float lookDistance;
    protected final float probability = 0.02F;
    protected final Class<? extends LivingEntity> lookAtType;
    protected final TargetingConditions lookAtContext;
    private int lookTime;

    public LookAtPlayerGoal(Mob mob, Class<? extends LivingEntity> lookAtType, float lookDistance) {
        this.mob = mob;
        this.lookAtType = lookAtType;
        this.lookDistance = lookDistance;
        this.lookAtContext = TargetingConditions.m_148353_().m_26883_(lookDistance);
        m_7021_(EnumSet.of(Flag.LOOK));
    }

    @Override
    public boolean m_8036_() {
        if (mob.m_217043_().m_188501_() >= probability) return false;
        // Unlike Minecraft, the mob's current attack target is not preferred; the nearest match in
        // range is searched for every time.
        lookAt = null;
        double best = -1.0;
        for (LivingEntity candidate : mob.m_9236_().m_45976_(lookAtType, mob.m_20191_().m_82400_(lookDistance))) {
            if (!lookAtContext.m_26885_(mob, candidate)) continue;
            double dx = candidate.m_20185_() - mob.m_20185_();
            double dy = candidate.m_20186_() - mob.m_20188_();
            double dz = candidate.m_20189_() - mob.m_20189_();
            double distance = dx * dx + dy * dy + dz * dz;
            if (best < 0.0 || distance < best) {
                best = distance;
                lookAt = candidate;
            }
        }
        return lookAt != null;
    }

    @Override
    public boolean m_8045_() {
        if (!lookAt.m_6084_()) return false;
        if (mob.m_20280_(lookAt) > (double) (lookDistance * lookDistance)) return false;
        return lookTime > 0;
    }

    @Override
    public void m_8056_() {
        lookTime = 40 + mob.m_217043_().m_188503_(40);
    }

    @Override
    public void m_8041_() {
        lookAt = null;
    }

    @Override
    public void m_8037_() {
        if (lookAt.m_6084_()) {
            mob.m_21563_().m_24946_(lookAt.m_20185_(), lookAt.m_20188_(), lookAt.m_20189_());
            --lookTime;
        }
    }
}
