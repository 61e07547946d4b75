/*
 * Limits which mobs may spawn, and how many of each, in a set of staged custom dimensions.
 * MOB_CAPS maps each dimension key to the entity types allowed there and their maximum count.
 * onMobSpawn builds that table on first use and runs each spawn in a listed dimension through a
 * chain of checks: allowed type, collision, air at the spawn spot, nearby walls, ground below, and
 * current count. It cancels the spawn at the first check that fails. Dimensions absent from the
 * table, and spawns from eggs, commands or summoning, pass through untouched.
 */
package com.tortatia.event;

import com.tortatia.WoodlandMod;
import com.tortatia.dimension.ModDimensions;
import com.tortatia.entity.ModEntities;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.event.entity.living.MobSpawnEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "woodland")
public class MobCapHandler {
    /**
     * Maps a dimension key to a table of entity type and maximum live count; it stays null until
     * initCaps runs, so every read must come after that call.
     */
    private static Map<ResourceKey<Level>, Map<EntityType<?>, Integer>> MOB_CAPS = null;

    /**
     * Builds the table once, after which the null check returns immediately. Because it runs from
     * the spawn event rather than a static initializer, the ModEntities .get() lookups happen only
     * once spawning is under way. Only the dimensions put here are capped at all, and any type
     * missing from a stage's map is refused there outright.
     */
    private static void initCaps() {
        if (MOB_CAPS != null) return;
        
        MOB_CAPS = new HashMap<>();
        
        // Stage 1
        Map<EntityType<?>, Integer> stage1 = new HashMap<>();
        stage1.put(ModEntities.WOOD_STALKER.get(), 2);
        MOB_CAPS.put(ModDimensions.TESTWORLD_STAGE1, stage1);

        // Stage 2
        Map<EntityType<?>, Integer> stage2 = new HashMap<>();
        stage2.put(ModEntities.WOOD_STALKER.get(), 3);
        stage2.put(ModEntities.WOOD_ATTACKER.get(), 3);
        MOB_CAPS.put(ModDimensions.TESTWORLD_STAGE2, stage2);

        // Stage 3
        Map<EntityType<?>, Integer> stage3 = new HashMap<>();
        stage3.put(ModEntities.WOOD_ATTACKER.get(), 3);
        stage3.put(ModEntities.OAK_ATTACKER.get(), 3);
        MOB_CAPS.put(ModDimensions.TESTWORLD_STAGE3, stage3);

        // Stage 4
        Map<EntityType<?>, Integer> stage4 = new HashMap<>();
        stage4.put(ModEntities.WOOD_STALKER.get(), 2);
        stage4.put(ModEntities.WOOD_ATTACKER.get(), 2);
        // Plus passive animals
        stage4.put(ModEntities.WOOD_CHICKEN.get(), 10);
        stage4.put(ModEntities.WOOD_PIG.get(), 8);
        stage4.put(ModEntities.WOOD_SHEEP.get(), 8);
        stage4.put(ModEntities.WOOD_HORSE.get(), 5);
        MOB_CAPS.put(ModDimensions.TESTWORLD_STAGE4, stage4);

        // Stage 5
        Map<EntityType<?>, Integer> stage5 = new HashMap<>();
        stage5.put(ModEntities.OAK_STALKER.get(), 3);
        stage5.put(ModEntities.WOOD_SHADOW.get(), 3);
        MOB_CAPS.put(ModDimensions.TESTWORLD_STAGE5, stage5);

        // Stage 6
        Map<EntityType<?>, Integer> stage6 = new HashMap<>();
        stage6.put(ModEntities.WOOD_ATTACKER.get(), 5);
        stage6.put(ModEntities.OAK_ATTACKER.get(), 5);
        stage6.put(ModEntities.WOOD_STALKER.get(), 5);
        stage6.put(ModEntities.OAK_STALKER.get(), 5);
        stage6.put(ModEntities.WOOD_GIANT.get(), 2);
        MOB_CAPS.put(ModDimensions.TESTWORLD_STAGE6, stage6);

        // Stage 7
        Map<EntityType<?>, Integer> stage7 = new HashMap<>();
        stage7.put(ModEntities.WOOD_STALKER.get(), 2);
        stage7.put(ModEntities.WOOD_ATTACKER.get(), 2);
        MOB_CAPS.put(ModDimensions.TESTWORLD_STAGE7, stage7);

        // Stage 8
        Map<EntityType<?>, Integer> stage8 = new HashMap<>();
        stage8.put(ModEntities.WOOD_STALKER.get(), 2);
        MOB_CAPS.put(ModDimensions.TESTWORLD_STAGE8, stage8);

        // Stage 9
        Map<EntityType<?>, Integer> stage9 = new HashMap<>();
        stage9.put(ModEntities.WOOD_STALKER.get(), 2);
        MOB_CAPS.put(ModDimensions.TESTWORLD_STAGE9, stage9);

        // Stage 10
        Map<EntityType<?>, Integer> stage10 = new HashMap<>();
        stage10.put(ModEntities.WOOD_STALKER.get(), 1);
        MOB_CAPS.put(ModDimensions.TESTWORLD_STAGE10, stage10);

        // Stage 11
        Map<EntityType<?>, Integer> stage11 = new HashMap<>();
        stage11.put(ModEntities.WOOD_STALKER.get(), 2);
        stage11.put(ModEntities.WOOD_ATTACKER.get(), 2);
        MOB_CAPS.put(ModDimensions.TESTWORLD_STAGE11, stage11);

        // Stage 12
        Map<EntityType<?>, Integer> stage12 = new HashMap<>();
        stage12.put(ModEntities.WOOD_STALKER.get(), 2);
        stage12.put(ModEntities.WOOD_ATTACKER.get(), 2);
        stage12.put(ModEntities.WOOD_SHADOW.get(), 1);
        MOB_CAPS.put(ModDimensions.TESTWORLD_STAGE12, stage12);

        // Stage 14
        Map<EntityType<?>, Integer> stage14 = new HashMap<>();
        stage14.put(ModEntities.WOOD_STALKER.get(), 2);
        stage14.put(ModEntities.WOOD_ATTACKER.get(), 2);
        MOB_CAPS.put(ModDimensions.TESTWORLD_STAGE14, stage14);
    }

