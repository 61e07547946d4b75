// Stand-in for Minecraft holding only what the mod calls.
package net.minecraft.world.entity.ai.goal;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class GoalSelector {
    private static final WrappedGoal NO_GOAL = new WrappedGoal(Integer.MAX_VALUE, new Goal() {
        @Override
        public boolean m_8036_() {
            return false;
        }
    });
    private final Map<Goal.Flag, WrappedGoal> lockedFlags = new EnumMap<>(Goal.Flag.class);
    private final Set<WrappedGoal> availableGoals = new LinkedHashSet<>();

    public void m_25352_(int priority, Goal goal) {
        availableGoals.add(new WrappedGoal(priority, goal));
    }

    public Set<WrappedGoal> m_25386_() {
        return availableGoals;
    }

    public void m_25373_() {
        List<WrappedGoal> goals = new ArrayList<>(availableGoals);
        for (WrappedGoal w : goals) {
            // Unlike Minecraft, this stub has no disabled flags, so a running goal is never
            // stopped here because one of its flags is disabled.
            if (w.m_7620_() && !w.m_8045_()) w.m_8041_();
        }
        lockedFlags.values().removeIf(w -> !w.m_7620_());
        for (WrappedGoal w : goals) {
            if (!w.m_7620_() && canReplaceAll(w) && w.m_8036_()) {
                for (Goal.Flag flag : w.m_7684_()) {
                    lockedFlags.getOrDefault(flag, NO_GOAL).m_8041_();
                    lockedFlags.put(flag, w);
                }
                w.m_8056_();
            }
        }
        for (WrappedGoal w : goals) {
            if (w.m_7620_()) w.m_8037_();
        }
    }

    private boolean canReplaceAll(WrappedGoal goal) {
        for (Goal.Flag flag : goal.m_7684_()) {
            if (!lockedFlags.getOrDefault(flag, NO_GOAL).m_26002_(goal)) return false;
        }
        return true;
    }
}
