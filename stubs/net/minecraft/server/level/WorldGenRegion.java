// Stand-in for Minecraft holding only what the mod calls.
package net.minecraft.server.level;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.level.levelgen.Heightmap;

public class WorldGenRegion implements WorldGenLevel {
    private final ServerLevel level;
    private final ChunkAccess center;

    public WorldGenRegion(ServerLevel level, ChunkAccess center) {
        this.level = level;
        this.center = center;
    }

    private ChunkAccess chunk(int blockX, int blockZ) {
        int chunkX = blockX >> 4;
        int chunkZ = blockZ >> 4;
        if (chunkX == center.m_7697_().f_45578_ && chunkZ == center.m_7697_().f_45579_) {
            return center;
        }
        // Any other chunk is fetched, generating its noise if absent, with no limit to a fixed
        // region radius as in Minecraft.
        return level.chunkAt(chunkX, chunkZ, false);
    }

    @Override
    public ServerLevel m_6018_() {
        return level;
    }

    @Override
    public long m_7328_() {
        return level.m_7328_();
    }

    @Override
    public int m_141928_() {
        return level.m_141928_();
    }

    @Override
    public int m_141937_() {
        return level.m_141937_();
    }

    @Override
    public BlockState m_8055_(BlockPos pos) {
        return chunk(pos.m_123341_(), pos.m_123343_()).m_8055_(pos);
    }

    @Override
    public BlockEntity m_7702_(BlockPos pos) {
        return chunk(pos.m_123341_(), pos.m_123343_()).m_7702_(pos);
    }

    @Override
    public int m_6924_(Heightmap.Types type, int x, int z) {
        return chunk(x, z).m_5885_(type, x, z);
    }

    @Override
    public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
        if (m_151562_(pos.m_123342_())) {
            return false;
        }
        // flags are ignored and only build height is checked; Minecraft also refuses writes
        // outside the region's write radius.
        chunk(pos.m_123341_(), pos.m_123343_()).m_6978_(pos, state, false);
        return true;
    }

    @Override
    public boolean m_7967_(Entity entity) {
        return level.m_7967_(entity);
    }

    @Override
    public RandomSource m_213780_() {
        return level.m_213780_();
    }
}
