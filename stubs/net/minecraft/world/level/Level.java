// Stand-in for Minecraft holding only what the mod calls.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;
import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;

/**
 * Keeps the blocks, entities, sounds and particles of one dimension in a State object, and a level
 * built by the second constructor is marked client-side but shares that same State, whereas in
 * Minecraft the client holds its own separate world. Block reads go through a 16-entry chunk cache
 * filled from the owning ServerLevel. Sounds and particles are appended to lists that callers can
 * read back, rather than being sent to players.
 */
public abstract class Level implements LevelAccessor {
    public static final ResourceKey<Level> f_46428_ = ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation("overworld"));

    public final RandomSource f_46441_ = RandomSource.m_216327_();
    public final boolean f_46443_;
    protected final State state;
    private final ChunkAccess[] cachedChunks = new ChunkAccess[16];
    private final long[] cachedKeys = new long[16];

    public record Sound(Player player, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
    }

    public record Particle(ParticleOptions type, double x, double y, double z, double dx, double dy, double dz) {
    }

    protected static class State {
        public final ResourceKey<Level> dimension;
        public final int minY;
        public final int height;
        public ServerLevel owner;
        public final Map<Long, ChunkAccess> chunks = new HashMap<>();
        public final Set<Long> decorated = new HashSet<>();
        public final List<Entity> entities = new ArrayList<>();
        public final List<Sound> sounds = new ArrayList<>();
        public final List<Particle> particles = new ArrayList<>();
        public long gameTime;

        State(ResourceKey<Level> dimension, int minY, int height) {
            this.dimension = dimension;
            this.minY = minY;
            this.height = height;
        }
    }

    protected Level(ResourceKey<Level> dimension, int minY, int height) {
        this.state = new State(dimension, minY, height);
        this.f_46443_ = false;
    }

    protected Level(Level shared) {
        this.state = shared.state;
        this.f_46443_ = true;
    }

    public ResourceKey<Level> m_46472_() {
        return state.dimension;
    }

    public boolean m_5776_() {
        return f_46443_;
    }

    /**
     * Always null here; in Minecraft a server-side level returns the server running it.
     */
    public MinecraftServer m_7654_() {
        return null;
    }

    public long m_46467_() {
        return state.gameTime;
    }

    @Override
    public int m_141928_() {
        return state.height;
    }

    @Override
    public int m_141937_() {
        return state.minY;
    }

    @Override
    public RandomSource m_213780_() {
        return f_46441_;
    }

    public DamageSources m_269111_() {
        return new DamageSources();
    }

    private ChunkAccess chunk(BlockPos pos) {
        int chunkX = pos.m_123341_() >> 4;
        int chunkZ = pos.m_123343_() >> 4;
        int slot = (chunkX & 3) | (chunkZ & 3) << 2;
        long key = ChunkPos.m_45589_(chunkX, chunkZ);
        if (cachedChunks[slot] == null || cachedKeys[slot] != key) {
            cachedChunks[slot] = state.owner.chunkAt(chunkX, chunkZ, true);
            cachedKeys[slot] = key;
        }
        return cachedChunks[slot];
    }

    @Override
    public BlockState m_8055_(BlockPos pos) {
        return chunk(pos).m_8055_(pos);
    }

    @Override
    public BlockEntity m_7702_(BlockPos pos) {
        return chunk(pos).m_7702_(pos);
    }

    @Override
    public boolean m_7731_(BlockPos pos, BlockState blockState, int flags) {
        if (m_151562_(pos.m_123342_())) {
            return false;
        }
        BlockPos key = pos.m_7949_();
        if (chunk(key).m_6978_(key, blockState, false) == null) {
            return false;
        }
        // Only bit 16 is read here; Minecraft also notifies neighbours for bit 1, sends the change
        // to clients for bit 2 and caps these nested shape updates at 512, none of which this stub
        // does.
        if ((flags & 16) == 0) {
            for (Direction direction : Direction.values()) {
                BlockPos neighbourPos = key.m_121945_(direction);
                BlockState neighbour = m_8055_(neighbourPos);
                BlockState updated = neighbour.m_60728_(direction.m_122424_(), blockState, this, neighbourPos, key);
                if (updated != neighbour) {
                    if (updated.m_60795_()) {
                        m_46961_(neighbourPos, true);
                    } else {
                        m_7731_(neighbourPos, updated, flags & ~33);
                    }
                }
            }
        }
        return true;
    }

    public boolean m_46961_(BlockPos pos, boolean drop) {
        BlockState blockState = m_8055_(pos);
        if (blockState.m_60795_()) {
            return false;
        }
        if (drop && this instanceof ServerLevel serverLevel) {
            for (ItemStack stack : Block.m_49869_(blockState, serverLevel, pos, m_7702_(pos))) {
                m_7967_(new ItemEntity(this, pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5, stack));
            }
        }
        // Drops spawn at the block centre with no motion. The position is set to Blocks.f_50016_'s
        // default state; Minecraft uses the block's fluid state instead, so waterlogged blocks
        // leave their fluid, and it also plays the break effects.
        return m_7731_(pos, Blocks.f_50016_.m_49966_(), 3);
    }

    public void m_6801_(int breakerId, BlockPos pos, int progress) {
    }

    @Override
    public int m_6924_(Heightmap.Types type, int x, int z) {
        return state.owner.chunkAt(x >> 4, z >> 4, true).m_5885_(type, x & 15, z & 15);
    }

    public boolean m_45772_(AABB box) {
        for (BlockPos pos : BlockPos.m_121976_((int) Math.floor(box.f_82288_), (int) Math.floor(box.f_82289_), (int) Math.floor(box.f_82290_),
                (int) Math.ceil(box.f_82291_) - 1, (int) Math.ceil(box.f_82292_) - 1, (int) Math.ceil(box.f_82293_) - 1)) {
            if (m_8055_(pos).m_280296_()) {
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean m_7967_(Entity entity) {
        if (MinecraftForge.EVENT_BUS.post(new EntityJoinLevelEvent(entity, this))) {
            return false;
        }
        entity.setLevel(this);
        state.entities.add(entity);
        return true;
    }

    public List<Entity> entities() {
        return state.entities;
    }

    public List<? extends Player> m_6907_() {
        List<Player> players = new ArrayList<>();
        for (Entity entity : state.entities) {
            if (entity instanceof Player player && !entity.m_213877_()) {
                players.add(player);
            }
        }
        return players;
    }

    public <T extends Entity> List<T> m_6443_(Class<T> type, AABB box, Predicate<? super T> predicate) {
        List<T> found = new ArrayList<>();
        for (Entity entity : new ArrayList<>(state.entities)) {
            if (type.isInstance(entity) && !entity.m_213877_() && entity.m_20191_().m_82381_(box) && predicate.test(type.cast(entity))) {
                found.add(type.cast(entity));
            }
        }
        return found;
    }

    public <T extends Entity> List<T> m_45976_(Class<T> type, AABB box) {
        return m_6443_(type, box, entity -> !entity.m_5833_());
    }

    public Player m_45930_(Entity entity, double distance) {
        Player nearest = null;
        double best = -1.0;
        for (Player player : m_6907_()) {
            double d = player.m_20275_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_());
            if (!player.m_5833_() && (distance < 0.0 || d < distance * distance) && (best < 0.0 || d < best)) {
                best = d;
                nearest = player;
            }
        }
        return nearest;
    }

    public void m_5594_(Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        m_6263_(player, pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5, sound, source, volume, pitch);
    }

    public void m_6263_(Player player, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
        state.sounds.add(new Sound(player, x, y, z, sound, source, volume, pitch));
        if (!f_46443_) {
            Minecraft.m_91087_().receiveSound(this, player, x, y, z, sound, source, volume, pitch);
        }
    }

    public void m_7785_(double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch, boolean distanceDelay) {
    }

    public List<Sound> sounds() {
        return state.sounds;
    }

    public void m_7106_(ParticleOptions particle, double x, double y, double z, double dx, double dy, double dz) {
        state.particles.add(new Particle(particle, x, y, z, dx, dy, dz));
    }

    public List<Particle> particles() {
        return state.particles;
    }
}
