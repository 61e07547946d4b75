/*
 * Tests the per-player stage rules. Dying moves the player back one stage, or out to the overworld
 * from stage 1, and resets the respawn point to match. A respawn inside a stage lands on a clear
 * spot. The wood door cannot be broken inside a stage, and some blocks cannot be placed there.
 * Entering a stage places its door once. Break and place events are posted straight onto the Forge
 * bus and judged by their cancel flag. into logs in a fresh player and puts them at the column's
 * surface height in the chosen level.
 */
package com.tortatia.event;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tortatia.TestHost;
import com.tortatia.block.ModBlocks;
import com.tortatia.dimension.ModDimensions;
import com.tortatia.dimension.StageManager;
import com.tortatia.worldgen.DoorGenerator;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.DoorBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.level.BlockEvent;
import org.junit.jupiter.api.Test;

class EventsStagePlayerTest {
    static ServerPlayer into(ResourceKey<Level> key, int x, int z) {
        ServerPlayer p = TestHost.login();
        ServerLevel level = TestHost.level(key);
        // y comes from the level's WORLD_SURFACE heightmap at (x, z), and x and z are centred with
        // +0.5.
        p.m_8999_(level, x + 0.5, level.m_6924_(Heightmap.Types.WORLD_SURFACE, x, z), z + 0.5, 0, 0);
        return p;
    }

    static void leaveStages() {
        ServerLevel ow = TestHost.level(Level.f_46428_);
        for (ServerLevel l : TestHost.server().m_129785_()) {
            if (ModDimensions.isTestWorldStage(l.m_46472_())) {
                l.m_6907_().forEach(o -> o.m_8999_(ow, 0.5, 64, 0.5, 0, 0));
                l.entities().forEach(net.minecraft.world.entity.Entity::m_146870_);
            }
        }
    }

    static void die(ServerPlayer p) {
        // Deals 1000 damage from one of the level's damage sources.
        p.m_6469_(p.m_9236_().m_269111_().m_269264_(), 1000f);
    }

    @Test
    void deathGoesBackOneStageOrOutOfStageOne() {
        ServerPlayer p = into(ModDimensions.TESTWORLD_STAGE3, 40, 40);
        die(p);
        // Dying in stage 3 sets the respawn dimension to stage 2 at (6, 64, 6), moves the player
        // into stage 2 and records stage 2.
        assertEquals(ModDimensions.TESTWORLD_STAGE2, p.m_8963_());
        assertEquals(new BlockPos(6, 64, 6), p.m_8961_());
        assertSame(TestHost.level(ModDimensions.TESTWORLD_STAGE2), p.m_9236_());
        assertEquals(2, StageManager.getPlayerStage(p));
        // Dying in stage 1 sends the player to the overworld's spawn position, not stage 2's
        // earlier point, and sets the stage to 1; health above 0 shows the player came back alive.
        p.m_8999_(TestHost.level(ModDimensions.TESTWORLD_STAGE1), 40.5, 80, 40.5, 0, 0);
        die(p);
        assertEquals(Level.f_46428_, p.m_8963_());
        assertEquals(TestHost.level(Level.f_46428_).m_220360_(), p.m_8961_(), "not stage 2's point");
        assertSame(TestHost.level(Level.f_46428_), p.m_9236_());
        assertEquals(1, StageManager.getPlayerStage(p));
        assertTrue(p.m_21223_() > 0);
    }

    @Test
    void respawnInAStageLandsOnASafeSpotNearTheRespawnPoint() {
        ServerPlayer p = into(ModDimensions.TESTWORLD_STAGE2, -40, 40);
        die(p);
        ServerLevel s1 = TestHost.level(ModDimensions.TESTWORLD_STAGE1);
        assertSame(s1, p.m_9236_());
        BlockPos at = p.m_20183_();
        // The respawn spot is within 20 blocks of (6, 6) on x and z, stands on a non-air block,
        // and has air at the feet and the block above.
        assertTrue(Math.abs(at.m_123341_() - 6) <= 20 && Math.abs(at.m_123343_() - 6) <= 20, at::toString);
        assertFalse(s1.m_8055_(at.m_7495_()).m_60795_());
        assertTrue(s1.m_8055_(at).m_60795_() && s1.m_8055_(at.m_7494_()).m_60795_());
    }

    static boolean breakBlock(ServerPlayer p, BlockPos pos) {
        // Posts the Forge BreakEvent and removes the block without drops only when no handler
        // cancelled it; returns the cancel flag.
        BlockState state = p.m_9236_().m_8055_(pos);
        boolean cancelled = MinecraftForge.EVENT_BUS.post(new BlockEvent.BreakEvent(p.m_9236_(), pos, state, p));
        if (!cancelled) {
            p.m_9236_().m_46961_(pos, false);
        }
        return cancelled;
    }