    @SubscribeEvent
    public static void onMobSpawn(MobSpawnEvent.FinalizeSpawn event) {
        // Has to run before the containsKey lookup below so that MOB_CAPS is non-null.
        initCaps();
        Mob entity = event.getEntity();
        Level level = entity.m_9236_();
        if (!(level instanceof ServerLevel)) return;

        ServerLevel serverLevel = (ServerLevel) level;
        ResourceKey<Level> dimension = serverLevel.m_46472_();

        // Only apply caps in our custom dimensions
        if (!MOB_CAPS.containsKey(dimension)) return;

        // Allow spawn eggs and commands
        if (event.getSpawnType() == MobSpawnType.SPAWN_EGG || 
            event.getSpawnType() == MobSpawnType.COMMAND ||
            event.getSpawnType() == MobSpawnType.MOB_SUMMONED) {
            // These spawn types return before every check, so eggs and commands can exceed a cap
            // or place a type the stage does not list. Natural spawns of that type are then
            // refused until the count falls below the cap again.
            return;
        }

        EntityType<?> entityType = entity.m_6095_();
        Map<EntityType<?>, Integer> caps = MOB_CAPS.get(dimension);

        // Check if this mob type is allowed in this stage
        if (!caps.containsKey(entityType)) {
            // Mob not in allowed list for this stage - cancel spawn
            WoodlandMod.LOGGER.debug("Blocked spawn of {} in {} - not in allowed list", entityType.m_20675_(), dimension.m_135782_());
            // Each refusal in this method sets both the spawn-cancelled flag and the event's
            // cancelled flag and then returns, so the later checks never run for that mob.
            event.setSpawnCancelled(true);
            event.setCanceled(true);
            return;
        }

        // Check collision (AABB)
        if (!entity.m_9236_().m_45772_(entity.m_20191_())) {
            WoodlandMod.LOGGER.debug("Blocked spawn of {} - collision detected", entityType.m_20675_());
            event.setSpawnCancelled(true);
            event.setCanceled(true);
            return;
        }

        // Check if spawning inside a non-air block
        BlockPos spawnPos = entity.m_20183_();
        BlockState blockAtPos = entity.m_9236_().m_8055_(spawnPos);
        BlockState blockAbove = entity.m_9236_().m_8055_(spawnPos.m_7494_());
        // Refuses the spawn if either the spawn block or the one above it is non-air, so a mob
        // needs two clear blocks of height at its position.
        if (!blockAtPos.m_60795_() || !blockAbove.m_60795_()) {
            WoodlandMod.LOGGER.debug("Blocked spawn of {} - inside solid block", entityType.m_20675_());
            event.setSpawnCancelled(true);
            event.setCanceled(true);
            return;
        }

        // Check walls (within 1 block horizontally) using simple air checks
        for (int dx = -1; dx <= 1; dx++) {
            for (int dz = -1; dz <= 1; dz++) {
                BlockPos checkPos = spawnPos.m_7918_(dx, 0, dz);
                BlockState sideBlock = entity.m_9236_().m_8055_(checkPos);
                BlockState sideBlockAbove = entity.m_9236_().m_8055_(checkPos.m_7494_());
                
                // If there are solid blocks (non-air) around, don't spawn
                if (!sideBlock.m_60795_() && !sideBlockAbove.m_60795_()) {
                    int solidCount = 0;
                    if (!sideBlock.m_60795_()) solidCount++;
                    if (!sideBlockAbove.m_60795_()) solidCount++;
                    
                    if (solidCount >= 2) {
                        WoodlandMod.LOGGER.debug("Blocked spawn of {} - too close to walls", entityType.m_20675_());
                        event.setSpawnCancelled(true);
                        event.setCanceled(true);
                        return;
                    }
                }
            }
        }
        
        // Check if floor exists (must have solid block within 5 blocks below)
        boolean foundGround = false;
        // Checks six positions, offsets 0 through 5 from the spawn position via m_6625_, and stops
        // at the first that is m_280296_ or non-air. Offset 0 is already known to be air, so there
        // only m_280296_ can succeed.
        for (int i = 0; i <= 5; i++) {
            BlockPos checkPos = entity.m_20183_().m_6625_(i);
            BlockState state = entity.m_9236_().m_8055_(checkPos);
            if (state.m_280296_() || !state.m_60795_()) {
                foundGround = true;
                break;
            }
        }
        if (!foundGround) {
            WoodlandMod.LOGGER.debug("Blocked spawn of {} - no ground found", entityType.m_20675_());
            event.setSpawnCancelled(true);
            event.setCanceled(true);
            return;
        }

        // Count current mobs of this type in dimension
        int maxCount = caps.get(entityType);
        // Counts every entity of this type in the level, because the predicate accepts all of
        // them. For example, in stage 2 with a cap of 3 wood stalkers, 2 present lets this spawn
        // through and logs 3/3, while 3 present refuses it.
        long currentCount = serverLevel.m_143280_(entityType, e -> true).size();

        if (currentCount >= maxCount) {
            WoodlandMod.LOGGER.debug("Blocked spawn of {} - cap reached ({}/{})", entityType.m_20675_(), currentCount, maxCount);
            event.setSpawnCancelled(true);
            event.setCanceled(true);
        } else {
            WoodlandMod.LOGGER.debug("Allowed spawn of {} ({}/{})", entityType.m_20675_(), currentCount + 1, maxCount);
        }
    }
}
