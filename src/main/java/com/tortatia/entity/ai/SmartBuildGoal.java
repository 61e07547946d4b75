/*
 * Makes a woodland entity periodically place oak-plank structures near the nearest player. When
 * the start check's cooldown runs out with a player within 20 blocks, queueBuildNearPlayer picks a
 * base near that player and one of six shape collectors fills buildQueue with positions. The goal
 * then runs until the queue is empty. Each tick it walks toward buildTarget when farther than 4
 * blocks and polls one position to place. Positions that are no longer air are consumed without
 * placing.
 */
package com.tortatia.entity.ai;

import com.tortatia.entity.AbstractWoodlandEntity;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.Queue;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public class SmartBuildGoal extends Goal {
    private final AbstractWoodlandEntity entity;
    /**
     * Holds positions in the order the collector added them, so each structure rises in its listed
     * order, for example layer by layer for the tower.
     */
    private final Queue<BlockPos> buildQueue = new ArrayDeque<>();
    private BlockPos buildTarget = null;
    private int placeTimer = 0;
    /**
     * Counts down only on start checks made while the queue is empty. The constructor randomises
     * it to between 20 and 319, so entities created together do not all build on the same check.
     */
    private int buildCooldown;
    
    /**
     * With a delay of 1, tick reaches zero every call and places one block per tick.
     */
    private static final int PLACE_DELAY = 1;
    private static final int BUILD_INTERVAL = 300;
    private static final BlockState PLANKS = Blocks.f_50705_.m_49966_();
    
    public SmartBuildGoal(AbstractWoodlandEntity entity) {
        this.entity = entity;
        this.buildCooldown = 20 + entity.m_217043_().m_188503_(BUILD_INTERVAL);
        this.m_7021_(EnumSet.of(Flag.MOVE, Flag.LOOK));
    }
    
    @Override
    public boolean m_8036_() {
        // A non-empty queue starts the goal again at once, so a build interrupted by a
        // higher-priority goal resumes without waiting for the cooldown.
        if (!buildQueue.isEmpty()) return true;
        
        buildCooldown--;
        // The cooldown resets whether or not a player is found, so a failed check still waits
        // another full interval.
        if (buildCooldown <= 0) {
            buildCooldown = BUILD_INTERVAL;
            
            Player player = entity.m_9236_().m_45930_(entity, 20.0);
            if (player != null && entity.m_20270_(player) <= 20.0) {
                queueBuildNearPlayer(player);
                // The result is false only when the collector added nothing, which none of the six
                // shapes does.
                return !buildQueue.isEmpty();
            }
        }
        return false;
    }
    
    @Override
    public boolean m_8045_() {
        return !buildQueue.isEmpty();
    }
    
    @Override
    public void m_8056_() {
        placeTimer = PLACE_DELAY;
    }
    
    @Override
    public void m_8041_() {
        entity.m_21573_().m_26573_();
    }
    
    /**
     * Movement and placement are independent. Blocks keep being placed even while the entity is
     * still walking toward the base.
     */
    @Override
    public void m_8037_() {
        if (buildTarget != null) {
            double dx = buildTarget.m_123341_() + 0.5 - entity.m_20185_();
            double dz = buildTarget.m_123343_() + 0.5 - entity.m_20189_();
            double dist = Math.sqrt(dx * dx + dz * dz);
            
            // Only the horizontal distance to the base is used, and the path targets the base's
            // own y level.
            if (dist > 4.0) {
                entity.m_21573_().m_26519_(buildTarget.m_123341_() + 0.5, buildTarget.m_123342_(), buildTarget.m_123343_() + 0.5, 0.9);
            } else {
                entity.m_21573_().m_26573_();
            }
        }
        
        placeTimer--;
        if (placeTimer <= 0) {
            placeTimer = PLACE_DELAY;
            placeNextBlock();
        }
    }
    
    /**
     * The entity swings and turns toward every polled position, including ones skipped because
     * they are no longer air.
     */
    private void placeNextBlock() {
        BlockPos pos = buildQueue.poll();
        if (pos != null) {
            if (entity.m_9236_().m_8055_(pos).m_60795_()) {
                entity.m_9236_().m_7731_(pos, PLANKS, 3);
                entity.m_9236_().m_5594_(null, pos, SoundEvents.f_12635_, SoundSource.BLOCKS, 
                    0.6f, 0.8f + entity.m_217043_().m_188501_() * 0.4f);
            }
            entity.m_6674_(InteractionHand.MAIN_HAND);
            
            double dx = pos.m_123341_() + 0.5 - entity.m_20185_();
            double dz = pos.m_123343_() + 0.5 - entity.m_20189_();
            // The yaw comes from atan2(-dx, dz) in degrees. A block due +z gives 0 and a block due
            // +x gives -90.
            entity.m_146922_((float)(Math.toDegrees(Math.atan2(-dx, dz))));
        }
    }
    
    private void queueBuildNearPlayer(Player player) {
        RandomSource rng = entity.m_217043_();
        
        // Each horizontal offset is 3 to 7 blocks with a random sign. For example, true and
        // nextInt giving 2 produce +5.
        int dx = (rng.m_188499_() ? 1 : -1) * (3 + rng.m_188503_(5));
        int dz = (rng.m_188499_() ? 1 : -1) * (3 + rng.m_188503_(5));
        BlockPos base = player.m_20183_().m_7918_(dx, 0, dz);
        
        // Tries dy = 0 to -4. At the first non-air block the base moves to the block just above
        // it, so a solid block at the start lifts the base by one. If all five are air the base
        // stays in the air.
        for (int dy = 0; dy > -5; dy--) {
            if (!entity.m_9236_().m_8055_(base.m_7918_(0, dy, 0)).m_60795_()) {
                base = base.m_7918_(0, dy + 1, 0);
                break;
            }
        }
        
        List<BlockPos> blocks = new ArrayList<>();
        // The six values map one to one onto the six shape collectors, so every value adds blocks.
        int type = rng.m_188503_(6);
        
        switch (type) {
            case 0 -> collectWall(blocks, base, rng);
            case 1 -> collectTower(blocks, base, rng);
            case 2 -> collectPlatform(blocks, base, rng);
            case 3 -> collectFence(blocks, base, rng);
            case 4 -> collectBridge(blocks, base, rng);
            case 5 -> collectPyramid(blocks, base, rng);
        }
        
        // Positions are appended to whatever is already queued. buildTarget becomes the base, and
        // movement in tick aims there.
        buildQueue.addAll(blocks);
        buildTarget = base;
    }
    
    /**
     * Builds a straight wall 4 to 6 blocks long and 3 high along x or z, listed column by column.
     */
    private void collectWall(List<BlockPos> list, BlockPos base, RandomSource rng) {
        boolean alongX = rng.m_188499_();
        int len = 4 + rng.m_188503_(3);
        for (int i = 0; i < len; i++) {
            for (int h = 0; h < 3; h++) {
                BlockPos p = alongX ? base.m_7918_(i, h, 0) : base.m_7918_(0, h, i);
                list.add(p.m_7949_());
            }
        }
    }
    
    /**
     * Builds a hollow 3 × 3 tower of h + 1 layers, with h from 5 to 8. Each layer has its 8-block
     * ring, and the bottom and top layers also get their centre. With h = 5 that is 4 × 8 + 2 × 9
     * = 50 blocks.
     */
    private void collectTower(List<BlockPos> list, BlockPos base, RandomSource rng) {
        int h = 5 + rng.m_188503_(4);
        for (int y = 0; y <= h; y++) {
            for (int dx = 0; dx < 3; dx++) {
                for (int dz = 0; dz < 3; dz++) {
                    boolean isWall = dx == 0 || dx == 2 || dz == 0 || dz == 2;
                    if (isWall || y == 0 || y == h) {
                        list.add(base.m_7918_(dx, y, dz).m_7949_());
                    }
                }
            }
        }
    }
    
    /**
     * Four 3-high corner posts are listed before a 6 × 6 deck at y = 3, giving 12 + 36 = 48
     * blocks, so the posts go up before the deck.
     */
    private void collectPlatform(List<BlockPos> list, BlockPos base, RandomSource rng) {
        int size = 6;
        int h = 3;
        int[][] corners = {{0,0}, {0,size-1}, {size-1,0}, {size-1,size-1}};
        for (int[] c : corners) {
            for (int y = 0; y < h; y++) {
                list.add(base.m_7918_(c[0], y, c[1]).m_7949_());
            }
        }
        for (int x = 0; x < size; x++) {
            for (int z = 0; z < size; z++) {
                list.add(base.m_7918_(x, h, z).m_7949_());
            }
        }
    }
    
    /**
     * The two long sides take all 7 columns and the short sides only the inner 3, so no corner is
     * listed twice: 42 + 18 = 60 blocks, 3 high.
     */
    private void collectFence(List<BlockPos> list, BlockPos base, RandomSource rng) {
        int lx = 7;
        int lz = 5;
        
        for (int i = 0; i < lx; i++) {
            for (int h = 0; h < 3; h++) {
                list.add(base.m_7918_(i, h, 0).m_7949_());
                list.add(base.m_7918_(i, h, lz-1).m_7949_());
            }
        }
        
        for (int i = 1; i < lz-1; i++) {
            for (int h = 0; h < 3; h++) {
                list.add(base.m_7918_(0, h, i).m_7949_());
                list.add(base.m_7918_(lx-1, h, i).m_7949_());
            }
        }
    }
    
    /**
     * A deck 3 wide and 7 to 10 long at base level. Each even row also gets a block on both edges
     * one level up, forming a broken railing.
     */
    private void collectBridge(List<BlockPos> list, BlockPos base, RandomSource rng) {
        boolean alongX = rng.m_188499_();
        int len = 7 + rng.m_188503_(4);
        
        for (int i = 0; i < len; i++) {
            BlockPos p0 = alongX ? base.m_7918_(i, 0, 0) : base.m_7918_(0, 0, i);
            BlockPos p1 = alongX ? base.m_7918_(i, 0, 2) : base.m_7918_(2, 0, i);
            BlockPos pm = alongX ? base.m_7918_(i, 0, 1) : base.m_7918_(1, 0, i);
            
            list.add(p0.m_7949_());
            list.add(pm.m_7949_());
            list.add(p1.m_7949_());
            
            if (i % 2 == 0) {
                list.add(p0.m_7494_().m_7949_());
                list.add(p1.m_7494_().m_7949_());
            }
        }
    }
    
    /**
     * A hollow stepped pyramid. Layer y has half-width 4 - y, so the layers are rings of 9, 7, 5
     * and 3, capped by a single block: 32 + 24 + 16 + 8 + 1 = 81 blocks.
     */
    private void collectPyramid(List<BlockPos> list, BlockPos base, RandomSource rng) {
        int layers = 5;
        
        for (int y = 0; y < layers; y++) {
            int half = layers - 1 - y;
            for (int x = -half; x <= half; x++) {
                for (int z = -half; z <= half; z++) {
                    boolean edge = Math.abs(x) == half || Math.abs(z) == half;
                    if (edge || y == layers - 1) {
                        // The shift of 2 puts the apex at base + (2, 4, 2), so the footprint
                        // extends from 2 blocks before the base to 6 blocks past it on each axis.
                        list.add(base.m_7918_(2 + x, y, 2 + z).m_7949_());
                    }
                }
            }
        }
    }
}
