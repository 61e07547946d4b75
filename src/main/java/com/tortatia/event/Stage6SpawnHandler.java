/*
 * Filters mob spawns in the Stage6 dimension during Forge's finalize-spawn event. A spawn is
 * cancelled if the spawn block or the block above it is not air, if the mob's bounding box
 * collides, or if its entity type is not listed for the height band it spawns in. Mobs in any
 * other dimension pass through untouched.
 */
package com.tortatia.event;

import com.tortatia.WoodlandMod;
import com.tortatia.dimension.ModDimensions;
import com.tortatia.entity.ModEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraftforge.event.entity.living.MobSpawnEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "woodland")
public class Stage6SpawnHandler {

    @SubscribeEvent
    public static void onMobSpawnCheck(MobSpawnEvent.FinalizeSpawn event) {
        Mob entity = event.getEntity();
        // Only the Stage6 dimension key is filtered; every other dimension returns before any
        // check runs.
        if (!entity.m_9236_().m_46472_().equals(ModDimensions.TESTWORLD_STAGE6)) return;

        BlockPos spawnPos = entity.m_20183_();
        var blockAtPos = entity.m_9236_().m_8055_(spawnPos);
        var blockAbove = entity.m_9236_().m_8055_(spawnPos.m_7494_());
        
        // Both the feet block and the one above must be air, so a two-block-tall mob never starts
        // inside terrain; either non-air state is enough to cancel.
        if (!blockAtPos.m_60795_() || !blockAbove.m_60795_()) {
            WoodlandMod.LOGGER.debug("Blocked spawn in Stage6 - inside solid block");
            // The spawn-cancelled flag and the event cancel flag are set together, here and in
            // each rejection below.
            event.setSpawnCancelled(true);
            event.setCanceled(true);
            return;
        }
        
        if (!entity.m_9236_().m_45772_(entity.m_20191_())) {
            WoodlandMod.LOGGER.debug("Blocked spawn in Stage6 - collision detected");
            event.setSpawnCancelled(true);
            event.setCanceled(true);
            return;
        }

        int y = entity.m_20183_().m_123342_();
        EntityType<?> entityType = entity.m_6095_();

        boolean allowed = false;

        // Bands are tested top-down, are inclusive at both ends and leave no gaps from -320 to
        // 320. For example, y = 150 falls in 100..209, the only band that also admits WOOD_GIANT.
        // A y outside -320..320 matches no band and leaves allowed false.
        if (y >= 210 && y <= 320) {
            allowed = (entityType == ModEntities.WOOD_ATTACKER.get() || entityType == ModEntities.OAK_ATTACKER.get());
        } else if (y >= 100 && y <= 209) {
            allowed = entityType == ModEntities.OAK_ATTACKER.get() || entityType == ModEntities.WOOD_ATTACKER.get() || entityType == ModEntities.WOOD_GIANT.get();
        } else if (y >= 0 && y <= 99) {
            allowed = entityType == ModEntities.OAK_ATTACKER.get() || entityType == ModEntities.WOOD_ATTACKER.get();
        } else if (y >= -100 && y <= -1) {
            allowed = entityType == ModEntities.WOOD_STALKER.get() || entityType == ModEntities.OAK_STALKER.get();
        } else if (y >= -200 && y <= -101) {
            allowed = entityType == ModEntities.OAK_STALKER.get();
        } else if (y >= -300 && y <= -201) {
            allowed = entityType == ModEntities.OAK_ATTACKER.get() || entityType == ModEntities.WOOD_ATTACKER.get();
        } else if (y >= -320 && y <= -301) {
            allowed = entityType == ModEntities.WOOD_STALKER.get();
        }

        // Any type not named in its band's list is cancelled, and so is every type when no band
        // matched.
        if (!allowed) {
            event.setSpawnCancelled(true);
            event.setCanceled(true);
        }
    }
}
