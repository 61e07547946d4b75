/*
 * Listens on the Forge event bus and cancels entity block placements whose placed state matches
 * any of three listed blocks, but only in levels whose m_46472_ key ModDimensions.isTestWorldStage
 * accepts.
 */
package com.tortatia.event;

import com.tortatia.dimension.ModDimensions;

import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.event.level.LevelEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class FireBanEvent {

    // Cancels placement of the banned blocks on the server in the test world stage dimensions.
    @SubscribeEvent
    public static void onBlockPlace(BlockEvent.EntityPlaceEvent event) {
        // Placements in a level that is not a Level instance pass through untouched, since the
        // checks below need Level methods.
        if (event.getLevel() instanceof Level level) {
            if (level.m_5776_()) return;
            if (!ModDimensions.isTestWorldStage(level.m_46472_())) return;
            // A match with any one of the three blocks cancels the placement; otherwise the event
            // continues unchanged.
            if (event.getPlacedBlock().m_60713_(Blocks.f_50083_) || event.getPlacedBlock().m_60713_(Blocks.f_50084_) ||
                    event.getPlacedBlock().m_60713_(Blocks.f_49991_))
            event.setCanceled(true);
        }
    }

    @SubscribeEvent
    public static void onLevelLoad(LevelEvent.Load event) {

    }
}
