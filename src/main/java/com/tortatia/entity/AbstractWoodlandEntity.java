/*
 * Base mob for the mod's wooden creatures, combining GeckoLib walk and idle animations with
 * server-side behaviour driven by the nearest player. A 10-slot ring buffer packs player block
 * positions into ints and is saved and loaded with the entity's tag. On each server-side m_8119_
 * call the entity watches the nearest player's height. While the player rises it clears any
 * block-breaking progress; otherwise it chips at the block standing between it and its path target
 * until that block breaks. Footstep handling replaces the usual step with one of two mod sounds,
 * played on a random subset of steps.
 */
package com.tortatia.entity;

import com.tortatia.sound.ModSounds;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;

public abstract class AbstractWoodlandEntity extends PathfinderMob implements GeoEntity {
    /**
     * One cache per entity instance, returned to GeckoLib through getAnimatableInstanceCache.
     */
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    protected static final RawAnimation IDLE = RawAnimation.begin().thenLoop("animation.wooden.idle");
    protected static final RawAnimation WALK = RawAnimation.begin().thenLoop("animation.wooden.walk");

    /**
     * Ring buffer of packed X/Z positions; movementIndex is the next slot to write and wraps at
     * the array length.
     */
    protected int[] lastPlayerMovement = new int[10];
    protected int movementIndex = 0;
    private boolean hasPlayedStareSound = false;
    private int fleeTimer = 0;

    private BlockPos targetBlockToBreak = null;
    private int blockBreakProgress = 0;
    /**
     * Progress added per call; breaking needs 20, so a block falls on the seventh consecutive call
     * (3, 6, ..., 21).
     */
    private static final int BREAK_SPEED = 3;

    private Vec3 lastPlayerPos = null;
    private double lastPlayerY = 0.0;
    
    public AbstractWoodlandEntity(EntityType<? extends PathfinderMob> entityType, Level level) {
        super(entityType, level);
    }
    
