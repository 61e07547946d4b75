/*
 * Follows stage 15's timed sequence for a creative player as the host is ticked: a grid of
 * template blocks, then numbered messages, each with a noise-overlay packet, a big entity and a
 * hunt wave. The sequence only advances while the player is above y 50, and it restarts from the
 * beginning when the player leaves the dimension and returns. STAGE15 and the host's logs of
 * messages, sounds and deliveries are shared, so each test works in its own x region and reads
 * counts per player or from a recorded index.
 */
package com.tortatia.event;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tortatia.TestHost;
import com.tortatia.dimension.ModDimensions;
import com.tortatia.entity.oak.OakAttackerEntity;
import com.tortatia.entity.wood.WoodAttackerEntity;
import com.tortatia.entity.wood.WoodBigEntity;
import com.tortatia.network.ModNetwork;
import com.tortatia.network.ShowNoiseOverlayPacket;
import com.tortatia.sound.ModSounds;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;
import org.junit.jupiter.api.Test;

class EventsStage15HandlerTest {
    private static final ServerLevel STAGE15 = TestHost.level(ModDimensions.TESTWORLD_STAGE15);

    private static ServerPlayer enter(double x, double y, double z) {
        ServerPlayer p = TestHost.login();
        p.m_143403_(GameType.CREATIVE);
        p.m_8999_(STAGE15, x, y, z, 0, 0);
        return p;
    }

    /**
     * Counts noise-overlay packets delivered to this player over the whole run, because the
     * delivery log is never cleared.
     */
    private static long packets(ServerPlayer p) {
        return ModNetwork.CHANNEL.delivered().stream().filter(d -> d.player() == p && d.message() instanceof ShowNoiseOverlayPacket).count();
    }

    /**
     * Returns the newest message, or an empty string when the player has received none.
     */
    private static String last(ServerPlayer p) {
        List<String> m = TestHost.messages(p);
        return m.isEmpty() ? "" : m.get(m.size() - 1);
    }

    /** Grid cells at y 51 around (x, z) that are air now, where the cubeair template goes. */
    private static List<BlockPos> freeGrid(int x, int z) {
        List<BlockPos> cells = new ArrayList<>();
        for (int dx = -45; dx <= 45; dx += 15) {
            for (int dz = -45; dz <= 45; dz += 15) {
                // x / 15 * 15 truncates toward zero to a multiple of 15, e.g. 1000 gives 990 and
                // -1000 gives -990; dx and dz then step from -45 to 45 by 15, giving a 7 by 7 grid
                // at y 51.
                BlockPos q = new BlockPos(x / 15 * 15 + dx, 51, z / 15 * 15 + dz);
                if (STAGE15.m_8055_(q).m_60795_()) {
                    cells.add(q);
                }
            }
        }
        return cells;
    }

    private static void assertGrid(List<BlockPos> cells) {
        // Requires at least one cell, so a region with no free cells cannot pass vacuously.
        assertTrue(cells.size() > 0);
        cells.forEach(q -> assertTrue(STAGE15.m_8055_(q).m_60713_(Blocks.f_50652_), q.toString()));
    }

