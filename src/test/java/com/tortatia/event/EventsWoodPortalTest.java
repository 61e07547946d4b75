/*
 * Builds portal frames, lights them with a simulated flint-and-steel click posted on the Forge
 * bus, and checks what fills the 2x3 inside. The first test shows the portal timer refusing to
 * light a frame. With the timer switched off by command, a portal takes the player to stage 1, and
 * a second portal built there brings the player back to the overworld surface after 80 ticks. The
 * second test shows that a frame with a wrong block stays unlit until that block is swapped. The
 * timer is switched back on in finally blocks, because the setting outlives each test.
 */
package com.tortatia.event;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tortatia.TestHost;
import com.tortatia.block.ModBlocks;
import com.tortatia.dimension.ModDimensions;
import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import org.junit.jupiter.api.Test;

class EventsWoodPortalTest {
    /** A 4x5 plank ring whose 2x3 inside starts at base, along the axis. */
    private static void frame(Level level, BlockPos base, Direction.Axis axis) {
        // along is the width direction of the frame: east for the X axis, south for Z.
        Direction along = axis == Direction.Axis.X ? Direction.EAST : Direction.SOUTH;
        for (int y = -1; y <= 3; y++) {
            for (int i = -1; i <= 2; i++) {
                // i from -1 to 2 and y from -1 to 3 make a grid 4 wide and 5 tall. The outer cells
                // get the frame block and the 2x3 inside is set to the other block.
                boolean ring = y == -1 || y == 3 || i == -1 || i == 2;
                level.m_7731_(base.m_5484_(along, i).m_6630_(y), (ring ? Blocks.f_50705_ : Blocks.f_50016_).m_49966_(), 3);
            }
        }
    }

    /** Flint and steel used on the top of the frame's bottom bar, as the host plays it. */
    private static boolean ignite(ServerPlayer p, BlockPos base) {
        p.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(Items.f_42409_));
        // The click targets the frame's bottom bar under base, on its top face, the way a player
        // aims at the floor inside the frame.
        BlockPos below = base.m_7495_();
        // Forge's post returns true when a listener cancels the event, and the tests read true as
        // the light being handled.
        return MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickBlock(p, InteractionHand.MAIN_HAND, below,
            new BlockHitResult(Vec3.m_82512_(below), Direction.UP, below, false)));
    }

    private static boolean lit(Level level, BlockPos base, Direction.Axis axis) {
        Direction along = axis == Direction.Axis.X ? Direction.EAST : Direction.SOUTH;
        for (int y = 0; y < 3; y++) {
            for (int i = 0; i < 2; i++) {
                var state = level.m_8055_(base.m_5484_(along, i).m_6630_(y));
                // Every one of the six inside cells must hold the portal block with an axis value
                // that matches. A single miss counts as unlit.
                if (!state.m_60713_(ModBlocks.WOOD_PORTAL.get()) || state.m_61143_(BlockStateProperties.f_61364_) != axis) {
                    return false;
                }
            }
        }
        return true;
    }

    private static String last(ServerPlayer p) {
        List<String> m = TestHost.messages(p);
        // Throws if the player has no messages.
        return m.get(m.size() - 1);
    }

    @Test
    void flintLightsAFrameAndThePortalCarriesThePlayerBothWays() {
        ServerPlayer p = TestHost.operator();
        p.m_143403_(GameType.CREATIVE);
        ServerLevel overworld = TestHost.level(Level.f_46428_);
        BlockPos base = new BlockPos(7000, 65, 7000);
        frame(overworld, base, Direction.Axis.X);
        assertTrue(ignite(p, base));
        // With the timer on, lighting is refused and the message shows the wait left, from 14:50
        // to 15:00.
        assertTrue(last(p).matches("§cYou're not ready, wait (14:5\\d|15:00)"), last(p));
        assertTrue(overworld.m_8055_(base).m_60795_());
        TestHost.command(p, "/woodconfig event portaltimer off");
        try {
            assertTrue(ignite(p, base));
            assertTrue(lit(overworld, base, Direction.Axis.X));
            // Standing in the lit portal moves the player on the next tick, to 6.5, 64, 6.5 in
            // stage 1, on top of a frame block at 6, 63, 6.
            p.m_6021_(7001.5, 65, 7000.5);
            TestHost.tick(1);
            ServerLevel stage1 = TestHost.level(ModDimensions.TESTWORLD_STAGE1);
            assertSame(stage1, p.m_9236_());
            assertEquals(new Vec3(6.5, 64, 6.5), p.m_20182_());
            assertTrue(stage1.m_8055_(new BlockPos(6, 63, 6)).m_60713_(Blocks.f_50705_));

            BlockPos inStage = new BlockPos(-7000, 90, 7000);
            frame(stage1, inStage, Direction.Axis.Z);
            assertTrue(ignite(p, inStage));
            assertTrue(lit(stage1, inStage, Direction.Axis.Z));
            // The player stands in the Z-axis portal in stage 1: 79 ticks are not enough, and the
            // 80th tick sends the player back.
            p.m_6021_(-6999.5, 90, 7000.5);
            TestHost.tick(79);
            assertSame(stage1, p.m_9236_());
            TestHost.tick(1);
            assertSame(overworld, p.m_9236_());
            int surface = overworld.m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, new BlockPos(-7000, 0, 7000)).m_123342_();
            // The return lands at the frame's x and z, one block above the y read from the
            // MOTION_BLOCKING_NO_LEAVES heightmap there.
            assertEquals(new Vec3(-6999.5, surface + 1, 7000.5), p.m_20182_());
        } finally {
            TestHost.command(p, "/woodconfig event portaltimer on");
        }
        p.m_146870_();
    }

    @Test
    void aFrameWithAForeignBlockIsNotLit() {
        ServerPlayer p = TestHost.operator();
        ServerLevel overworld = TestHost.level(Level.f_46428_);
        BlockPos base = new BlockPos(7100, 65, 7000);
        frame(overworld, base, Direction.Axis.X);
        // Puts another block in the ring cell at i = 0, y = 3, the top bar, so the frame is no
        // longer all the frame block.
        overworld.m_7731_(base.m_6630_(3), Blocks.f_50652_.m_49966_(), 3);
        TestHost.command(p, "/woodconfig event portaltimer off");
        try {
            // The light is not handled and the inside stays unfilled.
            assertFalse(ignite(p, base));
            assertFalse(lit(overworld, base, Direction.Axis.X));
            // A third block type in the same cell is accepted, so more than one block counts as
            // frame material.
            overworld.m_7731_(base.m_6630_(3), Blocks.f_50742_.m_49966_(), 3);
            assertTrue(ignite(p, base));
            assertTrue(lit(overworld, base, Direction.Axis.X));
        } finally {
            TestHost.command(p, "/woodconfig event portaltimer on");
        }
        p.m_146870_();
    }
}
