// Stand-in for Minecraft holding only what the mod calls.
package net.minecraft.network.syncher;

public class EntityDataAccessor<T> {
    private final int id;
    /**
     * The serializer is stored but no getter returns it, unlike Minecraft's class.
     */
    private final EntityDataSerializer<T> serializer;

    public EntityDataAccessor(int id, EntityDataSerializer<T> serializer) {
        this.id = id;
        this.serializer = serializer;
    }

    public int m_135015_() {
        return id;
    }

    @Override
    public boolean equals(Object o) {
        return this == o || o instanceof EntityDataAccessor<?> other && id == other.id;
    }

    @Override
    public int hashCode() {
        return id;
    }
}
