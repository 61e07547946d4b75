/*
 * A wandering mob whose server tick runs a fixed 140-tick stand and crouch cycle, and a removal
 * timer that resets whenever a player is within 40 blocks. Its higher-priority door goal runs a
 * small state machine: wait out a cooldown, pick a door, walk up to it, flip it, flip it back, and
 * rest. The stroll goal covers the time in between. The entity's two timers are saved, but the
 * goal's state is not.
 */
package com.tortatia.entity.wood;

import com.tortatia.entity.AbstractWoodlandEntity;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.DoorBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;

/**
 * House Haunt — wanders around, crouching periodically; walks to a random
 * nearby door and opens then closes it. Vanishes after 1800 idle ticks.
 *
 * Uses SynchedEntityData IS_CROUCHING to share the crouch state with clients.
 */
public class HouseHauntEntity extends AbstractWoodlandEntity {

    private static final int IDLE_VANISH = 1800; // 90 seconds

    public static final EntityDataAccessor<Boolean> IS_CROUCHING =
            SynchedEntityData.m_135353_(HouseHauntEntity.class, EntityDataSerializers.f_135035_);

    private int idleTimer = 0;
    private int crouchTimer = 0;

    public HouseHauntEntity(EntityType<? extends AbstractWoodlandEntity> entityType, Level level) {
        super(entityType, level);
        // A step height of 1.0 lets it walk up full blocks without jumping.
        this.m_274367_(1.0f);
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        // The synced value must be registered here, with its default, before any set call.
        this.f_19804_.m_135372_(IS_CROUCHING, false);
    }

    public boolean isHauntCrouching() { return this.f_19804_.m_135370_(IS_CROUCHING); }

    public static AttributeSupplier.Builder createAttributes() {
        return AbstractWoodlandEntity.createBaseAttributes()
                .m_22268_(Attributes.f_22276_,     20.0)
                .m_22268_(Attributes.f_22279_,      0.3)
                .m_22268_(Attributes.f_22277_,     24.0)
                .m_22268_(Attributes.f_22281_,      1.0);
    }

    @Override protected void m_8099_() {
        this.f_21345_.m_25352_(1, new DoorInteractGoal(this));
        this.f_21345_.m_25352_(3, new WaterAvoidingRandomStrollGoal(this, 1.0));
    }

    @Override
    public void m_8119_() {
        super.m_8119_();

        if (!this.m_9236_().f_46443_) {
            Player nearest = this.m_9236_().m_45930_(this, 40.0);
            if (nearest == null) {
                idleTimer++;
                // No return follows the removal, so the crouch update still runs on that tick.
                if (idleTimer >= IDLE_VANISH) { this.m_146870_(); }
            } else {
                idleTimer = 0;
            }

            // Periodic crouch cycle
            crouchTimer++;
            // The crouch holds for phases 80 to 139: crouchTimer 80 sets crouching, and 140 gives
            // phase 0 and stands it up. So it crouches for 60 of every 140 ticks.
            int phase = crouchTimer % 140;
            if (phase == 0) {
                this.f_19804_.m_135381_(IS_CROUCHING, false);
                this.m_20124_(Pose.STANDING);
            } else if (phase == 80) {
                this.f_19804_.m_135381_(IS_CROUCHING, true);
                this.m_20124_(Pose.CROUCHING);
            }
        }
    }

