// Stand-in for Minecraft holding only what the mod calls.
package net.minecraft.world.level.block;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockSetType;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.level.block.state.properties.DoorHingeSide;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.phys.BlockHitResult;

public class DoorBlock extends Block {
    public static final DirectionProperty f_52726_ = BlockStateProperties.f_61374_;
    public static final BooleanProperty f_52727_ = BlockStateProperties.f_61446_;
    public static final EnumProperty<DoorHingeSide> f_52728_ = BlockStateProperties.f_61394_;
    public static final BooleanProperty f_52729_ = BlockStateProperties.f_61448_;
    public static final EnumProperty<DoubleBlockHalf> f_52730_ = BlockStateProperties.f_61401_;
    private final BlockSetType type;

    public DoorBlock(BlockBehaviour.Properties properties, BlockSetType type) {
        super(properties);
        this.type = type;
        m_49959_(f_49792_.m_61090_().m_61124_(f_52726_, Direction.NORTH).m_61124_(f_52727_, false)
                .m_61124_(f_52728_, DoorHingeSide.LEFT).m_61124_(f_52729_, false).m_61124_(f_52730_, DoubleBlockHalf.LOWER));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(f_52730_, f_52726_, f_52727_, f_52728_, f_52729_);
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        if (!type.canOpenByHand()) {
            return InteractionResult.PASS;
        }
        BlockState toggled = state.m_61122_(f_52727_);
        level.m_7731_(pos, toggled, 10);
        // Minecraft writes only this half and plays a sound, letting the shape update flip the
        // other half; this stub writes both halves directly and plays nothing.
        BlockPos otherPos = state.m_61143_(f_52730_) == DoubleBlockHalf.LOWER ? pos.m_7494_() : pos.m_7495_();
        BlockState other = level.m_8055_(otherPos);
        if (other.m_60713_(this) && other.m_61143_(f_52730_) != state.m_61143_(f_52730_)) {
            level.m_7731_(otherPos, other.m_61124_(f_52727_, toggled.m_61143_(f_52727_)), 10);
        }
        return level.f_46443_ ? InteractionResult.SUCCESS : InteractionResult.CONSUME;
    }

    @Override
    public BlockState m_7417_(BlockState state, Direction direction, BlockState neighbour, LevelAccessor level, BlockPos pos, BlockPos neighbourPos) {
        DoubleBlockHalf half = state.m_61143_(f_52730_);
        // Minecraft also turns a lower half into air when it can no longer survive on the block
        // below; this stub has no such check.
        if ((direction == Direction.UP || direction == Direction.DOWN) && (half == DoubleBlockHalf.LOWER) == (direction == Direction.UP)) {
            if (neighbour.m_60713_(this) && neighbour.m_61143_(f_52730_) != half) {
                return state.m_61124_(f_52726_, neighbour.m_61143_(f_52726_)).m_61124_(f_52727_, neighbour.m_61143_(f_52727_))
                        .m_61124_(f_52728_, neighbour.m_61143_(f_52728_)).m_61124_(f_52729_, neighbour.m_61143_(f_52729_));
            }
            return Blocks.f_50016_.m_49966_();
        }
        return state;
    }

    @Override
    public BlockState m_5573_(BlockPlaceContext context) {
        BlockPos pos = context.m_8083_();
        Level level = context.m_43725_();
        if (pos.m_123342_() < level.m_151558_() - 1 && level.m_8055_(pos.m_7494_()).m_60629_(context)) {
            // Hinge, open and powered stay at their defaults here; Minecraft picks the hinge from
            // the blocks beside it and opens a door placed while powered.
            return m_49966_().m_61124_(f_52726_, context.m_8125_()).m_61124_(f_52730_, DoubleBlockHalf.LOWER);
        }
        return null;
    }

    @Override
    public void m_6402_(Level level, BlockPos pos, BlockState state, LivingEntity placer, ItemStack stack) {
        level.m_7731_(pos.m_7494_(), state.m_61124_(f_52730_, DoubleBlockHalf.UPPER), 3);
    }

    @Override
    public List<ItemStack> m_49635_(BlockState state, LootParams.Builder builder) {
        return state.m_61143_(f_52730_) == DoubleBlockHalf.UPPER ? new ArrayList<>() : super.m_49635_(state, builder);
    }

    @Override
    public BlockState m_6843_(BlockState state, Rotation rotation) {
        return state.m_61124_(f_52726_, rotation.m_55954_(state.m_61143_(f_52726_)));
    }

    @Override
    public BlockState m_6943_(BlockState state, Mirror mirror) {
        return mirror == Mirror.NONE ? state : state.m_60717_(mirror.m_54846_(state.m_61143_(f_52726_))).m_61122_(f_52728_);
    }

    @Override
    protected boolean isFullBlock(BlockState state) {
        return false;
    }
}
