/*
 * Runs woodland creatures in a shared test dimension and checks their digging, bridging, stealing,
 * stalking, fleeing, dying and spawn rules through real ticks. Each test gets its own patch of the
 * level from a static counter, so tests do not disturb one another's blocks. Every entity or
 * player made through the helpers is recorded in a list and cleared after the test. The Great Hunt
 * event is switched off for the whole class so it cannot interfere with the creatures under test.
 */
package com.tortatia.entity;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tortatia.TestHost;
import com.tortatia.dimension.ModDimensions;
import com.tortatia.entity.ai.BuildBridgeGoal;
import com.tortatia.event.GreatHuntEvent;
import com.tortatia.sound.ModSounds;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;

class CreaturesWoodlandTest {
    private static final ServerLevel L = TestHost.level(ModDimensions.TESTWORLD_STAGE8);
    /**
     * Counts the tests run so far in this class; area() turns each count into a separate patch of
     * the level.
     */
    private static int areas;
    private final List<Entity> made = new ArrayList<>();
    private int x0;
    private int z0;

    @BeforeAll
    static void noHunt() {
        GreatHuntEvent.setEnabled(false);
    }

    @AfterAll
    static void hunt() {
        GreatHuntEvent.setEnabled(true);
    }

    @BeforeEach
    void area() {
        // Seven columns 200 blocks apart, then a new row 200 blocks further along z. For example
        // k=0 gives (-600, 700) and k=8 gives (-400, 500).
        int k = areas++;
        x0 = -600 + 200 * (k % 7);
        z0 = 700 - 200 * (k / 7);
    }

    @AfterEach
    void clear() {
        // Every player and entity made through player() or spawn() is in this list, so all of them
        // get this call once the test ends.
        made.forEach(Entity::m_146870_);
    }

    private BlockPos at(int dx, int y, int dz) {
        return new BlockPos(x0 + dx, y, z0 + dz);
    }

    /**
     * Logs in a fresh player, places it relative to this test's area with the given yaw, and
     * records it for cleanup.
     */
    private ServerPlayer player(double dx, double y, double dz, float yRot) {
        ServerPlayer p = TestHost.login();
        p.m_8999_(L, x0 + dx, y, z0 + dz, yRot, 0);
        made.add(p);
        return p;
    }

    /**
     * Creates the entity, places it relative to this test's area, adds it to the level and records
     * it for cleanup.
     */
    private <T extends Entity> T spawn(EntityType<T> type, double dx, double y, double dz) {
        T e = type.m_20615_(L);
        e.m_7678_(x0 + dx, y, z0 + dz, 0, 0);
        L.m_7967_(e);
        made.add(e);
        return e;
    }

    private void set(BlockPos pos, Block block) {
        L.m_7731_(pos, block.m_49966_(), 3);
    }

    private boolean is(BlockPos pos, Block block) {
        return L.m_8055_(pos).m_60713_(block);
    }

    private boolean droppedPlanks(BlockPos pos) {
        // Looks for a dropped plank stack within one block of the given position.
        return L.m_45976_(ItemEntity.class, new AABB(pos).m_82400_(1)).stream().anyMatch(i -> i.m_32055_().m_150930_(Items.f_42647_));
    }

    @Test
    void baseDigsTheBlockOnItsPathUnlessThePlayerClimbs() {
        ServerPlayer p = player(0.5, 65, 10.5, 0);
        Mob m = spawn(ModEntities.OAK_STANDER.get(), 0.5, 65, 0.5);
        // The wall stands one block east of the mob, on the straight line to the target six blocks
        // away.
        BlockPos wall = at(1, 65, 0);
        set(wall, Blocks.f_50705_);
        m.m_21573_().m_26519_(x0 + 6.5, 65, z0 + 0.5, 1.0);
        // The wall is expected to last exactly six ticks and to be gone, as planks, on the
        // seventh.
        TestHost.tick(6);
        assertTrue(is(wall, Blocks.f_50705_));
        TestHost.tick(1);
        assertTrue(L.m_8055_(wall).m_60795_());
        assertTrue(droppedPlanks(wall));
        set(wall, Blocks.f_50705_);
        // The player rises 0.3 per tick, three blocks over ten ticks; while it climbs the mob is
        // expected to leave the rebuilt wall alone.
        for (int i = 0; i < 10; i++) {
            p.m_6034_(p.m_20185_(), p.m_20186_() + 0.3, p.m_20189_());
            TestHost.tick(1);
        }
        assertTrue(is(wall, Blocks.f_50705_));
        TestHost.tick(7);
        assertTrue(L.m_8055_(wall).m_60795_());
    }

