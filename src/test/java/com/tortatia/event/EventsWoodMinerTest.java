/*
 * Checks the phantom miner that block breaking can start. Breaks are posted straight onto the
 * Forge event bus, and the stage level's sound log shows whether mining has begun. The first test
 * breaks until the random start happens, then checks the timing, pitch and placement of the
 * sounds, the blocks removed, and that breaking farther off ends the miner with a chat message.
 * The second test shows that overworld breaks never lead to that message.
 */
package com.tortatia.event;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tortatia.TestHost;
import com.tortatia.dimension.ModDimensions;
import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.level.BlockEvent;
import org.junit.jupiter.api.Test;

class EventsWoodMinerTest {
    private static final String STOPPED = "§7The mining sounds stopped...";

    /**
     * Only posts the event; this helper does not remove the block, so the same position can be
     * broken over and over.
     */
    private static void breakAt(ServerPlayer p, BlockPos pos) {
        MinecraftForge.EVENT_BUS.post(new BlockEvent.BreakEvent(p.m_9236_(), pos, p.m_9236_().m_8055_(pos), p));
    }

    private static List<Level.Sound> sounds(Level level, SoundEvent sound, int from) {
        return level.sounds().subList(from, level.sounds().size()).stream().filter(s -> s.sound() == sound).toList();
    }

    @Test
    void aBreakInAStageMayStartThePhantomMinerAndWalkingAwayEndsIt() {
        ServerPlayer p = TestHost.login();
        ServerLevel stage = TestHost.level(ModDimensions.TESTWORLD_STAGE1);
        BlockPos a = new BlockPos(-600, 100, -600);
        p.m_8999_(stage, -599.5, 101, -599.5, 0, 0);
        // Fills a 37 by 17 by 37 box around a with one block, so the miner has blocks nearby to
        // break.
        for (BlockPos q : BlockPos.m_121976_(-618, 92, -618, -582, 108, -582)) {
            stage.m_7731_(q, Blocks.f_50705_.m_49966_(), 3);
        }
        int from = stage.sounds().size();
        // Runs up to 400 break-and-tick rounds, stopping at the first mining sound, since each
        // break only may start the miner.
        for (int i = 0; i < 400 && sounds(stage, SoundEvents.f_12442_, from).isEmpty(); i++) {
            breakAt(p, a);
            TestHost.tick(1);
        }
        // On the starting tick there must be one mining sound and no break sound.
        assertEquals(List.of(1, 0), List.of(sounds(stage, SoundEvents.f_12442_, from).size(), sounds(stage, SoundEvents.f_12630_, from).size()));
        TestHost.tick(12);
        List<Level.Sound> mining = sounds(stage, SoundEvents.f_12442_, from);
        // After 12 more ticks there must be 5 mining sounds, all at pitch 1.5.
        assertEquals(5, mining.size());
        mining.forEach(s -> assertEquals(1.5f, s.pitch()));
        BlockPos at = BlockPos.m_274561_(mining.get(0).x(), mining.get(0).y(), mining.get(0).z());
        assertTrue(Math.abs(at.m_123341_() - a.m_123341_()) <= 15 && Math.abs(at.m_123342_() - a.m_123342_()) <= 5);
        List<Level.Sound> broken = sounds(stage, SoundEvents.f_12630_, from);
        assertEquals(3, broken.size());
        for (int i = 0; i < 3; i++) {
            BlockPos q = BlockPos.m_274561_(broken.get(i).x(), broken.get(i).y(), broken.get(i).z());
            assertTrue(stage.m_8055_(q).m_60795_());
            // Squared distances of 1, 4 and 9 put the three broken blocks 1, 2 and 3 blocks from
            // the first mining sound.
            assertEquals((i + 1) * (i + 1), at.m_123331_(q));
        }
        from = stage.sounds().size();
        // Two breaks just above a, then one tick, bring no new mining sound.
        breakAt(p, a.m_7494_());
        breakAt(p, a.m_7494_());
        TestHost.tick(1);
        assertTrue(sounds(stage, SoundEvents.f_12442_, from).isEmpty());
        // A break 9 blocks along x still keeps the miner going: there are 5 mining sounds over the
        // next 12 ticks and no stop message.
        breakAt(p, a.m_7918_(9, 0, 0));
        TestHost.tick(12);
        assertEquals(5, sounds(stage, SoundEvents.f_12442_, from).size());
        assertFalse(TestHost.messages(p).contains(STOPPED));
        // A break 10 blocks along x ends the miner at once, and STOPPED is the newest chat line.
        breakAt(p, a.m_7918_(10, 0, 0));
        assertEquals(STOPPED, TestHost.messages(p).get(TestHost.messages(p).size() - 1));
        p.m_146870_();
    }

    @Test
    void outsideTheStagesBreaksNeverStartIt() {
        ServerPlayer p = TestHost.login();
        for (int i = 0; i < 200; i++) {
            // Alternates between two overworld spots 20 blocks apart for 200 breaks, giving a
            // random start many chances to appear.
            breakAt(p, new BlockPos(-600 + i % 2 * 20, 60, -600));
        }
        assertFalse(TestHost.messages(p).contains(STOPPED));
        p.m_146870_();
    }
}
