/*
 * Defines a woodland entity that loops one idle clip, builds its attributes from the shared base
 * set plus three values, and overrides four inherited hooks to do nothing or return false. The
 * constructor calls two inherited setters with true right after the super call. getArchetype
 * reports the fixed key "wooddie".
 */
package com.tortatia.entity.wooddie;

import com.tortatia.entity.AbstractWoodlandEntity;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;

import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;

public class WooddieEntity extends AbstractWoodlandEntity {

    /**
     * Built once and shared by every instance; thenLoop makes the clip repeat instead of stopping
     * on its last frame.
     */
    private static final RawAnimation WOODDIE_IDLE = RawAnimation.begin()
            .thenLoop("animation.wooddie.idle");

    public WooddieEntity(EntityType<? extends AbstractWoodlandEntity> entityType, Level level) {
        super(entityType, level);
        this.m_21557_(true);
        this.m_20331_(true);
    }

    public static AttributeSupplier.Builder createAttributes() {
        return createBaseAttributes()
                .m_22268_(Attributes.f_22276_, 1000.0)
                .m_22268_(Attributes.f_22279_, 0.0)
                .m_22268_(Attributes.f_22278_, 1.0);
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // The 5 is the transition time in ticks GeckoLib uses when this controller changes
        // animation.
        controllers.add(new AnimationController<>(this, "wooddie_controller", 5, this::woddieIdlePredicate));
    }

    protected PlayState woddieIdlePredicate(AnimationState<?> state) {
        // The state is never inspected, so every call picks the same clip and the idle loop is the
        // only thing this controller plays; CONTINUE keeps it running.
        state.getController().setAnimation(WOODDIE_IDLE);
        return PlayState.CONTINUE;
    }

    @Override
    protected void m_8099_() {
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        // Both arguments are ignored; the result is false for every source and amount.
        return false;
    }

    @Override
    public boolean m_6094_() {
        return false;
    }

    @Override
    public void m_5997_(double x, double y, double z) {
    }

    @Override
    public String getArchetype() {
        return "wooddie";
    }
}
