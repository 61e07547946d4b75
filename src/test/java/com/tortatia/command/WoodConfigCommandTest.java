/*
 * Runs the woodconfig command as operators and checks its replies and effects. It covers stage
 * moves and the arrival platform, refusals for bad numbers, missing rights and missing dimensions,
 * the testworld teleport, the portal timer switch, event triggering by name or alias, and door
 * locating. Helpers compare only the reply lines that one command adds, count nearby entities of a
 * type, and use reflection to get private maps. Tests that remove a map entry put it back in a
 * finally block so that later tests still see it.
 */
package com.tortatia.command;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tortatia.TestHost;
import com.tortatia.dimension.ModDimensions;
import com.tortatia.dimension.StageManager;
import com.tortatia.entity.oak.OakAttackerEntity;
import com.tortatia.entity.slep.SlepEntity;
import com.tortatia.entity.wood.WoodAttackerEntity;
import com.tortatia.entity.WoodenEntity;
import com.tortatia.event.WoodPortalEvent;
import com.tortatia.sound.ModSounds;
import com.tortatia.worldgen.DoorGenerator;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

import org.junit.jupiter.api.Test;

class WoodConfigCommandTest {
    /**
     * Counts messages before the command and returns only the lines it added.
     */
    private static List<String> run(ServerPlayer player, String line) {
        int before = player.messages().size();
        TestHost.command(player, line);
        List<String> all = TestHost.messages(player);
        return all.subList(before, all.size());
    }

    /**
     * Counts entities of the given type in the player's level whose distance to the player is at
     * most radius.
     */
    private static long near(ServerPlayer p, Class<? extends Entity> type, double radius) {
        return p.m_9236_().entities().stream().filter(type::isInstance).filter(e -> e.m_20270_(p) <= radius).count();
    }

    @SuppressWarnings("unchecked")
    private static <T> Map<ResourceKey<Level>, T> field(Object owner, Class<?> type, String name) throws Exception {
        Field f = type.getDeclaredField(name);
        f.setAccessible(true);
        return (Map<ResourceKey<Level>, T>) f.get(owner);
    }

    @Test
    @SuppressWarnings("unchecked")
    void stageMovesToEachArrivalPointAndRecordsTheStage() {
        // Row index is stage number minus one. There is no STAGE13 key, so stage 13 of the command
        // lands in the STAGE14 dimension and stage 14 lands in STAGE15.
        Object[][] arrivals = {
            {ModDimensions.TESTWORLD_STAGE1, 6, 64, 6}, {ModDimensions.TESTWORLD_STAGE2, 6, 64, 6},
            {ModDimensions.TESTWORLD_STAGE3, 0, 64, 0}, {ModDimensions.TESTWORLD_STAGE4, 32, 79, 73},
            {ModDimensions.TESTWORLD_STAGE5, 6, 64, 6}, {ModDimensions.TESTWORLD_STAGE6, 0, 101, 2},
            {ModDimensions.TESTWORLD_STAGE7, 18, 65, 13}, {ModDimensions.TESTWORLD_STAGE8, 8, 65, 10},
            {ModDimensions.TESTWORLD_STAGE9, 0, 74, 4}, {ModDimensions.TESTWORLD_STAGE10, 8, 66, 7},
            {ModDimensions.TESTWORLD_STAGE11, 0, 65, 2}, {ModDimensions.TESTWORLD_STAGE12, 0, 151, 0},
            {ModDimensions.TESTWORLD_STAGE14, 272, 3, 51}, {ModDimensions.TESTWORLD_STAGE15, 11, 52, -97}};
        for (int stage = 1; stage <= 14; stage++) {
            ServerPlayer p = TestHost.operator();
            Object[] a = arrivals[stage - 1];
            BlockPos spot = new BlockPos((int) a[1], (int) a[2], (int) a[3]);
            ServerLevel level = TestHost.level((ResourceKey<Level>) a[0]);
            // Records the blocks below, at and above the arrival spot before the move, to compare
            // afterwards.
            List<BlockState> was = List.of(level.m_8055_(spot.m_7495_()), level.m_8055_(spot), level.m_8055_(spot.m_7494_()));
            assertEquals(List.of("Teleported to Stage " + stage), run(p, "/woodconfig stage " + stage));
            assertEquals(a[0], p.m_9236_().m_46472_());
            assertEquals(spot.m_123341_() + 0.5, p.m_20185_());
            assertEquals(spot.m_123342_(), p.m_20186_());
            assertEquals(spot.m_123343_() + 0.5, p.m_20189_());
            List<BlockState> now = List.of(level.m_8055_(spot.m_7495_()), level.m_8055_(spot), level.m_8055_(spot.m_7494_()));
            BlockState air = Blocks.f_50016_.m_49966_();
            // Stages 1 to 6 and 12 get a platform: the block Blocks.f_50705_ underfoot and air at
            // the feet and head. In every other stage the three blocks are left as they were.
            assertEquals(stage <= 6 || stage == 12 ? List.of(Blocks.f_50705_.m_49966_(), air, air) : was, now, "stage " + stage);
            assertEquals(List.of("Current stage: " + stage), run(p, "/woodconfig info"));
            // The next stage is capped at 14; for example stage 14 gives 14, not 15.
            assertEquals(Math.min(stage + 1, 14), StageManager.nextStage(p));
            p.m_8999_(TestHost.server().m_129783_(), 0, 100, 0, 0, 0);
        }
    }

