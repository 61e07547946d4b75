// Stand-in for Minecraft holding only what the mod calls.
package net.minecraft.world.level.block.state;

import java.util.ArrayList;
import java.util.List;
import java.util.function.ToIntFunction;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.phys.BlockHitResult;

public abstract class BlockBehaviour {
    protected final boolean f_60443_;
    protected final BlockBehaviour.Properties f_60439_;

    public BlockBehaviour(BlockBehaviour.Properties properties) {
        this.f_60443_ = properties.hasCollision;
        this.f_60439_ = properties;
    }

    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        return InteractionResult.PASS;
    }

    /**
     * Divides the main-hand item's own speed by hardness and by 30 or 100; vanilla divides
     * Player.getDestroySpeed instead, which also counts efficiency, haste, mining fatigue and the
     * slowdowns under water and off the ground.
     */
    public float m_5880_(BlockState state, Player player, BlockGetter level, BlockPos pos) {
        float hardness = state.m_60800_(level, pos);
        if (hardness == -1.0F) {
            return 0.0F;
        }
        ItemStack tool = player.m_21205_();
        int divisor = !f_60439_.requiresCorrectToolForDrops || tool.m_41735_(state) ? 30 : 100;
        return tool.m_41691_(state) / hardness / divisor;
    }

    /**
     * Gives at most one item, the block's own or that of the block set through m_60916_, and
     * ignores the builder; vanilla rolls the block's loot table with the built parameters.
     */
    public List<ItemStack> m_49635_(BlockState state, LootParams.Builder builder) {
        List<ItemStack> drops = new ArrayList<>();
        if (f_60439_.noLootTable) {
            return drops;
        }
        Block source = f_60439_.drops != null ? f_60439_.drops : state.m_60734_();
        Item item = source.m_5456_();
        if (item != Items.f_41852_) {
            drops.add(new ItemStack(item));
        }
        return drops;
    }

    public BlockState m_7417_(BlockState state, Direction direction, BlockState neighbour, LevelAccessor level, BlockPos pos, BlockPos neighbourPos) {
        return state;
    }

    public BlockState m_6843_(BlockState state, Rotation rotation) {
        return state;
    }

    public BlockState m_6943_(BlockState state, Mirror mirror) {
        return state;
    }

    public boolean m_6864_(BlockState state, BlockPlaceContext context) {
        return f_60439_.replaceable && (context.m_43722_().m_41619_() || !context.m_43722_().m_150930_(state.m_60734_().m_5456_()));
    }

    protected boolean isFullBlock(BlockState state) {
        return true;
    }

    public static class Properties {
        MapColor mapColor = MapColor.f_283808_;
        SoundType soundType = SoundType.f_56742_;
        float destroyTime;
        float explosionResistance;
        boolean hasCollision = true;
        boolean canOcclude = true;
        boolean isAir;
        boolean liquid;
        boolean replaceable;
        boolean requiresCorrectToolForDrops;
        boolean noLootTable;
        Block drops;
        ToIntFunction<BlockState> lightEmission = state -> 0;

        private Properties() {
        }

        public static Properties m_284310_() {
            return new Properties();
        }

        public static Properties m_60926_(BlockBehaviour behaviour) {
            Properties from = behaviour.f_60439_;
            Properties copy = new Properties();
            copy.mapColor = from.mapColor;
            copy.soundType = from.soundType;
            copy.destroyTime = from.destroyTime;
            copy.explosionResistance = from.explosionResistance;
            copy.hasCollision = from.hasCollision;
            copy.canOcclude = from.canOcclude;
            copy.isAir = from.isAir;
            copy.liquid = from.liquid;
            copy.replaceable = from.replaceable;
            copy.requiresCorrectToolForDrops = from.requiresCorrectToolForDrops;
            copy.lightEmission = from.lightEmission;
            return copy;
        }

        public Properties m_284180_(MapColor mapColor) {
            this.mapColor = mapColor;
            return this;
        }

        public Properties m_60918_(SoundType soundType) {
            this.soundType = soundType;
            return this;
        }

        public Properties m_60913_(float destroyTime, float explosionResistance) {
            this.destroyTime = destroyTime;
            this.explosionResistance = Math.max(0.0F, explosionResistance);
            return this;
        }

        public Properties m_60978_(float strength) {
            return m_60913_(strength, strength);
        }

        public Properties m_60966_() {
            return m_60978_(0.0F);
        }

        public Properties m_60910_() {
            this.hasCollision = false;
            this.canOcclude = false;
            return this;
        }

        public Properties m_60955_() {
            this.canOcclude = false;
            return this;
        }

        public Properties m_60953_(ToIntFunction<BlockState> lightEmission) {
            this.lightEmission = lightEmission;
            return this;
        }

        public Properties m_222994_() {
            this.noLootTable = true;
            return this;
        }

        public Properties m_60916_(Block block) {
            this.drops = block;
            return this;
        }

        public Properties m_60999_() {
            this.requiresCorrectToolForDrops = true;
            return this;
        }

        public Properties air() {
            this.isAir = true;
            return this;
        }

        public Properties liquid() {
            this.liquid = true;
            return this;
        }

        public Properties replaceable() {
            this.replaceable = true;
            return this;
        }
    }
}
