/*
 * Registers natural-spawn placement for the woodland creatures and animals so that every type
 * shares one placement rule. register hands each entity type to registerWoodlandSpawn, which binds
 * it to on-ground placement, the heightmap that ignores leaves, and checkWoodlandSpawnRules as the
 * predicate. The predicate looks only at block states around the candidate position and ignores
 * the entity type, spawn type and random source it is given.
 */
package com.tortatia.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.levelgen.Heightmap;

public class WoodlandSpawnPlacements {
    
    /**
     * The entries are grouped into wood mobs, oak mobs and animals, but every call goes through
     * the same helper, so all of them get identical placement and rules.
     */
    public static void register() {
        // Wood Mobs
        registerWoodlandSpawn(ModEntities.WOOD_STALKER.get());
        registerWoodlandSpawn(ModEntities.WOOD_ATTACKER.get());
        registerWoodlandSpawn(ModEntities.WOOD_BIG.get());
        registerWoodlandSpawn(ModEntities.WOOD_BUILDER.get());
        registerWoodlandSpawn(ModEntities.WOOD_GIANT.get());
        registerWoodlandSpawn(ModEntities.WOOD_SHADOW.get());
        registerWoodlandSpawn(ModEntities.WOOD_REAVER.get());
        registerWoodlandSpawn(ModEntities.WOOD_PARASITE.get());
        registerWoodlandSpawn(ModEntities.WOOD_SAVES.get());
        registerWoodlandSpawn(ModEntities.DISTANT_MIMIC.get());
        registerWoodlandSpawn(ModEntities.HOUSE_HAUNT.get());
        
        // Oak Mobs
        registerWoodlandSpawn(ModEntities.OAK_STALKER.get());
        registerWoodlandSpawn(ModEntities.OAK_ATTACKER.get());
        registerWoodlandSpawn(ModEntities.OAK_STANDER.get());
        registerWoodlandSpawn(ModEntities.OAK_GIANT.get());
        registerWoodlandSpawn(ModEntities.OAK_MIMIC.get());
        registerWoodlandSpawn(ModEntities.ECHO.get());
        
        // Animals
        registerWoodlandSpawn(ModEntities.WOOD_CHICKEN.get());
        registerWoodlandSpawn(ModEntities.WOOD_PIG.get());
        registerWoodlandSpawn(ModEntities.WOOD_SHEEP.get());
        registerWoodlandSpawn(ModEntities.WOOD_HORSE.get());
    }
    
    /**
     * Generic over Mob so that any registered entity type can be passed with the method reference
     * as its predicate.
     */
    private static <T extends Mob> void registerWoodlandSpawn(EntityType<T> entityType) {
        SpawnPlacements.m_21754_(
            entityType,
            SpawnPlacements.Type.ON_GROUND,
            Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
            WoodlandSpawnPlacements::checkWoodlandSpawnRules
        );
    }
    
    /**
     * Accepts a position only if the block below passes its state check, three blocks of vertical
     * air stand at the position, and enough of the surrounding blocks at foot and head height are
     * air. Checks run in order and return false at the first failure.
     */
    public static boolean checkWoodlandSpawnRules(EntityType<? extends Mob> entityType, 
                                                  ServerLevelAccessor level, 
                                                  MobSpawnType spawnType, 
                                                  BlockPos pos, 
                                                  RandomSource random) {
        BlockPos below = pos.m_7495_();
        if (!level.m_8055_(below).m_60804_(level, below)) {
            return false;
        }
        
        // y = 0, 1, 2 covers the foot block and the two blocks above it, so a three-high column of
        // air is required.
        for (int y = 0; y < 3; y++) {
            if (!level.m_8055_(pos.m_6630_(y)).m_60795_()) {
                return false;
            }
        }
        
        // Counts air among the 8 horizontal neighbours at foot level. The centre is skipped
        // because the loop above already required it to be air.
        int airBlocks = 0;
        for (int x = -1; x <= 1; x++) {
            for (int z = -1; z <= 1; z++) {
                if (x == 0 && z == 0) continue;
                BlockPos checkPos = pos.m_7918_(x, 0, z);
                if (level.m_8055_(checkPos).m_60795_()) {
                    airBlocks++;
                }
            }
        }
        
        // With 3 solid neighbours, for example against a straight wall, 5 are air and the spot
        // passes. A fourth solid neighbour fails it.
        if (airBlocks < 5) {
            return false;
        }
        
        // The same ring, one block up. The threshold of 4 is looser than at the feet, so up to 4
        // of these 8 neighbours may be solid.
        int airBlocksHead = 0;
        for (int x = -1; x <= 1; x++) {
            for (int z = -1; z <= 1; z++) {
                if (x == 0 && z == 0) continue;
                BlockPos checkPos = pos.m_7494_().m_7918_(x, 0, z);
                if (level.m_8055_(checkPos).m_60795_()) {
                    airBlocksHead++;
                }
            }
        }
        
        if (airBlocksHead < 4) {
            return false;
        }
        
        return true;
    }
}
