/*
 * A door block that spends a Wood Key to move the player to the next TestWorld stage. On use, it
 * checks the block, the dimension and the key, then asks ModDimensions for the next stage. It then
 * consumes one key, picks a landing spot via findSafeSpawn and teleports the player. Finally it
 * records the new stage in StageManager or announces the escape. It also refuses to break in stage
 * 15 and shows ambient particles.
 */
package com.tortatia.block;

import com.tortatia.dimension.ModDimensions;
import com.tortatia.dimension.StageManager;
import com.tortatia.item.ModItems;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.DoorBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockSetType;
import net.minecraft.world.phys.BlockHitResult;

public class WoodDoorBlock extends DoorBlock {
    
    public WoodDoorBlock() {
        super(
            BlockBehaviour.Properties.m_60926_(Blocks.f_50154_),
            BlockSetType.f_271198_
        );
    }

    // Override getDestroyProgress to prevent breaking in Stage15
    @Override
    public float m_5880_(BlockState state, Player player, BlockGetter level, BlockPos pos) {
        // Only a full Level carries a dimension key; other BlockGetter views fall through to the
        // normal progress.
        if (level instanceof Level worldLevel) {
            if (worldLevel.m_46472_().equals(ModDimensions.TESTWORLD_STAGE15)) {
                return -1.0F; // Cannot be broken in Stage15
            }
        }
        return super.m_5880_(state, player, level, pos);
    }

    /**
     * Handles a player using the door. Each gate before the key check hands control back to
     * vanilla DoorBlock behaviour, so the block acts as a normal door outside TestWorld.
     */
    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        // The door logic runs only when f_46443_ is false and the player is a ServerPlayer;
        // otherwise it falls through to the SUCCESS at the end without touching the key.
        if (!level.f_46443_ && player instanceof ServerPlayer serverPlayer) {
            // Check if this is OUR wood door
            if (!state.m_60713_(ModBlocks.WOOD_DOOR.get())) {
                return super.m_6227_(state, level, pos, player, hand, hit);
            }
            
            // Check if in TestWorld
            if (!ModDimensions.isTestWorldStage(level.m_46472_())) {
                return super.m_6227_(state, level, pos, player, hand, hit);
            }
            
            // Has key?
            ItemStack keyStack = findKey(serverPlayer);
            // findKey returns the shared f_41583_ stack when no key is held, and this check turns
            // that into a status message and FAIL.
            if (keyStack.m_41619_()) {
                serverPlayer.m_5661_(Component.m_237113_("§cYou need Wood Key to open this door."), true);
                return InteractionResult.FAIL;
            }
            
            // Get current dimension
            ResourceKey<Level> currentDim = level.m_46472_();
            // Returns null when currentDim has no following stage, which is handled after the
            // debug output below.
            ResourceKey<Level> nextDim = ModDimensions.getNextStage(currentDim);
            
            // DEBUG MESSAGE
            serverPlayer.m_213846_(Component.m_237113_("§7[DEBUG] Current: " + currentDim.m_135782_()));
            serverPlayer.m_213846_(Component.m_237113_("§7[DEBUG] Next: " + (nextDim != null ? nextDim.m_135782_() : "null")));
            
            // Both null checks run before the key is consumed, so a missing next stage or an
            // unavailable level costs the player nothing.
            if (nextDim == null) {
                return InteractionResult.FAIL;
            }
            
            ServerLevel nextLevel = serverPlayer.f_8924_.m_129880_(nextDim);
            
            if (nextLevel == null) {
                serverPlayer.m_213846_(Component.m_237113_("§c[DEBUG] Next level is NULL!"));
                return InteractionResult.FAIL;
            }
            
            // Consume key
            keyStack.m_41774_(1);
            
            // Find safe position
            BlockPos spawnPos = findSafeSpawn(nextLevel, pos.m_123341_(), pos.m_123343_());
            
            // The +0.5 on x and z below centres the player on the chosen block, and yaw and pitch
            // are carried over unchanged.
            serverPlayer.m_213846_(Component.m_237113_("§7[DEBUG] Teleporting to: " + spawnPos));
            
            // Teleport
            serverPlayer.m_8999_(
                nextLevel, 
                spawnPos.m_123341_() + 0.5, 
                spawnPos.m_123342_(), 
                spawnPos.m_123343_() + 0.5, 
                serverPlayer.m_146908_(), 
                serverPlayer.m_146909_()
            );
            
            // Start stage if needed
            if (ModDimensions.isTestWorldStage(nextDim)) {
                // Records the stage the player just entered, using the destination dimension
                // rather than the one they left.
                StageManager.setPlayerStage(serverPlayer, ModDimensions.getStageNumber(nextDim));
                String stageName = ModDimensions.getStageName(nextDim);
                serverPlayer.m_5661_(Component.m_237113_("§6" + stageName + " started..."), true);
            } else if (nextDim.equals(Level.f_46428_)) {
                // Reached only when the destination is not a TestWorld stage. Only Level.f_46428_
                // gets the escape message; any other destination is entered silently.
                serverPlayer.m_5661_(Component.m_237113_("§aYou escaped TestWorld."), true);
            }
            
            return InteractionResult.SUCCESS;
        }
        
