// Stand-in for Minecraft holding only what the mod calls.
package net.minecraft.world.damagesource;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

public class DamageSource {
    private final ResourceLocation type;
    /**
     * This field and directEntity are stored with no getter, unlike Minecraft's class.
     */
    private final String msgId;
    private final Entity directEntity;
    private final Entity causingEntity;

    public DamageSource(ResourceLocation type, String msgId, Entity directEntity, Entity causingEntity) {
        this.type = type;
        this.msgId = msgId;
        this.directEntity = directEntity;
        this.causingEntity = causingEntity;
    }

    public ResourceLocation type() {
        return type;
    }

    public Entity m_7639_() {
        return causingEntity;
    }

    @Override
    public String toString() {
        return "DamageSource (" + type + ")";
    }
}