    @Test
    void baseRecallsAPlayerPositionWithNegativeCoordinates() {
        AbstractWoodlandEntity m = spawn(ModEntities.WOODEN2.get(), 0.5, 65, 0.5);
        m.recordPlayerMovement(new BlockPos(-3, 65, -5));
        // A recorded position keeps its negative x and z, while the recalled y is expected to be
        // 0.
        assertEquals(new BlockPos(-3, 0, -5), m.getRecordedMovement(1));
    }

    @Test
    void bridgeGoalStepsTowardAHigherPlayerAndEndsOnceThePlayerIsNear() {
        AbstractWoodlandEntity m = spawn(ModEntities.WOODEN2.get(), 0.5, 65, 0.5);
        // The player stands three blocks higher and four blocks away, which is expected to make
        // the goal start.
        ServerPlayer p = player(4.5, 68, 0.5, 0);
        BuildBridgeGoal goal = new BuildBridgeGoal(m);
        assertTrue(goal.m_8036_());
        goal.m_8037_();
        // One step of the goal should place a plank at the block ahead of the mob and leave the
        // block above the mob empty.
        assertTrue(is(at(1, 65, 0), Blocks.f_50705_) && L.m_8055_(at(0, 66, 0)).m_60795_());
        // Moving the player to two blocks away at the mob's height is expected to end the goal.
        p.m_6021_(x0 + 2.5, 65, z0 + 0.5);
        assertFalse(goal.m_8045_());
    }

    /**
     * Calls the entity's animation predicate once and returns the animation it chose, or null if
     * it chose none.
     */
    private static RawAnimation animation(AbstractWoodlandEntity m) {
        // A one-slot array lets the anonymous controller hand the chosen animation back out.
        RawAnimation[] shown = new RawAnimation[1];
        AnimationController<AbstractWoodlandEntity> rec = new AnimationController<>(m, "t", 0, s -> PlayState.CONTINUE) {
            @Override
            public void setAnimation(RawAnimation animation) {
                shown[0] = animation;
            }
        };
        Vec3 v = m.m_20184_();
        // The moving flag is the mean of the absolute x and z velocity, compared against 0.015;
        // for example x=0.03 and z=0 gives 0.015, which counts as moving.
        m.predicate(new AnimationState<AbstractWoodlandEntity>((Math.abs(v.f_82479_) + Math.abs(v.f_82481_)) / 2 >= 0.015).withController(rec));
        return shown[0];
    }

    @Test
    void baseStepsAndAnimatesByMovement() {
        AbstractWoodlandEntity m = spawn(ModEntities.WOODEN2.get(), 0.5, 65, 0.5);
        m.m_21573_().m_26519_(x0 + 30.5, 65, z0 + 0.5, 1.0);
        // Twenty ticks into the 30-block walk the mob should still be moving; by 120 ticks it
        // should be within 0.6 of the target and idle.
        TestHost.tick(20);
        assertEquals(AbstractWoodlandEntity.WALK, animation(m));
        TestHost.tick(100);
        assertEquals(x0 + 30.5, m.m_20185_(), 0.6);
        assertEquals(AbstractWoodlandEntity.IDLE, animation(m));
        // At least one step sound must come from the path's row, between the start and just past
        // the target.
        assertTrue(L.sounds().stream().filter(s -> s.sound() == ModSounds.ENTITY_STEP.get() || s.sound() == ModSounds.ENTITY_STEP_1.get())
            .anyMatch(s -> Math.abs(s.z() - z0 - 0.5) < 0.1 && s.x() > x0 && s.x() < x0 + 31));
    }

