/*
 * Runs the shared test server through long timed cycles and checks two scheduled events: a hunt
 * that fires on a 6000-tick boundary, and a house that appears at a seeded spot near a player. The
 * helpers read the per-level sound log and the leap goals of stalkers, so the hunt test can
 * compare state just before and just after the firing tick. The hunt test relies on TestHost
 * keeping one clock across calls, so its tick counts add up.
 */
package com.tortatia.event;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tortatia.TestHost;
import com.tortatia.dimension.ModDimensions;
import com.tortatia.entity.ModEntities;
import com.tortatia.entity.wood.WoodStalkerEntity;
import com.tortatia.sound.ModSounds;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.ai.goal.LeapAtTargetGoal;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.Test;

class EventsTimedTest {
    /**
     * Only sounds at index from or later are checked, so callers snapshot the list size first. A
     * match needs the attack sound within one block of the player on both x and z; y is ignored.
     */
    static boolean attackSoundAt(ServerPlayer p, int from) {
        List<Level.Sound> sounds = p.m_9236_().sounds();
        return sounds.subList(from, sounds.size()).stream().anyMatch(s -> s.sound() == ModSounds.WOOD_ATTACK.get()
            && Math.abs(s.x() - p.m_20185_()) < 1 && Math.abs(s.z() - p.m_20189_()) < 1);
    }

    /**
     * Counts the goals in the stalker's selector that are LeapAtTargetGoal. The hunt is expected
     * to add exactly one to a nearby stalker.
     */
    static long leaps(WoodStalkerEntity e) {
        return e.f_21345_.m_25386_().stream().filter(w -> w.m_26015_() instanceof LeapAtTargetGoal).count();
    }

    /**
     * Spawns a stalker dx blocks along x from the player, at the player's height, in the player's
     * level.
     */
    static WoodStalkerEntity stalker(ServerPlayer p, int dx) {
        WoodStalkerEntity e = ModEntities.WOOD_STALKER.get().m_20615_(p.m_9236_());
        e.m_7678_(p.m_20185_() + dx, p.m_20186_(), p.m_20189_(), 0, 0);
        p.m_9236_().m_7967_(e);
        return e;
    }

    @Test
    void greatHuntEvery6000TicksSoundsLeapsAndSendsTheStageWaveBehind() {
        EventsStagePlayerTest.leaveStages();
        // Turning the hunt off and on restarts its schedule, so the 5990 + 9 + 1 ticks below land
        // exactly on tick 6000.
        GreatHuntEvent.setEnabled(false);
        GreatHuntEvent.setEnabled(true);
        TestHost.tick(5990);
        ServerPlayer a = EventsStagePlayerTest.into(ModDimensions.TESTWORLD_STAGE1, 300, 300);
        ServerPlayer b = EventsStagePlayerTest.into(ModDimensions.TESTWORLD_STAGE7, 300, 300);
        // Sound counts are taken before the firing ticks, so attackSoundAt judges only new sounds.
        int sa = a.m_9236_().sounds().size(), sb = b.m_9236_().sounds().size();
        TestHost.tick(9);
        // At tick 5999 there must be no sound and no active hunt yet.
        assertFalse(attackSoundAt(a, sa) || GreatHuntEvent.isHuntActive());
        WoodStalkerEntity near = stalker(a, 5), far = stalker(a, 80), nearB = stalker(b, 5);
        // Expected counts after the hunt: one more leap for the stalkers 5 blocks from a and from
        // b, and none for the stalker 80 blocks away.
        List<Long> leapsBefore = List.of(leaps(near) + 1, leaps(far), leaps(nearB) + 1);
        // Entities in both levels are snapshotted, so the wave can be isolated by list difference.
        List<Entity> before = new ArrayList<>(a.m_9236_().entities());
        before.addAll(b.m_9236_().entities());
        TestHost.tick(1);
        assertTrue(attackSoundAt(a, sa) && attackSoundAt(b, sb) && GreatHuntEvent.isHuntActive());
        assertEquals(leapsBefore, List.of(leaps(near), leaps(far), leaps(nearB)));
        List<Entity> wave = new ArrayList<>(a.m_9236_().entities());
        wave.removeAll(before);
        assertEquals(3, wave.size());
        // back is the reversed look vector. A wave member must lie more than 19 and less than 36
        // blocks away horizontally, and its unit direction must have a dot product above 0.45 with
        // back, which is within about 63 degrees of straight behind.
        Vec3 back = a.m_20154_().m_82490_(-1);
        for (Entity e : wave) {
            assertTrue(e instanceof WoodStalkerEntity);
            Vec3 v = new Vec3(e.m_20185_() - a.m_20185_(), 0, e.m_20189_() - a.m_20189_());
            assertTrue(v.m_82553_() > 19 && v.m_82553_() < 36 && v.m_82541_().m_82526_(back) > 0.45, v::toString);
        }
        List<Entity> inB = new ArrayList<>(b.m_9236_().entities());
        inB.removeAll(before);
        // Player b hears the sound but gets no wave in its level.
        assertEquals(List.of(), inB);
        EventsStagePlayerTest.leaveStages();
    }

    @Test
    void houseAppearsOnTheSurface200To499BlocksAwayAfter240Checks() {
        EventsStagePlayerTest.leaveStages();
        ServerPlayer p = TestHost.login();
        // Seeding the player's random with 7 and replaying java.util.Random(7) predicts the spot:
        // a distance of 200 + nextInt(300), so 200 to 499, and an angle drawn uniformly.
        p.m_217043_().m_188584_(7);
        Random r = new Random(7);
        int d = 200 + r.nextInt(300);
        double angle = r.nextDouble() * Math.PI * 2;
        int x = (int) (p.m_20185_() + Math.cos(angle) * d), z = (int) (p.m_20189_() + Math.sin(angle) * d);
        ServerLevel ow = TestHost.level(Level.f_46428_);
        // floor is the surface height there before the house exists. It must be empty after 47800
        // ticks and hold the floor block after 48000, which is the 240th check when checks run
        // every 200 ticks.
        BlockPos floor = new BlockPos(x, ow.m_6924_(net.minecraft.world.level.levelgen.Heightmap.Types.WORLD_SURFACE, x, z), z);
        TestHost.tick(47800);
        assertTrue(ow.m_8055_(floor).m_60795_());
        TestHost.tick(200);
        assertTrue(ow.m_8055_(floor).m_60713_(Blocks.f_50705_));
        // The block one step up and in from the floor corner must be a second block type, so more
        // than a floor is built.
        assertTrue(ow.m_8055_(floor.m_7918_(1, 1, 1)).m_60713_(Blocks.f_50652_));
    }
}
