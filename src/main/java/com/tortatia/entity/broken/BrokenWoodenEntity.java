/*
 * Defines a hostile woodland mob that GeckoLib animates. It has a static attribute builder,
 * movement and targeting goals registered in m_8099_, and one controller that loops a walk clip
 * while the mob moves and an idle clip otherwise. Its values are slightly lower than
 * BrokenWooden2Entity's: 30.0, 0.32, 6.0 and 0.5 against 35.0, 0.35, 7.0 and 0.6, with a 1.2 melee
 * speed modifier against 1.3.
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

public class BrokenWoodenEntity extends AbstractWoodlandEntity implements GeoEntity {
    /**
     * Holds this entity's GeckoLib animation state. It is created once per instance, when the
     * field is initialized.
     */
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    public BrokenWoodenEntity(EntityType<? extends PathfinderMob> entityType, Level level) {
        super(entityType, level);
    }

    /**
     * Chains m_22268_ calls onto PathfinderMob.m_21552_(), giving each of five Attributes fields
     * its base value for this mob.
     */
    public static AttributeSupplier.Builder createAttributes() {
        return PathfinderMob.m_21552_()
                .m_22268_(Attributes.f_22276_, 30.0)
                .m_22268_(Attributes.f_22279_, 0.32)
                .m_22268_(Attributes.f_22281_, 6.0)
                .m_22268_(Attributes.f_22277_, 48.0)
                .m_22268_(Attributes.f_22282_, 0.5);
    }

    @Override
    protected void m_8099_() {
        this.f_21345_.m_25352_(1, new FloatGoal(this));
        // With false, the mob does not keep following a target it cannot see. While chasing, it
        // moves at a 1.2 speed modifier.
        this.f_21345_.m_25352_(2, new MeleeAttackGoal(this, 1.2, false));
        this.f_21345_.m_25352_(3, new WaterAvoidingRandomStrollGoal(this, 1.0));
        this.f_21345_.m_25352_(4, new LookAtPlayerGoal(this, Player.class, 8.0f));
        this.f_21345_.m_25352_(5, new RandomLookAroundGoal(this));
        // The true flag means a player must be visible to become the target. Priority 2
        // HurtByTargetGoal lets the mob fight back against whatever damages it.
        this.f_21346_.m_25352_(1, new NearestAttackableTargetGoal(this, Player.class, true));
        this.f_21346_.m_25352_(2, new HurtByTargetGoal(this));
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // Clip changes blend over 10 ticks. The handler returns walk whenever GeckoLib reports
        // movement and idle otherwise, and it uses the same clip names as BrokenWooden2Entity.
        controllers.add(new AnimationController<>(this, "controller", 10, state -> {
            if (state.isMoving()) {
                return state.setAndContinue(RawAnimation.begin().thenLoop("animation.wooden.walk"));
            }
            return state.setAndContinue(RawAnimation.begin().thenLoop("animation.wooden.idle"));
        }));
    }

    @Override
    public String getArchetype() {
        // This key differs from the "broken2" key returned by BrokenWooden2Entity.
        return "broken";
    }
}
