/*
 * A portal mob that homes in on the nearest player within 512 blocks at a fixed speed, moving in
 * straight lines through terrain, and sends that player to the next stage dimension from
 * ModDimensions once within three blocks. It removes itself after that attempt, or after 600
 * server ticks. Its age is saved with the entity, so a reloaded portal keeps counting.
 */
package com.tortatia.entity.portal;

import com.tortatia.dimension.ModDimensions;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class WoodPortalEntity extends PathfinderMob {

    private static final double SPEED        = 0.45;
    private static final int    LIFETIME_TICKS = 600; // 30 seconds

    private int   ticksAlive = 0;
    public  float walkAnimTime = 0f;

    public WoodPortalEntity(EntityType<? extends WoodPortalEntity> type, Level level) {
        super(type, level);
        // Turning gravity off and setting the no-physics field let the straight-line movement
        // below hang in the air and pass through blocks.
        this.m_20242_(true);
        this.f_19794_ = true;
    }

    public static AttributeSupplier.Builder createAttributes() {
        return PathfinderMob.m_21552_()
                .m_22268_(Attributes.f_22276_,     999.0)
                .m_22268_(Attributes.f_22279_,       0.3)
                .m_22268_(Attributes.f_22277_,     512.0)
                .m_22268_(Attributes.f_22278_,       1.0);
    }

    @Override protected void m_8099_() {}

    @Override
    public void m_8119_() {
        super.m_8119_();
        // This advances on both client and server and is never saved, so only its steady growth
        // matters to readers of getWalkAnimTime.
        walkAnimTime += 0.4f;

        if (!this.m_9236_().f_46443_) {
            ticksAlive++;

            Player target = this.m_9236_().m_45930_(this, 512.0);
            if (target == null) {
                // With no player in range the portal only ages, so it still expires at the
                // lifetime limit.
                if (ticksAlive >= LIFETIME_TICKS) this.m_146870_();
                return;
            }

            // Look at player
            this.m_21563_().m_24950_(
                    target.m_20185_(), target.m_20188_(), target.m_20189_(), 180, 90);

            // Move toward player
            double dx   = target.m_20185_() - this.m_20185_();
            double dy   = target.m_20186_() - this.m_20186_();
            double dz   = target.m_20189_() - this.m_20189_();
            double dist = Math.sqrt(dx*dx + dy*dy + dz*dz);

            if (dist > 0.01) {
                // The step is the unit direction times SPEED. For dx=3, dy=0 and dz=4, dist is 5
                // and the step is (0.27, 0, 0.36), which has length 0.45.
                Vec3 movement = new Vec3(dx/dist * SPEED, dy/dist * SPEED, dz/dist * SPEED);
                this.m_20256_(movement);
                this.m_6478_(MoverType.SELF, movement);
            }

            // Always face player
            if (dist > 0.01) {
                // The yaw comes from atan2(-dx, dz): dx=3 and dz=4 give about -36.9 degrees. The
                // body yaw is copied so the body turns with the head.
                this.m_146922_((float) Math.toDegrees(Math.atan2(-dx, dz)));
                this.f_20883_ = this.m_146908_();
            }

            // Teleport when close enough
            double targetDist = this.m_20270_(target);
            // This distance is measured after this tick's move. A target that is not a
            // ServerPlayer is only chased, never teleported.
            if (targetDist <= 3.0 && target instanceof ServerPlayer sp) {
                teleportToNextStage(sp);
                // The portal is removed even when teleportToNextStage returned early without
                // moving the player.
                this.m_146870_();
            } else if (ticksAlive >= LIFETIME_TICKS) {
                this.m_146870_();
            }
        }
    }

    private void teleportToNextStage(ServerPlayer player) {
        if (!(this.m_9236_() instanceof ServerLevel currentLevel)) return;
        ResourceKey<Level> currentDim = currentLevel.m_46472_();
        ResourceKey<Level> nextStage  = ModDimensions.getNextStage(currentDim);

        if (nextStage == null) return;

        // This is null when that dimension isn't loaded on this server, and then no teleport
        // happens.
        ServerLevel nextLevel = currentLevel.m_7654_().m_129880_(nextStage);
        if (nextLevel == null) return;

        // The same x, y and z and the same rotation are reused in the target dimension, with no
        // search for solid ground.
        player.m_8999_(nextLevel,
                player.m_20185_(), player.m_20186_(), player.m_20189_(),
                player.m_146908_(), player.m_146909_());
    }

    @Override public boolean m_6094_()            { return false; }
    @Override public boolean m_20147_()           { return true;  }
    @Override public boolean m_6087_()            { return false; }

    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128405_("ticksAlive", this.ticksAlive);
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        this.ticksAlive = tag.m_128451_("ticksAlive");
    }

    public float getWalkAnimTime() { return walkAnimTime; }
}
