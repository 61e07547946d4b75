/*
 * Defines a passive mob animated with GeckoLib. createAttributes returns a builder of base
 * attribute values, and m_8099_ fills the goal selector with five prioritized goals.
 * registerControllers attaches one animation controller whose predicate loops either the walk clip
 * or the idle clip, depending on whether the mob is moving. The per-entity animation state lives
 * in the cache, which getAnimatableInstanceCache hands back to GeckoLib.
 */
package com.tortatia.entity.animal;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.PanicGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;

/**
 * A horse-like mob animated through GeckoLib, which cannot be pushed and wanders, panics and looks
 * at players.
 */
public class WoodHorseEntity extends PathfinderMob implements GeoEntity {
    /**
     * Created in the field initializer, so it exists before GeckoLib first asks for it, and
     * getAnimatableInstanceCache returns this same object on every call.
     */
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    
    /**
     * These clip names must match keys in animations/wood_horse.animation.json, the file
     * WoodHorseModel points to.
     */
    protected static final RawAnimation IDLE = RawAnimation.begin().thenLoop("animation.wood_horse.idle");
    /**
     * thenLoop makes the clip repeat until the predicate switches to the other one. Both
     * definitions are static, so every wood horse shares them.
     */
    protected static final RawAnimation WALK = RawAnimation.begin().thenLoop("animation.wood_horse.walk");

    public WoodHorseEntity(EntityType<? extends WoodHorseEntity> type, Level level) {
        super(type, level);
    }

    /**
     * Starts from the PathfinderMob defaults and overrides four attributes with 15.0, 0.225, 16.0
     * and 0.3. Each m_22268_ call returns the same builder so the calls chain, and the builder is
     * returned unbuilt to the caller.
     */
    public static AttributeSupplier.Builder createAttributes() {
        return PathfinderMob.m_21552_()
                .m_22268_(Attributes.f_22276_, 15.0D)
                .m_22268_(Attributes.f_22279_, 0.225D)
                .m_22268_(Attributes.f_22277_, 16.0D)
                .m_22268_(Attributes.f_22288_, 0.3D);
    }

    @Override
    protected void m_8099_() {
        // Lower numbers win when goals compete for flags: floating comes first, then panic at
        // 1.2× speed, then wandering and looking around.
        this.f_21345_.m_25352_(0, new FloatGoal(this));
        // 1.2 is a multiplier on movement speed while panicking, against 1.0 for strolling below,
        // so a fleeing horse moves 20% faster than a wandering one.
        this.f_21345_.m_25352_(1, new PanicGoal(this, 1.2D));
        this.f_21345_.m_25352_(2, new WaterAvoidingRandomStrollGoal(this, 1.0D));
        // 6.0F is the range in blocks within which a Player draws the horse's gaze.
        this.f_21345_.m_25352_(3, new LookAtPlayerGoal(this, Player.class, 6.0F));
        this.f_21345_.m_25352_(4, new RandomLookAroundGoal(this));
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
    }

    @Override
    public boolean m_6094_() {
        // Cannot be pushed by other entities
        return false;
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // The transition length of 10 is in ticks, so a switch between walk and idle blends over
        // half a second at 20 ticks per second. The name "controller" identifies this controller
        // within the entity's cache.
        controllers.add(new AnimationController<>(this, "controller", 10, this::predicate));
    }

    /**
     * Picks the clip from GeckoLib's isMoving flag on the animation state. It always returns
     * CONTINUE, so the controller is never stopped and one of the two looping clips is always set.
     */
    protected PlayState predicate(AnimationState<?> event) {
        if (event.isMoving()) {
            event.getController().setAnimation(WALK);
        } else {
            event.getController().setAnimation(IDLE);
        }
        return PlayState.CONTINUE;
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.cache;
    }
}
