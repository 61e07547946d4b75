/*
 * Supplies one hostile AbstractWoodlandEntity subclass with attribute values layered onto
 * createBaseAttributes(), the same goal lists as the other melee archetypes, and its archetype
 * key. Changing the goals here changes only this archetype.
 */
package com.tortatia.entity.wood;

import com.tortatia.entity.AbstractWoodlandEntity;

import net.minecraft.world.entity.EntityType;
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

/**
 * wood_saves — melee archetype that hunts the nearest player and strikes back when hurt.
 */
public class WoodSavesEntity extends AbstractWoodlandEntity {

    public WoodSavesEntity(EntityType<? extends AbstractWoodlandEntity> entityType, Level level) {
        super(entityType, level);
    }

    public static AttributeSupplier.Builder createAttributes() {
        // The values 30.0, 0.3 and 5.0 sit between the parasite's 20.0, 0.35 and 4.0 and echo's
        // 40.0, 0.3 and 6.0.
        return createBaseAttributes()
                .m_22268_(Attributes.f_22276_, 30.0)
                .m_22268_(Attributes.f_22279_, 0.3)
                .m_22268_(Attributes.f_22281_, 5.0);
    }

    @Override
    protected void m_8099_() {
        // Float at 0, melee at 1 and strolling at 2 mean a target always beats wandering, and
        // staying afloat beats both.
        this.f_21345_.m_25352_(0, new FloatGoal(this));
        this.f_21345_.m_25352_(1, new MeleeAttackGoal(this, 1.0, false));
        this.f_21345_.m_25352_(2, new WaterAvoidingRandomStrollGoal(this, 1.0));
        this.f_21345_.m_25352_(3, new LookAtPlayerGoal(this, Player.class, 8.0f));
        this.f_21345_.m_25352_(4, new RandomLookAroundGoal(this));
        // The nearest visible player is picked first; if none, whatever last hurt the mob is
        // targeted.
        this.f_21346_.m_25352_(1, new NearestAttackableTargetGoal<>(this, Player.class, true));
        this.f_21346_.m_25352_(2, new HurtByTargetGoal(this));
    }

    @Override
    public String getArchetype() {
        // The key has to be unique across archetypes.
        return "wood_saves";
    }
}
