/*
 * Defines a GeckoLib-animated mob that, on the server, takes single items from a random nearby
 * chest or from one nearby player's inventory, and rewrites a large box of blocks around itself
 * when m_6667_ runs. m_8119_ drives the steals: it counts down stealCooldown and
 * stealAnimationTicks and, once the cooldown reaches zero, calls tryStealFromChest on a 5% roll
 * and otherwise tryStealFromPlayer. A successful steal raises one of two synched flags, which
 * predicate reads to choose a pose until stealAnimationTicks clears them. The isDead flag, set
 * through setDead or loaded from NBT, blocks steals and the block sweep and forces LYING_DEAD.
 */
package com.tortatia.entity;

import com.tortatia.entity.ai.WoodenFollowGoal;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;

public class WoodenEntity extends PathfinderMob implements GeoEntity {

    /**
     * Built once per entity and handed to GeckoLib through getAnimatableInstanceCache.
     */
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    /**
     * This flag is a plain field, persisted under "IsDead" and checked before any steal or block
     * sweep.
     */
    private boolean isDead = false;
    /**
     * Ticks until the next steal attempt. It is set to 200 after a chest steal and 100 after a
     * player steal, and attempts run only at zero.
     */
    private int stealCooldown = 0;
    /**
     * Synched so the client's predicate sees the steal poses set on the server.
     */
    private static final EntityDataAccessor<Boolean> IS_STEALING_INVENTORY =
            SynchedEntityData.m_135353_(WoodenEntity.class, EntityDataSerializers.f_135035_);
    /**
     * Set together with stealAnimationTicks = 10 in tryStealFromChest and checked before
     * IS_STEALING_INVENTORY in predicate.
     */
    private static final EntityDataAccessor<Boolean> IS_STEALING_CHEST =
            SynchedEntityData.m_135353_(WoodenEntity.class, EntityDataSerializers.f_135035_);
    /**
     * Counts down once per tick; reaching zero clears both steal flags. A chest steal sets 10
     * against a cooldown of 200, so the flag is cleared 190 ticks before the next steal can set
     * either flag, and the two never overlap.
     */
    private int stealAnimationTicks = 0;

    private static final RawAnimation IDLE = RawAnimation.begin().thenLoop("animation.wooden.idle");
    private static final RawAnimation WALK = RawAnimation.begin().thenLoop("animation.wooden.walk");
    private static final RawAnimation LYING_DEAD = RawAnimation.begin().thenLoop("animation.wooden.lying_dead");

    /**
     * The steal animations use thenPlay, so each plays once, while idle, walk and lying_dead loop.
     */
    private static final RawAnimation STEAL_INVENTORY = RawAnimation.begin().thenPlay("animation.wooden.stealinventory");

    private static final RawAnimation STEAL_CHEST = RawAnimation.begin().thenPlay("animation.wooden.stealchest");

    public WoodenEntity(EntityType<? extends PathfinderMob> entityType, Level level) {
        super(entityType, level);
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        // Both steal flags start false. The super call comes first so the parent's data entries
        // are defined before these two.
        this.f_19804_.m_135372_(IS_STEALING_INVENTORY, false);
        this.f_19804_.m_135372_(IS_STEALING_CHEST, false);
    }

    public static AttributeSupplier.Builder createAttributes() {
        // The third value, 128, matches the range passed to WoodenFollowGoal in m_8099_.
        return PathfinderMob.m_21552_()
                .m_22268_(Attributes.f_22276_, 20.0D)
                .m_22268_(Attributes.f_22279_, 0.3D)
                .m_22268_(Attributes.f_22277_, 128.0D)
                .m_22268_(Attributes.f_22288_, 0.3D);
    }

    @Override
    protected void m_8099_() {
        // Lower numbers run first in the goal selector, so FloatGoal at 0 outranks the follow goal
        // at 1.
        this.f_21345_.m_25352_(0, new FloatGoal(this));
        this.f_21345_.m_25352_(1, new WoodenFollowGoal(this, 1.2D, 0.0D, 128.0D));
    }