    // ── NBT ────────────────────────────────────────────────────────
    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        // Saving crouchTimer lets a reloaded haunt resume its crouch cycle at the same phase.
        tag.m_128405_("idleTimer",  idleTimer);
        tag.m_128405_("crouchTimer", crouchTimer);
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        idleTimer  = tag.m_128451_("idleTimer");
        crouchTimer = tag.m_128451_("crouchTimer");
    }

    // Immune to potion effects
    @Override public boolean m_7301_(MobEffectInstance effect) { return false; }
    @Override public String getArchetype() { return "house_haunt"; }

    // ── Door Interaction Goal ─────────────────────────────────────
    private static class DoorInteractGoal extends Goal {

        private final HouseHauntEntity mob;
        private BlockPos targetPos = null;
        private int timer = 0;
        /**
         * This counts canUse checks, not ticks, so the first door search happens on the 40th
         * check.
         */
        private int cooldown = 40;
        private Phase phase = Phase.IDLE;

        /**
         * The goal is IDLE before start and after stop, and WALKING then TOGGLING while running.
         * DONE ends the goal through canContinueToUse.
         */
        enum Phase { IDLE, WALKING, TOGGLING, DONE }

        DoorInteractGoal(HouseHauntEntity mob) {
            this.mob = mob;
            this.m_7021_(EnumSet.of(Flag.MOVE, Flag.LOOK));
        }

        @Override public boolean m_8036_() {
            // While no door is found, cooldown keeps falling below zero. So after the first wait,
            // every check scans again until a door appears.
            if (--cooldown > 0) return false;
            targetPos = findDoor();
            return targetPos != null;
        }

        @Override public boolean m_8045_() {
            return phase != Phase.DONE && phase != Phase.IDLE;
        }

        @Override public void m_8056_() {
            timer = 0;
            phase = Phase.WALKING;
        }

        @Override public void m_8041_() {
            targetPos = null;
            timer = 0;
            // nextInt(60) gives 0 to 59, so the next wait is 50 to 109 checks.
            cooldown = 50 + mob.m_217043_().m_188503_(60);
            phase = Phase.IDLE;
        }

        @Override public void m_8037_() {
            if (targetPos == null) { phase = Phase.DONE; return; }

            double dx = targetPos.m_123341_() + 0.5 - mob.m_20185_();
            double dz = targetPos.m_123343_() + 0.5 - mob.m_20189_();

            switch (phase) {
                case WALKING -> {
                    // The path to the door block's centre is requested again on every tick, at
                    // speed modifier 1.0.
                    mob.m_21573_().m_26519_(targetPos.m_123341_() + 0.5, targetPos.m_123342_(),
                            targetPos.m_123343_() + 0.5, 1.0);
                    // A squared distance of 3.5 is about 1.87 blocks horizontally. On arrival
                    // timer is reset to 0, but the ++timer just after leaves it at 1, so the first
                    // flip at timer 5 comes on the fourth TOGGLING tick.
                    if (dx*dx + dz*dz < 3.5) { phase = Phase.TOGGLING; timer = 0; }
                    // The goal gives up after 80 walking ticks without reaching the door.
                    if (++timer > 80) { phase = Phase.DONE; }
                }
                case TOGGLING -> {
                    mob.m_21573_().m_26573_();
                    timer++;
                    Level level = mob.m_9236_();
                    BlockState state = level.m_8055_(targetPos);
                    // If the door was broken or replaced, the goal ends before changing anything.
                    if (!(state.m_60734_() instanceof DoorBlock)) {
                        phase = Phase.DONE; return;
                    }
                    // Open (or close) the door, then flip it back a little later
                    if (timer == 5) {
                        boolean open = state.m_61143_(BlockStateProperties.f_61446_);
                        level.m_7731_(targetPos, state.m_61124_(BlockStateProperties.f_61446_, !open), 10);
                    }
                    // The state is read again because it may have changed since timer 5. The door
                    // flips back 35 ticks after the first flip, and the goal ends at 50.
                    if (timer == 40) {
                        BlockState s2 = level.m_8055_(targetPos);
                        if (s2.m_60734_() instanceof DoorBlock) {
                            boolean open = s2.m_61143_(BlockStateProperties.f_61446_);
                            level.m_7731_(targetPos, s2.m_61124_(BlockStateProperties.f_61446_, !open), 10);
                        }
                    }
                    if (timer >= 50) phase = Phase.DONE;
                }
            }
        }

        private BlockPos findDoor() {
            Level level = mob.m_9236_();
            BlockPos origin = mob.m_20183_();
            List<BlockPos> candidates = new ArrayList<>();
            // The scan covers a 25 by 4 by 25 box around its feet, with x and z from -12 to 12 and
            // y from -1 to 2, which is 2500 positions per search.
            for (BlockPos p : BlockPos.m_121940_(
                    origin.m_7918_(-12, -1, -12),
                    origin.m_7918_( 12,  2,  12))) {
                if (level.m_8055_(p).m_60734_() instanceof DoorBlock) {
                    // The iterator reuses one mutable position, so each stored hit must be an
                    // immutable copy.
                    candidates.add(p.m_7949_());
                }
            }
            if (candidates.isEmpty()) return null;
            // Each hit has an equal chance. Both halves of a door are DoorBlocks, so each full
            // door appears twice in the list.
            return candidates.get(mob.m_217043_().m_188503_(candidates.size()));
        }
    }
}
