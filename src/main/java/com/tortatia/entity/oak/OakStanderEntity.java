/*
 * Defines a stationary watcher. Its attribute builder sets the value marked immobile to zero on
 * top of the shared base set, and its only goal turns it to face players within 64 blocks.
 */
package com.tortatia.entity.oak;

import com.tortatia.entity.AbstractWoodlandEntity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

/**
 * OakStanderEntity - 哨兵
 * 老橡树哨兵 (Stander - watches only, immobile)
 */
public class OakStanderEntity extends AbstractWoodlandEntity {
    
    public OakStanderEntity(EntityType<? extends AbstractWoodlandEntity> entityType, Level level) {
        super(entityType, level);
    }
    
    public static AttributeSupplier.Builder createAttributes() {
        return AbstractWoodlandEntity.createBaseAttributes()
            .m_22268_(Attributes.f_22279_, 0.0); // Immobile
    }
    
    @Override
    protected void m_8099_() {
        // Immobile - only looks at player
        this.f_21345_.m_25352_(0, new LookAtPlayerGoal(this, Player.class, 64.0f));
    }
    
    @Override
    public void m_8119_() {
        super.m_8119_();
    }
    
    @Override
    public String getArchetype() {
        return "stander";
    }
}