    @Override
    public void m_6667_(DamageSource damageSource) {
        // The sweep runs only when the level's f_46443_ is false and the entity is not flagged
        // dead. super.m_6667_ runs afterwards in every case.
        if (!this.m_9236_().f_46443_ && !isDead) {
            BlockPos center = this.m_20183_();
            int radiusX = 30;
            int radiusY = 10;
            int radiusZ = 30;

            // The loops cover 61 × 61 × 21 = 78,141 positions (x and z from -30 to 30, y from -10
            // to 10), reading each state one at a time.
            for (int x = -radiusX; x <= radiusX; x++) {
                for (int z = -radiusZ; z <= radiusZ; z++) {
                    for (int y = -radiusY; y <= radiusY; y++) {
                        BlockPos pos = center.m_7918_(x, y, z);
                        BlockState state = this.m_9236_().m_8055_(pos);

                        // A block is replaced only when all six tests on the state pass; the four
                        // m_60713_ checks exclude those specific blocks from the sweep.
                        if (!state.m_60795_() && !state.m_278721_() &&
                                !state.m_60713_(Blocks.f_50752_) &&
                                !state.m_60713_(Blocks.f_50257_) &&
                                !state.m_60713_(Blocks.f_50258_) &&
                                !state.m_60713_(Blocks.f_50142_)) {
                            // Flag 3 combines the neighbour-update and client-sync bits, so each
                            // change is both propagated and sent to clients.
                            this.m_9236_().m_7731_(pos, Blocks.f_50705_.m_49966_(), 3);
                        }
                    }
                }
            }
        }

        super.m_6667_(damageSource);
    }

    @Override
    public void m_8119_() {
        super.m_8119_();

        // A dead entity whose m_21525_ is still false gets the same two calls as setDead and then
        // returns. This skips the counters below, which stay frozen until m_21525_ becomes true.
        if (isDead && !this.m_21525_()) {
            this.m_21557_(true);
            this.m_21573_().m_26573_();
            return;
        }

        // Update animation states
        if (stealCooldown > 0) {
            stealCooldown--;
        }

        // The decrement runs on both sides, but only the server sets the flags, so clearing them
        // at zero ends the steal pose everywhere.
        if (stealAnimationTicks > 0) {
            stealAnimationTicks--;
            if (stealAnimationTicks == 0) {
                this.f_19804_.m_135381_(IS_STEALING_INVENTORY, false);
                this.f_19804_.m_135381_(IS_STEALING_CHEST, false);
            }
        }

        if (!this.m_9236_().f_46443_ && !isDead && stealCooldown == 0) {
            // 5% chance to try a chest first; otherwise, or if that fails, try a nearby player
            if (this.f_19796_.m_188503_(100) < 5 && tryStealFromChest()) {
                return;
            }
            tryStealFromPlayer();
        }
    }

    private boolean tryStealFromChest() {
        List<BlockEntity> nearbyBlockEntities = new ArrayList<>();

        // Flooring keeps negative coordinates on the block grid: at x = -0.5 the corners are
        // floor(-3.5) = -4 and floor(2.5) = 2.
        BlockPos.m_121990_(new BlockPos(
                        (int) Math.floor(this.m_20185_() - 3.0),
                        (int) Math.floor(this.m_20186_() - 3.0),
                        (int) Math.floor(this.m_20189_() - 3.0)),
                new BlockPos(
                        (int) Math.floor(this.m_20185_() + 3.0),
                        (int) Math.floor(this.m_20186_() + 3.0),
                        (int) Math.floor(this.m_20189_() + 3.0))
        ).forEach(pos -> {
            // Only ChestBlockEntity instances are kept, which makes the cast on the chosen element
            // below always succeed.
            BlockEntity blockEntity = this.m_9236_().m_7702_(pos);
            if (blockEntity instanceof ChestBlockEntity) {
                nearbyBlockEntities.add(blockEntity);
            }
        });

        if (!nearbyBlockEntities.isEmpty()) {
            // The chest is picked uniformly at random. If it is empty, the method returns false
            // even when another chest in range holds items.
            ChestBlockEntity chest = (ChestBlockEntity) nearbyBlockEntities.get(this.f_19796_.m_188503_(nearbyBlockEntities.size()));

            // The scan starts at slot 0 and takes one item from the first non-empty slot, so
            // chests are drained front to back.
            for (int i = 0; i < chest.m_6643_(); i++) {
                ItemStack stack = chest.m_8020_(i);
                if (!stack.m_41619_()) {
                    chest.m_7407_(i, 1);
                    stealCooldown = 200;
                    this.f_19804_.m_135381_(IS_STEALING_CHEST, true);
                    stealAnimationTicks = 10;
                    return true;
                }
            }
        }
        return false;
    }

