// Stand-in for Minecraft holding only what the mod calls.
package net.minecraft.world.level.block;

import net.minecraft.core.Direction;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.EnumProperty;

public class NetherPortalBlock extends Block {
    public static final EnumProperty<Direction.Axis> f_54904_ = BlockStateProperties.f_61364_;

    public NetherPortalBlock(BlockBehaviour.Properties properties) {
        super(properties);
        // This stub defines no neighbour check, teleport or random tick, unlike Minecraft's
        // portal.
        m_49959_(m_49966_().m_61124_(f_54904_, Direction.Axis.X));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(f_54904_);
    }

    @Override
    public BlockState m_6843_(BlockState state, Rotation rotation) {
        if (rotation != Rotation.COUNTERCLOCKWISE_90 && rotation != Rotation.CLOCKWISE_90) {
            return state;
        }
        Direction.Axis axis = state.m_61143_(f_54904_);
        return axis == Direction.Axis.X ? state.m_61124_(f_54904_, Direction.Axis.Z)
                : axis == Direction.Axis.Z ? state.m_61124_(f_54904_, Direction.Axis.X) : state;
    }
}
