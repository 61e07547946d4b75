package com.tortatia.event;

import com.tortatia.WoodlandMod;
import com.tortatia.worldgen.DoorGenerator;

import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.storage.WorldData;
import net.minecraftforge.event.server.ServerAboutToStartEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "woodland")
public class WorldEvents {
    
    /**
     * Runs before the worlds load. It forgets the doors of the last world, and logs only when
     * m_129910_ returns non-null.
     */
    @SubscribeEvent
    public static void onServerStart(ServerAboutToStartEvent event) {
        MinecraftServer server = event.getServer();
        DoorGenerator.clearDoors();
        
        WorldData worldData = server.m_129910_();
        if (worldData != null) {
            WoodlandMod.LOGGER.info("Woodland structures enabled for world");
        }
    }
}
