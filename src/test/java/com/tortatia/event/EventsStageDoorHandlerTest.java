/*
 * Tests how the wood door handles right clicks in the stage dimensions. Without a key the click is
 * cancelled with a message. With a key, one key is used up and the player goes to the next stage,
 * or from stage 15 to the overworld. click replays the host's order: post the Forge
 * RightClickBlock event, and only run the block's own use if nothing cancelled it, so outside the
 * stages the door can act through its own block code.
 */
package com.tortatia.event;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tortatia.TestHost;
import com.tortatia.block.ModBlocks;
import com.tortatia.dimension.ModDimensions;
import com.tortatia.dimension.StageManager;
import com.tortatia.item.ModItems;
import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import org.junit.jupiter.api.Test;

class EventsStageDoorHandlerTest {
    /**
     * Writes the default door state at at and the same state with the UPPER half one block above,
     * then returns the lower position.
     */
    private static BlockPos door(ServerLevel level, BlockPos at) {
        BlockState lower = ModBlocks.WOOD_DOOR.get().m_49966_();
        level.m_7731_(at, lower, 3);
        level.m_7731_(at.m_7494_(), lower.m_61124_(BlockStateProperties.f_61401_, DoubleBlockHalf.UPPER), 3);
        return at;
    }

    /** A right click as the host plays it: the event, then the block's own use unless cancelled. */
    private static boolean click(ServerPlayer p, BlockPos pos) {
        // The hit is aimed at the centre of pos; the returned flag reports whether the event was
        // cancelled.
        BlockHitResult hit = new BlockHitResult(Vec3.m_82512_(pos), Direction.NORTH, pos, false);
        if (MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickBlock(p, InteractionHand.MAIN_HAND, pos, hit))) {
            return true;
        }
        BlockState state = p.m_9236_().m_8055_(pos);
        state.m_60734_().m_6227_(state, p.m_9236_(), pos, p, InteractionHand.MAIN_HAND, hit);
        return false;
    }

    private static int keys(ServerPlayer p) {
        // Adds up the counts of key stacks in the inventory's main item list only.
        return p.m_150109_().f_35974_.stream().filter(s -> s.m_150930_(ModItems.WOOD_KEY.get())).mapToInt(ItemStack::m_41613_).sum();
    }

    private static String last(ServerPlayer p) {
        List<String> m = TestHost.messages(p);
        // Throws when the player has no messages, so it is only called after an action that should
        // send one.
        return m.get(m.size() - 1);
    }

    @Test
    void aKeyOpensTheDoorToTheNextStageAndTheLastToTheOverworld() {
        ServerLevel stage3 = TestHost.level(ModDimensions.TESTWORLD_STAGE3);
        ServerPlayer p = TestHost.login();
        p.m_8999_(stage3, 4000.5, 80, 4000.5, 0, 0);
        BlockPos at = door(stage3, new BlockPos(4001, 80, 4000));
        // Clicking the upper half is handled too: with no key the click is cancelled, the player
        // stays in stage 3 and the door's checked property stays false.
        assertTrue(click(p, at.m_7494_()));
        assertEquals("§cYou need Wood Key to open this door.", last(p));
        assertSame(stage3, p.m_9236_());
        assertFalse(stage3.m_8055_(at).m_61143_(BlockStateProperties.f_61446_));

        // With two keys, one is used up; the player lands in stage 4 at (32.5, 79, 73.5), and both
        // StageManager and the WoodlandStage persistent tag read 4.
        p.m_150109_().m_36054_(new ItemStack(ModItems.WOOD_KEY.get(), 2));
        assertTrue(click(p, at.m_7494_()));
        assertEquals(1, keys(p));
        assertSame(TestHost.level(ModDimensions.TESTWORLD_STAGE4), p.m_9236_());
        assertEquals(new Vec3(32.5, 79, 73.5), p.m_20182_());
        assertEquals(4, StageManager.getPlayerStage(p));
        assertEquals(4, p.getPersistentData().m_128451_("WoodlandStage"));
        assertEquals("§6Stage 4: Wooden Overworld started...", last(p));

        ServerLevel stage15 = TestHost.level(ModDimensions.TESTWORLD_STAGE15);
        // In stage 15 the door leads out: the last key is used and the player arrives in the
        // overworld at y 64 above the door's column.
        p.m_8999_(stage15, 4000.5, 52, 4000.5, 0, 0);
        assertTrue(click(p, door(stage15, new BlockPos(4002, 51, 4003))));
        assertEquals(0, keys(p));
        assertSame(TestHost.level(Level.f_46428_), p.m_9236_());
        assertEquals(new Vec3(4002.5, 64, 4003.5), p.m_20182_());
        assertEquals("§aYou escaped TestWorld.", last(p));
        p.m_146870_();
    }

    @Test
    void outsideTheStagesTheDoorIsAPlainDoor() {
        ServerPlayer p = TestHost.login();
        ServerLevel overworld = TestHost.level(Level.f_46428_);
        // In the overworld the click with a key is not cancelled, so the block's own use sets the
        // checked property to true; no key is taken, no dimension change happens and no message is
        // added.
        p.m_150109_().m_36054_(new ItemStack(ModItems.WOOD_KEY.get()));
        BlockPos at = door(overworld, new BlockPos(-4001, 64, 4000));
        int said = TestHost.messages(p).size();
        assertFalse(click(p, at));
        assertTrue(overworld.m_8055_(at).m_61143_(BlockStateProperties.f_61446_));
        assertEquals(1, keys(p));
        assertSame(overworld, p.m_9236_());
        assertEquals(said, TestHost.messages(p).size());
        p.m_146870_();
    }
}
