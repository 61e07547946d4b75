/*
 * Defines a woodland entity that gets four attribute values on top of the shared base set and a
 * fixed set of goals: floating, the pyrophobia goal, melee attack and block breaking in f_21345_,
 * plus a nearest-player target goal in f_21346_. Each goal is passed to m_25352_ with a priority
 * number, and in vanilla goal selectors lower numbers are preferred.
 */
package com.tortatia.entity.wooden2;

import com.tortatia.entity.AbstractWoodlandEntity;
import com.tortatia.entity.ai.BreakBlockGoal;
import com.tortatia.entity.ai.PyrophobiaGoal;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class Wooden2Entity extends AbstractWoodlandEntity {

    public Wooden2Entity(EntityType<? extends AbstractWoodlandEntity> entityType, Level level) {
        super(entityType, level);
    }

    public static AttributeSupplier.Builder createAttributes() {
        // The same keys used by WooddieEntity get different values here, for example 30.0 instead
        // of 1000.0 and 0.3 instead of 0.0.
        return createBaseAttributes()
                .m_22268_(Attributes.f_22276_, 30.0)
                .m_22268_(Attributes.f_22279_, 0.3)
                .m_22268_(Attributes.f_22281_, 2.0)
                .m_22268_(Attributes.f_22277_, 64.0);
    }

    @Override
    protected void m_8099_() {
        this.f_21345_.m_25352_(0, new FloatGoal(this));
        this.f_21345_.m_25352_(1, new PyrophobiaGoal(this, 1.5, 8.0));
        // 1.0 is the speed modifier while chasing; false means the goal does not keep following a
        // target it can no longer see.
        this.f_21345_.m_25352_(2, new MeleeAttackGoal(this, 1.0, false));
        // Priority 4 places block breaking below the attack goal; 3 is not used.
        this.f_21345_.m_25352_(4, new BreakBlockGoal(this));
        // The true argument requires the player to be visible before it is chosen as a target.
        this.f_21346_.m_25352_(1, new NearestAttackableTargetGoal<>(this, Player.class, true));
    }

    @Override
    public String getArchetype() {
        return "wooden2";
    }
}
