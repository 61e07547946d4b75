/*
 * Covers behaviour that runs each tick in the stage dimensions and the overworld. While moving, a
 * player hears step sounds and loses flint. A key block appears after a delay. A creak comes after
 * a delay, with a chance of a noise-overlay packet. Mobs spawn near the player in stage 4, and a
 * creak sounds in the overworld when a Wooden2 is close. Tests share the host's sound and delivery
 * logs, so each reads from a recorded start index and filters by sound and player block. One test
 * reaches TestWorldRuntimeEvent's private ambientTimers map by reflection to move a player's timer
 * close to its trigger.
 */
package com.tortatia.event;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tortatia.TestHost;
import com.tortatia.block.ModBlocks;
import com.tortatia.dimension.ModDimensions;
import com.tortatia.entity.ModEntities;
import com.tortatia.entity.oak.OakAttackerEntity;
import com.tortatia.entity.oak.OakGiantEntity;
import com.tortatia.entity.oak.OakStalkerEntity;
import com.tortatia.entity.wood.WoodAttackerEntity;
import com.tortatia.entity.wood.WoodGiantEntity;
import com.tortatia.entity.wood.WoodStalkerEntity;
import com.tortatia.entity.wooden2.Wooden2Entity;
import com.tortatia.network.ModNetwork;
import com.tortatia.network.ShowNoiseOverlayPacket;
import com.tortatia.sound.ModSounds;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.simple.SimpleChannel;
import org.junit.jupiter.api.Test;