    @Test
    void stageNumberOutsideTheRangeOrMissingOrAPlayerWithoutOperatorRightsIsRefused() throws Exception {
        ServerPlayer plain = TestHost.login();
        // Without operator rights the command tree does not parse, so the generic error at
        // position 0 comes back. The player stays in the overworld with stage 1 recorded.
        assertEquals(List.of("Unknown or incomplete command at position 0: <--[HERE]"), run(plain, "/woodconfig stage 4"));
        assertEquals(Level.f_46428_, plain.m_9236_().m_46472_());
        assertEquals(1, StageManager.getPlayerStage(plain));
        ServerPlayer p = TestHost.operator();
        // Positions count from after the slash: in "woodconfig stage 15", "woodconfig" ends at 9
        // and "stage" runs from 11 to 15, so the number starts at 17.
        assertEquals(List.of("Integer must not be more than 14, found 15 at position 17: ...fig stage <--[HERE]"),
            run(p, "/woodconfig stage 15"));
        assertEquals(List.of("Integer must not be less than 1, found 0 at position 17: ...fig stage <--[HERE]"),
            run(p, "/woodconfig stage 0"));
        assertEquals(List.of("Current stage: 1"), run(p, "/woodconfig info"));
        // With stage 9's level removed from the server's levels map the command reports it missing
        // and moves no one. The finally block restores the level.
        Map<ResourceKey<Level>, ServerLevel> levels = field(TestHost.server(), TestHost.server().getClass(), "levels");
        ServerLevel stage9 = levels.remove(ModDimensions.TESTWORLD_STAGE9);
        try {
            assertEquals(List.of("Stage 9 dimension not found!"), run(p, "/woodconfig stage 9"));
            assertEquals(Level.f_46428_, p.m_9236_().m_46472_());
        } finally {
            levels.put(ModDimensions.TESTWORLD_STAGE9, stage9);
        }
    }

    @Test
    void tpTestworldGoesToStageOneOnItsPlatform() {
        ServerPlayer p = TestHost.operator();
        ServerLevel stage1 = TestHost.level(ModDimensions.TESTWORLD_STAGE1);
        // Clears the block under the stage 1 arrival and blocks the feet spot, so the test can see
        // the platform rebuilt. The command is also accepted without a leading slash.
        stage1.m_7731_(new BlockPos(6, 63, 6), Blocks.f_50016_.m_49966_(), 3);
        stage1.m_7731_(new BlockPos(6, 64, 6), Blocks.f_50705_.m_49966_(), 3);
        assertEquals(List.of("Teleported to TestWorld Stage 1"), run(p, "woodconfig tp testworld"));
        assertEquals(stage1, p.m_9236_());
        assertEquals(List.of(6.5, 64.0, 6.5), List.of(p.m_20185_(), p.m_20186_(), p.m_20189_()));
        assertTrue(stage1.m_8055_(new BlockPos(6, 63, 6)).m_60713_(Blocks.f_50705_));
        assertTrue(stage1.m_8055_(new BlockPos(6, 64, 6)).m_60795_());
    }

    @Test
    void portalTimerSwitches() {
        ServerPlayer p = TestHost.operator();
        // The timer flag is global; it is saved and restored so other tests see the setting they
        // expect.
        boolean was = WoodPortalEvent.isPortalTimerEnabled();
        try {
            assertEquals(List.of("§aPortal timer disabled"), run(p, "/woodconfig event portaltimer off"));
            assertFalse(WoodPortalEvent.isPortalTimerEnabled());
            assertEquals(List.of("§aPortal timer enabled"), run(p, "/woodconfig event portaltimer on"));
            assertTrue(WoodPortalEvent.isPortalTimerEnabled());
        } finally {
            WoodPortalEvent.setPortalTimerEnabled(was);
        }
    }

