/*
 * Checks two server-start effects: the about-to-start event writes an info line to standard error,
 * and door placement works in a second world with another seed after a door was placed in the
 * first.
 */
package com.tortatia.event;

import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tortatia.TestHost;
import com.tortatia.block.ModBlocks;
import com.tortatia.dimension.ModDimensions;
import com.tortatia.worldgen.DoorGenerator;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.server.ServerAboutToStartEvent;
import org.junit.jupiter.api.Test;

class EventsWorldEventsTest {
    @Test
    void serverStartLogsThatStructuresAreEnabled() {
        TestHost.server();
        // stderr is swapped only around the post and restored in finally, so a failing listener
        // cannot leave it redirected.
        PrintStream err = System.err;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        System.setErr(new PrintStream(log, true));
        try {
            MinecraftForge.EVENT_BUS.post(new ServerAboutToStartEvent(TestHost.server()));
        } finally {
            System.setErr(err);
        }
        // The expected text includes the logger's level and name, so a change in log format also
        // fails this check.
        assertTrue(log.toString().contains("INFO com.tortatia.WoodlandMod - Woodland structures enabled for world"), log.toString());
    }

    @Test
    void aWorldOpenedNextInTheSameGamePlacesItsOwnDoor() {
        DoorGenerator.generateDoorForStage(TestHost.level(ModDimensions.TESTWORLD_STAGE3));
        // A second server whose seed is one higher provides its own stage 3 level.
        ServerLevel stage3 = new MinecraftServer(TestHost.server().seed() + 1).m_129880_(ModDimensions.TESTWORLD_STAGE3);
        try {
            DoorGenerator.generateDoorForStage(stage3);
            // The position from getDoorPosition must hold the door block in the new level, not
            // only in the first.
            assertTrue(stage3.m_8055_(DoorGenerator.getDoorPosition(ModDimensions.TESTWORLD_STAGE3)).m_60713_(ModBlocks.WOOD_DOOR.get()));
        } finally {
            // Posts the start event for the shared server again in finally, whatever the result of
            // the check.
            MinecraftForge.EVENT_BUS.post(new ServerAboutToStartEvent(TestHost.server()));
        }
    }
}
