/*
 * Spawns mod creatures near test players and ticks the host server to check how they behave.
 * player gives each test player its own column far east and logs in a second player far to the
 * south. spawn places an entity and records it. The AfterEach hook discards every spawned entity
 * and moves each player away. until ticks one at a time until a condition holds and fails the test
 * after a given number of ticks.
 */
package com.tortatia.entity;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assertions.fail;

import com.tortatia.TestHost;
import com.tortatia.dimension.ModDimensions;
import com.tortatia.dimension.StageManager;
import com.tortatia.entity.wood.HouseHauntEntity;
import com.tortatia.entity.wood.WoodSwarmEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class CreaturesBehaviourTest {
    /**
     * A static counter shared by all tests. It is bumped for each column, so columns sit 1000
     * blocks apart: the first is x 91000.5 and the second 92000.5.
     */
    private static int spots;
    /**
     * JUnit makes a new instance for each test by default, so these lists hold only the current
     * test's entities and players.
     */
    private final List<Entity> spawned = new ArrayList<>();
    private final List<ServerPlayer> players = new ArrayList<>();

    /**
     * A survival player at a spot of its own. The client's player logs in after it and stays far
     * away, so woodland sounds made here don't reach OverworldSoundFilter (issue 9 mends it).
     */
    private ServerPlayer player(ServerLevel level, double y) {
        ServerPlayer p = TestHost.login();
        players.add(p);
        // Uses spots before the bump, so the first call places the extra player at z -40000.5 and
        // the next at -40100.5.
        TestHost.login().m_6021_(0.5, 64, -40000.5 - 100 * spots);
        double x = 90000.5 + 1000 * ++spots;
        // Within the same level the player is moved in place; for another level it goes through a
        // dimension change.
        if (level == p.m_9236_()) {
            p.m_6021_(x, y, 0.5);
        } else {
            p.m_8999_(level, x, y, 0.5, 0, 0);
        }
        return p;
    }

    private <T extends Entity> T spawn(EntityType<T> type, Level level, double x, double y, double z) {
        T e = type.m_20615_(level);
        e.m_7678_(x, y, z, 0, 0);
        level.m_7967_(e);
        spawned.add(e);
        return e;
    }

    /**
     * Returns the tick, counted from 1, at which done first became true. fail throws, so its
     * return value is never used.
     */
    private static int until(int max, BooleanSupplier done) {
        for (int i = 1; i <= max; i++) {
            TestHost.tick(1);
            if (done.getAsBoolean()) {
                return i;
            }
        }
        return fail("not within " + max + " ticks");
    }

    private static ServerLevel overworld() {
        return TestHost.level(Level.f_46428_);
    }

    @AfterEach
    void discard() {
        // Discards each spawned entity and moves each player to z -60000.5 at y 64, keeping its x,
        // so nothing from this test stays near later columns.
        spawned.forEach(Entity::m_146870_);
        players.forEach(p -> p.m_8999_(overworld(), p.m_20185_(), 64, -60000.5, 0, 0));
    }

    @Test
    void oakMimicWalksTheTrailBehindThePlayerAndOakStanderWatches() {
        ServerPlayer p = player(overworld(), 64);
        double x = p.m_20185_();
        var mimic = spawn(ModEntities.OAK_MIMIC.get(), p.m_9236_(), x, 64, 20.5);
        // The player steps 0.15 east each tick for 200 ticks, 30 blocks in all. The mimic must end
        // near z 0.5 and between 15 blocks past the start and 3 blocks behind the player.
        for (int i = 1; i <= 200; i++) {
            p.m_6021_(x + i * 0.15, 64, 0.5);
            TestHost.tick(1);
        }
        assertEquals(0.5, mimic.m_20189_(), 0.5);
        assertTrue(mimic.m_20185_() > x + 15 && mimic.m_20185_() < p.m_20185_() - 3, "" + mimic.m_20182_());

        var stander = spawn(ModEntities.OAK_STANDER.get(), p.m_9236_(), p.m_20185_() + 6, 64, -7.5);
        Vec3 at = stander.m_20182_();
        // Yaw towards the player is atan2(dz, dx) in degrees minus 90. For the stander at +6,
        // -7.5, dz = 8 and dx = -6, so atan2 gives 126.87 and the target is 36.87. The check wraps
        // the difference into -180 to 180 and accepts 5 degrees.
        float bearing = (float) Math.toDegrees(Math.atan2(p.m_20189_() - at.f_82481_, p.m_20185_() - at.f_82479_)) - 90;
        until(2000, () -> Math.abs(((stander.f_20885_ - bearing) % 360 + 540) % 360 - 180) < 5);
        // Its position is unchanged, so the stander only turns.
        assertEquals(at, stander.m_20182_());
    }

    @Test
    void distantMimicAndWoodBuilderTurnIntoPlanksWhenAPlayerComesNear() {
        ServerPlayer p = player(overworld(), 64);
        Level level = p.m_9236_();
        double x = p.m_20185_();
        var mimic = spawn(ModEntities.DISTANT_MIMIC.get(), level, x + 7.5, 64, 0.5);
        var builder = spawn(ModEntities.WOOD_BUILDER.get(), level, x, 64, -7.5);
        // One tick after spawning within 7.5 blocks of the player, both entities are removed.
        // Blocks.f_50705_ then fills the block each stood in and the block above it.
        TestHost.tick(1);
        assertTrue(mimic.m_213877_() && builder.m_213877_());
        for (BlockPos pos : List.of(mimic.m_20183_(), builder.m_20183_())) {
            assertSame(Blocks.f_50705_, level.m_8055_(pos).m_60734_());
            assertSame(Blocks.f_50705_, level.m_8055_(pos.m_7494_()).m_60734_());
        }
    }

    @Test
    void loneWatchersVanish() {
        Level level = overworld();
        // This column has no player. The haunt is gone by tick 1800, the mimic between 1800 and
        // 2400, and the builder between 2400 and 4800. The mimic's spot is air, so vanishing here
        // leaves no block.
        double x = 90000.5 + 1000 * ++spots;
        var haunt = spawn(ModEntities.HOUSE_HAUNT.get(), level, x, 64, 0.5);
        var mimic = spawn(ModEntities.DISTANT_MIMIC.get(), level, x + 10, 64, 0.5);
        var builder = spawn(ModEntities.WOOD_BUILDER.get(), level, x + 20, 64, 0.5);
        TestHost.tick(1800);
        assertTrue(haunt.m_213877_());
        assertFalse(mimic.m_213877_());
        TestHost.tick(600);
        assertTrue(mimic.m_213877_());
        assertFalse(builder.m_213877_());
        TestHost.tick(2400);
        assertTrue(builder.m_213877_());
        assertTrue(level.m_8055_(mimic.m_20183_()).m_60795_());
    }

    @Test
    void woodShadowFollowsAtADistanceAndBacksOffWhenTooClose() {
        ServerPlayer p = player(overworld(), 64);
        var shadow = spawn(ModEntities.WOOD_SHADOW.get(), p.m_9236_(), p.m_20185_() + 20, 64, 0.5);
        // The shadow closes to 9 blocks within 100 ticks and after 20 more stays between 6 and 9.
        // Moved to 2 blocks away, it backs off to at least 6 within 40 ticks but stops short of 7.
        until(100, () -> shadow.m_20270_(p) <= 9);
        TestHost.tick(20);
        assertTrue(shadow.m_20270_(p) > 6 && shadow.m_20270_(p) <= 9, "" + shadow.m_20270_(p));
        shadow.m_6021_(p.m_20185_() + 2, 64, 0.5);
        until(40, () -> shadow.m_20270_(p) >= 6);
        assertTrue(shadow.m_20270_(p) < 7);
    }

    @Test
    void woodSwarmRunsAboutAndDissolvesTogetherNearAPlayer() {
        ServerPlayer p = player(overworld(), 64);
        double x = p.m_20185_() + 200;
        List<WoodSwarmEntity> swarm = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            // Four members 200 blocks east at z 0, 5.5, 11 and 16.5. Members 1 and 2 take member
            // 0's swarm id, so member 3 is left in its own group.
            swarm.add(spawn(ModEntities.WOOD_SWARM.get(), p.m_9236_(), x, 64, i * 5.5));
        }
        for (int i = 1; i < 3; i++) {
            swarm.get(i).setSwarmId(swarm.get(0).getSwarmId());
        }
        List<Vec3> starts = swarm.stream().map(Entity::m_20182_).toList();
        double[] farthest = new double[4];
        for (int t = 0; t < 100; t++) {
            TestHost.tick(1);
            for (int i = 0; i < 4; i++) {
                // Records each member's farthest distance from its start over 100 ticks; each must
                // exceed 7 while y stays at 64.
                farthest[i] = Math.max(farthest[i], swarm.get(i).m_20182_().m_82554_(starts.get(i)));
            }
        }
        for (int i = 0; i < 4; i++) {
            assertTrue(farthest[i] > 7, "member " + i + " ran only " + farthest[i]);
            assertEquals(64.0, swarm.get(i).m_20186_());
        }
        Vec3 near = swarm.get(1).m_20182_();
        // Member 3 is moved 20 blocks away and the player stands 3 blocks from member 1. After one
        // tick members 0 to 2 are all removed, including member 0 away from the player, while
        // member 3 stays.
        swarm.get(3).m_6021_(near.f_82479_ + 20, 64, near.f_82481_);
        p.m_6021_(near.f_82479_ + 3, 64, near.f_82481_);
        TestHost.tick(1);
        assertTrue(swarm.subList(0, 3).stream().allMatch(Entity::m_213877_));
        assertFalse(swarm.get(3).m_213877_());
    }

    @Test
    void houseHauntOpensAndShutsADoorAndCrouches() {
        ServerPlayer p = player(overworld(), 64);
        Level level = p.m_9236_();
        BlockPos door = BlockPos.m_274561_(p.m_20185_() + 4, 64, 3);
        level.m_7731_(door, Blocks.f_50154_.m_49966_(), 3);
        // Places both halves of a door with Blocks.f_50154_ four blocks east at z 3, with the
        // haunt one block east at z 3.5.
        level.m_7731_(door.m_7494_(), Blocks.f_50154_.m_49966_().m_61124_(BlockStateProperties.f_61401_, DoubleBlockHalf.UPPER), 3);
        HouseHauntEntity haunt = spawn(ModEntities.HOUSE_HAUNT.get(), level, p.m_20185_() + 1, 64, 3.5);
        boolean[] seen = new boolean[2];
        int crouched = -1;
        for (int t = 1; t <= 300; t++) {
            TestHost.tick(1);
            // Each tick both halves must agree. seen[0] turns true once the door opens, and
            // seen[1] once it is shut again after having opened.
            assertEquals(open(level, door), open(level, door.m_7494_()), "the halves disagree");
            seen[0] |= open(level, door);
            seen[1] |= seen[0] && !open(level, door);
            if (crouched < 0 && haunt.isHauntCrouching()) {
                crouched = t;
                assertEquals(Pose.CROUCHING, haunt.m_20089_());
            }
        }
        assertTrue(seen[1], "the door was not opened and shut");
        // The haunt first crouches on tick 80 and is still present after 300 ticks.
        assertEquals(80, crouched);
        assertFalse(haunt.m_213877_());
    }

    private static boolean open(Level level, BlockPos pos) {
        // Reads the open property of the block at pos.
        return level.m_8055_(pos).m_61143_(BlockStateProperties.f_61446_);
    }

    @Test
    void woodSplinterSendsASurvivalPlayerWhoTouchesItBackToStage1() {
        ServerPlayer p = player(overworld(), 64);
        // The survival player is at stage 5 with a splinter 0.8 blocks away. The creative player
        // has one too, and after one tick only the survival player is moved.
        StageManager.setPlayerStage(p, 5);
        spawn(ModEntities.WOOD_SPLINTER.get(), p.m_9236_(), p.m_20185_() + 0.8, 64, 0.5);
        ServerPlayer creative = player(overworld(), 64);
        creative.m_143403_(GameType.CREATIVE);
        spawn(ModEntities.WOOD_SPLINTER.get(), creative.m_9236_(), creative.m_20185_() + 0.8, 64, 0.5);
        TestHost.tick(1);
        ServerLevel stage1 = TestHost.level(ModDimensions.TESTWORLD_STAGE1);
        assertSame(stage1, p.m_9236_());
        // The survival player lands at 6.5, 64, 6.5 in stage 1 on a block of Blocks.f_50705_ with
        // air at feet and head, and its stage record is reset to 1.
        assertEquals(new Vec3(6.5, 64, 6.5), p.m_20182_());
        assertSame(Blocks.f_50705_, stage1.m_8055_(new BlockPos(6, 63, 6)).m_60734_());
        assertTrue(stage1.m_8055_(new BlockPos(6, 64, 6)).m_60795_() && stage1.m_8055_(new BlockPos(6, 65, 6)).m_60795_());
        assertEquals(1, StageManager.getPlayerStage(p));
        assertEquals("§4You've been sent back to Stage 1!", TestHost.messages(p).get(TestHost.messages(p).size() - 1));
        assertSame(overworld(), creative.m_9236_());
    }

    @Test
    void slepHoldsStillThenSendsTheNearestPlayerToTheOverworld() {
        ServerLevel stage = TestHost.level(ModDimensions.TESTWORLD_STAGE8);
        ServerPlayer withBed = player(stage, 80);
        // withBed gets the overworld point -700, 70, 300 and arrives at its block centre.
        // elsewhere gets a point in stage 3 but lands at the overworld spawn, the same as without.
        withBed.m_9158_(Level.f_46428_, new BlockPos(-700, 70, 300), 0, true, false);
        ServerPlayer without = player(stage, 80);
        ServerPlayer elsewhere = player(stage, 80);
        elsewhere.m_9158_(ModDimensions.TESTWORLD_STAGE3, new BlockPos(-700, 70, 300), 0, true, false);
        var slep1 = spawn(ModEntities.SLEP.get(), stage, withBed.m_20185_() + 5, 80, 0.5);
        spawn(ModEntities.SLEP.get(), stage, without.m_20185_() + 5, 80, 0.5);
        spawn(ModEntities.SLEP.get(), stage, elsewhere.m_20185_() + 5, 80, 0.5);
        // slep1's position is taken after the first tick and must hold through tick 99. withBed is
        // still in the stage then and leaves on tick 100.
        TestHost.tick(1);
        Vec3 held = slep1.m_20182_();
        TestHost.tick(98);
        assertEquals(held, slep1.m_20182_());
        assertSame(stage, withBed.m_9236_());
        TestHost.tick(1);
        assertSame(overworld(), withBed.m_9236_());
        assertEquals(new Vec3(-699.5, 70, 300.5), withBed.m_20182_());
        BlockPos spawn = overworld().m_220360_();
        assertSame(overworld(), without.m_9236_());
        assertEquals(new Vec3(spawn.m_123341_() + 0.5, spawn.m_123342_(), spawn.m_123343_() + 0.5), without.m_20182_());
        assertSame(overworld(), elsewhere.m_9236_());
        assertEquals(without.m_20182_(), elsewhere.m_20182_());
    }

    @Test
    void woodPortalCarriesThePlayerIntoTheNextStage() {
        ServerLevel stage3 = TestHost.level(ModDimensions.TESTWORLD_STAGE3);
        ServerPlayer p = player(stage3, 100);
        Vec3 at = p.m_20182_();
        // The portal sits 20 blocks east at y 110. Within 100 ticks the player reaches stage 4
        // with the same coordinates it had in stage 3, and the portal is removed.
        var portal = spawn(ModEntities.WOOD_PORTAL.get(), stage3, at.f_82479_ + 20, 110, 0.5);
        until(100, () -> p.m_9236_() != stage3);
        assertSame(TestHost.level(ModDimensions.TESTWORLD_STAGE4), p.m_9236_());
        assertEquals(at, p.m_20182_());
        assertTrue(portal.m_213877_());

        ServerPlayer q = player(overworld(), 64);
        // Outside a stage a portal is removed after one tick and moves no one.
        var stray = spawn(ModEntities.WOOD_PORTAL.get(), overworld(), q.m_20185_() + 2, 64, 0.5);
        TestHost.tick(1);
        assertTrue(stray.m_213877_());
        assertSame(overworld(), q.m_9236_());
    }

    @Test
    void wooddieStandsStillAndTheAnimalsWanderAndPanic() {
        ServerPlayer p = player(overworld(), 64);
        Level level = p.m_9236_();
        double x = p.m_20185_();
        var wooddie = spawn(ModEntities.WOODDIE.get(), level, x + 3, 64, 0.5);
        // The wooddie refuses 50 damage from the player and ignores a push. It stays at its spawn
        // spot with health 1000.
        assertFalse(wooddie.m_6469_(level.m_269111_().m_269075_(p), 50));
        wooddie.m_5997_(1, 0, 0);
        Mob animal = spawn(ModEntities.WOOD_CHICKEN.get(), level, x, 64, 20.5);
        Vec3 start = animal.m_20182_();
        // The chicken must wander a full block within 5000 ticks. walk is its movement speed
        // attribute, used below as the limit for a normal step.
        until(5000, () -> animal.m_20182_().m_82554_(start) >= 1);
        assertEquals(new Vec3(x + 3, 64, 0.5), wooddie.m_20182_());
        assertEquals(1000, wooddie.m_21223_());
        double walk = animal.m_21133_(Attributes.f_22279_);
        assertTrue(animal.m_6469_(level.m_269111_().m_269075_(p), 1));
        Vec3[] last = {animal.m_20182_()};
        // After the hit, some tick's step must exceed 1.1 × walk. After 150 more ticks, each of 60
        // steps stays at most walk, so the panic has ended.
        until(40, () -> {
            double step = animal.m_20182_().m_82554_(last[0]);
            last[0] = animal.m_20182_();
            return step > walk * 1.1;
        });
        TestHost.tick(150);
        for (int t = 0; t < 60; t++) {
            Vec3 before = animal.m_20182_();
            TestHost.tick(1);
            assertTrue(animal.m_20182_().m_82554_(before) <= walk + 1e-9, "still panics");
        }
    }

    @Test
    void echoTargetsAndHitsThePlayerLikeItsSiblings() {
        ServerPlayer p = player(overworld(), 64);
        Mob mob = spawn(ModEntities.ECHO.get(), overworld(), p.m_20185_() + 5, 64, 0.5);
        // The echo, 5 blocks east, must hurt the player below 20 health within 200 ticks, and the
        // player's m_21188_ must be that mob.
        until(200, () -> p.m_21223_() < 20);
        assertSame(mob, p.m_21188_());
    }
}
