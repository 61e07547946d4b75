// Stand-in for Minecraft holding only what the mod calls.
package net.minecraft.world.entity.ai.targeting;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;

public class TargetingConditions {
    private final boolean isCombat;
    private double range = -1.0;
    private boolean checkLineOfSight = true;

    private TargetingConditions(boolean isCombat) {
        this.isCombat = isCombat;
    }

    public static TargetingConditions m_148352_() {
        return new TargetingConditions(true);
    }

    public static TargetingConditions m_148353_() {
        return new TargetingConditions(false);
    }

    public TargetingConditions m_26883_(double range) {
        this.range = range;
        return this;
    }

    public TargetingConditions m_148355_() {
        this.checkLineOfSight = false;
        return this;
    }

    public boolean m_26885_(LivingEntity attacker, LivingEntity target) {
        if (attacker == target || !target.m_6084_() || target.m_5833_()) return false;
        if (isCombat && target instanceof Player player && player.m_7500_()) return false;
        // Unlike Minecraft, combat conditions make no ally, attack-type or difficulty checks.
        if (attacker != null) {
            if (range > 0.0) {
                double dx = target.m_20185_() - attacker.m_20185_();
                double dy = target.m_20186_() - attacker.m_20186_();
                double dz = target.m_20189_() - attacker.m_20189_();
                // Unlike Minecraft, the range is not scaled down by the target's visibility, such
                // as when it is invisible.
                double max = Math.max(range, 2.0);
                if (dx * dx + dy * dy + dz * dz > max * max) return false;
            }
            if (checkLineOfSight && attacker instanceof Mob mob && !mob.m_21574_().m_148306_(target)) return false;
        }
        return true;
    }
}
