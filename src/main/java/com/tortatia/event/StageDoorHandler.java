/*
 * Handles server-side right-clicks on a WOOD_DOOR inside a TestWorld stage. Clicking a closed door
 * spends one WOOD_KEY and teleports the player to the dimension returned by
 * ModDimensions.getNextStage. findKey locates the key stack and findSafeSpawn picks the arrival
 * block. After the move, the player's stage is recorded in StageManager and an action-bar message
 * is shown. The click is cancelled when the key is missing and after a teleport, so in those cases
 * the door does not also toggle.
 */
package com.tortatia.event;

import com.tortatia.block.ModBlocks;
import com.tortatia.dimension.ModDimensions;
import com.tortatia.dimension.StageManager;
import com.tortatia.item.ModItems;
import com.tortatia.lang.PlayerLang;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class StageDoorHandler {

    @SubscribeEvent
    public static void onDoorInteract(PlayerInteractEvent.RightClickBlock event) {
        var player = event.getEntity();
        // Client-side clicks stop here, so only the server spends keys and teleports.
        if (player.m_9236_().f_46443_) return;
        if (!(player instanceof ServerPlayer serverPlayer)) return;

        if (!ModDimensions.isTestWorldStage(player.m_9236_().m_46472_())) return;

        BlockPos pos = event.getPos();
        BlockState state = player.m_9236_().m_8055_(pos);

        if (!state.m_60713_(ModBlocks.WOOD_DOOR.get())) return;

        // A click on the upper half is redirected to the lower half, so both the open check and
        // the x/z later passed to findSafeSpawn use the bottom block.
        if (state.m_61138_(BlockStateProperties.f_61401_)
                && state.m_61143_(BlockStateProperties.f_61401_) == DoubleBlockHalf.UPPER) {
            pos = pos.m_7495_();
            state = player.m_9236_().m_8055_(pos);
        }

        // An already open door is left to normal handling: no key is spent and the event is not
        // cancelled.
        if (state.m_61138_(BlockStateProperties.f_61446_) && state.m_61143_(BlockStateProperties.f_61446_)) return;

        ItemStack keyStack = findKey(serverPlayer);
        if (keyStack.m_41619_()) {
            // The true flag shows the message on the action bar rather than in chat.
            serverPlayer.m_5661_(Component.m_237113_("§cYou need Wood Key to open this door."), true);
            event.setCanceled(true);
            return;
        }

        // If there is no next stage or the server has no level for it, the method returns without
        // cancelling, so the key is kept and the door behaves normally.
        ResourceKey<Level> nextDim = ModDimensions.getNextStage(player.m_9236_().m_46472_());
        if (nextDim == null) return;

        ServerLevel nextLevel = serverPlayer.f_8924_.m_129880_(nextDim);
        if (nextLevel == null) return;

        // The key is shrunk only after the target level is known to exist, so a failed lookup
        // never costs a key. It shrinks the inventory stack that findKey returned.
        keyStack.m_41774_(1);

        // The door's x and z matter only when findSafeSpawn has no fixed point for the target
        // dimension.
        BlockPos spawnPos = findSafeSpawn(nextLevel, pos.m_123341_(), pos.m_123343_());

        // Adding 0.5 centres the player on the block, and the current yaw and pitch are kept.
        serverPlayer.m_8999_(nextLevel,
                spawnPos.m_123341_() + 0.5,
                spawnPos.m_123342_(),
                spawnPos.m_123343_() + 0.5,
                serverPlayer.m_146908_(),
                serverPlayer.m_146909_());

        if (ModDimensions.isTestWorldStage(nextDim)) {
            int stage = ModDimensions.getStageNumber(nextDim);
            StageManager.setPlayerStage(serverPlayer, stage);
            String stageName = ModDimensions.getStageName(nextDim, PlayerLang.get(serverPlayer));
            serverPlayer.m_5661_(
                    Component.m_237113_("§6" + stageName + " started..."), true);
        } else if (nextDim.equals(Level.f_46428_)) {
            serverPlayer.m_5661_(Component.m_237113_("§aYou escaped TestWorld."), true);
        }

        event.setCanceled(true);
    }

    /**
     * Returns a hard-coded arrival block for each listed stage dimension. Any other dimension,
     * including the overworld, falls back to the door's x and z at y 64, with no check of the
     * terrain there.
     */
    private static BlockPos findSafeSpawn(ServerLevel level, int targetX, int targetZ) {
        if (level.m_46472_().equals(ModDimensions.TESTWORLD_STAGE1))
            return new BlockPos(6, 64, 6);
        if (level.m_46472_().equals(ModDimensions.TESTWORLD_STAGE2))
            return new BlockPos(6, 64, 6);
        if (level.m_46472_().equals(ModDimensions.TESTWORLD_STAGE3))
            return new BlockPos(-3, 65, 4);
        if (level.m_46472_().equals(ModDimensions.TESTWORLD_STAGE4))
            return new BlockPos(32, 79, 73);
        if (level.m_46472_().equals(ModDimensions.TESTWORLD_STAGE5))
            return new BlockPos(6, 64, 6);
        if (level.m_46472_().equals(ModDimensions.TESTWORLD_STAGE6))
            return new BlockPos(0, 101, 2);
        if (level.m_46472_().equals(ModDimensions.TESTWORLD_STAGE7))
            return new BlockPos(18, 65, 13);
        if (level.m_46472_().equals(ModDimensions.TESTWORLD_STAGE8))
            return new BlockPos(8, 65, 10);
        if (level.m_46472_().equals(ModDimensions.TESTWORLD_STAGE9))
            return new BlockPos(0, 74, 4);
        if (level.m_46472_().equals(ModDimensions.TESTWORLD_STAGE10))
            return new BlockPos(6, 65, 6);
        if (level.m_46472_().equals(ModDimensions.TESTWORLD_STAGE14))
            return new BlockPos(272, 3, 51);
        return new BlockPos(targetX, 64, targetZ);
    }

    /**
     * Scans the inventory's main item list in order and returns the first non-empty WOOD_KEY
     * stack. If none is found it returns the shared empty stack, which the caller detects with its
     * emptiness check.
     */
    private static ItemStack findKey(ServerPlayer player) {
        for (ItemStack stack : player.m_150109_().f_35974_) {
            if (stack.m_150930_(ModItems.WOOD_KEY.get()) && !stack.m_41619_()) {
                return stack;
            }
        }
        return ItemStack.f_41583_;
    }
}