        // Reached when the server-side gate at the top fails, so nothing happens to the door or
        // the key.
        return InteractionResult.SUCCESS;
    }
    
    // Particle effect around the door
    public void m_214162_(BlockState state, Level level, BlockPos pos, RandomSource random) {
        // A particle is spawned only when m_188503_(3) returns 0, which keeps the effect sparse.
        if (random.m_188503_(3) == 0) {
            // x and z are offset from the block centre by (r - 0.5) * 0.8. For r = 0.75 that
            // offset is +0.2, giving x = pos.x + 0.7.
            double x = pos.m_123341_() + 0.5 + (random.m_188500_() - 0.5) * 0.8;
            double y = pos.m_123342_() + random.m_188500_();
            double z = pos.m_123343_() + 0.5 + (random.m_188500_() - 0.5) * 0.8;
            level.m_7106_(ParticleTypes.f_123762_, x, y, z, 0, 0, 0);
        }
    }
    
    // Fixed spawn points for some stages, otherwise the door's column at y=64
    private BlockPos findSafeSpawn(ServerLevel level, int targetX, int targetZ) {
        // Stages 1, 4, 6, 7, 8 and 9 use fixed landing points regardless of where the door stood.
        // For example, any door leading into stage 4 lands the player at 32, 79, 73.
        if (level.m_46472_().equals(ModDimensions.TESTWORLD_STAGE1)) {
            return new BlockPos(6, 64, 6);
        }
        if (level.m_46472_().equals(ModDimensions.TESTWORLD_STAGE4)) {
            return new BlockPos(32, 79, 73);
        }
        if (level.m_46472_().equals(ModDimensions.TESTWORLD_STAGE6)) {
            return new BlockPos(0, 101, 2);
        }
        if (level.m_46472_().equals(ModDimensions.TESTWORLD_STAGE7)) {
            return new BlockPos(18, 65, 13);
        }
        if (level.m_46472_().equals(ModDimensions.TESTWORLD_STAGE8)) {
            return new BlockPos(8, 65, 10);
        }
        if (level.m_46472_().equals(ModDimensions.TESTWORLD_STAGE9)) {
            return new BlockPos(0, 74, 4);
        }
        
        // Any other stage reuses the door's x and z at y 64 without checking the blocks there. A
        // door at (10, 70, -3) sends the player to (10, 64, -3).
        return new BlockPos(targetX, 64, targetZ);
    }
    
    private boolean isSafe(ServerLevel level, BlockPos pos) {
        BlockPos below = pos.m_7495_();
        return !level.m_8055_(below).m_60795_() && 
               level.m_8055_(pos).m_60795_() && 
               level.m_8055_(pos.m_7494_()).m_60795_();
    }
    
    /**
     * Scans f_35974_ in slot order and returns the first key stack, so the key is taken from the
     * earliest matching slot.
     */
    private ItemStack findKey(ServerPlayer player) {
        for (ItemStack stack : player.m_150109_().f_35974_) {
            if (stack.m_150930_(ModItems.WOOD_KEY.get()) && !stack.m_41619_()) {
                return stack;
            }
        }
        // The caller tests m_41619_ on this before shrinking, so this shared stack is never
        // modified.
        return ItemStack.f_41583_;
    }
}