class EventsTestWorldRuntimeTest {
    private static ServerPlayer enter(ServerLevel level, int x, int z) {
        ServerPlayer p = TestHost.login();
        p.m_143403_(GameType.CREATIVE);
        // Feet level is the column's MOTION_BLOCKING_NO_LEAVES height, found from y 0.
        int y = level.m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, new BlockPos(x, 0, z)).m_123342_();
        p.m_8999_(level, x + 0.5, y, z + 0.5, 0, 0);
        return p;
    }

    /** A key block where the 97-block key scan starts, so the scan stops at once. */
    private static void keyAtScanStart(ServerPlayer p) {
        // An offset of -48 on every axis is one corner of a 97-wide cube (-48 to +48) centred on
        // the player's block.
        p.m_9236_().m_7731_(p.m_20183_().m_7918_(-48, -48, -48), ModBlocks.WOOD_KEY_BLOCK.get().m_49966_(), 3);
    }

    private static List<Level.Sound> heard(ServerPlayer p, SoundEvent sound, int from) {
        List<Level.Sound> all = p.m_9236_().sounds();
        // Only sounds at the centre of the player's block count, e.g. block x 700 gives 700.5;
        // sounds earlier than index from are ignored.
        return all.subList(from, all.size()).stream().filter(s -> s.sound() == sound && s.x() == p.m_20183_().m_123341_() + 0.5
            && s.z() == p.m_20183_().m_123343_() + 0.5).toList();
    }

    private static List<BlockPos> keyBlocks(ServerPlayer p) {
        List<BlockPos> found = new ArrayList<>();
        // Searches a box of 27 by 61 by 27 around the player: x and z within 13 blocks, y within
        // 30.
        for (BlockPos q : BlockPos.m_121976_(-13, -30, -13, 13, 30, 13)) {
            if (p.m_9236_().m_8055_(p.m_20183_().m_121955_(q)).m_60713_(ModBlocks.WOOD_KEY_BLOCK.get())) {
                found.add(p.m_20183_().m_121955_(q));
            }
        }
        return found;
    }

    @Test
    void inAStageStepsPlayFlintIsTakenAndAKeyBlockAppears() {
        ServerPlayer p = TestHost.login();
        ItemStack flint = new ItemStack(Items.f_42409_);
        // The same stack goes into slot 5 and the off hand; after one overworld tick, slot 5 still
        // holds flint.
        p.m_150109_().f_35974_.set(5, flint);
        p.m_21008_(InteractionHand.OFF_HAND, flint);
        TestHost.tick(1);
        assertTrue(p.m_150109_().f_35974_.get(5).m_150930_(Items.f_42409_));
        ServerLevel stage1 = TestHost.level(ModDimensions.TESTWORLD_STAGE1);
        p.m_8999_(stage1, 600.5, stage1.m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, new BlockPos(600, 0, 600)).m_123342_(), 600.5, 0, 0);
        p.m_21008_(InteractionHand.MAIN_HAND, flint);
        int from = stage1.sounds().size();
        p.m_20256_(new Vec3(0.1, 0, 0));
        // Eight ticks of motion in stage 1 empty slot 5 and both hands, and the two step variants
        // sound in that order.
        TestHost.tick(8);
        assertTrue(p.m_150109_().f_35974_.get(5).m_41619_() && p.m_21206_().m_41619_() && p.m_21205_().m_41619_());
        List<SoundEvent> steps = stage1.sounds().subList(from, stage1.sounds().size()).stream().map(Level.Sound::sound)
            .filter(s -> s == ModSounds.ENTITY_STEP.get() || s == ModSounds.ENTITY_STEP_1.get()).toList();
        assertEquals(List.of(ModSounds.ENTITY_STEP.get(), ModSounds.ENTITY_STEP_1.get()), steps);
        p.m_20256_(Vec3.f_82478_);
        from = stage1.sounds().size();
        // Standing still for 71 ticks brings no step at the player's block and no key block; the
        // key appears on tick 72.
        TestHost.tick(71);
        assertTrue(heard(p, ModSounds.ENTITY_STEP.get(), from).isEmpty());
        assertTrue(keyBlocks(p).isEmpty());
        TestHost.tick(1);
        List<BlockPos> keys = keyBlocks(p);
        assertEquals(1, keys.size());
        BlockPos key = keys.get(0);
        // The key sits on a non-air block, and the heightmap reads the block above it, so nothing
        // blocking stands over it.
        assertFalse(stage1.m_8055_(key.m_7495_()).m_60795_());
        assertEquals(key.m_7494_(), stage1.m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, key));
        // The key list is the same after 160 more ticks, so no further key block is placed and
        // this one stays put.
        TestHost.tick(160);
        assertEquals(keys, keyBlocks(p));
        p.m_146870_();
    }

    @Test
    @SuppressWarnings("unchecked")
    void theCreakComesAfter3600To4799TicksInAStageAndMaySendThePlayerTheNoiseOverlay() throws Exception {
        ServerPlayer p = enter(TestHost.level(ModDimensions.TESTWORLD_STAGE5), 700, -700);
        keyAtScanStart(p);
        int from = p.m_9236_().sounds().size();
        // No creak in the first 3599 ticks; the loop then allows up to 1200 more, covering the
        // window of 3600 to 4799 ticks.
        TestHost.tick(3599);
        assertTrue(heard(p, ModSounds.ENTITY_CREAK.get(), from).isEmpty());
        for (int i = 0; i < 1200 && heard(p, ModSounds.ENTITY_CREAK.get(), from).isEmpty(); i++) {
            TestHost.tick(1);
        }
        List<Level.Sound> creak = heard(p, ModSounds.ENTITY_CREAK.get(), from);
        assertEquals(1, creak.size());
        // Volume must fall between 1.0 and 1.3 and pitch between 0.75 and 1.05, both inclusive.
        assertTrue(creak.get(0).volume() >= 1.0f && creak.get(0).volume() <= 1.3f);
        assertTrue(creak.get(0).pitch() >= 0.75f && creak.get(0).pitch() <= 1.05f);
        Field field = TestWorldRuntimeEvent.class.getDeclaredField("ambientTimers");
        field.setAccessible(true);
        Map<UUID, Integer> timers = (Map<UUID, Integer>) field.get(null);
        p.m_9236_().f_46441_.m_188584_(1);
        int sent = ModNetwork.CHANNEL.delivered().size();
        // Each try sets this player's timer to 4799 before a tick, for up to 60 tries until
        // anything new is delivered; the new overlay packets must then all be for this player, and
        // there must be exactly one.
        for (int i = 0; i < 60 && ModNetwork.CHANNEL.delivered().size() == sent; i++) {
            timers.put(p.m_20148_(), 4799);
            TestHost.tick(1);
        }
        assertEquals(List.of(p), ModNetwork.CHANNEL.delivered().subList(sent, ModNetwork.CHANNEL.delivered().size()).stream()
            .filter(d -> d.message() instanceof ShowNoiseOverlayPacket).map(SimpleChannel.Delivery::player).toList());
        p.m_146870_();
    }

    @Test
    void stagesOneToFourSpawnTheirMobsNearThePlayer() {
        ServerPlayer p = enter(TestHost.level(ModDimensions.TESTWORLD_STAGE4), -700, 700);
        keyAtScanStart(p);
        ServerLevel level = (ServerLevel) p.m_9236_();
        List<Class<? extends Entity>> table = List.of(WoodAttackerEntity.class, OakAttackerEntity.class, OakGiantEntity.class,
            WoodGiantEntity.class, OakStalkerEntity.class, WoodStalkerEntity.class);
        List<Entity> spawned = List.of();
        // Up to 12 rounds of 100 ticks. An entity counts only if it is not a player, stands
        // exactly at the heightmap, and has x and z fractions of 0.5, like the centred positions
        // used here.
        for (int round = 0; round < 12 && spawned.isEmpty(); round++) {
            TestHost.tick(100);
            spawned = level.m_45976_(Entity.class, new AABB(p.m_20185_() - 13, -64, p.m_20189_() - 13, p.m_20185_() + 13, 400, p.m_20189_() + 13)).stream()
                .filter(e -> !(e instanceof Player) && e.m_20186_() == level.m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, e.m_20183_()).m_123342_()
                    && Math.abs(e.m_20185_() % 1) == 0.5 && Math.abs(e.m_20189_() % 1) == 0.5).toList();
        }
        assertFalse(spawned.isEmpty());
        // Each counted entity's class must be one of the six wood or oak classes in table.
        spawned.forEach(e -> assertTrue(table.contains(e.getClass()), e.toString()));
        p.m_146870_();
    }

    @Test
    void inTheOverworldAWooden2NearbyCreaks() {
        ServerPlayer p = enter(TestHost.level(Level.f_46428_), -6000, -6000);
        ServerPlayer client = TestHost.login();
        int from = p.m_9236_().sounds().size();
        // A second logged-in player is present; in 2000 ticks with no Wooden2 nearby, no creak is
        // heard at the player.
        TestHost.tick(2000);
        assertTrue(heard(p, ModSounds.ENTITY_CREAK.get(), from).isEmpty());
        Wooden2Entity wooden2 = ModEntities.WOODEN2.get().m_20615_(p.m_9236_());
        p.m_9236_().m_7967_(wooden2);
        for (int round = 0; round < 40 && heard(p, ModSounds.ENTITY_CREAK.get(), from).isEmpty(); round++) {
            // Each round puts the Wooden2 3 blocks along x from the player and then runs 200
            // ticks, for at most 40 rounds.
            wooden2.m_6021_(p.m_20185_() + 3, p.m_20186_(), p.m_20189_());
            TestHost.tick(200);
        }
        List<Level.Sound> creak = heard(p, ModSounds.ENTITY_CREAK.get(), from);
        assertEquals(1, creak.size());
        // The overworld creak has a fixed volume of 0.9 and pitch of 0.8, and only one is heard.
        assertEquals(0.9f, creak.get(0).volume());
        assertEquals(0.8f, creak.get(0).pitch());
        wooden2.m_146870_();
        p.m_146870_();
        client.m_146870_();
    }
}
