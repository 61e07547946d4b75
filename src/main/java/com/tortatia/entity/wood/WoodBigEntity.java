/*
 * Defines a heavy melee mob with attribute values on top of createBaseAttributes, goals that
 * float, attack players and stroll, and one GeckoLib controller. That controller's predicate swaps
 * between a crawl loop and an idle loop depending on whether the mob is moving.
 */
package com.tortatia.entity.wood;

import com.tortatia.entity.AbstractWoodlandEntity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.RandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;

public class WoodBigEntity extends AbstractWoodlandEntity {
    /**
     * Both animations loop by name from the entity's animation file, so these strings must match
     * the keys defined there.
     */
    private static final RawAnimation CRAWL = RawAnimation.begin().thenLoop("animation.woodbig.crawl");
    private static final RawAnimation BIG_IDLE = RawAnimation.begin().thenLoop("animation.woodbig.idle");

    public WoodBigEntity(EntityType<? extends AbstractWoodlandEntity> type, Level level) {
        super(type, level);
    }

    public static AttributeSupplier.Builder createAttributes() {
        return createBaseAttributes()
                .m_22268_(Attributes.f_22276_, 220.0D)
                .m_22268_(Attributes.f_22279_, 0.3D)
                .m_22268_(Attributes.f_22281_, 6.0D)
                .m_22268_(Attributes.f_22277_, 140.0D);
    }

    @Override
    protected void m_8099_() {
        f_21345_.m_25352_(0, new FloatGoal(this));
        // Melee at priority 1 wins over strolling at 2, and speed 0.85 scales the mob's movement
        // while it chases.
        f_21345_.m_25352_(1, new MeleeAttackGoal(this, 0.85D, false));
        f_21345_.m_25352_(2, new RandomStrollGoal(this, 0.5D));
        f_21346_.m_25352_(1, new NearestAttackableTargetGoal<>(this, Player.class, true));
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // The 2 is the transition length in ticks whenever the predicate switches animations.
        controllers.add(new AnimationController<>(this, "big_controller", 2, this::animationPredicate));
    }

    /**
     * The controller calls this each time it evaluates. Both branches return CONTINUE, so the
     * controller never stops; it only switches between CRAWL and BIG_IDLE.
     */
    private PlayState animationPredicate(AnimationState<?> state) {
        if (state.isMoving()) {
            state.getController().setAnimation(CRAWL);
        } else {
            state.getController().setAnimation(BIG_IDLE);
        }
        return PlayState.CONTINUE;
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
    }

    @Override
    public String getArchetype() { return "wood_big"; }
}
