// Stand-in for Minecraft holding only what the mod calls.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.StructureManager;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.entity.EntityTypeTest;
import net.minecraft.world.level.levelgen.RandomState;
import net.minecraft.world.level.levelgen.blending.Blender;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplateManager;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

public class ServerLevel extends Level implements WorldGenLevel {
    private final MinecraftServer server;
    private final ChunkGenerator generator;
    private final RandomState randomState;
    private final StructureManager structureManager;

    public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension, int minY, int height, ChunkGenerator generator) {
        super(dimension, minY, height);
        this.state.owner = this;
        this.server = server;
        this.generator = generator;
        this.randomState = new RandomState(server.seed());
        this.structureManager = new StructureManager(this);
    }

    public ChunkGenerator generator() {
        return generator;
    }

    public ChunkAccess chunkAt(int chunkX, int chunkZ, boolean full) {
        long key = ChunkPos.m_45589_(chunkX, chunkZ);
        ChunkAccess chunk = state.chunks.get(key);
        if (chunk == null) {
            chunk = new ChunkAccess(new ChunkPos(chunkX, chunkZ), this);
            state.chunks.put(key, chunk);
            if (generator != null) {
                generator.m_213974_(Runnable::run, Blender.m_190153_(), randomState, structureManager, chunk).join();
            } else {
                fillFlat(chunk);
            }
        }
        // Only the noise fill and, for full chunks, one decoration pass run; Minecraft also runs
        // the other generation steps, such as surface, carving and structures.
        if (full && generator != null && state.decorated.add(key)) {
            generator.m_214194_(new WorldGenRegion(this, chunk), structureManager, randomState, chunk);
        }
        return chunk;
    }

    private void fillFlat(ChunkAccess chunk) {
        BlockPos.MutableBlockPos pos = new BlockPos.MutableBlockPos();
        for (int y = m_141937_(); y < 64; y++) {
            BlockState layer = y == m_141937_() ? Blocks.f_50752_.m_49966_() : y < 60 ? Blocks.f_50069_.m_49966_() : y < 63 ? Blocks.f_50493_.m_49966_() : Blocks.f_50440_.m_49966_();
            for (int x = 0; x < 16; x++) {
                for (int z = 0; z < 16; z++) {
                    chunk.m_6978_(pos.m_122178_(chunk.m_7697_().m_45604_() + x, y, chunk.m_7697_().m_45605_() + z), layer, false);
                }
            }
        }
    }

    @Override
    public MinecraftServer m_7654_() {
        return server;
    }

    @Override
    public ServerLevel m_6018_() {
        return this;
    }

    @Override
    public long m_7328_() {
        return server.seed();
    }

    public BlockPos m_220360_() {
        // Computed on each call by MinecraftServer.spawnPos rather than read from saved level data
        // as in Minecraft.
        return server.spawnPos();
    }

    public StructureTemplateManager m_215082_() {
        return server.m_236738_();
    }

    @Override
    @SuppressWarnings("unchecked")
    public List<ServerPlayer> m_6907_() {
        return (List<ServerPlayer>) (List<?>) super.m_6907_();
    }

    public <T extends Entity> List<? extends T> m_143280_(EntityTypeTest<Entity, T> test, Predicate<? super T> predicate) {
        List<T> found = new ArrayList<>();
        for (Entity entity : new ArrayList<>(entities())) {
            T cast = test.m_141992_(entity);
            if (cast != null && !entity.m_213877_() && predicate.test(cast)) {
                found.add(cast);
            }
        }
        return found;
    }

    public void tick() {
        // Game time rises before the START event here, so listeners see the new value; in
        // Minecraft the level ticks its time after that event.
        state.gameTime++;
        MinecraftForge.EVENT_BUS.post(new TickEvent.LevelTickEvent(TickEvent.Phase.START, this));
        List<Entity> ticking = new ArrayList<>(entities());
        ticking.sort((a, b) -> Boolean.compare(!(a instanceof Player), !(b instanceof Player)));
        for (Entity entity : ticking) {
            if (!entity.m_213877_() && entity.m_9236_() == this) {
                entity.m_8119_();
            }
        }
        entities().removeIf(entity -> entity.m_213877_() || entity.m_9236_() != this);
        MinecraftForge.EVENT_BUS.post(new TickEvent.LevelTickEvent(TickEvent.Phase.END, this));
    }
}