    private void tryStealFromPlayer() {
        // The search uses the bounding box grown by 2.5 on every side, not a radius around the
        // centre.
        AABB searchBox = this.m_20191_().m_82400_(2.5);
        List<Player> nearbyPlayers = this.m_9236_().m_45976_(Player.class, searchBox);

        for (Player player : nearbyPlayers) {
            // Players for whom m_7500_ or m_5833_ is true are skipped.
            if (!player.m_7500_() && !player.m_5833_()) {
                int inventorySize = player.m_150109_().m_6643_();
                // Ten random picks may repeat slots. With 40 slots of which 4 hold items, all ten
                // miss with probability 0.9^10 ≈ 0.35, and nothing is taken that tick.
                for (int attempts = 0; attempts < 10; attempts++) {
                    int randomSlot = this.f_19796_.m_188503_(inventorySize);
                    ItemStack stack = player.m_150109_().m_8020_(randomSlot);
                    if (!stack.m_41619_()) {
                        player.m_150109_().m_7407_(randomSlot, 1);
                        stealCooldown = 100;
                        this.f_19804_.m_135381_(IS_STEALING_INVENTORY, true);
                        stealAnimationTicks = 5;
                        return;
                    }
                }
                // Only the first eligible player is tried; on ten misses the loop stops rather
                // than moving on to the next player.
                break;
            }
        }
    }

    /**
     * Passing false only clears the flag; the earlier m_21557_(true) call is not reversed here.
     */
    public void setDead(boolean dead) {
        this.isDead = dead;
        if (dead) {
            this.m_21557_(true);
            this.m_21573_().m_26573_();
        }
    }

    public boolean isDeadState() {
        return isDead;
    }

    @Override
    public void m_7380_(CompoundTag nbt) {
        super.m_7380_(nbt);
        nbt.m_128379_("IsDead", this.isDead);
        nbt.m_128405_("StealCooldown", this.stealCooldown);
        // The steal flags and remaining animation ticks are saved, so a pose in progress resumes
        // after reload.
        nbt.m_128379_("IsStealingInventory", this.f_19804_.m_135370_(IS_STEALING_INVENTORY));
        nbt.m_128379_("IsStealingChest", this.f_19804_.m_135370_(IS_STEALING_CHEST));
        nbt.m_128405_("StealAnimationTicks", this.stealAnimationTicks);
    }

    @Override
    public void m_7378_(CompoundTag nbt) {
        super.m_7378_(nbt);
        // The keys must match those written in m_7380_ exactly, or the values load as defaults.
        this.isDead = nbt.m_128471_("IsDead");
        this.stealCooldown = nbt.m_128451_("StealCooldown");
        this.f_19804_.m_135381_(IS_STEALING_INVENTORY, nbt.m_128471_("IsStealingInventory"));
        this.f_19804_.m_135381_(IS_STEALING_CHEST, nbt.m_128471_("IsStealingChest"));
        this.stealAnimationTicks = nbt.m_128451_("StealAnimationTicks");

        // Reapplies m_21557_(true) for a loaded dead entity, as setDead does; navigation is left
        // to the dead branch of m_8119_.
        if (this.isDead) {
            this.m_21557_(true);
        }
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // The 10 is GeckoLib's transition length in ticks between animations chosen by predicate.
        controllers.add(new AnimationController<>(this, "controller", 10, this::predicate));
    }

    /**
     * The priority order is dead, then chest steal, then inventory steal, then walk or idle. Every
     * branch returns CONTINUE, so the controller never stops.
     */
    private PlayState predicate(AnimationState<WoodenEntity> state) {
        if (this.isDead) {
            state.getController().setAnimation(LYING_DEAD);
            return PlayState.CONTINUE;
        }

        if (this.f_19804_.m_135370_(IS_STEALING_CHEST)) {
            state.getController().setAnimation(STEAL_CHEST);
            return PlayState.CONTINUE;
        }

        if (this.f_19804_.m_135370_(IS_STEALING_INVENTORY)) {
            state.getController().setAnimation(STEAL_INVENTORY);
            return PlayState.CONTINUE;
        }

        if (state.isMoving()) {
            state.getController().setAnimation(WALK);
        } else {
            state.getController().setAnimation(IDLE);
        }
        return PlayState.CONTINUE;
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        // This returns the same cache created in the field initializer, not a new one per call.
        return cache;
    }
}
