/*
 * Defines a slow melee mob with a two-block step height. Its goals are floating, melee, strolling
 * and looking at players within 96 blocks, plus a target goal that picks players.
 */
package com.tortatia.entity.wood;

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
 * wood_giant — slow melee archetype with a long follow range.
 */
public class WoodGiantEntity extends AbstractWoodlandEntity {

    public WoodGiantEntity(EntityType<? extends AbstractWoodlandEntity> type, Level level) {
        super(type, level);
        this.m_274367_(2.0F); // steps up to two blocks
    }

    public static AttributeSupplier.Builder createAttributes() {
        return createBaseAttributes()
                .m_22268_(Attributes.f_22276_, 70.0D)
                .m_22268_(Attributes.f_22279_, 0.3D)
                .m_22268_(Attributes.f_22281_, 2.0D)
                .m_22268_(Attributes.f_22277_, 96.0D);
    }

    @Override
    protected void m_8099_() {
        f_21345_.m_25352_(0, new FloatGoal(this));
        // Slow but relentless — finds the player over long distances
        f_21345_.m_25352_(1, new MeleeAttackGoal(this, 0.7D, false));
        f_21345_.m_25352_(2, new RandomStrollGoal(this, 0.45D));
        // This 96-block look range matches the number given to f_22277_ in createAttributes.
        f_21345_.m_25352_(3, new LookAtPlayerGoal(this, Player.class, 96.0F));
        // The true argument requires line of sight before a player becomes the target.
        f_21346_.m_25352_(1, new NearestAttackableTargetGoal<>(this, Player.class, true));
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
    }

    @Override
    public String getArchetype() { return "wood_giant"; }
}
