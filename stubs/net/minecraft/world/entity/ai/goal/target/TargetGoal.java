// Stand-in for Minecraft holding only what the mod calls.
package net.minecraft.world.entity.ai.goal.target;

import java.util.List;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.targeting.TargetingConditions;
import net.minecraft.world.entity.player.Player;

public abstract class TargetGoal extends Goal {
    protected final Mob mob;
    protected final boolean mustSee;
    protected LivingEntity targetMob;
    protected int unseenMemoryTicks = 60;
    private int unseenTicks;

    public TargetGoal(Mob mob, boolean mustSee) {
        this.mob = mob;
        this.mustSee = mustSee;
    }

    @Override
    public boolean m_8045_() {
        LivingEntity target = mob.m_5448_();
        if (target == null) target = targetMob;
        // Uses alive, spectator and creative checks; unlike Minecraft, there is no same-team check
        // or mob-specific attack test.
        if (target == null || !target.m_6084_() || target.m_5833_()) return false;
        if (target instanceof Player player && player.m_7500_()) return false;
        double range = m_7623_();
        if (mob.m_20280_(target) > range * range) return false;
        if (mustSee) {
            if (mob.m_21574_().m_148306_(target)) unseenTicks = 0;
            else if (++unseenTicks > unseenMemoryTicks) return false;
        }
        mob.m_6710_(target);
        return true;
    }

    protected double m_7623_() {
        return mob.m_21133_(Attributes.f_22277_);
    }

    @Override
    public void m_8056_() {
        unseenTicks = 0;
    }

    @Override
    public void m_8041_() {
        mob.m_6710_(null);
        targetMob = null;
    }

    protected boolean m_26150_(LivingEntity target, TargetingConditions conditions) {
        // Only the conditions are tested; Minecraft also rejects targets outside the mob's home
        // restriction.
        return target != null && conditions.m_26885_(mob, target);
    }

    static <T extends LivingEntity> T nearest(List<T> candidates, TargetingConditions conditions, Mob mob) {
        T best = null;
        double bestDistance = -1.0;
        for (T candidate : candidates) {
            if (!conditions.m_26885_(mob, candidate)) continue;
            double dx = candidate.m_20185_() - mob.m_20185_();
            double dy = candidate.m_20186_() - mob.m_20188_();
            double dz = candidate.m_20189_() - mob.m_20189_();
            double distance = dx * dx + dy * dy + dz * dz;
            if (bestDistance == -1.0 || distance < bestDistance) {
                bestDistance = distance;
                best = candidate;
            }
        }
        return best;
    }
}
