/*
 * Defines a hostile woodland mob that chases players and, on its server-side updates, returns
 * anyone it touches to a fixed point in the Stage 1 level. The goals added in m_8099_ steer it
 * toward players, and m_8119_ checks for contact after the superclass update.
 * teleportPlayerToStage1 then moves the player, rebuilds a foothold and records stage 1 through
 * StageManager, so the stored stage matches where the player now stands.
 */
package com.tortatia.entity.wood;

import com.tortatia.dimension.ModDimensions;
import com.tortatia.dimension.StageManager;
import com.tortatia.entity.AbstractWoodlandEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;

/**
 * wood_splinter
 * Hunts players in melee and sends any player who touches it
 * back to the start of Stage 1.
 */
public class WoodSplinterEntity extends AbstractWoodlandEntity {

    public WoodSplinterEntity(EntityType<? extends AbstractWoodlandEntity> type, Level level) {
        super(type, level);
    }

    /**
     * Starts from the shared woodland base attributes and overrides four of them with this
     * archetype's own values; each chained m_22268_ call returns the same builder.
     */
    public static AttributeSupplier.Builder createAttributes() {
        return createBaseAttributes()
            .m_22268_(Attributes.f_22276_, 3.0)
            .m_22268_(Attributes.f_22279_, 0.30)
            .m_22268_(Attributes.f_22281_, 0.5)
            .m_22268_(Attributes.f_22277_, 384.0);
    }

    /**
     * Movement and look goals go to f_21345_ with slot numbers 0 to 3, while player targeting goes
     * separately to f_21346_, which gives MeleeAttackGoal a target to chase at speed 1.4, against
     * the stroll's 0.8.
     */
    @Override
    protected void m_8099_() {
        this.f_21345_.m_25352_(0, new FloatGoal(this));
        this.f_21345_.m_25352_(1, new MeleeAttackGoal(this, 1.4D, true));
        this.f_21345_.m_25352_(2, new WaterAvoidingRandomStrollGoal(this, 0.8D));
        this.f_21345_.m_25352_(3, new LookAtPlayerGoal(this, Player.class, 8.0F));
        this.f_21346_.m_25352_(1, new NearestAttackableTargetGoal<>(this, Player.class, true));
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        // Contact handling runs only on the server side, and the ServerLevel cast supplies the
        // level used for the player query below.
        if (!this.m_9236_().f_46443_ && this.m_9236_() instanceof ServerLevel serverLevel) {
            // Players overlapping a slightly enlarged bounding box count as touching
            AABB checkArea = this.m_20191_().m_82400_(0.5);
            // The query is repeated on every call, so a player is caught on the first update in
            // which their box overlaps the enlarged area.
            for (Player player : serverLevel.m_45976_(Player.class, checkArea)) {
                if (player instanceof ServerPlayer serverPlayer && !player.m_5833_() && !player.m_7500_()) {
                    // Any non-spectator, non-creative player touching the splinter goes back to Stage 1
                    teleportPlayerToStage1(serverPlayer);
                }
            }
        }
    }

    /**
     * Looks up the Stage 1 level from the player's server. If the lookup yields null, nothing
     * happens at all: there is no move, no stage change and no message.
     */
    private void teleportPlayerToStage1(ServerPlayer player) {
        ServerLevel stage1 = player.m_20194_().m_129880_(ModDimensions.TESTWORLD_STAGE1);
        if (stage1 != null) {
            // Build a simple platform at spawn so they don't fall
            BlockPos spawnPos = new BlockPos(6, 64, 6);
            stage1.m_7731_(spawnPos.m_7495_(), Blocks.f_50705_.m_49966_(), 3);
            stage1.m_7731_(spawnPos, Blocks.f_50016_.m_49966_(), 3);
            stage1.m_7731_(spawnPos.m_7494_(), Blocks.f_50016_.m_49966_(), 3);

            // Teleport
            player.m_8999_(stage1, 6.5D, 64.0D, 6.5D, player.m_146908_(), player.m_146909_());
            
            // Reset their stage to 1
            StageManager.setPlayerStage(player, 1);

            player.m_5661_(Component.m_237113_("§4You've been sent back to Stage 1!"), true);
        }
    }

    /**
     * Returns true for every effect without inspecting it, the opposite answer to
     * WoodSwarmEntity's override of the same method.
     */
    @Override
    public boolean m_7301_(MobEffectInstance effect) {
        return true;
    }

    @Override
    public String getArchetype() { return "wood_splinter"; }
}
