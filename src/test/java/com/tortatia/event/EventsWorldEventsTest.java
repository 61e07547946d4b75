package com.tortatia.event;

import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tortatia.TestHost;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.server.ServerAboutToStartEvent;
import org.junit.jupiter.api.Test;

class EventsWorldEventsTest {
    @Test
    void serverStartLogsThatStructuresAreEnabled() {
        TestHost.server();
        PrintStream err = System.err;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        System.setErr(new PrintStream(log, true));
        try {
            MinecraftForge.EVENT_BUS.post(new ServerAboutToStartEvent(TestHost.server()));
        } finally {
            System.setErr(err);
        }
        assertTrue(log.toString().contains("INFO com.tortatia.WoodlandMod - Woodland structures enabled for world"), log.toString());
    }
}