    @Test
    void eventsTriggerByNameOrAlias() {
        ServerPlayer p = TestHost.operator();
        // Moves the operator to 4000.5, -60, 4000.5 in the overworld, where the events run.
        p.m_6021_(4000.5, -60, 4000.5);
        ServerLevel overworld = (ServerLevel) p.m_9236_();
        // event4 is an alias for Wooden Spawn, which leaves exactly one WoodenEntity within 8
        // blocks.
        assertEquals(List.of("§4Something appeared nearby...", "§aTriggered: Wooden Spawn"), run(p, "/woodconfig event event4"));
        assertEquals(1, near(p, WoodenEntity.class, 8));

        int sounds = overworld.sounds().size();
        assertEquals(List.of("§aTriggered: Wood Miner"), run(p, "/woodconfig event miner"));
        TestHost.tick(8);
        // Only sounds recorded after the remembered count are checked. Eight ticks after the miner
        // event there must be exactly five of SoundEvents.f_12442_.
        assertEquals(5, overworld.sounds().subList(sounds, overworld.sounds().size()).stream()
            .filter(s -> s.sound() == SoundEvents.f_12442_).count());

        assertEquals(List.of("§aTriggered: Dialogue"), run(p, "/woodconfig event dialogue"));
        TestHost.tick(20);
        assertEquals(List.of("§aTriggered: Virus Injection"), run(p, "/woodconfig event virus"));
        TestHost.tick(20);
        // Counts over the player's whole message history: the dialogue and virus runs together
        // leave exactly two "search wooden.jar" lines.
        assertEquals(2, TestHost.messages(p).stream().filter("§7search wooden.jar"::equals).count());

        // The count before event3 covers the whole dream world. After the move, the count within
        // 16 blocks of the player must be that count plus ten.
        long sleps = TestHost.level(ModDimensions.DREAM_WORLD).entities().stream().filter(SlepEntity.class::isInstance).count();
        assertEquals(List.of("§aTriggered: Dream World"), run(p, "/woodconfig event event3"));
        assertEquals(ModDimensions.DREAM_WORLD, p.m_9236_().m_46472_());
        assertEquals(sleps + 10, near(p, SlepEntity.class, 16));
        ServerLevel dream = (ServerLevel) p.m_9236_();
        sounds = dream.sounds().size();
        assertEquals(List.of("§4The Great Hunt begins...", "§aTriggered: Wood Attack"), run(p, "/woodconfig event woodattack"));
        // The first sound recorded in the dream world after the command is the wood attack sound.
        assertEquals(ModSounds.WOOD_ATTACK.get(), dream.sounds().get(sounds).sound());
        assertEquals(5, near(p, WoodAttackerEntity.class, 25));
        assertEquals(5, near(p, OakAttackerEntity.class, 25));
        // The attackers appear within 25 blocks but none of the wood attackers within 14.9, so
        // they spawn in a ring around the player.
        assertEquals(0, near(p, WoodAttackerEntity.class, 14.9));

        // An unknown name gets three red lines listing the names and their aliases.
        assertEquals(List.of("§cUnknown event: Bogus", "§cAvailable: virus, dialogue, dream, spawn, woodattack, woodminer",
            "§c(or event1, event2, event3, event4, attack, miner)"), run(p, "/woodconfig event Bogus"));
    }

    @Test
    void locateDoorNeedsAStageAndItsDoor() throws Exception {
        ServerPlayer p = TestHost.operator();
        // Outside a stage the locate command refuses. Under event, "locate door" is not a valid
        // argument, so the reply starts with "Incorrect argument".
        assertEquals(List.of("§cYou must be in a TestWorld stage to locate doors!"), run(p, "/woodconfig locate door"));
        assertTrue(run(p, "/woodconfig event locate door").get(0).startsWith("Incorrect argument"));
        run(p, "/woodconfig stage 6");
        BlockPos door = DoorGenerator.getDoorPosition(ModDimensions.TESTWORLD_STAGE6);
        // The distance is the square root of the squared block distance from the player's block to
        // the door, printed with one decimal. From the stage 6 arrival it must fall between 248
        // and 400.
        double distance = Math.sqrt(p.m_20183_().m_123331_(door));
        assertEquals(List.of(String.format("§aNearest Wood Door: [%d, %d, %d] (%.1f blocks away)", door.m_123341_(), door.m_123342_(),
            door.m_123343_(), distance)), run(p, "/woodconfig locate door"));
        assertTrue(distance >= 248 && distance < 400);
        // Removing stage 6 from the static door map makes the command report no door; the finally
        // block puts the position back.
        Map<ResourceKey<Level>, BlockPos> doors = field(null, DoorGenerator.class, "DOOR_POSITIONS");
        doors.remove(ModDimensions.TESTWORLD_STAGE6);
        try {
            assertEquals(List.of("§cNo door found in this dimension yet. Try exploring more!"), run(p, "/woodconfig locate door"));
        } finally {
            doors.put(ModDimensions.TESTWORLD_STAGE6, door);
        }
        // The dream world has no door position.
        assertNull(DoorGenerator.getDoorPosition(ModDimensions.DREAM_WORLD));
    }
}
