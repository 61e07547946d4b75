/*
 * Exercises the wood door and the wood key block on the test host's server. Helpers put a fresh
 * operator into a stage by command, place both halves of a door, and simulate a right click. The
 * simulated click first posts the Forge right-click event and calls the block's own use method
 * only when no listener cancels it. The tests check key use, the target dimension and arrival
 * spot, the recorded stage and chat lines, refusals, the stage 15 break rule, random particles and
 * the key block's drop. Message checks compare only lines added after a remembered count, so
 * chatter from setup is ignored.
 */
package com.tortatia.block;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tortatia.TestHost;
import com.tortatia.dimension.ModDimensions;
import com.tortatia.dimension.StageManager;
import com.tortatia.item.ModItems;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.DoorBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;

import org.junit.jupiter.api.Test;

class WoodConfigBlocksTest {
    /**
     * Uses the woodconfig stage command, so the returned operator already stands in that stage's
     * dimension with the stage recorded.
     */
    private static ServerPlayer inStage(int stage) {
        ServerPlayer p = TestHost.operator();
        TestHost.command(p, "/woodconfig stage " + stage);
        return p;
    }

    /**
     * Writes the lower half at pos and a copy with the half property set to UPPER one block up,
     * both with the same open flag and the same flag value 3. Returns pos, the lower half, so
     * callers can click either half.
     */
    private static BlockPos door(ServerLevel level, BlockPos pos, boolean open) {
        BlockState lower = ModBlocks.WOOD_DOOR.get().m_49966_().m_61124_(DoorBlock.f_52727_, open);
        level.m_7731_(pos, lower, 3);
        level.m_7731_(pos.m_7494_(), lower.m_61124_(DoorBlock.f_52730_, DoubleBlockHalf.UPPER), 3);
        return pos;
    }

