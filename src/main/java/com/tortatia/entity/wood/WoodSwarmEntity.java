/*
 * Defines a woodland mob that runs about at random and disappears together with every mob in its
 * group. The group is a UUID: each new mob draws its own, so members share one only if setSwarmId
 * gives them the same value. On the server, m_8119_ tracks the nearest player within 60 blocks.
 * Either a player within 10 blocks or 6000 calls without any player starts dissolveSwarm, which
 * discards every member found with the same id within 100 blocks. The vanishing flag is set before
 * any discard, which keeps a dissolve from running twice.
 */
package com.tortatia.entity.wood;

import com.tortatia.entity.AbstractWoodlandEntity;

import java.util.EnumSet;
import java.util.List;
import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.AABB;

/**
 * wood_swarm
 * Runs around chaotically; every member sharing its swarm id vanishes
 * when a player comes within 10 blocks, or after 5 minutes with no player nearby
 */
public class WoodSwarmEntity extends AbstractWoodlandEntity {

    /**
     * Random by default, so an unassigned mob forms a swarm of one. It is saved and restored, so
     * groups persist across reloads.
     */
    private UUID swarmId = UUID.randomUUID();
    /**
     * Counts consecutive calls with no player within 60 blocks. It resets to 0 whenever a player
     * appears and is saved, so the 6000 count survives reloads.
     */
    private int idleTimer = 0;
    private static final int IDLE_VANISH = 6000; // 5 minutes
    private static final float VANISH_DIST = 10.0f;
    /**
     * Set once dissolution begins; after that, m_8119_ and dissolveSwarm return immediately. It is
     * not saved.
     */
    private boolean vanishing = false;

    public WoodSwarmEntity(EntityType<? extends AbstractWoodlandEntity> type, Level level) {
        super(type, level);
    }

    public static AttributeSupplier.Builder createAttributes() {
        return createBaseAttributes()
            .m_22268_(Attributes.f_22276_,  20.0)
            .m_22268_(Attributes.f_22279_,  0.30)
            .m_22268_(Attributes.f_22277_,  20.0)
            .m_22268_(Attributes.f_22281_,  1.0);
    }

    @Override
    protected void m_8099_() {
        this.f_21345_.m_25352_(1, new ChaoticRunGoal(this));
    }

    public UUID getSwarmId() { return swarmId; }
    public void setSwarmId(UUID id) { this.swarmId = id; }

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (this.m_9236_().f_46443_ || vanishing) return;

        // The 60-block search only decides the idle count, while VANISH_DIST is tested against the
        // real distance to that same player. A player at 11 blocks therefore only resets the
        // timer.
        Player nearest = this.m_9236_().m_45930_(this, 60.0);
        if (nearest == null) {
            idleTimer++;
            if (idleTimer >= IDLE_VANISH) {
                dissolveSwarm();
                return;
            }
        } else {
            idleTimer = 0;
            if (this.m_20270_(nearest) <= VANISH_DIST) {
                dissolveSwarm();
            }
        }
    }

    private void dissolveSwarm() {
        if (this.m_9236_().f_46443_ || vanishing) return;
        // Marking itself first means a second call from this mob returns at once.
        vanishing = true;

        UUID id = this.swarmId;
        // The search box extends 100 blocks on each side of the mob's block, and members outside
        // it stay alive with their own timers. The predicate compares ids with equals, so this mob
        // matches too.
        List<WoodSwarmEntity> fragments = this.m_9236_().m_6443_(
            WoodSwarmEntity.class,
            new AABB(this.m_20183_()).m_82400_(100.0),
            e -> id.equals(e.getSwarmId())
        );

        for (WoodSwarmEntity e : fragments) {
            // Flagging each member before discarding it stops that member's own m_8119_ from
            // starting a second dissolve of the same id.
            e.vanishing = true;
            e.m_146870_();
        }
        this.m_146870_();
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128362_("swarmId", swarmId);
        tag.m_128405_("idleTimer", idleTimer);
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        // A tag without "swarmId" gets a fresh random id, making the mob a one-member swarm; a
        // missing "idleTimer" reads as 0.
        if (tag.m_128403_("swarmId")) {
            this.swarmId = tag.m_128342_("swarmId");
        } else {
            this.swarmId = UUID.randomUUID();
        }
        this.idleTimer = tag.m_128451_("idleTimer");
    }

    @Override
    public boolean m_7301_(MobEffectInstance effect) {
        return false; // Immune to all effects
    }

    @Override
    public String getArchetype() { return "wood_swarm"; }

    // ── Chaotic run goal ──────────────────────────────────────────────────────
    private static class ChaoticRunGoal extends Goal {
        private final WoodSwarmEntity mob;
        private int changeTimer = 0;
        private int changeCooldown;

        ChaoticRunGoal(WoodSwarmEntity mob) {
            this.mob = mob;
            // The first cooldown is 30 plus a random amount drawn with bound 30, so members
            // created together do not all turn on the same call.
            this.changeCooldown = 30 + mob.m_217043_().m_188503_(30);
            this.m_7021_(EnumSet.of(Goal.Flag.MOVE));
        }

        /**
         * Both always return true: the goal never ends on its own and holds MOVE for as long as it
         * runs.
         */
        @Override public boolean m_8036_() { return true; }
        @Override public boolean m_8045_() { return true; }

        @Override
        public void m_8037_() {
            changeTimer++;
            // A new target is also picked as soon as the current one is reached (m_26571_).
            if (changeTimer >= changeCooldown || mob.m_21573_().m_26571_()) {
                changeTimer = 0;
                // Each retarget draws a fresh cooldown, which keeps the turn timing irregular.
                changeCooldown = 30 + mob.m_217043_().m_188503_(30);
                pickNewTarget();
            }
        }

        // Picks a random point 8 to 20 blocks away, on the surface
        private void pickNewTarget() {
            // For example, angle π/2 and dist 8 give tx = x + 0 and tz = z + 8, because cos π/2 is
            // 0 and sin π/2 is 1.
            double angle = mob.m_217043_().m_188500_() * Math.PI * 2;
            double dist  = 8 + mob.m_217043_().m_188500_() * 12;
            double tx    = mob.m_20185_() + Math.cos(angle) * dist;
            double tz    = mob.m_20189_() + Math.sin(angle) * dist;
            // Floored, so -3.7 reads column -4, the one the target lies in.
            int    ty    = mob.m_9236_().m_6924_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                                                 (int) Math.floor(tx), (int) Math.floor(tz));
            // The surface height of the target's column is used as the path's Y, at speed 1.0.
            mob.m_21573_().m_26519_(tx, ty, tz, 1.0D);
        }
    }
}
