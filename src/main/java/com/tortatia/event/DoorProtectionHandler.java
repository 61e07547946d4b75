/*
 * Cancels every block break in a test-world stage dimension when the block is ModBlocks.WOOD_DOOR,
 * and tells the breaking player, if any, with a red action-bar message. Breaks elsewhere and of
 * other blocks pass through unchanged.
 */
package com.tortatia.event;

import com.tortatia.block.ModBlocks;
import com.tortatia.dimension.ModDimensions;

import net.minecraft.network.chat.Component;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class DoorProtectionHandler {

    @SubscribeEvent
    public static void onBlockBreak(BlockEvent.BreakEvent event) {
        // getLevel gives a LevelAccessor; narrowing to Level is needed for the dimension key
        // check.
        if (event.getLevel() instanceof Level level) {
            if (!ModDimensions.isTestWorldStage(level.m_46472_())) {
                return;
            }
            
            if (event.getState().m_60713_(ModBlocks.WOOD_DOOR.get())) {
                event.setCanceled(true);
                
                // The event can carry no player, so the message is only sent when one is present.
                if (event.getPlayer() != null) {
                    event.getPlayer().m_5661_(
                        Component.m_237113_("§cWood Door cannot be broken!"), 
                        true
                    );
                }
            }
        }
    }
}
