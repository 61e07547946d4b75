// Stand-in for Minecraft holding only what the mod calls.
package net.minecraft.world.level.block.state.properties;

import java.util.Collection;
import java.util.List;
import java.util.Optional;

public abstract class Property<T extends Comparable<T>> {
    private final String name;
    private final Class<T> clazz;
    private final List<T> values;

    protected Property(String name, Class<T> clazz, List<T> values) {
        this.name = name;
        this.clazz = clazz;
        this.values = List.copyOf(values);
    }

    public String m_61708_() {
        return name;
    }

    public Collection<T> m_6908_() {
        return values;
    }

    public abstract String m_6940_(T value);

    public Optional<T> m_6215_(String value) {
        for (T v : values) {
            if (m_6940_(v).equals(value)) {
                return Optional.of(v);
            }
        }
        return Optional.empty();
    }

    public int indexOf(Object value) {
        return values.indexOf(value);
    }

    public T valueAt(int index) {
        return values.get(index);
    }

    @Override
    public boolean equals(Object o) {
        return this == o || o instanceof Property<?> p && getClass() == p.getClass() && clazz == p.clazz
                && name.equals(p.name) && values.equals(p.values);
    }

    @Override
    public int hashCode() {
        return 31 * (31 * clazz.hashCode() + name.hashCode()) + values.hashCode();
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{name=" + name + ", clazz=" + clazz + ", values=" + values + "}";
    }
}