    @Test
    void aboveY50TheSequenceRunsOnItsTicks() {
        List<BlockPos> grid = freeGrid(1000, 1000);
        ServerPlayer p = enter(1000.5, 52, 1000.5);
        TestHost.tick(1);
        // One tick after entering above y 50, the free grid cells are filled.
        assertGrid(grid);
        // The player moves to x 1300 at tick 90. No packet has come by tick 100, and the first
        // message arrives at tick 101, so the timing counts from entry. The grid checked
        // afterwards is the one around the new position.
        TestHost.tick(89);
        List<BlockPos> moved = freeGrid(1300, 1000);
        p.m_6021_(1300.5, 52, 1000.5);
        TestHost.tick(10);
        assertEquals(0, packets(p));
        TestHost.tick(1);
        assertEquals("§4hello", last(p));
        assertEquals(1, packets(p));
        assertGrid(moved);
        // Each later step lands 100 ticks after the previous one: die at tick 201, run at tick
        // 301, each adding one packet.
        TestHost.tick(100);
        assertEquals("§4die", last(p));
        assertEquals(2, packets(p));
        TestHost.tick(100);
        assertEquals("§4run", last(p));
        assertEquals(3, packets(p));
        List<WoodBigEntity> big = STAGE15.m_45976_(WoodBigEntity.class, new AABB(p.m_20183_()).m_82400_(30));
        assertEquals(1, big.size());
        // The big entity stands 10 blocks along x from the player's 1300.5, at the player's own y
        // and z.
        assertEquals(1310.5, big.get(0).m_20185_());
        assertEquals(52.0, big.get(0).m_20186_());
        assertEquals(1000.5, big.get(0).m_20189_());
        int sounds = STAGE15.sounds().size();
        TestHost.tick(99);
        // No wave exists at tick 400. One tick later the hunt message arrives, along with a
        // wood-attack sound at the player's x and z recorded since the run step.
        assertEquals(0, STAGE15.m_45976_(WoodAttackerEntity.class, new AABB(p.m_20183_()).m_82400_(30)).size());
        TestHost.tick(1);
        assertEquals("§4The Great Hunt begins...", last(p));
        assertTrue(STAGE15.sounds().subList(sounds, STAGE15.sounds().size()).stream().anyMatch(s -> s.sound() == ModSounds.WOOD_ATTACK.get() && s.x() == 1300.5 && s.z() == 1000.5));
        for (Class<? extends Entity> type : List.of(WoodAttackerEntity.class, OakAttackerEntity.class)) {
            List<? extends Entity> wave = STAGE15.m_45976_(type, new AABB(p.m_20183_()).m_82400_(30));
            assertEquals(5, wave.size());
            // Five entities of each wave type, each at least 15 and less than 25 blocks from the
            // player.
            wave.forEach(e -> assertTrue(e.m_20270_(p) >= 15 && e.m_20270_(p) < 25));
        }
        // Once the hunt starts, no further overlay packet comes in 200 ticks, and exactly one big
        // entity is found within 60 blocks.
        TestHost.tick(200);
        assertEquals(3, packets(p));
        assertEquals(1, STAGE15.m_45976_(WoodBigEntity.class, new AABB(p.m_20183_()).m_82400_(60)).size());
        p.m_146870_();
    }

    @Test
    void belowY50TheTimerStandsAndLeavingRestartsIt() {
        List<BlockPos> grid = freeGrid(-1000, 1000);
        ServerPlayer p = enter(-1000.5, 30, 1000.5);
        // Below y 50, 150 ticks pass with no packet, and every grid cell is still air.
        TestHost.tick(150);
        assertEquals(0, packets(p));
        assertTrue(grid.stream().allMatch(q -> STAGE15.m_8055_(q).m_60795_()));
        p.m_6021_(-1000.5, 52, 1000.5);
        // Rising above y 50 starts the count from there: there is no packet after 100 ticks and
        // the hello comes at 101, so time spent below does not count.
        TestHost.tick(100);
        assertEquals(0, packets(p));
        TestHost.tick(1);
        assertEquals("§4hello", last(p));
        // Leaving for the overworld and coming back restarts the count: the packet count stays at
        // 1 for 100 ticks, then the hello repeats and the count becomes 2.
        p.m_8999_(TestHost.level(Level.f_46428_), 0.5, 64, 0.5, 0, 0);
        p.m_8999_(STAGE15, -1000.5, 52, 1000.5, 0, 0);
        TestHost.tick(100);
        assertEquals(1, packets(p));
        TestHost.tick(1);
        assertEquals(2, packets(p));
        assertEquals("§4hello", last(p));
        p.m_146870_();
    }
}
