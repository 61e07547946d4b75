/*
 * The watch goal and the tick each look up the nearest player on their own. The goal only turns
 * the head. The tick clears motion each tick and, on the server, drives the idle timer and the
 * one-time swap into blocks.
 */
package com.tortatia.entity.wood;

import com.tortatia.entity.AbstractWoodlandEntity;

import java.util.EnumSet;

import net.minecraft.core.BlockPos;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;

/**
 * Mimic — stationary watcher that looks at the nearest player within 64 blocks.
 * Replaces itself with a two-block pillar when the nearest
 * player is within 8 blocks. Vanishes after 2400 idle ticks.
 */
public class DistantMimicEntity extends AbstractWoodlandEntity {

    private static final float   WATCH_RANGE  = 64.0f;
    private static final float   DISGUISE_DIST = 8.0f;
    private static final int     IDLE_VANISH    = 2400; // 2 minutes

    private int     idleTimer = 0;
    private boolean disguised = false;

    public DistantMimicEntity(EntityType<? extends AbstractWoodlandEntity> entityType, Level level) {
        super(entityType, level);
    }

    public static AttributeSupplier.Builder createAttributes() {
        return AbstractWoodlandEntity.createBaseAttributes()
                .m_22268_(Attributes.f_22276_,     20.0)
                .m_22268_(Attributes.f_22279_,      0.0) // stationary watcher
                .m_22268_(Attributes.f_22281_,      1.0);
    }

    @Override protected void m_8099_() {
        this.f_21345_.m_25352_(1, new WatchDistantGoal(this));
    }

    @Override
    public void m_8119_() {
        super.m_8119_();

        // Enforce stationarity
        this.m_20256_(Vec3.f_82478_);

        if (!this.m_9236_().f_46443_) {
            Player nearest = this.m_9236_().m_45930_(this, WATCH_RANGE);
            if (nearest == null) {
                // This counts consecutive ticks with no player within WATCH_RANGE, and any
                // sighting resets it to zero.
                idleTimer++;
                if (idleTimer >= IDLE_VANISH) { this.m_146870_(); return; }
            } else {
                idleTimer = 0;
                // Disguise as a block pillar when player gets close
                if (!disguised && this.m_20270_(nearest) <= DISGUISE_DIST) {
                    // The flag is set along with the discard below. Because the entity is gone
                    // after this tick, the swap happens once.
                    disguised = true;
                    BlockPos pos = this.m_20183_();
                    // Flag 3 updates neighbours and syncs the change to clients. The second call
                    // fills the block above, making the pillar two high, and whatever was in those
                    // two cells is replaced.
                    this.m_9236_().m_7731_(pos, Blocks.f_50705_.m_49966_(), 3);
                    this.m_9236_().m_7731_(pos.m_7494_(), Blocks.f_50705_.m_49966_(), 3);
                    this.m_146870_();
                }
            }
        }
    }

    // Immune to potion effects
    @Override public boolean m_7301_(MobEffectInstance effect) { return false; }
    @Override public String getArchetype() { return "distant_mimic"; }

    // ── Watch Goal ─────────────────────────────────────────────────
    private static class WatchDistantGoal extends Goal {

        private final DistantMimicEntity entity;
        private Player target;

        WatchDistantGoal(DistantMimicEntity entity) {
            this.entity = entity;
            // The goal claims only the LOOK flag, so a movement goal could run alongside it.
            this.m_7021_(EnumSet.of(Flag.LOOK));
        }

        @Override public boolean m_8036_() {
            // The target is chosen once, at start. While that player stays alive the goal keeps
            // watching them, even if another player comes closer or they leave range.
            target = entity.m_9236_().m_45930_(entity, WATCH_RANGE);
            return target != null;
        }

        @Override public boolean m_8045_() {
            return target != null && target.m_6084_();
        }

        @Override public void m_8037_() {
            if (target == null) return;
            // The head turns at most 10 degrees of yaw per tick, and at most the entity's own
            // maximum head pitch, aiming at the player's eyes.
            entity.m_21563_().m_24950_(
                    target.m_20185_(), target.m_20188_(), target.m_20189_(),
                    10.0f, entity.m_8132_());
        }

        /**
         * Clearing the target makes the tick's null check skip looking until canUse picks a new
         * target.
         */
        @Override public void m_8041_() { target = null; }
    }
}