    /**
     * Returns the builder unbuilt, so a caller can add or change values before building.
     */
    public static AttributeSupplier.Builder createBaseAttributes() {
        return PathfinderMob.m_21552_()
            .m_22268_(Attributes.f_22276_, 20.0)
            .m_22268_(Attributes.f_22279_, 0.3)
            .m_22268_(Attributes.f_22277_, 64.0)
            .m_22268_(Attributes.f_22281_, 0.3)
            .m_22268_(Attributes.f_22288_, 0.3);
    }
    
    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // One controller driven by predicate; in GeckoLib's constructor the 10 is the transition
        // time in ticks between animations.
        controllers.add(new AnimationController<>(this, "controller", 10, this::predicate));
    }
    
    /**
     * Chooses WALK while GeckoLib reports movement and IDLE otherwise; CONTINUE keeps the
     * controller running.
     */
    protected PlayState predicate(AnimationState<?> state) {
        if (state.isMoving()) {
            state.getController().setAnimation(WALK);
        } else {
            state.getController().setAnimation(IDLE);
        }
        return PlayState.CONTINUE;
    }
    
    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }

    // Stores X in the upper 16 bits and Z in the lower 16 bits of a ring buffer slot
    public void recordPlayerMovement(BlockPos playerPos) {
        // Example: X 3, Z 5 packs to 0x00030005. Decoding returns the same values only for X and
        // Z in -32768..32767.
        lastPlayerMovement[movementIndex] = (playerPos.m_123341_() << 16) | (playerPos.m_123343_() & 0xFFFF);
        // Slot 9 wraps to 0, so the eleventh record overwrites the first.
        movementIndex = (movementIndex + 1) % lastPlayerMovement.length;
    }

    public BlockPos getRecordedMovement(int stepsBack) {
        // stepsBack 1 is the newest record; movementIndex 0 and stepsBack 1 give (0 - 1 + 10) % 10
        // = 9. Adding the length keeps the index non-negative only for stepsBack up to 10.
        int index = (movementIndex - stepsBack + lastPlayerMovement.length) % lastPlayerMovement.length;
        int value = lastPlayerMovement[index];
        // The arithmetic shift restores signed X and the short cast sign-extends Z; Y is always 0,
        // since it was never stored.
        return new BlockPos(value >> 16, 0, (short) value);
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128385_("LastPlayerMovement", lastPlayerMovement);
        tag.m_128405_("MovementIndex", movementIndex);
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        // The buffer is replaced only when the key exists, and the loaded array's length then sets
        // the ring size used by the modulo arithmetic.
        if (tag.m_128441_("LastPlayerMovement")) {
            lastPlayerMovement = tag.m_128465_("LastPlayerMovement");
        }
        movementIndex = tag.m_128451_("MovementIndex");
    }

    public abstract String getArchetype();

    @Override
    public void m_8119_() {
        super.m_8119_();
        
        if (!m_9236_().f_46443_) {
            // Looked up with a range argument of 32.0; with no player in range the rest of the
            // behaviour is skipped.
            Player nearestPlayer = m_9236_().m_45930_(this, 32.0);
            
            if (nearestPlayer != null) {
                Vec3 currentPlayerPos = nearestPlayer.m_20182_();
                double currentPlayerY = nearestPlayer.m_20186_();

                // On the first observation lastPlayerPos is null, so no rise is detected and only
                // the reference values are stored.
                boolean playerGoingUp = false;
                if (lastPlayerPos != null) {
                    double yDiff = currentPlayerY - lastPlayerY;
                    // A rise of more than 0.2 blocks since the previous call counts as climbing.
                    if (yDiff > 0.2) {
                        playerGoingUp = true;
                    }
                }

                lastPlayerPos = currentPlayerPos;
                lastPlayerY = currentPlayerY;

                // Returning here skips breaking for this call and discards accumulated progress,
                // so a player who keeps rising stops any block from breaking.
                if (playerGoingUp) {
                    targetBlockToBreak = null;
                    blockBreakProgress = 0;
                    return;
                }

                // Break the block directly ahead when it blocks the current path
                if (m_21573_().m_26570_() != null && !m_21573_().m_26570_().m_77392_()) {
                    BlockPos targetPos = m_21573_().m_26567_();
                    if (targetPos != null) {
                        // Steps one block toward the target on each axis using signum on block
                        // coordinates, so a diagonal neighbour is possible. An axis where the
                        // target lines up gives 0.
                        BlockPos checkPos = m_20183_().m_7918_(
                            (int)Math.signum(targetPos.m_123341_() - m_20183_().m_123341_()),
                            0,
                            (int)Math.signum(targetPos.m_123343_() - m_20183_().m_123343_())
                        );

                        BlockState state = m_9236_().m_8055_(checkPos);
                        // Skips states where m_60795_ is true or m_60800_ returns a negative
                        // value.
                        if (!state.m_60795_() && state.m_60800_(m_9236_(), checkPos) >= 0) {
                            // Switching to a different block restarts progress at 0, so progress
                            // never carries between blocks.
                            if (targetBlockToBreak == null || !targetBlockToBreak.equals(checkPos)) {
                                targetBlockToBreak = checkPos;
                                blockBreakProgress = 0;
                            }

                            blockBreakProgress += BREAK_SPEED;
                            if (blockBreakProgress >= 20) {
                                // After breaking, the fields reset so the next call starts on
                                // whatever block is then in the way.
                                m_9236_().m_46961_(checkPos, true);
                                targetBlockToBreak = null;
                                blockBreakProgress = 0;
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    protected void m_7355_(BlockPos pos, BlockState state) {
        // Passes only when m_188503_(3) returns 0, then a second check on f_19796_ picks between
        // the two step sounds; other steps play nothing.
        if (f_19796_.m_188503_(3) == 0) {
            if (f_19796_.m_188499_()) {
                m_5496_(ModSounds.ENTITY_STEP.get(), 0.1F, 1.0F);
            } else {
                m_5496_(ModSounds.ENTITY_STEP_1.get(), 0.1F, 1.0F);
            }
        }
    }
}
