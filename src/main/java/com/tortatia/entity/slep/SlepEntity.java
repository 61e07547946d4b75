/*
 * A mob that stands frozen with its AI off for its first 100 server ticks, then turns its AI on
 * and, one time only, sends the nearest player within 50 blocks to the overworld. After that its
 * goals chase players with a melee goal, but the hits do nothing: doHurtTarget always returns
 * false and attack damage is zero. Its GeckoLib controller loops the run animation the whole time.
 */
package com.tortatia.entity.slep;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;

public class SlepEntity extends PathfinderMob implements GeoEntity {

    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    private static final RawAnimation RUN = RawAnimation.begin().thenLoop("animation.slep.run");

    private int standingTicks = 0;
    private static final int STANDING_TIME = 100; // 5 seconds at 20 ticks per second
    /**
     * This is set on the first tick past STANDING_TIME so the teleport block runs once. If no
     * server player is found on that tick, it is not tried again.
     */
    private boolean hasStartedRunning = false;

    public SlepEntity(EntityType<? extends PathfinderMob> entityType, Level level) {
        super(entityType, level);
    }

    public static AttributeSupplier.Builder createAttributes() {
        return PathfinderMob.m_21552_()
                .m_22268_(Attributes.f_22276_, 20.0D)
                .m_22268_(Attributes.f_22279_, 0.35D)
                .m_22268_(Attributes.f_22277_, 128.0D)
                .m_22268_(Attributes.f_22281_, 0.0D)
                .m_22268_(Attributes.f_22288_, 0.3D);
    }

    @Override
    protected void m_8099_() {
        this.f_21345_.m_25352_(0, new FloatGoal(this));

        // The speed modifier 1.2 applies to the base speed of 0.35. Passing false means the goal
        // does not keep chasing a target it cannot see.
        this.f_21345_.m_25352_(1, new MeleeAttackGoal(this, 1.2D, false));

        // Passing false drops the line-of-sight check, so a player behind a wall can still be
        // chosen.
        this.f_21346_.m_25352_(1, new NearestAttackableTargetGoal<>(this, Player.class, false));
    }

    @Override
    public void m_8119_() {
        super.m_8119_();

        if (!this.m_9236_().f_46443_) {
            // This counts server ticks only and keeps growing after the standing phase ends.
            standingTicks++;

            if (standingTicks < STANDING_TIME) {
                // The AI-off state is set again on every standing tick, so goals and movement stay
                // off while standingTicks runs from 1 to 99.
                this.m_21557_(true);
            } else if (!hasStartedRunning) {
                this.m_21557_(false);
                hasStartedRunning = true;

                // Find nearby player and teleport to overworld spawn
                Player nearestPlayer = this.m_9236_().m_45930_(this, 50.0D);
                if (nearestPlayer instanceof ServerPlayer serverPlayer) {
                    // The overworld is looked up through the player's server and is null only when
                    // that level isn't loaded.
                    ServerLevel overworld = serverPlayer.f_8924_.m_129880_(Level.f_46428_);
                    if (overworld != null) {
                        // Get player's spawn point (use server spawn if no bed)
                        // A respawn point set in another dimension has coordinates that don't
                        // belong to the overworld, so it is used only when it lies there.
                        BlockPos spawnPos = Level.f_46428_.equals(serverPlayer.m_8963_())
                                ? serverPlayer.m_8961_() : null;
                        // Falls back to the overworld's own spawn when there is no such point.
                        if (spawnPos == null) {
                            spawnPos = overworld.m_220360_();
                        }
                        // Adding 0.5 centres the player on the block, and y is the block's own
                        // height.
                        serverPlayer.m_8999_(overworld,
                            spawnPos.m_123341_() + 0.5, spawnPos.m_123342_(), spawnPos.m_123343_() + 0.5,
                            serverPlayer.m_146908_(), serverPlayer.m_146909_());
                    }
                }
            }
        }
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // The transition length is 20 ticks. The handler picks RUN on every call, so the loop
        // never changes, even during the standing phase.
        controllers.add(new AnimationController<>(this, "controller", 20, state -> {
            state.getController().setAnimation(RUN);
            return PlayState.CONTINUE;
        }));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }

    @Override
    public boolean m_7327_(Entity target) {
        // Returning false here means the melee goal's hits deal nothing, so the chase does no
        // harm.
        return false;
    }
}
