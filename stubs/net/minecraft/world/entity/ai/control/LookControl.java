// Stand-in for Minecraft holding only what the mod calls.
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;

public class LookControl {
    protected final Mob mob;
    protected float yMaxRotSpeed;
    protected float xMaxRotAngle;
    protected int lookAtCooldown;
    protected double wantedX;
    protected double wantedY;
    protected double wantedZ;

    public LookControl(Mob mob) {
        this.mob = mob;
    }

    public void m_24960_(Entity entity, float yMaxRotSpeed, float xMaxRotAngle) {
        m_24950_(entity.m_20185_(), entity.m_20188_(), entity.m_20189_(), yMaxRotSpeed, xMaxRotAngle);
    }

    public void m_24946_(double x, double y, double z) {
        // Uses a fixed 10 degrees of yaw per tick; Minecraft asks the mob for its head rotation
        // speed.
        m_24950_(x, y, z, 10.0F, mob.m_8132_());
    }

    public void m_24950_(double x, double y, double z, float yMaxRotSpeed, float xMaxRotAngle) {
        wantedX = x;
        wantedY = y;
        wantedZ = z;
        this.yMaxRotSpeed = yMaxRotSpeed;
        this.xMaxRotAngle = xMaxRotAngle;
        lookAtCooldown = 2;
    }

    /**
     * Never clamps head yaw to body yaw while the mob navigates, as Minecraft does.
     */
    public void m_8128_() {
        mob.m_146926_(0.0F);
        if (lookAtCooldown > 0) {
            --lookAtCooldown;
            double dx = wantedX - mob.m_20185_();
            double dy = wantedY - mob.m_20188_();
            double dz = wantedZ - mob.m_20189_();
            double horizontal = Math.sqrt(dx * dx + dz * dz);
            if (Math.abs(dz) > 1.0E-5 || Math.abs(dx) > 1.0E-5) {
                float yaw = (float) (Math.atan2(dz, dx) * 180.0 / Math.PI) - 90.0F;
                mob.f_20885_ = rotateTowards(mob.f_20885_, yaw, yMaxRotSpeed);
            }
            if (Math.abs(dy) > 1.0E-5 || horizontal > 1.0E-5) {
                float pitch = (float) -(Math.atan2(dy, horizontal) * 180.0 / Math.PI);
                mob.m_146926_(rotateTowards(mob.m_146909_(), pitch, xMaxRotAngle));
            }
        } else {
            mob.f_20885_ = rotateTowards(mob.f_20885_, mob.f_20883_, 10.0F);
        }
    }

    protected float rotateTowards(float from, float to, float maxDelta) {
        float delta = (to - from) % 360.0F;
        if (delta >= 180.0F) delta -= 360.0F;
        if (delta < -180.0F) delta += 360.0F;
        return from + Math.max(-maxDelta, Math.min(maxDelta, delta));
    }
}