    @Test
    void woodenFollowsFreezesWhenWatchedAndSteals() {
        ServerPlayer p = player(0.5, 65, 0.5, 180);
        // 36 slots of two planks each gives 72 items.
        for (int i = 0; i < 36; i++) {
            p.m_150109_().f_35974_.set(i, new ItemStack(Items.f_42647_, 2));
        }
        WoodenEntity w = spawn(ModEntities.WOODEN.get(), 0.5, 65, 12.5);
        TestHost.tick(10);
        // Facing away, the player lets the wooden come more than a block and a half closer within
        // ten ticks.
        assertTrue(w.m_20189_() < z0 + 11);
        p.m_146922_(0);
        // One tick after the player turns to face it, the wooden's position must then stay exactly
        // the same for twenty ticks.
        TestHost.tick(1);
        Vec3 held = w.m_20182_();
        TestHost.tick(20);
        assertEquals(held, w.m_20182_());
        p.m_146922_(180);
        TestHost.tick(60);
        assertTrue(w.m_20270_(p) < 1);
        // 72 minus one: a single plank is expected to be taken once the wooden reaches the player.
        assertEquals(71, p.m_150109_().f_35974_.stream().mapToInt(ItemStack::m_41613_).sum());
    }

    @Test
    void woodenStealsOneItemFromAChestNearby() {
        WoodenEntity w = spawn(ModEntities.WOODEN.get(), 0.5, 65, 0.5);
        set(at(2, 65, 0), Blocks.f_50087_);
        ChestBlockEntity chest = (ChestBlockEntity) L.m_7702_(at(2, 65, 0));
        chest.m_6836_(3, new ItemStack(Items.f_42647_, 5));
        TestHost.tick(200);
        // Five planks in slot 3, and one of them should be gone within 200 ticks.
        assertEquals(4, chest.m_8020_(3).m_41613_());
    }

    @Test
    void woodenDeathTurnsItsSurroundingsIntoPlanks() {
        WoodenEntity w = spawn(ModEntities.WOODEN.get(), 0.5, 65, 0.5);
        set(at(5, 66, -4), Blocks.f_50069_);
        set(at(-30, 75, 30), Blocks.f_50493_);
        set(at(31, 65, 0), Blocks.f_50069_);
        set(at(0, 67, 3), Blocks.f_50752_);
        // This second wooden is saved, flagged dead and loaded again, so it starts already in its
        // dead state.
        WoodenEntity dead = spawn(ModEntities.WOODEN.get(), 100.5, 65, 0.5);
        CompoundTag tag = dead.m_20240_(new CompoundTag());
        tag.m_128379_("IsDead", true);
        dead.m_20258_(tag);
        set(at(101, 65, 0), Blocks.f_50069_);
        dead.m_6469_(L.m_269111_().m_269264_(), 100);
        w.m_6469_(L.m_269111_().m_269264_(), 100);
        // Blocks up to 30 out in x and z and 10 up are expected to become planks.
        assertTrue(is(at(5, 66, -4), Blocks.f_50705_) && is(at(-30, 75, 30), Blocks.f_50705_));
        // One block past that reach stays stone, and the other kind of block is left as it was,
        // both where it was placed and beneath the wooden.
        assertTrue(is(at(31, 65, 0), Blocks.f_50069_) && is(at(0, 67, 3), Blocks.f_50752_) && is(at(0, 62, 0), Blocks.f_50752_));
        // Empty space stays empty, and the wooden that was already dead changes nothing around
        // itself.
        assertTrue(L.m_8055_(at(3, 66, 3)).m_60795_() && is(at(101, 65, 0), Blocks.f_50069_));
        TestHost.tick(20);
        // Twenty ticks after the damage, both woodens must be removed.
        assertTrue(w.m_213877_() && dead.m_213877_());
    }

