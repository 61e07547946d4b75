// Stand-in for Minecraft holding only what the mod calls.
package net.minecraft.world.entity;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingDeathEvent;

public abstract class LivingEntity extends Entity {
    public float f_20883_;
    public float f_20884_;
    public float f_20885_;
    public float f_20886_;
    public int f_20916_;
    public int f_20919_;
    private final Map<Attribute, AttributeInstance> attributes = new HashMap<>();
    private final Map<MobEffect, MobEffectInstance> effects = new HashMap<>();
    private float health;
    private boolean dead;
    private LivingEntity lastHurtByMob;
    private int lastHurtByMobTimestamp;
    private InteractionHand swingingArm = InteractionHand.MAIN_HAND;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        AttributeSupplier supplier = DefaultAttributes.m_22297_(type);
        if (supplier != null) {
            for (Attribute attribute : supplier.attributes()) {
                attributes.put(attribute, supplier.m_22250_(attribute));
            }
        }
        health = m_21233_();
    }

    @Override
    protected void m_8097_() {
    }

    public static AttributeSupplier.Builder m_21183_() {
        return AttributeSupplier.m_22244_().m_22266_(Attributes.f_22276_).m_22266_(Attributes.f_22278_).m_22266_(Attributes.f_22279_);
    }

    public AttributeInstance m_21051_(Attribute attribute) {
        return attributes.get(attribute);
    }

    public double m_21133_(Attribute attribute) {
        AttributeInstance instance = attributes.get(attribute);
        if (instance == null) {
            throw new IllegalArgumentException("Can't find attribute " + attribute);
        }
        return instance.m_22135_();
    }

    public float m_21223_() {
        return health;
    }

    public void m_21153_(float health) {
        this.health = Math.max(0.0F, Math.min(health, m_21233_()));
    }

    /**
     * Falls back to 20 when no max-health attribute exists, whereas Minecraft throws for a missing
     * attribute.
     */
    public float m_21233_() {
        AttributeInstance instance = attributes.get(Attributes.f_22276_);
        return instance == null ? 20.0F : (float) instance.m_22135_();
    }

    @Override
    public boolean m_6084_() {
        return super.m_6084_() && health > 0.0F;
    }

    public LivingEntity m_21188_() {
        return lastHurtByMob;
    }

    public void m_6703_(LivingEntity attacker) {
        this.lastHurtByMob = attacker;
        this.lastHurtByMobTimestamp = f_19797_;
    }

    public int m_21213_() {
        return lastHurtByMobTimestamp;
    }

    /**
     * Removes the full amount with no armour, effects, Forge hurt events or post-hit
     * invulnerability window, all of which Minecraft applies.
     */
    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        if (m_20147_() || dead || m_9236_().f_46443_) {
            return false;
        }
        if (source.m_7639_() instanceof LivingEntity attacker) {
            lastHurtByMob = attacker;
            lastHurtByMobTimestamp = f_19797_;
        }
        f_20916_ = 10;
        m_21153_(health - amount);
        if (health <= 0.0F) {
            m_6667_(source);
        }
        return true;
    }

    /**
     * Only sets the dead flag after the Forge death event; Minecraft also drops loot and credits
     * the killer.
     */
    public void m_6667_(DamageSource source) {
        if (dead || m_213877_()) {
            return;
        }
        if (MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(this))) {
            return;
        }
        dead = true;
    }

    public boolean isDeadFlag() {
        return dead;
    }

    protected void clearDeadFlag() {
        dead = false;
        f_20919_ = 0;
    }

    public boolean m_7301_(MobEffectInstance effect) {
        return true;
    }

    /**
     * Replaces any effect of the same kind, whereas Minecraft merges it into the existing one and
     * fires effect events.
     */
    public boolean m_7292_(MobEffectInstance effect) {
        if (!m_7301_(effect)) {
            return false;
        }
        effects.put(effect.m_19544_(), effect);
        return true;
    }

    @Override
    public boolean m_20145_() {
        return super.m_20145_() || effects.containsKey(MobEffects.f_19609_);
    }

    /**
     * Always gives empty hands here, unlike Minecraft's equipment slots.
     */
    public ItemStack m_21120_(InteractionHand hand) {
        return ItemStack.f_41583_;
    }

    public ItemStack m_21205_() {
        return m_21120_(InteractionHand.MAIN_HAND);
    }

    public ItemStack m_21206_() {
        return m_21120_(InteractionHand.OFF_HAND);
    }

    public InteractionHand m_7655_() {
        return swingingArm;
    }

    public void m_6674_(InteractionHand hand) {
        swingingArm = hand;
    }

    @Override
    public void m_8119_() {
        f_20886_ = f_20885_;
        f_20884_ = f_20883_;
        if (lastHurtByMob != null && (!lastHurtByMob.m_6084_() || f_19797_ - lastHurtByMobTimestamp > 100)) {
            m_6703_(null);
        }
        if (f_20916_ > 0) {
            f_20916_--;
        }
        effects.values().removeIf(effect -> !effect.tickDown());
        super.m_8119_();
        if (dead && ++f_20919_ >= 20 && !(this instanceof net.minecraft.world.entity.player.Player)) {
            m_146870_();
        }
    }

    @Override
    protected void travel() {
        if (!m_9236_().f_46443_ && !dead) {
            m_6140_();
        }
        super.travel();
    }

    protected void m_6140_() {
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        tag.m_128350_("Health", health);
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        if (tag.m_128441_("Health")) {
            m_21153_(tag.m_128457_("Health"));
        }
    }
}
