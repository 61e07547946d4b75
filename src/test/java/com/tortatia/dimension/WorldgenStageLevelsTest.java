package com.tortatia.dimension;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tortatia.TestHost;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;

import org.junit.jupiter.api.Test;

class WorldgenStageLevelsTest {
    @Test
    void everyStageLevelExistsAtStartAndTheCommandFindsIt() {
        assertNotNull(TestHost.level(ModDimensions.DREAM_WORLD));
        List<ResourceKey<Level>> keys = List.of(ModDimensions.TESTWORLD_STAGE1, ModDimensions.TESTWORLD_STAGE2,
            ModDimensions.TESTWORLD_STAGE3, ModDimensions.TESTWORLD_STAGE4, ModDimensions.TESTWORLD_STAGE5,
            ModDimensions.TESTWORLD_STAGE6, ModDimensions.TESTWORLD_STAGE7, ModDimensions.TESTWORLD_STAGE8,
            ModDimensions.TESTWORLD_STAGE9, ModDimensions.TESTWORLD_STAGE10, ModDimensions.TESTWORLD_STAGE11,
            ModDimensions.TESTWORLD_STAGE12, ModDimensions.TESTWORLD_STAGE14, ModDimensions.TESTWORLD_STAGE15);
        ServerPlayer player = TestHost.login();
        for (int stage = 1; stage <= 14; stage++) {
            TestHost.command(player, "/woodconfig stage " + stage);
            List<String> said = TestHost.messages(player);
            assertEquals("Teleported to Stage " + stage, said.get(said.size() - 1));
            assertEquals(keys.get(stage - 1), player.m_9236_().m_46472_());
            BlockPos feet = player.m_20183_();
            // No platform is built for 7-11, 13, 14: the generator gives footing within two blocks (11 waits for its art).
            if (stage >= 7 && stage != 11 && stage != 12) {
                assertTrue(player.m_9236_().m_8055_(feet).m_60795_() && player.m_9236_().m_8055_(feet.m_7494_()).m_60795_(), "stage " + stage);
                assertTrue(!player.m_9236_().m_8055_(feet.m_7495_()).m_60795_() || !player.m_9236_().m_8055_(feet.m_6625_(2)).m_60795_(),
                    "footing in stage " + stage);
            }
        }
    }
}