    @Test
    void meleeMobsTargetAndHitPlayersWithTheirAttackDamage() {
        List<EntityType<? extends Mob>> types = List.of(ModEntities.WOODEN2.get(), ModEntities.OAK_GIANT.get(), ModEntities.BROKEN_WOODEN.get());
        double[] damage = {2.0, 0.3, 6.0};
        List<ServerPlayer> players = new ArrayList<>();
        List<Mob> mobs = new ArrayList<>();
        for (int i = 0; i < types.size(); i++) {
            // The mobs are laid out on a grid 24 blocks apart, each four blocks from its own
            // player.
            players.add(player(0.5 + 24 * (i % 4), 65, 0.5 + 24 * (i / 4), 0));
            mobs.add(spawn(types.get(i), 0.5 + 24 * (i % 4), 65, 4.5 + 24 * (i / 4)));
        }
        float[] first = new float[types.size()];
        for (int t = 0; t < 200; t++) {
            TestHost.tick(1);
            for (int i = 0; i < first.length; i++) {
                // Players start at 20 health, so the first drop is one hit's damage; the zero
                // check records only that first hit.
                if (first[i] == 0 && players.get(i).m_21223_() < 20) {
                    first[i] = 20 - players.get(i).m_21223_();
                    assertEquals(players.get(i), mobs.get(i).m_5448_());
                    players.get(i).m_20331_(true);
                }
            }
        }
        for (int i = 0; i < first.length; i++) {
            assertEquals(damage[i], first[i], 1e-4, types.get(i).toString());
        }
    }

    @Test
    void attackersBuildUpAndJumpTowardAPlayerAbove() {
        List<EntityType<? extends Mob>> types = List.of(ModEntities.OAK_ATTACKER.get(), ModEntities.WOOD_ATTACKER.get());
        // Each mob gets its own spot 100 blocks apart, with a plank under a player standing five
        // blocks above the mob.
        for (int i = 0; i < 2; i++) {
            set(at(100 * i, 69, 0), Blocks.f_50705_);
            player(0.5 + 100 * i, 70, 0.5, 0);
            Mob m = spawn(types.get(i), 0.5 + 100 * i, 65, 0.5);
            TestHost.tick(12);
            // Within twelve ticks the attacker must be more than two blocks up, standing on planks
            // it placed in its own column.
            assertTrue(m.m_20186_() > 67);
            assertTrue(is(at(100 * i, 65, 0), Blocks.f_50705_) && is(at(100 * i, 66, 0), Blocks.f_50705_));
        }
    }

