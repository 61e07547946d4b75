// Stand-in for Minecraft holding only what the mod calls.
package net.minecraft.world.entity;

import java.util.UUID;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.DoubleTag;
import net.minecraft.nbt.FloatTag;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

/**
 * Holds position, rotation and motion in plain fields, and each tick moves by the whole motion
 * vector and scales it by 0.91, with no gravity; m_6478_ adds the movement to the position without
 * the block collision that Minecraft's Entity resolves there.
 */
public abstract class Entity {
    private static int nextId;

    protected final RandomSource f_19796_ = RandomSource.m_216327_();
    protected final SynchedEntityData f_19804_;
    public int f_19797_;
    public boolean f_19794_;
    public float f_19860_;
    public float f_19867_;
    private final EntityType<?> type;
    private final int id = ++nextId;
    private UUID uuid = UUID.randomUUID();
    private Level level;
    private Vec3 position = Vec3.f_82478_;
    private Vec3 deltaMovement = Vec3.f_82478_;
    private float yRot;
    private float xRot;
    private boolean removed;
    private boolean noGravity;
    private boolean invulnerable;
    private boolean invisible;
    private float nextStep = 1.0F;
    private Pose pose = Pose.STANDING;
    private CompoundTag persistentData;

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
        this.f_19804_ = new SynchedEntityData(this);
        this.m_8097_();
    }

    protected abstract void m_8097_();

    protected abstract void m_7378_(CompoundTag tag);

    protected abstract void m_7380_(CompoundTag tag);

    public EntityType<?> m_6095_() {
        return type;
    }

    public int m_19879_() {
        return id;
    }

    public UUID m_20148_() {
        return uuid;
    }

    public void m_20084_(UUID uuid) {
        this.uuid = uuid;
    }

    public Level m_9236_() {
        return level;
    }

    public void setLevel(Level level) {
        this.level = level;
    }

    public MinecraftServer m_20194_() {
        return level.m_7654_();
    }

    public RandomSource m_217043_() {
        return f_19796_;
    }

    public double m_20185_() {
        return position.f_82479_;
    }

    public double m_20186_() {
        return position.f_82480_;
    }

    public double m_20189_() {
        return position.f_82481_;
    }

    public double m_20188_() {
        return position.f_82480_ + type.m_20679_() * 0.85F;
    }

    public Vec3 m_20182_() {
        return position;
    }

    public BlockPos m_20183_() {
        return BlockPos.m_274561_(position.f_82479_, position.f_82480_, position.f_82481_);
    }

    public void m_6034_(double x, double y, double z) {
        position = new Vec3(x, y, z);
    }

    public void m_7678_(double x, double y, double z, float yRot, float xRot) {
        m_6034_(x, y, z);
        m_146922_(yRot);
        m_146926_(xRot);
        f_19860_ = xRot;
    }

    public void m_6021_(double x, double y, double z) {
        m_7678_(x, y, z, yRot, xRot);
    }

    public float m_146908_() {
        return yRot;
    }

    public float m_146909_() {
        return xRot;
    }

    public void m_146922_(float yRot) {
        this.yRot = yRot;
    }

    public void m_146926_(float xRot) {
        this.xRot = xRot;
    }

    public int m_8132_() {
        return 40;
    }

    public Vec3 m_20154_() {
        return m_20252_(1.0F);
    }

    /**
     * partialTick is ignored and the current rotation is used, whereas Minecraft interpolates from
     * the previous tick's rotation by it.
     */
    public Vec3 m_20252_(float partialTick) {
        float pitch = xRot * Mth.f_144830_;
        float yaw = -yRot * Mth.f_144830_;
        float cosYaw = Mth.m_14089_(yaw);
        float sinYaw = Mth.m_14031_(yaw);
        float cosPitch = Mth.m_14089_(pitch);
        float sinPitch = Mth.m_14031_(pitch);
        return new Vec3(sinYaw * cosPitch, -sinPitch, cosYaw * cosPitch);
    }

    public Vec3 m_20184_() {
        return deltaMovement;
    }

    public void m_20256_(Vec3 deltaMovement) {
        this.deltaMovement = deltaMovement;
    }

    public void m_20334_(double x, double y, double z) {
        m_20256_(new Vec3(x, y, z));
    }

    public void m_5997_(double x, double y, double z) {
        m_20256_(deltaMovement.m_82520_(x, y, z));
    }

    public AABB m_20191_() {
        double half = type.m_20678_() / 2.0;
        return new AABB(position.f_82479_ - half, position.f_82480_, position.f_82481_ - half,
            position.f_82479_ + half, position.f_82480_ + type.m_20679_(), position.f_82481_ + half);
    }

    public float m_20205_() {
        return type.m_20678_();
    }

    /**
     * Computed from feet lying within 0.01 above a whole y with a non-air block 0.5 below, whereas
     * Minecraft records ground contact from collisions in move.
     */
    public boolean m_20096_() {
        double y = position.f_82480_;
        return y - Math.floor(y) < 0.01 && !level.m_8055_(BlockPos.m_274561_(position.f_82479_, y - 0.5, position.f_82481_)).m_60795_();
    }

    public void m_6478_(MoverType type, Vec3 movement) {
        Vec3 from = position;
        m_6034_(from.f_82479_ + movement.f_82479_, from.f_82480_ + movement.f_82480_, from.f_82481_ + movement.f_82481_);
        if (m_20096_()) {
            f_19867_ += (float) Math.sqrt(movement.f_82479_ * movement.f_82479_ + movement.f_82481_ * movement.f_82481_) * 0.6F;
            if (f_19867_ > nextStep) {
                nextStep = f_19867_ + 1.0F;
                BlockPos below = m_20183_().m_7495_();
                m_7355_(below, level.m_8055_(below));
            }
        }
    }

    /**
     * Empty here, so no step sound is played, unlike Minecraft.
     */
    protected void m_7355_(BlockPos pos, BlockState state) {
    }

    public boolean m_20069_() {
        return level.m_8055_(m_20183_()).m_60713_(Blocks.f_49990_);
    }

    public boolean m_20077_() {
        return level.m_8055_(m_20183_()).m_60713_(Blocks.f_49991_);
    }

    /**
     * Ignores the value, while Minecraft stores it as the step height.
     */
    public void m_274367_(float maxUpStep) {
    }

    /**
     * Returns a double; Minecraft's version returns a float.
     */
    public double m_20270_(Entity other) {
        return Math.sqrt(m_20280_(other));
    }

    public double m_20280_(Entity other) {
        return m_20275_(other.m_20185_(), other.m_20186_(), other.m_20189_());
    }

    public double m_20275_(double x, double y, double z) {
        double dx = position.f_82479_ - x;
        double dy = position.f_82480_ - y;
        double dz = position.f_82481_ - z;
        return dx * dx + dy * dy + dz * dz;
    }

    public void m_8119_() {
        f_19860_ = xRot;
        f_19797_++;
        travel();
    }

    protected void travel() {
        if (deltaMovement.m_82556_() > 1.0E-7) {
            m_6478_(MoverType.SELF, deltaMovement);
            m_20256_(deltaMovement.m_82490_(0.91));
        }
    }

    /**
     * Returns true unless invulnerable, while Minecraft's base Entity returns false after its
     * invulnerability check.
     */
    public boolean m_6469_(DamageSource source, float amount) {
        return !invulnerable;
    }

    public void m_146870_() {
        removed = true;
    }

    public boolean m_213877_() {
        return removed;
    }

    public boolean m_6084_() {
        return !removed;
    }

    public void m_20242_(boolean noGravity) {
        this.noGravity = noGravity;
    }

    public boolean m_20147_() {
        return invulnerable;
    }

    public void m_20331_(boolean invulnerable) {
        this.invulnerable = invulnerable;
    }

    public boolean m_20145_() {
        return invisible;
    }

    public Pose m_20089_() {
        return pose;
    }

    public void m_20124_(Pose pose) {
        this.pose = pose;
    }

    public boolean m_6087_() {
        return false;
    }

    public boolean m_6094_() {
        return true;
    }

    public boolean m_5833_() {
        return false;
    }

    /**
     * Minecraft skips the sound for silent entities; this stub has no such check.
     */
    public void m_5496_(SoundEvent sound, float volume, float pitch) {
        level.m_6263_(null, position.f_82479_, position.f_82480_, position.f_82481_, sound, m_5720_(), volume, pitch);
    }

    public net.minecraft.sounds.SoundSource m_5720_() {
        return net.minecraft.sounds.SoundSource.NEUTRAL;
    }

    public CompoundTag getPersistentData() {
        if (persistentData == null) {
            persistentData = new CompoundTag();
        }
        return persistentData;
    }

    public CompoundTag m_20240_(CompoundTag tag) {
        ListTag pos = new ListTag();
        pos.add(DoubleTag.m_128500_(position.f_82479_));
        pos.add(DoubleTag.m_128500_(position.f_82480_));
        pos.add(DoubleTag.m_128500_(position.f_82481_));
        tag.m_128365_("Pos", pos);
        ListTag motion = new ListTag();
        motion.add(DoubleTag.m_128500_(deltaMovement.f_82479_));
        motion.add(DoubleTag.m_128500_(deltaMovement.f_82480_));
        motion.add(DoubleTag.m_128500_(deltaMovement.f_82481_));
        tag.m_128365_("Motion", motion);
        ListTag rotation = new ListTag();
        rotation.add(FloatTag.m_128566_(yRot));
        rotation.add(FloatTag.m_128566_(xRot));
        tag.m_128365_("Rotation", rotation);
        tag.m_128362_("UUID", uuid);
        tag.m_128379_("NoGravity", noGravity);
        tag.m_128379_("Invulnerable", invulnerable);
        if (persistentData != null) {
            tag.m_128365_("ForgeData", persistentData.m_6426_());
        }
        m_7380_(tag);
        return tag;
    }

    public void m_20258_(CompoundTag tag) {
        ListTag pos = tag.m_128437_("Pos", 6);
        ListTag motion = tag.m_128437_("Motion", 6);
        ListTag rotation = tag.m_128437_("Rotation", 5);
        m_7678_(pos.m_128772_(0), pos.m_128772_(1), pos.m_128772_(2), rotation.m_128775_(0), rotation.m_128775_(1));
        m_20334_(motion.m_128772_(0), motion.m_128772_(1), motion.m_128772_(2));
        if (tag.m_128403_("UUID")) {
            uuid = tag.m_128342_("UUID");
        }
        noGravity = tag.m_128471_("NoGravity");
        invulnerable = tag.m_128471_("Invulnerable");
        if (tag.m_128441_("ForgeData")) {
            persistentData = tag.m_128469_("ForgeData");
        }
        m_7378_(tag);
    }
}