    @Test
    void woodDoorCannotBeBrokenInAStage() {
        // The same door break is cancelled in stage 4, where the door stays and a message is sent;
        // in the overworld none of the three happens.
        for (ResourceKey<Level> key : new ResourceKey[] {ModDimensions.TESTWORLD_STAGE4, Level.f_46428_}) {
            ServerPlayer p = into(key, -60, -60);
            BlockState door = ModBlocks.WOOD_DOOR.get().m_49966_().m_61124_(DoorBlock.f_52730_, DoubleBlockHalf.LOWER);
            BlockPos pos = p.m_20183_().m_7918_(2, 0, 0);
            p.m_9236_().m_7731_(pos, door, 3);
            boolean stage = key != Level.f_46428_;
            assertEquals(stage, breakBlock(p, pos));
            assertEquals(stage, p.m_9236_().m_8055_(pos).m_60713_(ModBlocks.WOOD_DOOR.get()));
            assertEquals(stage, TestHost.messages(p).contains("§cWood Door cannot be broken!"));
        }
        // A fresh player at x -70 breaks a different block in stage 4: not cancelled, and the spot
        // becomes air, so the rule covers the door only.
        ServerPlayer p = into(ModDimensions.TESTWORLD_STAGE4, -70, -60);
        BlockPos pos = p.m_20183_().m_7918_(2, 0, 0);
        p.m_9236_().m_7731_(pos, Blocks.f_50705_.m_49966_(), 3);
        assertFalse(breakBlock(p, pos));
        assertTrue(p.m_9236_().m_8055_(pos).m_60795_());
    }

    @Test
    void fireAndLavaCannotBePlacedInAStage() {
        ServerPlayer p = into(ModDimensions.TESTWORLD_STAGE5, 70, -60);
        ServerPlayer q = into(Level.f_46428_, 70, -60);
        for (BlockState s : new BlockState[] {Blocks.f_50083_.m_49966_(), Blocks.f_50084_.m_49966_(), Blocks.f_49991_.m_49966_(), Blocks.f_50705_.m_49966_()}) {
            for (ServerPlayer who : new ServerPlayer[] {p, q}) {
                BlockPos pos = who.m_20183_().m_7918_(1, 0, 1);
                boolean cancelled = MinecraftForge.EVENT_BUS.post(new BlockEvent.EntityPlaceEvent(who.m_9236_(), pos, s));
                // Placement is cancelled only for the stage-5 player and only for the first three
                // states; the fourth state is allowed in both dimensions.
                assertEquals(who == p && s.m_60734_() != Blocks.f_50705_, cancelled, s + " in " + who.m_9236_().m_46472_());
            }
        }
    }

    @Test
    void travelIntoAStagePlacesItsDoorOnceAndStages10To12FixTheArrival() {
        ServerPlayer p = into(ModDimensions.TESTWORLD_STAGE10, 90, 90);
        ServerLevel s10 = TestHost.level(ModDimensions.TESTWORLD_STAGE10);
        // Entering stage 10 has already placed both halves of the wood door at the position
        // DoorGenerator reports.
        BlockPos door = DoorGenerator.getDoorPosition(ModDimensions.TESTWORLD_STAGE10);
        assertNotNull(door);
        assertEquals(DoubleBlockHalf.LOWER, s10.m_8055_(door).m_61143_(DoorBlock.f_52730_));
        assertEquals(DoubleBlockHalf.UPPER, s10.m_8055_(door.m_7494_()).m_61143_(DoorBlock.f_52730_));
        assertTrue(s10.m_8055_(door).m_60713_(ModBlocks.WOOD_DOOR.get()));
        // The arrival x is unchanged at first; after one tick, stage 10 moves the player to the
        // fixed point (8.5, 66, 7.5).
        assertEquals(90.5, p.m_20185_());
        TestHost.tick(1);
        assertEquals(new net.minecraft.world.phys.Vec3(8.5, 66, 7.5), p.m_20182_());
        BlockState lower = s10.m_8055_(door);
        // With the lower half removed, a second entry leaves the reported position unchanged and
        // does not place the door again; the lower half is then put back.
        s10.m_7731_(door, Blocks.f_50016_.m_49966_(), 3);
        ServerPlayer q = into(ModDimensions.TESTWORLD_STAGE10, 95, 90);
        assertEquals(door, DoorGenerator.getDoorPosition(ModDimensions.TESTWORLD_STAGE10));
        assertTrue(s10.m_8055_(door).m_60795_());
        s10.m_7731_(door, lower, 3);
        // Stage 9 leaves the arrival x at 90.5 after a tick.
        ServerPlayer r = into(ModDimensions.TESTWORLD_STAGE9, 90, 90);
        TestHost.tick(1);
        assertEquals(90.5, r.m_20185_());
    }
}