    @Test
    void attackersBreakTheWallTowardAStuckOrDownLookingPlayer() {
        List<ServerPlayer> players = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            // Each player stands six blocks east, facing the wall. Player 1 also looks down, and
            // player 2 is never moved, so it counts as stuck.
            players.add(player(100 * i + 6.5, 65, 0.5, 90));
            players.get(i).m_146926_(i == 1 ? 60 : 0);
            spawn(ModEntities.WOODEN2.get(), 100 * i + 0.5, 65, 0.5);
            set(at(100 * i + 1, 65, 0), Blocks.f_50705_);
            set(at(100 * i + 1, 66, 0), Blocks.f_50705_);
        }
        // Players 0 and 1 are pushed along z each tick, so only player 2 stays still.
        for (int t = 0; t < 10; t++) {
            players.get(0).m_20334_(0.0, 0.0, 0.15);
            players.get(1).m_20334_(0.0, 0.0, 0.15);
            TestHost.tick(1);
        }
        // A moving player looking straight ahead leaves the wall standing, while the looking-down
        // and stuck cases have their two-high wall broken into planks.
        assertTrue(is(at(1, 65, 0), Blocks.f_50705_) && is(at(1, 66, 0), Blocks.f_50705_));
        for (int i = 1; i < 3; i++) {
            assertTrue(L.m_8055_(at(100 * i + 1, 65, 0)).m_60795_() && L.m_8055_(at(100 * i + 1, 66, 0)).m_60795_());
            assertTrue(droppedPlanks(at(100 * i + 1, 65, 0)));
        }
    }

    @Test
    void attackersFleeFireAndFlintAndSteel() {
        Mob m = spawn(ModEntities.WOOD_ATTACKER.get(), 0.5, 65, 0.5);
        set(at(2, 65, 0), Blocks.f_50683_);
        double far = 0;
        for (int i = 0; i < 100; i++) {
            TestHost.tick(1);
            // The distance from the placed block is a square root of the squared distance. The
            // peak over 100 ticks must pass seven blocks.
            far = Math.max(far, Math.sqrt(m.m_20275_(x0 + 2, 65, z0)));
        }
        assertTrue(far > 7, "campfire " + far);
        ServerPlayer p = player(50.5, 65, 0.5, 90);
        Mob w = spawn(ModEntities.WOODEN2.get(), 53.5, 65, 0.5);
        // The wooden starts three blocks from the player holding this item and must get more than
        // seven blocks from it within 60 ticks.
        p.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(Items.f_42409_));
        far = 0;
        for (int i = 0; i < 60; i++) {
            TestHost.tick(1);
            far = Math.max(far, Math.sqrt(w.m_20275_(x0 + 50.5, 65, z0 + 0.5)));
        }
        assertTrue(far > 7, "flint and steel " + far);
    }

    @Test
    void stalkersBlinkAwayInvisibleWhenLookedAt() {
        List<EntityType<? extends Mob>> types = List.of(ModEntities.OAK_STALKER.get(), ModEntities.WOOD_STALKER.get());
        for (int i = 0; i < 2; i++) {
            // The player starts facing away from the stalker, which stands six blocks along z.
            ServerPlayer p = player(100 * i + 0.5, 65, 0.5, 180);
            Mob m = spawn(types.get(i), 100 * i + 0.5, 65, 6.5);
            TestHost.tick(5);
            assertFalse(m.m_20145_());
            Vec3 before = m.m_20182_();
            // Turning to face the stalker must, within one tick, make it invisible and move it to
            // a new spot within seven blocks in x and z, at the same height.
            p.m_146922_(0);
            TestHost.tick(1);
            assertTrue(m.m_20145_());
            assertNotEquals(before, m.m_20182_());
            assertTrue(Math.abs(m.m_20185_() - p.m_20185_()) <= 7 && Math.abs(m.m_20189_() - p.m_20189_()) <= 7 && m.m_20186_() == 65);
        }
    }

    @Test
    void woodStalkerAndShadowTurnIntoTwoPlanksAtTheEndOfTheirLife() {
        List<Mob> mobs = List.of(spawn(ModEntities.WOOD_STALKER.get(), 0.5, 65, 0.5), spawn(ModEntities.WOOD_SHADOW.get(), 30.5, 65, 0.5));
        // After 5999 ticks both must still be present; on tick 6000 both must be gone.
        TestHost.tick(5999);
        assertFalse(mobs.get(0).m_213877_() || mobs.get(1).m_213877_());
        TestHost.tick(1);
        for (Mob m : mobs) {
            assertTrue(m.m_213877_());
            // Each leaves a plank in its own block and the block above, with the block above those
            // left empty.
            assertTrue(is(m.m_20183_(), Blocks.f_50705_) && is(m.m_20183_().m_7494_(), Blocks.f_50705_));
            assertTrue(L.m_8055_(m.m_20183_().m_6630_(2)).m_60795_());
        }
    }

    @Test
    void woodlandSpawnRuleNeedsGroundAndRoom() {
        // Plank layouts beside or above the test spots, ten blocks apart along x, each paired with
        // one spot below.
        int[][] blocks = {{10, 67, 0}, {19, 65, -1}, {19, 65, 0}, {19, 65, 1}, {20, 65, -1}, {29, 65, -1}, {29, 65, 0}, {29, 65, 1},
            {39, 66, -1}, {39, 66, 0}, {39, 66, 1}, {41, 66, 0}, {41, 66, 1}, {49, 66, -1}, {49, 66, 0}, {49, 66, 1}, {51, 66, 0}};
        for (int[] b : blocks) {
            set(at(b[0], b[1], b[2]), Blocks.f_50705_);
        }
        RandomSource r = RandomSource.m_216327_();
        // Only the spots at 0, 30 and 50 may spawn. The spot one block higher at 0, a plank two
        // blocks overhead at 10, and the planks at 20 and 40 all refuse it, while the similar
        // layouts at 30 and 50 allow it.
        boolean[] expected = {true, false, false, false, true, false, true};
        int[][] spots = {{0, 65}, {0, 66}, {10, 65}, {20, 65}, {30, 65}, {40, 65}, {50, 65}};
        for (int i = 0; i < spots.length; i++) {
            assertEquals(expected[i], SpawnPlacements.m_217074_(ModEntities.WOOD_STALKER.get(), L, MobSpawnType.NATURAL, at(spots[i][0], spots[i][1], 0), r), "at " + i);
        }
    }
}
