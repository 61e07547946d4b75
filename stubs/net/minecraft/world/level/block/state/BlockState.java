// Stand-in for Minecraft holding only what the mod calls.
package net.minecraft.world.level.block.state;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.storage.loot.LootParams;

public class BlockState {
    private final Block owner;
    private final StateDefinition<Block, BlockState> definition;
    private final Comparable<?>[] values;
    private final int index;

    public BlockState(Block owner, StateDefinition<Block, BlockState> definition, Comparable<?>[] values, int index) {
        this.owner = owner;
        this.definition = definition;
        this.values = values;
        this.index = index;
    }

    public Block m_60734_() {
        return owner;
    }

    public boolean m_60713_(Block block) {
        return owner == block;
    }

    public boolean m_60795_() {
        return owner.f_60439_.isAir;
    }

    public boolean m_278721_() {
        return owner.f_60439_.liquid;
    }

    public boolean m_280296_() {
        return owner.f_60443_;
    }

    public boolean m_60804_(BlockGetter level, BlockPos pos) {
        return owner.f_60439_.canOcclude && owner.isFullBlock(this);
    }

    public float m_60800_(BlockGetter level, BlockPos pos) {
        return owner.f_60439_.destroyTime;
    }

    public boolean m_60629_(BlockPlaceContext context) {
        return owner.m_6864_(this, context);
    }

    public List<ItemStack> m_287290_(LootParams.Builder builder) {
        return owner.m_49635_(this, builder);
    }

    public BlockState m_60728_(Direction direction, BlockState neighbour, LevelAccessor level, BlockPos pos, BlockPos neighbourPos) {
        return owner.m_7417_(this, direction, neighbour, level, pos, neighbourPos);
    }

    public BlockState m_60717_(Rotation rotation) {
        return owner.m_6843_(this, rotation);
    }

    public BlockState m_60715_(Mirror mirror) {
        return owner.m_6943_(this, mirror);
    }

    public Collection<Property<?>> m_61147_() {
        return definition.m_61092_();
    }

    public boolean m_61138_(Property<?> property) {
        return definition.indexOf(property) >= 0;
    }

    @SuppressWarnings("unchecked")
    public <T extends Comparable<T>> T m_61143_(Property<T> property) {
        int i = definition.indexOf(property);
        if (i < 0) {
            throw new IllegalArgumentException("Cannot get property " + property + " as it does not exist in " + owner);
        }
        return (T) values[i];
    }

    public <T extends Comparable<T>, V extends T> BlockState m_61124_(Property<T> property, V value) {
        int i = definition.indexOf(property);
        if (i < 0) {
            throw new IllegalArgumentException("Cannot set property " + property + " as it does not exist in " + owner);
        }
        int to = property.indexOf(value);
        if (to < 0) {
            throw new IllegalArgumentException("Cannot set property " + property + " to " + value + " on " + owner + ", it is not an allowed value");
        }
        return definition.neighbour(index, i, property.indexOf(values[i]), to);
    }

    public <T extends Comparable<T>> BlockState m_61122_(Property<T> property) {
        int i = definition.indexOf(property);
        if (i < 0) {
            throw new IllegalArgumentException("Cannot set property " + property + " as it does not exist in " + owner);
        }
        int from = property.indexOf(values[i]);
        return definition.neighbour(index, i, from, (from + 1) % property.m_6908_().size());
    }

    /**
     * Compares block and property values, while vanilla block states keep Object equality and are
     * compared by identity.
     */
    @Override
    public boolean equals(Object o) {
        return this == o || o instanceof BlockState s && s.owner == owner && Arrays.equals(s.values, values);
    }

    @Override
    public int hashCode() {
        return 31 * owner.hashCode() + Arrays.hashCode(values);
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public String toString() {
        StringBuilder sb = new StringBuilder(owner.toString());
        if (values.length > 0) {
            sb.append('[');
            int i = 0;
            for (Property property : definition.m_61092_()) {
                if (i > 0) {
                    sb.append(',');
                }
                sb.append(property.m_61708_()).append('=').append(property.m_6940_((Comparable) values[i++]));
            }
            sb.append(']');
        }
        return sb.toString();
    }
}