    private static InteractionResult rightClick(ServerPlayer p, BlockPos pos) {
        BlockHitResult hit = new BlockHitResult(Vec3.m_82512_(pos), Direction.NORTH, pos, false);
        // A cancelled event makes post return true, and the method then returns null instead of a
        // result. No assertion here expects null, so any test that reaches this branch fails.
        if (MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickBlock(p, InteractionHand.MAIN_HAND, pos, hit))) {
            return null;
        }
        BlockState state = p.m_9236_().m_8055_(pos);
        return state.m_60734_().m_6227_(state, p.m_9236_(), pos, p, InteractionHand.MAIN_HAND, hit);
    }

    /**
     * A view of the player's messages from index from to the end. from must not exceed the current
     * size; when it equals the size the view is empty.
     */
    private static List<String> tail(ServerPlayer p, int from) {
        List<String> all = TestHost.messages(p);
        return all.subList(from, all.size());
    }

    @Test
    void openWoodDoorSpendsAKeyAndMovesToTheNextStage() {
        ServerPlayer p = inStage(2);
        BlockPos pos = door((ServerLevel) p.m_9236_(), new BlockPos(40, 70, -30), true);
        p.m_150109_().f_35974_.set(5, new ItemStack(ModItems.WOOD_KEY.get(), 2));
        // Messages from before the click are skipped by passing this count to tail.
        int from = p.messages().size();
        // Clicking the upper half must behave like clicking the lower one. The two keys in slot 5
        // must become one.
        assertEquals(InteractionResult.SUCCESS, rightClick(p, pos.m_7494_()));
        assertEquals(1, p.m_150109_().f_35974_.get(5).m_41613_());
        assertEquals(ModDimensions.TESTWORLD_STAGE3, p.m_9236_().m_46472_());
        // Trace: the door column x 40, z -30 becomes the block centres 40.5 and -29.5, while y
        // becomes 64 rather than the door's 70, which matches the debug line's BlockPos y=64.
        assertEquals(List.of(40.5, 64.0, -29.5), List.of(p.m_20185_(), p.m_20186_(), p.m_20189_()));
        assertEquals(3, StageManager.getPlayerStage(p));
        assertEquals(List.of("§7[DEBUG] Current: woodland:woodworld_stage2", "§7[DEBUG] Next: woodland:woodworld_stage3",
            "§7[DEBUG] Teleporting to: BlockPos{x=40, y=64, z=-30}", "§6" + ModDimensions.getStageName(ModDimensions.TESTWORLD_STAGE3)
            + " started..."), tail(p, from));

        // Stage 8 to stage 9 with a single key: the stack ends empty. The arrival 0.5, 74, 4.5 is
        // not the door's column at -50, 20, so this move does not land beside the door.
        p = inStage(8);
        pos = door((ServerLevel) p.m_9236_(), new BlockPos(-50, 70, 20), true);
        p.m_150109_().f_35974_.set(0, new ItemStack(ModItems.WOOD_KEY.get()));
        assertEquals(InteractionResult.SUCCESS, rightClick(p, pos));
        assertTrue(p.m_150109_().f_35974_.get(0).m_41619_());
        assertEquals(List.of(0.5, 74.0, 4.5), List.of(p.m_20185_(), p.m_20186_(), p.m_20189_()));
        assertEquals(ModDimensions.TESTWORLD_STAGE9, p.m_9236_().m_46472_());

        // Stage 14 is the end of the chain. A key held in the main hand is enough, the player goes
        // to the overworld at the door's column with y 64, and the recorded stage stays 14 instead
        // of rising.
        p = inStage(14);
        pos = door((ServerLevel) p.m_9236_(), new BlockPos(20, 60, -90), true);
        p.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(ModItems.WOOD_KEY.get()));
        assertEquals(InteractionResult.SUCCESS, rightClick(p, pos));
        assertEquals(Level.f_46428_, p.m_9236_().m_46472_());
        assertEquals(List.of(20.5, 64.0, -89.5), List.of(p.m_20185_(), p.m_20186_(), p.m_20189_()));
        // tail from size minus one is a one-element list holding only the newest line.
        assertEquals("§aYou escaped TestWorld.", tail(p, p.messages().size() - 1).get(0));
        assertEquals(14, StageManager.getPlayerStage(p));
    }

    @SuppressWarnings("unchecked")
    @Test
    void woodDoorWithoutKeyOrNextLevelOrOutsideAStage() throws Exception {
        ServerPlayer p = inStage(5);
        ServerLevel stage5 = (ServerLevel) p.m_9236_();
        BlockPos pos = door(stage5, new BlockPos(60, 70, 60), true);
        int from = p.messages().size();
        // With no key anywhere the click fails and adds exactly one red line.
        assertEquals(InteractionResult.FAIL, rightClick(p, pos));
        assertEquals(List.of("§cYou need Wood Key to open this door."), tail(p, from));

        p.m_150109_().f_35974_.set(3, new ItemStack(ModItems.WOOD_KEY.get()));
        // Reflection reaches the server's private levels map so that stage 6 can be removed and
        // the next-level lookup finds nothing. The finally block puts it back whatever the
        // assertion does, so later tests still find stage 6.
        Field field = TestHost.server().getClass().getDeclaredField("levels");
        field.setAccessible(true);
        Map<ResourceKey<Level>, ServerLevel> levels = (Map<ResourceKey<Level>, ServerLevel>) field.get(TestHost.server());
        ServerLevel stage6 = levels.remove(ModDimensions.TESTWORLD_STAGE6);
        try {
            assertEquals(InteractionResult.FAIL, rightClick(p, pos));
        } finally {
            levels.put(ModDimensions.TESTWORLD_STAGE6, stage6);
        }
        assertEquals("§c[DEBUG] Next level is NULL!", tail(p, p.messages().size() - 1).get(0));
        // The key count is still 1 and the player is still in stage 5, so a failed lookup spends
        // no key and moves no one.
        assertEquals(1, p.m_150109_().f_35974_.get(3).m_41613_());
        assertEquals(stage5, p.m_9236_());

        // A plain login stays in the overworld, outside every stage. There a closed door clicked
        // on its upper half opens both halves and returns CONSUME, while the key stays and the
        // player does not move.
        ServerPlayer q = TestHost.login();
        q.m_150109_().f_35974_.set(0, new ItemStack(ModItems.WOOD_KEY.get()));
        ServerLevel overworld = (ServerLevel) q.m_9236_();
        pos = door(overworld, new BlockPos(3000, 80, 3000), false);
        assertEquals(InteractionResult.CONSUME, rightClick(q, pos.m_7494_()));
        assertTrue(overworld.m_8055_(pos).m_61143_(DoorBlock.f_52727_) && overworld.m_8055_(pos.m_7494_()).m_61143_(DoorBlock.f_52727_));
        assertEquals(1, q.m_150109_().f_35974_.get(0).m_41613_());
        assertEquals(overworld, q.m_9236_());
    }

    @Test
    void woodDoorBreaksEverywhereButKeyStageFifteenAndGivesOffParticles() {
        ServerPlayer p = TestHost.login();
        BlockState state = ModBlocks.WOOD_DOOR.get().m_49966_();
        ServerLevel stage15 = TestHost.level(ModDimensions.TESTWORLD_STAGE15);
        BlockPos pos = new BlockPos(5, 70, 5);
        // The block's per-player break value is -1 only in the stage 15 level. In stage 14 and in
        // the overworld it is above zero.
        assertEquals(-1.0F, state.m_60734_().m_5880_(state, p, stage15, pos));
        assertTrue(state.m_60734_().m_5880_(state, p, TestHost.level(ModDimensions.TESTWORLD_STAGE14), pos) > 0);
        assertTrue(state.m_60734_().m_5880_(state, p, p.m_9236_(), pos) > 0);

        ServerLevel level = TestHost.level(ModDimensions.TESTWORLD_STAGE11);
        boolean[] seen = new boolean[2];
        // For each seed 0 to 11, a second random source with the same seed predicts the draw: a
        // particle appears exactly when its first bounded int below 3 is 0. seen records both
        // outcomes, so the final check proves that both branches ran.
        for (long seed = 0; seed < 12; seed++) {
            int before = level.particles().size();
            state.m_60734_().m_214162_(state, level, pos, RandomSource.m_216335_(seed));
            boolean drawn = RandomSource.m_216335_(seed).m_188503_(3) == 0;
            seen[drawn ? 1 : 0] = true;
            assertEquals(drawn ? before + 1 : before, level.particles().size());
            if (drawn) {
                Level.Particle particle = level.particles().get(before);
                assertEquals(ParticleTypes.f_123762_, particle.type());
                // The particle lies within 0.4 of the block centre 5.5 on x and z, with y in the
                // range 70 inclusive to 71 exclusive.
                assertTrue(Math.abs(particle.x() - 5.5) <= 0.4 && Math.abs(particle.z() - 5.5) <= 0.4);
                assertTrue(particle.y() >= 70 && particle.y() < 71);
            }
        }
        assertTrue(seen[0] && seen[1]);
    }

    @Test
    void woodKeyBlockDropsExactlyOneKey() {
        ServerLevel level = TestHost.level(ModDimensions.TESTWORLD_STAGE7);
        BlockPos pos = new BlockPos(-200, 90, 150);
        level.m_7731_(pos, ModBlocks.WOOD_KEY_BLOCK.get().m_49966_(), 3);
        // The first break with drops returns true and leaves air. The box grown by 1 around the
        // block must hold one item entity carrying one key. A second break of the now empty spot
        // returns false.
        assertTrue(level.m_46961_(pos, true));
        assertTrue(level.m_8055_(pos).m_60795_());
        List<ItemEntity> drops = level.m_45976_(ItemEntity.class, new AABB(pos).m_82400_(1));
        assertEquals(1, drops.size());
        assertTrue(drops.get(0).m_32055_().m_150930_(ModItems.WOOD_KEY.get()));
        assertEquals(1, drops.get(0).m_32055_().m_41613_());
        assertFalse(level.m_46961_(pos, true));
    }
}
