// Stand-in for Minecraft holding only what the mod calls.
package net.minecraft.world.entity;

import java.util.Map;
import java.util.Optional;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.entity.EntityTypeTest;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryManager;

public class EntityType<T extends Entity> implements EntityTypeTest<Entity, T> {
    public static final EntityType<Player> f_20532_ = Builder.<Player>m_20710_(MobCategory.MISC).m_20699_(0.6F, 1.8F).m_20712_("player");

    private final EntityFactory<T> factory;
    private final float width;
    private final float height;
    private final String name;

    private EntityType(EntityFactory<T> factory, float width, float height, String name) {
        this.factory = factory;
        this.width = width;
        this.height = height;
        this.name = name;
    }

    public T m_20615_(Level level) {
        return factory == null ? null : factory.m_20721_(this, level);
    }

    public static Optional<Entity> m_20642_(CompoundTag tag, Level level) {
        EntityType<?> type = RegistryManager.entries(ForgeRegistries.ENTITY_TYPES.getRegistryKey()).get(new ResourceLocation(tag.m_128461_("id")));
        Entity entity = type == null ? null : type.m_20615_(level);
        if (entity != null) {
            entity.m_20258_(tag);
        }
        return Optional.ofNullable(entity);
    }

    public float m_20678_() {
        return width;
    }

    public float m_20679_() {
        return height;
    }

    public String m_20675_() {
        for (Map.Entry<ResourceLocation, EntityType<?>> entry : RegistryManager.entries(ForgeRegistries.ENTITY_TYPES.getRegistryKey()).entrySet()) {
            if (entry.getValue() == this) {
                return "entity." + entry.getKey().m_135827_() + "." + entry.getKey().m_135815_();
            }
        }
        return "entity.minecraft." + name;
    }

    @Override
    @SuppressWarnings("unchecked")
    public T m_141992_(Entity entity) {
        return entity.m_6095_() == this ? (T) entity : null;
    }

    @Override
    public String toString() {
        return m_20675_();
    }

    public static class Builder<T extends Entity> {
        private final EntityFactory<T> factory;
        private float width = 0.6F;
        private float height = 1.8F;

        private Builder(EntityFactory<T> factory) {
            this.factory = factory;
        }

        /**
         * The category argument is dropped here; Minecraft's builder stores it on the type.
         */
        public static <T extends Entity> Builder<T> m_20704_(EntityFactory<T> factory, MobCategory category) {
            return new Builder<>(factory);
        }

        public static <T extends Entity> Builder<T> m_20710_(MobCategory category) {
            return new Builder<>(null);
        }

        public Builder<T> m_20699_(float width, float height) {
            this.width = width;
            this.height = height;
            return this;
        }

        /**
         * These three builder methods ignore their arguments and flags, whereas Minecraft records
         * tracking range, update interval and fire immunity.
         */
        public Builder<T> m_20702_(int range) {
            return this;
        }

        public Builder<T> m_20717_(int interval) {
            return this;
        }

        public Builder<T> m_20719_() {
            return this;
        }

        public EntityType<T> m_20712_(String name) {
            return new EntityType<>(factory, width, height, name);
        }
    }

    public interface EntityFactory<T extends Entity> {
        T m_20721_(EntityType<T> type, Level level);
    }
}
