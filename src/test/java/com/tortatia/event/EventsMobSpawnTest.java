/*
 * Drives the mod's finalize-spawn handling by posting MobSpawnEvent.FinalizeSpawn straight onto
 * the Forge bus and reading whether it was cancelled; the mob itself is never added to the world.
 * Helpers build a box of blocks, create a positioned mob that has not been added, and discard
 * leftover entities so per-type counts start from zero. The tests fix which combinations of
 * dimension, entity type, position, spawn reason and current mob count are refused.
 */
package com.tortatia.event;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.tortatia.TestHost;
import com.tortatia.dimension.ModDimensions;
import com.tortatia.entity.ModEntities;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.MobSpawnEvent;
import org.junit.jupiter.api.Test;

class EventsMobSpawnTest {
    /**
     * Sets every block in a 7 by 7 column from y-1 to y+15 around (x, z): the layer below y gets
     * one block and all layers from y upward get another. Returns the centre at height y.
     */
    static BlockPos room(ServerLevel l, int x, int y, int z) {
        for (BlockPos p : BlockPos.m_121976_(x - 3, y - 1, z - 3, x + 3, y + 15, z + 3)) {
            l.m_7731_(p, (p.m_123342_() < y ? Blocks.f_50705_ : Blocks.f_50016_).m_49966_(), 3);
        }
        return new BlockPos(x, y, z);
    }

    static Mob mob(ServerLevel l, EntityType<? extends Mob> type, BlockPos at) {
        Mob m = type.m_20615_(l);
        m.m_7678_(at.m_123341_() + 0.5, at.m_123342_(), at.m_123343_() + 0.5, 0, 0);
        return m;
    }

    /**
     * post returns the cancel flag; the assertion checks that it agrees with the event's own
     * isSpawnCancelled, so both ways of reading a refusal match.
     */
    static boolean refused(ServerLevel l, EntityType<? extends Mob> type, BlockPos at, MobSpawnType how) {
        Mob m = mob(l, type, at);
        MobSpawnEvent.FinalizeSpawn e = new MobSpawnEvent.FinalizeSpawn(m, how);
        boolean cancelled = MinecraftForge.EVENT_BUS.post(e);
        assertEquals(cancelled, e.isSpawnCancelled());
        return cancelled;
    }

    /**
     * Copies the entity list before discarding, so removal does not alter the collection being
     * iterated.
     */
    static void clear(ServerLevel l, EntityType<?>... types) {
        for (Entity e : new ArrayList<>(l.entities())) {
            if (List.of(types).contains(e.m_6095_())) {
                e.m_146870_();
            }
        }
    }

    @Test
    void stageSpawnNeedsItsTypeRoomGroundAndCapUnlessEggOrCommand() {
        ServerLevel s3 = TestHost.level(ModDimensions.TESTWORLD_STAGE3);
        EntityType<? extends Mob> oak = ModEntities.OAK_ATTACKER.get(), stalker = ModEntities.WOOD_STALKER.get();
        clear(s3, oak);
        BlockPos at = room(s3, 500, 80, 500);
        BlockPos walled = room(s3, 520, 80, 500);
        // Fills a neighbouring cell of walled and the cell above it, so that spot keeps its floor
        // but has less free space around it.
        s3.m_7731_(walled.m_122029_(), Blocks.f_50705_.m_49966_(), 3);
        s3.m_7731_(walled.m_122029_().m_7494_(), Blocks.f_50705_.m_49966_(), 3);
        MobSpawnType n = MobSpawnType.NATURAL;
        // Expected outcomes in order: oak on the floor is admitted; the stalker type is refused in
        // stage 3; oak one block below floor height, in the walled spot, or seven blocks up is
        // refused; spawn egg, command and mob-summoned spawns of the stalker are all admitted.
        assertEquals(List.of(false, true, true, true, true, false, false, false),
            List.of(refused(s3, oak, at, n), refused(s3, stalker, at, n), refused(s3, oak, at.m_7495_(), n),
                refused(s3, oak, walled, n), refused(s3, oak, at.m_6630_(7), n),
                refused(s3, stalker, at, MobSpawnType.SPAWN_EGG), refused(s3, stalker, at, MobSpawnType.COMMAND),
                refused(s3, stalker, at, MobSpawnType.MOB_SUMMONED)));
        // With three oak attackers added to the level, another natural oak spawn is refused, while
        // a spawn egg still passes the count check.
        List<Mob> three = List.of(mob(s3, oak, at), mob(s3, oak, at), mob(s3, oak, at));
        three.forEach(s3::m_7967_);
        assertEquals(List.of(true, false), List.of(refused(s3, oak, at, n), refused(s3, oak, at, MobSpawnType.SPAWN_EGG)));
        three.forEach(Entity::m_146870_);
        // Stage 3's refusals do not carry over: a natural stalker in the overworld and a natural
        // oak in stage 15 are both admitted.
        ServerLevel ow = TestHost.level(Level.f_46428_), s15 = TestHost.level(ModDimensions.TESTWORLD_STAGE15);
        assertEquals(List.of(false, false), List.of(refused(ow, stalker, room(ow, 500, 80, 500), n), refused(s15, oak, room(s15, 500, 80, 500), n)));
    }

    @Test
    void stage6AdmitsTypesByHeightBandEvenFromEggs() {
        ServerLevel s6 = TestHost.level(ModDimensions.TESTWORLD_STAGE6);
        EntityType<? extends Mob> giant = ModEntities.WOOD_GIANT.get(), oak = ModEntities.OAK_ATTACKER.get();
        clear(s6, giant, oak);
        BlockPos high = room(s6, 500, 150, 500), mid = room(s6, 500, 50, 500);
        MobSpawnType n = MobSpawnType.NATURAL;
        // In stage 6 the height rule holds even for spawn eggs: the giant passes at y 150 but is
        // refused at y 50, both naturally and from an egg, while the oak attacker passes at y 50.
        assertEquals(List.of(false, true, false, true, false),
            List.of(refused(s6, giant, high, n), refused(s6, giant, mid, n), refused(s6, oak, mid, n),
                refused(s6, giant, mid, MobSpawnType.SPAWN_EGG), refused(s6, giant, high, MobSpawnType.SPAWN_EGG)));
    }
}
