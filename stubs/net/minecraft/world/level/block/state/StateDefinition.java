// Stand-in for Minecraft holding only what the mod calls.
package net.minecraft.world.level.block.state;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import net.minecraft.world.level.block.state.properties.Property;

public class StateDefinition<O, S> {
    private final O owner;
    private final List<Property<?>> properties;
    private final int[] strides;
    private final List<S> states;

    private StateDefinition(O owner, List<Property<?>> properties, Factory<O, S> factory) {
        this.owner = owner;
        this.properties = List.copyOf(properties);
        this.strides = new int[properties.size()];
        int total = 1;
        for (int i = properties.size() - 1; i >= 0; i--) {
            strides[i] = total;
            total *= properties.get(i).m_6908_().size();
        }
        List<S> all = new ArrayList<>(total);
        for (int index = 0; index < total; index++) {
            Comparable<?>[] values = new Comparable<?>[properties.size()];
            for (int i = 0; i < values.length; i++) {
                Property<?> property = properties.get(i);
                values[i] = property.valueAt(index / strides[i] % property.m_6908_().size());
            }
            all.add(factory.create(owner, this, values, index));
        }
        this.states = List.copyOf(all);
    }

    public S m_61090_() {
        return states.get(0);
    }

    public Collection<Property<?>> m_61092_() {
        return properties;
    }

    int indexOf(Property<?> property) {
        return properties.indexOf(property);
    }

    S neighbour(int index, int propertyIndex, int fromValue, int toValue) {
        return states.get(index + (toValue - fromValue) * strides[propertyIndex]);
    }

    public interface Factory<O, S> {
        S create(O owner, StateDefinition<O, S> definition, Comparable<?>[] values, int index);
    }

    public static class Builder<O, S> {
        private final O owner;
        private final Map<String, Property<?>> properties = new LinkedHashMap<>();

        public Builder(O owner) {
            this.owner = owner;
        }

        /**
         * Rejects only a repeated name; vanilla also throws for a name outside lowercase letters,
         * digits and underscores and for a property with fewer than two values.
         */
        public Builder<O, S> m_61104_(Property<?>... added) {
            for (Property<?> property : added) {
                if (properties.containsKey(property.m_61708_())) {
                    throw new IllegalArgumentException(owner + " has duplicate property: " + property.m_61708_());
                }
                properties.put(property.m_61708_(), property);
            }
            return this;
        }

        /**
         * The defaultState function is never used here; vanilla builds the state codec with it.
         */
        public StateDefinition<O, S> m_61101_(Function<O, S> defaultState, Factory<O, S> factory) {
            List<Property<?>> sorted = new ArrayList<>(properties.values());
            sorted.sort(Comparator.comparing(Property::m_61708_));
            return new StateDefinition<>(owner, sorted, factory);
        }
    }
}
