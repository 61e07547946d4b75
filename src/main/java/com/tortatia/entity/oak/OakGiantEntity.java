/*
 * Defines a slow player hunter that also wanders and watches players from far away. Its attribute
 * builder layers three overrides on the shared base set. Its goal setup ranks melee chasing above
 * strolling and looking, and its tick adds nothing to the parent's.
 */
package com.tortatia.entity.oak;

import com.tortatia.entity.AbstractWoodlandEntity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.RandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

/**
 * OakGiantEntity - 彩蛋生物
 * 老橡树彩蛋生物 (Giant)
 */
public class OakGiantEntity extends AbstractWoodlandEntity {
    
    public OakGiantEntity(EntityType<? extends AbstractWoodlandEntity> entityType, Level level) {
        super(entityType, level);
    }
    
    /**
     * Values set here replace whatever the base builder gave the same attributes; the 128.0
     * matches the range of the look goal below.
     */
    public static AttributeSupplier.Builder createAttributes() {
        return AbstractWoodlandEntity.createBaseAttributes()
            .m_22268_(Attributes.f_22276_, 60.0)
            .m_22268_(Attributes.f_22279_, 0.3)
            .m_22268_(Attributes.f_22277_, 128.0);
    }
    
    @Override
    protected void m_8099_() {
        // Lower numbers win when goals compete for control, so floating comes first and melee
        // chasing outranks the stroll and look goals.
        this.f_21345_.m_25352_(0, new FloatGoal(this));
        this.f_21345_.m_25352_(1, new MeleeAttackGoal(this, 0.85, false)); // Chase and attack player
        this.f_21345_.m_25352_(2, new RandomStrollGoal(this, 0.65));
        this.f_21345_.m_25352_(3, new LookAtPlayerGoal(this, Player.class, 128.0f));
        
        // Target player as enemy
        this.f_21346_.m_25352_(1, new NearestAttackableTargetGoal<>(this, Player.class, true));
    }
    
    @Override
    public void m_8119_() {
        super.m_8119_();
    }
    
    @Override
    public String getArchetype() {
        return "giant";
    }
}
