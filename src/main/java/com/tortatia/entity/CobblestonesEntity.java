package com.tortatia.entity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.level.Level;

/**
 * A Wooden with its own texture: the same geometry, animations and behaviour as WoodenEntity.
 */
public class CobblestonesEntity extends WoodenEntity {
    public CobblestonesEntity(EntityType<? extends PathfinderMob> entityType, Level level) {
        super(entityType, level);
    }
}
