/*
 * Builds and runs a portal framed by blocks that isWoodPlank accepts. A right-click with
 * Items.f_42409_ on the empty lower interior corner of a 4-wide, 5-tall ring fills the 2-by-3
 * interior with ModBlocks.WOOD_PORTAL, unless the timer is on and the player logged in less than
 * PORTAL_DELAY ago. At the end of each server tick, a player with no cooldown who stands in or on
 * that block inside a mostly intact ring is teleported. The move goes from Level.f_46428_ to
 * TESTWORLD_STAGE1, or from any test-world stage back to Level.f_46428_, and is followed by 80
 * passes without portal checks. The join-time map, the cooldown map and the timer switch are
 * static, so all levels and players share them.
 */
package com.tortatia.event;

import com.tortatia.WoodlandMod;
import com.tortatia.block.ModBlocks;
import com.tortatia.dimension.ModDimensions;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class WoodPortalEvent {
    
    /**
     * Per-player count of tick passes left during which onServerTick skips portal checks; a
     * missing entry counts as 0. Set to 80 after each teleport and lowered by one per pass.
     */
    private static final Map<UUID, Integer> portalCooldown = new HashMap<>();
    /**
     * Login time in epoch milliseconds per player UUID, written on login and read by onIgnite; a
     * player with no entry is never held back by the timer.
     */
    private static final Map<UUID, Long> PLAYER_JOIN_TIME = new HashMap<>();
    /**
     * 15 * 60 * 1000 = 900000 ms, the fifteen minutes after login before a portal can be lit.
     */
    private static final long PORTAL_DELAY = 15 * 60 * 1000;
    /**
     * Global switch for the login delay; when false, onIgnite skips the time check for every
     * player.
     */
    private static boolean portalTimerEnabled = true;

    public static void setPortalTimerEnabled(boolean enabled) {
        portalTimerEnabled = enabled;
    }

    public static boolean isPortalTimerEnabled() { 
        return portalTimerEnabled; 
    }

    @SubscribeEvent
    public static void onPlayerJoin(PlayerEvent.PlayerLoggedInEvent event) {
        // Only server-side players are recorded; a later login overwrites the earlier time and
        // restarts the delay.
        if (event.getEntity() instanceof ServerPlayer player) {
            PLAYER_JOIN_TIME.put(player.m_20148_(), System.currentTimeMillis());
        }
    }
    
    
    @SubscribeEvent
    public static void onIgnite(PlayerInteractEvent.RightClickBlock event) {
        if (event.getLevel().f_46443_) {
            return;
        }

        // Only the main-hand event goes on, so one click is not handled once per hand.
        if (event.getHand() != InteractionHand.MAIN_HAND) {
            return;
        }

        if (!event.getItemStack().m_150930_(Items.f_42409_)) {
            return;
        }

        Level level = event.getLevel();
        BlockPos clickedPos = event.getPos();
        // The cell next to the clicked face becomes the portal's base, the lower interior corner
        // used by every structure check.
        BlockPos firePos = clickedPos.m_121945_(event.getFace());

        // That cell must pass m_60795_; otherwise the click is left to normal handling.
        if (!level.m_8055_(firePos).m_60795_()) {
            return;
        }

        // Checked before the timer so the wait message only appears when a valid frame surrounds
        // firePos.
        boolean isPortalAttempt = canCreatePortal(level, firePos);

        if (!isPortalAttempt) {
            return;
        }

        if (portalTimerEnabled && event.getEntity() instanceof ServerPlayer player) {
            Long joinTime = PLAYER_JOIN_TIME.get(player.m_20148_());
            if (joinTime != null) {
                long elapsed = System.currentTimeMillis() - joinTime;
                if (elapsed < PORTAL_DELAY) {
                    // Example: joined 125000 ms ago gives remaining = (900000 - 125000) / 1000 =
                    // 775 s, shown as 12:55; %02d pads a value such as 5 to 05.
                    long remaining = (PORTAL_DELAY - elapsed) / 1000;
                    long minutes = remaining / 60;
                    long seconds = remaining % 60;
                    player.m_5661_(Component.m_237113_("§cYou're not ready, wait " + minutes + ":" + String.format("%02d", seconds)), true);
                    // Cancelling stops the item's own use on this click as well as the portal
                    // build.
                    event.setCanceled(true);
                    return;
                }
            }
        }

        // X is tried first, and Z only if X did not build. Cancelling after a build keeps the item
        // from also acting on the same click.
        if (tryCreateWoodPortal(level, firePos, Direction.Axis.X)
                || tryCreateWoodPortal(level, firePos, Direction.Axis.Z)) {
            event.setCanceled(true);
        }
    }
    
    
    /**
     * True when a valid frame exists around basePos along X or Z; both axes are evaluated every
     * time.
     */
    private static boolean canCreatePortal(Level level, BlockPos basePos) {
        boolean xAxis = checkPortalStructure(level, basePos, Direction.Axis.X);
        boolean zAxis = checkPortalStructure(level, basePos, Direction.Axis.Z);
        
        return xAxis || zAxis;
    }
    
    
    /**
     * Scans a window with offsets x in -1..2 and y in -1..3 in the plane of the axis. The 14 ring
     * cells (rows -1 and 3, columns -1 and 2) must satisfy isWoodPlank, and the 6 interior cells
     * must pass m_60795_ or be Blocks.f_50083_. Example on X: the frame columns sit at base.x-1
     * and base.x+2. Clicking into the other bottom interior cell puts column -1 on interior space,
     * so the check fails.
     */
    private static boolean checkPortalStructure(Level level, BlockPos basePos, Direction.Axis axis) {
        int width = 2;
        int height = 3;
        
        // Exactly one offset is 1, so x walks along the chosen horizontal axis while the other
        // horizontal coordinate stays fixed.
        int xOffset = axis == Direction.Axis.X ? 1 : 0;
        int zOffset = axis == Direction.Axis.Z ? 1 : 0;
        
        for (int y = -1; y <= height; y++) {
            for (int x = -1; x <= width; x++) {
                BlockPos pos = basePos.m_7918_(x * xOffset, y, x * zOffset);
                boolean isFrame = y == -1 || y == height || x == -1 || x == width;
                BlockState state = level.m_8055_(pos);
                
                if (isFrame) {
                    if (!isWoodPlank(state)) {
                        return false;
                    }
                } else {
                    if (!state.m_60795_() && !state.m_60713_(Blocks.f_50083_)) {
                        return false;
                    }
                }
            }
        }
        
        return true;
    }
    
    
    @SubscribeEvent
    public static void onServerTick(TickEvent.ServerTickEvent event) {
        // ServerTickEvent fires in both START and END phases; handling END only keeps the cooldown
        // dropping once per tick.
        if (event.phase != TickEvent.Phase.END) {
            return;
        }
        
        MinecraftServer server = event.getServer();

        for (ServerLevel level : server.m_129785_()) {
            // Iterates a copied array because teleporting moves the player into another level's
            // list while this loop is running.
            for (ServerPlayer player : level.m_6907_().toArray(new ServerPlayer[0])) {
                UUID playerId = player.m_20148_();

                // A player on cooldown only counts down this pass, so arriving on a portal does
                // not send them straight back.
                int currentCooldown = portalCooldown.getOrDefault(playerId, 0);
                if (currentCooldown > 0) {
                    portalCooldown.put(playerId, currentCooldown - 1);
                    continue;
                }

                BlockPos playerPos = player.m_20183_();
                BlockState blockAtFeet = level.m_8055_(playerPos);
                BlockState blockBelow = level.m_8055_(playerPos.m_7495_());
                
                // Either the feet cell or the one under it may hold the portal block;
                // isWoodPortalFrame then picks whichever does.
                boolean isOnPortal = blockAtFeet.m_60713_(ModBlocks.WOOD_PORTAL.get()) || 
                                    blockBelow.m_60713_(ModBlocks.WOOD_PORTAL.get());
                
                if (isOnPortal && isWoodPortalFrame(level, playerPos)) {
                    
                    // Only two routes exist: Level.f_46428_ to TESTWORLD_STAGE1, and any
                    // test-world stage back to Level.f_46428_. Portals in other levels do nothing.
                    if (level.m_46472_().equals(Level.f_46428_)) {
                        ServerLevel testworld = server.m_129880_(ModDimensions.TESTWORLD_STAGE1);
                        // If m_129880_ gives null, neither teleport nor cooldown happens, so the
                        // check repeats on the next tick.
                        if (testworld != null) {
                            teleportTo(testworld, player);
                            portalCooldown.put(playerId, 80);
                        }
                    } else if (ModDimensions.isTestWorldStage(level.m_46472_())) {
                        ServerLevel overworld = server.m_129880_(Level.f_46428_);
                        if (overworld != null) {
                            teleportTo(overworld, player);
                            portalCooldown.put(playerId, 80);
                        }
                    }
                }
            }
        }
    }

    /**
     * Picks the landing point by the target's key. Stages 1 to 6 get a fixed point with a prepared
     * platform, and 7, 8, 9 and 14 a fixed point without one. Other stages get a searched spot at
     * Y 64, and any other level the surface at the player's current X and Z. Exceptions are logged
     * by message and not rethrown.
     */
    private static void teleportTo(ServerLevel targetWorld, ServerPlayer player) {
        if (targetWorld == null || player == null) {
            return;
        }
        
        try {
            if (targetWorld.m_46472_().equals(ModDimensions.TESTWORLD_STAGE1)) {
                BlockPos spawnPos = new BlockPos(6, 64, 6);
                
                // Writes Blocks.f_50705_ into the cell below (6, 64, 6) and Blocks.f_50016_ into
                // that cell and the one above before moving. The +0.5 on X and Z centres the
                // player on that block.
                targetWorld.m_7731_(spawnPos.m_7495_(), Blocks.f_50705_.m_49966_(), 3);
                targetWorld.m_7731_(spawnPos, Blocks.f_50016_.m_49966_(), 3);
                targetWorld.m_7731_(spawnPos.m_7494_(), Blocks.f_50016_.m_49966_(), 3);
                double finalX = 6.5;
                double finalY = 64.0;
                double finalZ = 6.5;
                player.m_8999_(targetWorld, finalX, finalY, finalZ, player.m_146908_(), player.m_146909_());
            } else if (targetWorld.m_46472_().equals(ModDimensions.TESTWORLD_STAGE2)) {
                BlockPos spawnPos = new BlockPos(6, 64, 6);
                
                targetWorld.m_7731_(spawnPos.m_7495_(), Blocks.f_50705_.m_49966_(), 3);
                targetWorld.m_7731_(spawnPos, Blocks.f_50016_.m_49966_(), 3);
                targetWorld.m_7731_(spawnPos.m_7494_(), Blocks.f_50016_.m_49966_(), 3);
                double finalX = 6.5;
                double finalY = 64.0;
                double finalZ = 6.5;
                player.m_8999_(targetWorld, finalX, finalY, finalZ, player.m_146908_(), player.m_146909_());
            } else if (targetWorld.m_46472_().equals(ModDimensions.TESTWORLD_STAGE3)) {
                BlockPos spawnPos = new BlockPos(0, 64, 0);
                
                targetWorld.m_7731_(spawnPos.m_7495_(), Blocks.f_50705_.m_49966_(), 3);
                targetWorld.m_7731_(spawnPos, Blocks.f_50016_.m_49966_(), 3);
                targetWorld.m_7731_(spawnPos.m_7494_(), Blocks.f_50016_.m_49966_(), 3);
                double finalX = 0.5;
                double finalY = 64.0;
                double finalZ = 0.5;
                player.m_8999_(targetWorld, finalX, finalY, finalZ, player.m_146908_(), player.m_146909_());
            } else if (targetWorld.m_46472_().equals(ModDimensions.TESTWORLD_STAGE4)) {
                // Same three-block preparation as the earlier stages, placed at (30, 71, 71) with
                // a landing point of 30.5, 71.0, 71.5.
                BlockPos spawnPos = new BlockPos(30, 71, 71);
                
                targetWorld.m_7731_(spawnPos.m_7495_(), Blocks.f_50705_.m_49966_(), 3);
                targetWorld.m_7731_(spawnPos, Blocks.f_50016_.m_49966_(), 3);
                targetWorld.m_7731_(spawnPos.m_7494_(), Blocks.f_50016_.m_49966_(), 3);
                double finalX = 30.5;
                double finalY = 71.0;
                double finalZ = 71.5;
                player.m_8999_(targetWorld, finalX, finalY, finalZ, player.m_146908_(), player.m_146909_());
            } else if (targetWorld.m_46472_().equals(ModDimensions.TESTWORLD_STAGE5)) {
                BlockPos spawnPos = new BlockPos(6, 64, 6);
                
                targetWorld.m_7731_(spawnPos.m_7495_(), Blocks.f_50705_.m_49966_(), 3);
                targetWorld.m_7731_(spawnPos, Blocks.f_50016_.m_49966_(), 3);
                targetWorld.m_7731_(spawnPos.m_7494_(), Blocks.f_50016_.m_49966_(), 3);
                double finalX = 6.5;
                double finalY = 64.0;
                double finalZ = 6.5;
                player.m_8999_(targetWorld, finalX, finalY, finalZ, player.m_146908_(), player.m_146909_());
            } else if (targetWorld.m_46472_().equals(ModDimensions.TESTWORLD_STAGE6)) {
                BlockPos spawnPos = new BlockPos(0, 101, 2);
                
                targetWorld.m_7731_(spawnPos.m_7495_(), Blocks.f_50705_.m_49966_(), 3);
                targetWorld.m_7731_(spawnPos, Blocks.f_50016_.m_49966_(), 3);
                targetWorld.m_7731_(spawnPos.m_7494_(), Blocks.f_50016_.m_49966_(), 3);
                double finalX = 0.5;
                double finalY = 101.0;
                double finalZ = 2.5;
                player.m_8999_(targetWorld, finalX, finalY, finalZ, player.m_146908_(), player.m_146909_());
            } else if (targetWorld.m_46472_().equals(ModDimensions.TESTWORLD_STAGE7)) {
                // Stages 7, 8, 9 and 14 place no blocks; the landing point is used as is.
                double finalX = 18.5;
                double finalY = 65.0;
                double finalZ = 13.5;
                player.m_8999_(targetWorld, finalX, finalY, finalZ, player.m_146908_(), player.m_146909_());
            } else if (targetWorld.m_46472_().equals(ModDimensions.TESTWORLD_STAGE8)) {
                double finalX = 8.5;
                double finalY = 65.0;
                double finalZ = 10.5;
                player.m_8999_(targetWorld, finalX, finalY, finalZ, player.m_146908_(), player.m_146909_());
            } else if (targetWorld.m_46472_().equals(ModDimensions.TESTWORLD_STAGE9)) {
                double finalX = 0.5;
                double finalY = 74.0;
                double finalZ = 4.5;
                player.m_8999_(targetWorld, finalX, finalY, finalZ, player.m_146908_(), player.m_146909_());
            } else if (targetWorld.m_46472_().equals(ModDimensions.TESTWORLD_STAGE14)) {
                double finalX = 272.5;
                double finalY = 3.0;
                double finalZ = 51.5;
                player.m_8999_(targetWorld, finalX, finalY, finalZ, player.m_146908_(), player.m_146909_());
            } else if (ModDimensions.isTestWorldStage(targetWorld.m_46472_())) {
                // The search starts from the player's current X and Z and also works at Y 64, so
                // only the X and Z of its result are used.
                BlockPos targetSpawn = findStageSpawn(targetWorld, player.m_20183_().m_123341_(), player.m_20183_().m_123343_());
                double finalX = targetSpawn.m_123341_() + 0.5;
                double finalY = 64.0;
                double finalZ = targetSpawn.m_123343_() + 0.5;
                player.m_8999_(targetWorld, finalX, finalY, finalZ, player.m_146908_(), player.m_146909_());
            } else {
                // For a non-stage level, such as the return to Level.f_46428_, the player lands
                // one block above the position m_5452_ gives for MOTION_BLOCKING_NO_LEAVES at
                // their column. Example: a result at Y 70 gives finalY 71.
                BlockPos targetSpawn = targetWorld.m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, player.m_20183_());
                double finalX = targetSpawn.m_123341_() + 0.5;
                double finalY = targetSpawn.m_123342_() + 1;
                double finalZ = targetSpawn.m_123343_() + 0.5;
                player.m_8999_(targetWorld, finalX, finalY, finalZ, player.m_146908_(), player.m_146909_());
            }
        } catch (Exception e) {
            WoodlandMod.LOGGER.error("Failed to teleport player: " + e.getMessage());
        }
    }

    /**
     * Looks at Y 64 for a cell that passes m_60795_, with the cell above also passing and the cell
     * below not passing. The start is (6, 6) in TESTWORLD_STAGE1, or the given X and Z elsewhere.
     * If nothing is found, it writes the same three-block platform as teleportTo at the start
     * point and returns that point.
     */
    private static BlockPos findStageSpawn(ServerLevel world, int originalX, int originalZ) {
        int spawnX, spawnZ;
        
        if (world.m_46472_().equals(ModDimensions.TESTWORLD_STAGE1)) {
            spawnX = 6;
            spawnZ = 6;
        } else {
            spawnX = originalX;
            spawnZ = originalZ;
        }
        
        BlockPos.MutableBlockPos pos = new BlockPos.MutableBlockPos(spawnX, 64, spawnZ);
        
        // Radius 0 tests one cell, radius 1 a 3-by-3 square, up to 21-by-21 at radius 10. Each
        // whole square is rescanned with x ascending, then z, and the first hit wins.
        for (int radius = 0; radius <= 10; radius++) {
            for (int x = spawnX - radius; x <= spawnX + radius; x++) {
                for (int z = spawnZ - radius; z <= spawnZ + radius; z++) {
                    pos.m_122178_(x, 64, z);
                    if (!world.m_8055_(pos.m_7495_()).m_60795_() && 
                        world.m_8055_(pos).m_60795_() && 
                        world.m_8055_(pos.m_7494_()).m_60795_()) {
                        return pos.m_7949_();
                    }
                }
            }
        }
        
        BlockPos fallback = new BlockPos(spawnX, 64, spawnZ);
        world.m_7731_(fallback.m_7495_(), Blocks.f_50705_.m_49966_(), 3);
        world.m_7731_(fallback, Blocks.f_50016_.m_49966_(), 3);
        world.m_7731_(fallback.m_7494_(), Blocks.f_50016_.m_49966_(), 3);
        return fallback;
    }
    
    
    /**
     * Repeats checkPortalStructure's ring and interior test for one axis, listing inline the same
     * nine Blocks constants that isWoodPlank accepts. Blocks are written only after the whole
     * check passes, so a failed attempt changes nothing.
     */
    private static boolean tryCreateWoodPortal(Level level, BlockPos basePos, Direction.Axis axis) {
        int width = 2;
        int height = 3;
        
        int xOffset = axis == Direction.Axis.X ? 1 : 0;
        int zOffset = axis == Direction.Axis.Z ? 1 : 0;
        
        for (int y = -1; y <= height; y++) {
            for (int x = -1; x <= width; x++) {
                BlockPos pos = basePos.m_7918_(x * xOffset, y, x * zOffset);
                boolean isFrame = y == -1 || y == height || x == -1 || x == width;
                BlockState state = level.m_8055_(pos);
                
                if (isFrame) {
                    if (!state.m_60713_(Blocks.f_50705_) && 
                        !state.m_60713_(Blocks.f_50741_) && 
                        !state.m_60713_(Blocks.f_50742_) &&
                        !state.m_60713_(Blocks.f_50743_) &&
                        !state.m_60713_(Blocks.f_50744_) &&
                        !state.m_60713_(Blocks.f_50745_) &&
                        !state.m_60713_(Blocks.f_220865_) &&
                        !state.m_60713_(Blocks.f_271304_) &&
                        !state.m_60713_(Blocks.f_244477_)) {
                        return false;
                    }
                } else {
                    if (!state.m_60795_() && !state.m_60713_(Blocks.f_50083_)) {
                        return false;
                    }
                }
            }
        }
        
        // Fills the 6 interior cells (x 0..1, y 0..2) with the portal block and stores the axis in
        // its state under BlockStateProperties.f_61364_. Any Blocks.f_50083_ in those cells is
        // replaced.
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                BlockPos pos = basePos.m_7918_(x * xOffset, y, x * zOffset);
                level.m_7731_(pos, ModBlocks.WOOD_PORTAL.get().m_49966_()
                    .m_61124_(BlockStateProperties.f_61364_, axis), 3);
            }
        }
        
        return true;
    }
    
    
    /**
     * Treats the portal cell at or below the feet, or the one before it along the axis when that
     * is a portal block too, as the lower interior corner. The axis is X if either checked
     * neighbour is a portal block, otherwise Z. From a higher interior cell the ring is shifted,
     * which is why only a partial count is required below.
     */
    private static boolean isWoodPortalFrame(Level level, BlockPos portalPos) {
        BlockState blockAtFeet = level.m_8055_(portalPos);
        
        BlockPos actualPortalPos;
        // The tick loop calls this only when the feet cell or the one below holds the portal
        // block, so the fallback to the cell below lands on a portal cell.
        if (blockAtFeet.m_60713_(ModBlocks.WOOD_PORTAL.get())) {
            actualPortalPos = portalPos;
        } else {
            actualPortalPos = portalPos.m_7495_();
        }
        
        boolean isXAxis = level.m_8055_(actualPortalPos.m_122029_()).m_60713_(ModBlocks.WOOD_PORTAL.get()) || 
                        level.m_8055_(actualPortalPos.m_122024_()).m_60713_(ModBlocks.WOOD_PORTAL.get());
        Direction.Axis axis = isXAxis ? Direction.Axis.X : Direction.Axis.Z;
        
        int xOffset = axis == Direction.Axis.X ? 1 : 0;
        int zOffset = axis == Direction.Axis.Z ? 1 : 0;
        
        // From the second interior column, the first is one step back along the axis
        if (level.m_8055_(actualPortalPos.m_7918_(-xOffset, 0, -zOffset)).m_60713_(ModBlocks.WOOD_PORTAL.get())) {
            actualPortalPos = actualPortalPos.m_7918_(-xOffset, 0, -zOffset);
        }
        
        // An intact ring yields 14, so up to four ring cells may hold other blocks and the check
        // still passes.
        int frameCount = 0;
        int width = 2;
        int height = 3;
        
        // Same window as the build check, 4 wide and 5 tall, but interior cells are skipped and
        // only ring cells are counted.
        for (int y = -1; y <= height; y++) {
            for (int x = -1; x <= width; x++) {
                boolean isFrame = y == -1 || y == height || x == -1 || x == width;
                if (!isFrame) continue;
                
                BlockPos framePos = actualPortalPos.m_7918_(x * xOffset, y, x * zOffset);
                BlockState state = level.m_8055_(framePos);
                
                if (isWoodPlank(state)) {
                    frameCount++;
                }
            }
        }
        
        // Lenient check: at least 10 of the 14 frame positions must be planks
        return frameCount >= 10;
    }
    
    
    /**
     * Accepts nine block constants, used by the frame tests in checkPortalStructure and
     * isWoodPortalFrame. tryCreateWoodPortal repeats the same list inline, so a change to the
     * accepted blocks must be made in both places.
     */
    private static boolean isWoodPlank(BlockState state) {
        return state.m_60713_(Blocks.f_50705_) ||
               state.m_60713_(Blocks.f_50741_) ||
               state.m_60713_(Blocks.f_50742_) ||
               state.m_60713_(Blocks.f_50743_) ||
               state.m_60713_(Blocks.f_50744_) ||
               state.m_60713_(Blocks.f_50745_) ||
               state.m_60713_(Blocks.f_220865_) ||
               state.m_60713_(Blocks.f_271304_) ||
               state.m_60713_(Blocks.f_244477_);
    }
}
