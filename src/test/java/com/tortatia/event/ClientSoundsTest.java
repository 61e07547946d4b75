/*
 * Checks which sounds reach the client's recorded sound list as a player moves between the
 * overworld and the stage dimensions. Each test logs a player in, ticks the host once, clears the
 * recorded list, and then plays sounds or ticks further. It then compares the recorded sound
 * names, filtered by source category. The list is shared host state, so each measured stretch must
 * start with a clear.
 */
package com.tortatia.event;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.tortatia.TestHost;
import com.tortatia.dimension.ModDimensions;
import com.tortatia.sound.ModSounds;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.Test;

class ClientSoundsTest {
    /**
     * Returns the names of recorded sounds in the order they played, keeping only the given source
     * category; a null source keeps every category.
     */
    private static List<String> played(SoundSource source) {
        return Minecraft.m_91087_().m_91106_().played().stream()
            .filter(s -> source == null || s.m_8070_() == source).map(SoundInstance::m_7904_).map(Object::toString).toList();
    }

    /**
     * Plays the sound at the player's coordinates in the HOSTILE category, with null as the first
     * argument and volume and pitch of 1.
     */
    private static void play(ServerPlayer player, SoundEvent sound) {
        player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), sound, SoundSource.HOSTILE, 1.0F, 1.0F);
    }

    /**
     * The list is cleared before the move, so only sounds caused by arrival are counted; a block
     * is set at y 99 in the target column so the player is placed on it at y 100.
     */
    private static ServerPlayer enter(ServerLevel level, double x) {
        ServerPlayer player = TestHost.login();
        TestHost.tick(1);
        Minecraft.m_91087_().m_91106_().clearPlayed();
        level.m_7731_(new BlockPos((int) Math.floor(x), 99, 700), Blocks.f_50069_.m_49966_(), 3);
        player.m_8999_(level, x, 100.0, 700.5, 0.0F, 0.0F);
        TestHost.tick(1);
        return player;
    }

    @Test
    void woodlandSoundsAreSilentInTheOverworldOnly() {
        ServerPlayer player = TestHost.login();
        TestHost.tick(1);
        Minecraft.m_91087_().m_91106_().clearPlayed();
        play(player, ModSounds.ENTITY_STARE.get());
        play(player, SoundEvents.f_12630_);
        // In the overworld the mod's stare sound is dropped, while the vanilla wood break sound
        // played right after it still records.
        assertEquals(List.of("minecraft:block.wood.break"), played(SoundSource.HOSTILE));
        player.m_8999_(TestHost.level(ModDimensions.TESTWORLD_STAGE3), 0.5, 100.0, 0.5, 0.0F, 0.0F);
        TestHost.tick(1);
        play(player, ModSounds.ENTITY_STARE.get());
        // After the move into stage 3 the stare sound records, and it is appended after the
        // earlier entry because the list was not cleared.
        assertEquals(List.of("minecraft:block.wood.break", "woodland:entity.stare"), played(SoundSource.HOSTILE));
    }

    @Test
    void enteringAStagePlaysTheEntranceSoundOnce() {
        ServerPlayer player = enter(TestHost.level(ModDimensions.TESTWORLD_STAGE2), 0.5);
        TestHost.tick(2);
        assertEquals(List.of("woodland:dimension.enter"), played(SoundSource.AMBIENT));
        // Moving on to the dream world and then to the overworld must not add a second entrance
        // sound.
        for (ServerLevel other : List.of(TestHost.level(ModDimensions.DREAM_WORLD), TestHost.level(Level.f_46428_))) {
            player.m_8999_(other, 0.5, 100.0, 0.5, 0.0F, 0.0F);
            TestHost.tick(1);
        }
        assertEquals(List.of("woodland:dimension.enter"), played(SoundSource.AMBIENT));
    }

    @Test
    void walkingInAStageCreaksOncePerCooldown() {
        ServerPlayer walker = enter(TestHost.level(ModDimensions.TESTWORLD_STAGE2), 9000.5);
        // Standing still for 100 ticks yields no BLOCKS-category sound.
        TestHost.tick(100);
        assertEquals(List.of(), played(SoundSource.BLOCKS));
        // Each tick resets the walker to the same spot with a small x velocity; after counts ticks
        // with a non-empty list, so the loop stops 100 ticks after the first creak, or after 500
        // ticks, and any second creak in that span would show below.
        for (int i = 0, after = 0; i < 500 && after < 100; i++) {
            walker.m_6034_(9000.5, 100.0, 700.5);
            walker.m_20256_(new Vec3(0.1, 0.0, 0.0));
            TestHost.tick(1);
            after += played(SoundSource.BLOCKS).isEmpty() ? 0 : 1;
        }
        assertEquals(List.of("woodland:entity.creak"), played(SoundSource.BLOCKS));
    }
}
