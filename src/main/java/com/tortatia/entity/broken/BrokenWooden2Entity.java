/*
 * Defines a hostile woodland mob that GeckoLib animates. A static builder sets its base attribute
 * values, and m_8099_ fills two goal selectors, f_21345_ with movement goals and f_21346_ with
 * targeting goals. One animation controller switches between looping walk and idle clips depending
 * on whether the mob is moving. Compared with BrokenWoodenEntity, only the attribute numbers, the
 * melee speed modifier and the archetype string differ.
 */
package com.tortatia.entity.broken;

import com.tortatia.entity.AbstractWoodlandEntity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.util.GeckoLibUtil;

public class BrokenWooden2Entity extends AbstractWoodlandEntity implements GeoEntity {
    /**
     * Holds this entity's GeckoLib animation state. It is created once per instance, at field
     * initialization.
     */
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    public BrokenWooden2Entity(EntityType<? extends PathfinderMob> entityType, Level level) {
        super(entityType, level);
    }

    /**
     * Starts from PathfinderMob.m_21552_() and chains five m_22268_ calls, each pairing an
     * Attributes field with a base value. The five values are 35.0, 0.35, 7.0, 48.0 and 0.6.
     */
    public static AttributeSupplier.Builder createAttributes() {
        return PathfinderMob.m_21552_()
                .m_22268_(Attributes.f_22276_, 35.0)
            .m_22268_(Attributes.f_22279_, 0.35)
            .m_22268_(Attributes.f_22281_, 7.0)
                .m_22268_(Attributes.f_22277_, 48.0)
                .m_22268_(Attributes.f_22282_, 0.6);
    }

    @Override
    protected void m_8099_() {
        this.f_21345_.m_25352_(1, new FloatGoal(this));
        // The mob chases its target at a 1.3 speed modifier, and with false it does not keep
        // following a target it can no longer see.
        this.f_21345_.m_25352_(2, new MeleeAttackGoal(this, 1.3, false));
        this.f_21345_.m_25352_(3, new WaterAvoidingRandomStrollGoal(this, 1.0));
        this.f_21345_.m_25352_(4, new LookAtPlayerGoal(this, Player.class, 8.0f));
        this.f_21345_.m_25352_(5, new RandomLookAroundGoal(this));

        // Because of the true flag, a player must be visible before it is chosen as a target.
        // HurtByTargetGoal, added next, lets the mob turn on whatever damages it.
        this.f_21346_.m_25352_(1, new NearestAttackableTargetGoal(this, Player.class, true));
        this.f_21346_.m_25352_(2, new HurtByTargetGoal(this));
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // The controller blends clip changes over 10 ticks. Each time the handler runs, it picks
        // walk if GeckoLib reports movement and idle otherwise, and both clips loop. The clip
        // names must exist in the animation file that BrokenWooden2Model returns.
        controllers.add(new AnimationController<>(this, "controller", 10, state -> {
            if (state.isMoving()) {
                return state.setAndContinue(RawAnimation.begin().thenLoop("animation.wooden.walk"));
            }
            return state.setAndContinue(RawAnimation.begin().thenLoop("animation.wooden.idle"));
        }));
    }

    @Override
    public String getArchetype() {
        // This key differs from the "broken" key returned by BrokenWoodenEntity.
        return "broken2";
    }
}
