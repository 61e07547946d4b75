// Stand-in for Minecraft holding only what the mod calls.
package net.minecraft.world.entity.ai.goal.target;

import java.util.EnumSet;
import java.util.List;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.targeting.TargetingConditions;

public class NearestAttackableTargetGoal<T extends LivingEntity> extends TargetGoal {
    protected final Class<T> targetType;
    protected final int randomInterval = 10;
    protected LivingEntity target;
    protected final TargetingConditions targetConditions = TargetingConditions.m_148352_();

    public NearestAttackableTargetGoal(Mob mob, Class<T> targetType, boolean mustSee) {
        super(mob, mustSee);
        this.targetType = targetType;
        m_7021_(EnumSet.of(Flag.TARGET));
        if (!mustSee) targetConditions.m_148355_();
    }

    @Override
    public boolean m_8036_() {
        if (mob.m_217043_().m_188503_(randomInterval) != 0) return false;
        m_26073_();
        return target != null;
    }

    protected void m_26073_() {
        double range = m_7623_();
        targetConditions.m_26883_(range);
        // Searches a box grown by the range in every direction, while Minecraft grows it by only 4
        // blocks vertically.
        List<T> candidates = mob.m_9236_().m_45976_(targetType, mob.m_20191_().m_82400_(range));
        target = nearest(candidates, targetConditions, mob);
    }

    @Override
    public void m_8056_() {
        mob.m_6710_(target);
        super.m_8056_();
    }
}
