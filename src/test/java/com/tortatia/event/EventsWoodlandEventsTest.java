/*
 * Checks four player events in WoodlandEvents: chat lines after a first login, a six-line dialogue
 * started by command, a chance on waking to be sent to the dream world, and an entity that appears
 * ten minutes after login. The helpers filter chat for known lines, count overlay packets sent to
 * a player, and list the sleps near the dream world origin. Timing is driven by TestHost ticks,
 * except for the ten-minute wait, which the test shortens by rewriting the join time stored in a
 * private map.
 */
package com.tortatia.event;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tortatia.TestHost;
import com.tortatia.dimension.ModDimensions;
import com.tortatia.entity.WoodenEntity;
import com.tortatia.entity.slep.SlepEntity;
import com.tortatia.network.ModNetwork;
import com.tortatia.network.ShowNoiseOverlayPacket;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.entity.player.PlayerWakeUpEvent;
import org.junit.jupiter.api.Test;

class EventsWoodlandEventsTest {
    private static final List<String> VIRUS = List.of("§7search wooden.jar", "§7found wooden.jar", "§7inject wooden", "§ainjection successfully");
    private static final ServerLevel DREAM = TestHost.level(ModDimensions.DREAM_WORLD);

    private static List<String> said(ServerPlayer p, List<String> lines) {
        // Keeps only the lines that appear in lines, in the order received, so an equality check
        // covers both which lines arrived and their order.
        return TestHost.messages(p).stream().filter(lines::contains).toList();
    }

    private static long packets(ServerPlayer p) {
        // Counts the deliveries on the channel made to this player whose message is a
        // ShowNoiseOverlayPacket.
        return ModNetwork.CHANNEL.delivered().stream().filter(d -> d.player() == p && d.message() instanceof ShowNoiseOverlayPacket).count();
    }

    private static List<SlepEntity> sleps() {
        // Searches a 60 by 60 column around the dream world origin, from y -64 to y 320.
        return DREAM.m_45976_(SlepEntity.class, new AABB(-30, -64, -30, 30, 320, 30));
    }

    private static void assertTenNewSleps(List<SlepEntity> before) {
        List<SlepEntity> added = sleps().stream().filter(s -> !before.contains(s)).toList();
        assertEquals(10, added.size());
        // Each new slep must stand at y 65, at a horizontal distance from the origin of at least 5
        // and under 15.
        added.forEach(s -> assertTrue(s.m_20186_() == 65 && Math.hypot(s.m_20185_(), s.m_20189_()) >= 5 && Math.hypot(s.m_20185_(), s.m_20189_()) < 15));
    }

    @Test
    void theFirstLoginShowsTheInjectionLinesOnceASecond() {
        ServerPlayer p = TestHost.login();
        // No line at tick 19, and the first at tick 20. Lines then come one a second, so 60 more
        // ticks bring all four (20 + 3 × 20 = 80).
        TestHost.tick(19);
        assertEquals(List.of(), said(p, VIRUS));
        TestHost.tick(1);
        assertEquals(VIRUS.subList(0, 1), said(p, VIRUS));
        TestHost.tick(60);
        assertEquals(VIRUS, said(p, VIRUS));
        // A repeated login event must not replay the lines, and 100 ticks later the list is
        // unchanged.
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(p));
        TestHost.tick(100);
        assertEquals(VIRUS, said(p, VIRUS));
        p.m_146870_();
    }

    /** The dialogue waits 5 wall-clock minutes after a login; a player with no login on record has no wait. */
    @Test
    void theOverworldDialogueRunsSixSecondsALine() {
        ServerLevel overworld = TestHost.level(Level.f_46428_);
        // The player is created without TestHost.login and opped, so it can run the woodconfig
        // command.
        ServerPlayer p = new ServerPlayer(TestHost.server(), overworld, "NoLogin");
        p.m_7678_(9000.5, 64, 9000.5, 0, 0);
        overworld.m_7967_(p);
        TestHost.server().op(p);
        List<String> lines = List.of("§c<???> hello wood", "§c<wood> hello ???", "§c<wood> When will you let us out?", "§c<???> never",
            "§c<wood> You promised to let us out after the experiment", "§c<???> shut up");
        TestHost.command(p, "/woodconfig event dialogue");
        TestHost.tick(119);
        assertEquals(List.of(), said(p, lines));
        TestHost.tick(1);
        assertEquals(lines.subList(0, 1), said(p, lines));
        TestHost.tick(600);
        assertEquals(lines, said(p, lines));
        TestHost.tick(400);
        assertEquals(lines, said(p, lines));
        p.m_146870_();
    }

    @Test
    void wakingUpMaySendThePlayerToTheDreamWorldOnce() {
        ServerPlayer p = TestHost.login();
        p.m_143403_(GameType.CREATIVE);
        List<SlepEntity> before = sleps();
        // Each wake-up is a chance roll, with up to 80 tries until one sends the player to the
        // dream world.
        for (int i = 0; i < 80 && p.m_9236_() != DREAM; i++) {
            MinecraftForge.EVENT_BUS.post(new PlayerWakeUpEvent(p));
        }
        assertSame(DREAM, p.m_9236_());
        // The player arrives at 0.5, 65, 0.5, with exactly one overlay packet and ten new sleps.
        assertEquals(new Vec3(0.5, 65, 0.5), p.m_20182_());
        assertEquals(1, packets(p));
        assertTenNewSleps(before);
        ServerLevel overworld = TestHost.level(Level.f_46428_);
        p.m_8999_(overworld, 9100.5, 64, 9100.5, 0, 0);
        // After one trip, 80 more wake-ups in the overworld leave the player there.
        for (int i = 0; i < 80; i++) {
            MinecraftForge.EVENT_BUS.post(new PlayerWakeUpEvent(p));
        }
        assertSame(overworld, p.m_9236_());
        p.m_146870_();
    }

    @Test
    @SuppressWarnings("unchecked")
    void aWoodenAppearsOnceTenMinutesAfterTheLogin() throws ReflectiveOperationException {
        ServerPlayer p = TestHost.login();
        TestHost.tick(120);
        AABB near = new AABB(p.m_20183_()).m_82400_(6);
        // After 120 ticks there is no WoodenEntity within 6 blocks yet.
        assertEquals(0, p.m_9236_().m_45976_(WoodenEntity.class, near).size());
        var joined = WoodlandEvents.class.getDeclaredField("PLAYER_JOIN_TIME");
        joined.setAccessible(true);
        ((Map<UUID, Long>) joined.get(null)).put(p.m_20148_(), System.currentTimeMillis() - 600_000);
        TestHost.tick(40);
        // Within 40 ticks exactly one entity appears and the warning is sent once.
        assertEquals(1, p.m_9236_().m_45976_(WoodenEntity.class, near).size());
        assertEquals(1, TestHost.messages(p).stream().filter("§4Something appeared nearby..."::equals).count());
    }
}
