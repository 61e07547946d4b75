// Stand-in for Minecraft holding only what the mod calls.
package net.minecraft.world.level.chunk;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.LevelHeightAccessor;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;

public class ChunkAccess implements BlockGetter {
    private static final int SECTION_SIZE = 16 * 16 * 16;

    private final ChunkPos pos;
    private final int minY;
    private final int height;
    private final BlockState[][] sections;
    private final int[] nonAir;
    private final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();

    public ChunkAccess(ChunkPos pos, LevelHeightAccessor heights) {
        this.pos = pos;
        this.minY = heights.m_141937_();
        this.height = heights.m_141928_();
        int count = (height + 15) >> 4;
        this.sections = new BlockState[count][];
        this.nonAir = new int[count];
    }

    public ChunkPos m_7697_() {
        return pos;
    }

    public int m_141937_() {
        return minY;
    }

    public int m_141928_() {
        return height;
    }

    public BlockState m_8055_(BlockPos pos) {
        int y = pos.m_123342_();
        if (y < minY || y >= minY + height) {
            return air();
        }
        BlockState[] section = sections[(y - minY) >> 4];
        BlockState state = section == null ? null : section[index(pos.m_123341_(), y - minY, pos.m_123343_())];
        return state == null ? air() : state;
    }

    /**
     * Stores the state and drops a cached block entity when the block changes, without the
     * heightmap updates and onRemove or onPlace calls that vanilla LevelChunk makes.
     */
    public BlockState m_6978_(BlockPos pos, BlockState state, boolean isMoving) {
        int y = pos.m_123342_();
        if (y < minY || y >= minY + height) {
            return null;
        }
        int s = (y - minY) >> 4;
        int i = index(pos.m_123341_(), y - minY, pos.m_123343_());
        BlockState[] section = sections[s];
        BlockState old = section == null ? null : section[i];
        if (old == null) {
            old = air();
        }
        if (old.equals(state)) {
            return null;
        }
        boolean wasAir = old.m_60795_();
        boolean isAir = state.m_60795_();
        if (section == null) {
            if (isAir) {
                return null;
            }
            section = sections[s] = new BlockState[SECTION_SIZE];
        }
        section[i] = state;
        if (!blockEntities.isEmpty() && old.m_60734_() != state.m_60734_()) {
            blockEntities.remove(worldPos(pos));
        }
        if (wasAir && !isAir) {
            nonAir[s]++;
        } else if (!wasAir && isAir) {
            nonAir[s]--;
        }
        return old;
    }

    public BlockEntity m_7702_(BlockPos pos) {
        if (pos.m_123342_() < minY || pos.m_123342_() >= minY + height) {
            return null;
        }
        BlockPos key = worldPos(pos);
        BlockEntity blockEntity = blockEntities.get(key);
        if (blockEntity == null) {
            BlockState state = m_8055_(key);
            blockEntity = state.m_60734_().newBlockEntity(key, state);
            if (blockEntity != null) {
                blockEntities.put(key, blockEntity);
            }
        }
        return blockEntity;
    }

    public int m_5885_(Heightmap.Types type, int x, int z) {
        for (int s = sections.length - 1; s >= 0; s--) {
            BlockState[] section = sections[s];
            if (section == null || nonAir[s] == 0) {
                continue;
            }
            for (int ly = 15; ly >= 0; ly--) {
                BlockState state = section[index(x, ly, z)];
                if (state != null && type.isOpaque().test(state)) {
                    return minY + (s << 4) + ly + 1;
                }
            }
        }
        return minY;
    }

    private BlockPos worldPos(BlockPos pos) {
        return new BlockPos((pos.m_123341_() & 15) + (this.pos.f_45578_ << 4), pos.m_123342_(), (pos.m_123343_() & 15) + (this.pos.f_45579_ << 4));
    }

    private static int index(int x, int localY, int z) {
        return ((localY & 15) << 8) | ((z & 15) << 4) | (x & 15);
    }

    private static BlockState air() {
        return Blocks.f_50016_.m_49966_();
    }
}
