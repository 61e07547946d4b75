// Stand-in for Minecraft holding only what the mod calls.
package net.minecraft.world.level.block;

import net.minecraft.core.Direction;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;

public class FenceBlock extends Block {
    private static final Direction[] SIDES = {Direction.NORTH, Direction.EAST, Direction.SOUTH, Direction.WEST};

    public FenceBlock(BlockBehaviour.Properties properties) {
        super(properties);
        // This stub has no placement or neighbour-update logic, so the four side flags stay false
        // unless set by hand; Minecraft connects fences to neighbouring blocks.
        m_49959_(m_49966_().m_61124_(BlockStateProperties.f_61368_, false).m_61124_(BlockStateProperties.f_61369_, false)
                .m_61124_(BlockStateProperties.f_61370_, false).m_61124_(BlockStateProperties.f_61371_, false)
                .m_61124_(BlockStateProperties.f_61362_, false));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(BlockStateProperties.f_61368_, BlockStateProperties.f_61369_, BlockStateProperties.f_61371_,
                BlockStateProperties.f_61370_, BlockStateProperties.f_61362_);
    }

    @Override
    public BlockState m_6843_(BlockState state, Rotation rotation) {
        BlockState rotated = state;
        for (Direction side : SIDES) {
            rotated = rotated.m_61124_(side(rotation.m_55954_(side)), state.m_61143_(side(side)));
        }
        return rotated;
    }

    @Override
    public BlockState m_6943_(BlockState state, Mirror mirror) {
        BlockState mirrored = state;
        for (Direction side : SIDES) {
            mirrored = mirrored.m_61124_(side(mirror.m_54848_(side)), state.m_61143_(side(side)));
        }
        return mirrored;
    }

    private static BooleanProperty side(Direction direction) {
        return switch (direction) {
            case NORTH -> BlockStateProperties.f_61368_;
            case EAST -> BlockStateProperties.f_61369_;
            case SOUTH -> BlockStateProperties.f_61370_;
            default -> BlockStateProperties.f_61371_;
        };
    }

    @Override
    protected boolean isFullBlock(BlockState state) {
        return false;
    }
}
