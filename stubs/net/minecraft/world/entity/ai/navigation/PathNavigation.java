// Stand-in for Minecraft holding only what the mod calls.
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.pathfinder.Path;
import net.minecraft.world.phys.Vec3;

public class PathNavigation {
    protected final Mob mob;
    protected final Level level;
    protected Path path;
    protected double speedModifier;
    private boolean walking;

    public PathNavigation(Mob mob, Level level) {
        this.mob = mob;
        this.level = level;
    }

    /**
     * Builds a path straight to the block, ignoring accuracy, with no pathfinding; Minecraft
     * searches for a route and may return null.
     */
    public Path m_7864_(BlockPos pos, int accuracy) {
        return new Path(pos);
    }

    public Path m_26524_(double x, double y, double z, int accuracy) {
        return m_7864_(new BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z)), accuracy);
    }

    public Path m_6570_(Entity entity, int accuracy) {
        return entity.m_9236_() == mob.m_9236_() ? m_7864_(entity.m_20183_(), accuracy) : null;
    }

    public boolean m_26519_(double x, double y, double z, double speed) {
        return m_26536_(m_26524_(x, y, z, 1), speed);
    }

    public boolean m_5624_(Entity entity, double speed) {
        return m_26536_(m_6570_(entity, 1), speed);
    }

    public boolean m_26536_(Path path, double speed) {
        this.path = path;
        if (path == null) return false;
        this.speedModifier = speed;
        return true;
    }

    public Path m_26570_() {
        return path;
    }

    public BlockPos m_26567_() {
        return path == null ? null : path.m_77406_();
    }

    public boolean m_26571_() {
        return path == null || path.m_77392_();
    }

    public void m_26573_() {
        path = null;
        halt();
    }

    private void halt() {
        if (walking) {
            walking = false;
            mob.m_20334_(0.0, mob.m_20184_().f_82480_, 0.0);
        }
    }

    public void m_7638_() {
        if (m_26571_()) {
            halt();
            return;
        }
        BlockPos target = path.m_77406_();
        double dx = target.m_123341_() + 0.5 - mob.m_20185_();
        double dy = target.m_123342_() - mob.m_20186_();
        double dz = target.m_123343_() + 0.5 - mob.m_20189_();
        double distance = Math.sqrt(dx * dx + dy * dy + dz * dz);
        double step = Math.min(mob.m_21133_(Attributes.f_22279_) * speedModifier, distance);
        if (step > 0.0) {
            // Sets horizontal speed, vertical movement and facing directly, where Minecraft hands
            // the next path node to the mob's move control.
            mob.m_20334_(dx / distance * step, mob.m_20184_().f_82480_, dz / distance * step);
            walking = true;
            if (dy != 0.0) mob.m_6478_(MoverType.SELF, new Vec3(0.0, dy / distance * step, 0.0));
            if (dx * dx + dz * dz > 1.0E-7) {
                float yaw = (float) (Math.atan2(dz, dx) * 180.0 / Math.PI) - 90.0F;
                mob.m_146922_(yaw);
                mob.f_20883_ = yaw;
            }
        }
        if (distance - step <= 0.5) path.m_77374_();
    }
}
