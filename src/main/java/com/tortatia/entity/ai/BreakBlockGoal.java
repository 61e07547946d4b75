/*
 * Makes a woodland entity break a block between itself and the nearest player within 32 blocks,
 * but only while that player is nearly motionless or looking steeply downward. The start check
 * picks a target block along the horizontal line toward the player, and the continue check
 * re-tests both the player condition and the target's breakability every tick. start halts
 * navigation, tick reports crack progress and breaks the target, and stop clears the target, so
 * the next start must find a new one.
 */
package com.tortatia.entity.ai;

import com.tortatia.entity.AbstractWoodlandEntity;

import java.util.EnumSet;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public class BreakBlockGoal extends Goal {
    private final AbstractWoodlandEntity entity;
    private BlockPos targetBlock;
    private int breakProgress = 0;
    /**
     * With a value of 1 the block breaks on the first tick after the goal starts.
     */
    private static final int BREAK_TIME = 1;
    
    public BreakBlockGoal(AbstractWoodlandEntity entity) {
        this.entity = entity;
        this.m_7021_(EnumSet.of(Flag.MOVE, Flag.LOOK));
    }
    
    @Override
    public boolean m_8036_() {
        Player player = entity.m_9236_().m_45930_(entity, 32.0);
        if (player == null) return false;
        
        // A squared speed below 0.01 counts as stuck, and a pitch above 45 degrees counts as
        // digging down. Either one is enough.
        boolean playerStuck = player.m_20184_().m_82556_() < 0.01;
        boolean playerDiggingDown = player.m_146909_() > 45;
        
        if (!playerStuck && !playerDiggingDown) return false;
        
        BlockPos entityPos = entity.m_20183_();
        double dx = player.m_20185_() - entity.m_20185_();
        double dz = player.m_20189_() - entity.m_20189_();
        double dist = Math.sqrt(dx * dx + dz * dz);
        
        // Guards the division below. A player standing almost directly over the entity gives no
        // usable direction.
        if (dist < 0.1) return false;
        
        dx /= dist;
        dz /= dist;
        
        // Steps 1 to 3 blocks along the unit direction. The int cast truncates toward zero, so for
        // a diagonal direction (about 0.707 per axis) step 1 gives offset 0 and tests the entity's
        // own column, step 2 gives offset 1 and step 3 gives offset 2.
        for (int i = 1; i <= 3; i++) {
            BlockPos checkPos = entityPos.m_7918_((int)(dx * i), 0, (int)(dz * i));
            BlockState state = entity.m_9236_().m_8055_(checkPos);
            
            // A candidate must not be air, must fail the second state check, must not be the one
            // excluded block, and must have a non-negative destroy value, because a negative value
            // marks an unbreakable block. The foot-level block is tried before the one above it.
            if (!state.m_60795_() && !state.m_278721_() && !state.m_60713_(Blocks.f_50752_) && 
                state.m_60800_(entity.m_9236_(), checkPos) >= 0) {
                targetBlock = checkPos;
                return true;
            }
            
            BlockPos abovePos = checkPos.m_7494_();
            BlockState aboveState = entity.m_9236_().m_8055_(abovePos);
            if (!aboveState.m_60795_() && !aboveState.m_278721_() && !aboveState.m_60713_(Blocks.f_50752_) && 
                aboveState.m_60800_(entity.m_9236_(), abovePos) >= 0) {
                targetBlock = abovePos;
                return true;
            }
        }
        
        return false;
    }
    
    /**
     * Repeats the player condition, so the goal ends as soon as the player moves normally again or
     * looks up.
     */
    @Override
    public boolean m_8045_() {
        if (targetBlock == null) return false;
        
        Player player = entity.m_9236_().m_45930_(entity, 32.0);
        if (player == null) return false;
        
        boolean playerStuck = player.m_20184_().m_82556_() < 0.01;
        boolean playerDiggingDown = player.m_146909_() > 45;
        
        if (!playerStuck && !playerDiggingDown) return false;
        
        BlockState state = entity.m_9236_().m_8055_(targetBlock);
        return !state.m_60795_() && !state.m_278721_() && !state.m_60713_(Blocks.f_50752_) && 
               state.m_60800_(entity.m_9236_(), targetBlock) >= 0;
    }
    
    @Override
    public void m_8056_() {
        breakProgress = 0;
        entity.m_21573_().m_26573_();
    }
    
    @Override
    public void m_8041_() {
        // Clearing the target here also makes tick return immediately if it runs before the next
        // start.
        breakProgress = 0;
        targetBlock = null;
        entity.m_9236_().m_6801_(entity.m_19879_(), targetBlock != null ? targetBlock : BlockPos.f_121853_, -1);
    }
    
    /**
     * The entity keeps looking at the block centre and its navigation is stopped every tick, so it
     * stays in place while it breaks.
     */
    @Override
    public void m_8037_() {
        if (targetBlock == null) return;
        
        entity.m_21563_().m_24946_(targetBlock.m_123341_() + 0.5, targetBlock.m_123342_() + 0.5, targetBlock.m_123343_() + 0.5);
        entity.m_21573_().m_26573_();
        
        breakProgress++;
        
        // damage = breakProgress / BREAK_TIME * 10. With BREAK_TIME 1, the first tick gives 1 / 1
        // * 10 = 10.
        int damage = (int)((breakProgress / (float)BREAK_TIME) * 10.0f);
        entity.m_9236_().m_6801_(entity.m_19879_(), targetBlock, damage);
        
        if (breakProgress % 2 == 0) {
            entity.m_6674_(entity.m_7655_());
        }
        
        // Breaks the block with drops, then sends -1 to clear the crack overlay. Clearing the
        // target makes the continue check fail on the next tick.
        if (breakProgress >= BREAK_TIME) {
            entity.m_9236_().m_46961_(targetBlock, true);
            entity.m_9236_().m_6801_(entity.m_19879_(), targetBlock, -1);
            breakProgress = 0;
            targetBlock = null;
        }
    }
}
