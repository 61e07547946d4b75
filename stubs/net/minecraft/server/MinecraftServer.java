// Stand-in for Minecraft holding only what the mod calls.
package net.minecraft.server;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import net.minecraft.client.Minecraft;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.dimension.LevelStem;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplateManager;
import net.minecraft.world.level.storage.WorldData;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.server.ServerAboutToStartEvent;

public class MinecraftServer {
    private final long seed;
    private final WorldData worldData = new WorldData() {
    };
    private final Map<ResourceKey<Level>, ServerLevel> levels = new LinkedHashMap<>();
    private final StructureTemplateManager templates = new StructureTemplateManager();
    private final Commands commands = new Commands();
    private final List<Runnable> tasks = new ArrayList<>();
    private final Set<String> operators = new HashSet<>();
    private ServerPlayer clientPlayer;
    private int tickCount;

    public MinecraftServer(long seed) {
        this.seed = seed;
        MinecraftForge.EVENT_BUS.post(new ServerAboutToStartEvent(this));
        // The overworld gets fixed bounds, minY -64 and height 384, and no generator, so
        // ServerLevel fills it flat; Minecraft builds it from the world's level stem.
        levels.put(Level.f_46428_, new ServerLevel(this, Level.f_46428_, -64, 384, null));
        LevelStem.loadAll((key, stem) -> levels.put(key, new ServerLevel(this, key, stem.minY(), stem.height(), stem.generator())));
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(commands.m_82094_()));
    }

    public long seed() {
        return seed;
    }

    public WorldData m_129910_() {
        return worldData;
    }

    public ServerLevel m_129880_(ResourceKey<Level> key) {
        return levels.get(key);
    }

    public ServerLevel m_129783_() {
        return levels.get(Level.f_46428_);
    }

    public Iterable<ServerLevel> m_129785_() {
        return levels.values();
    }

    public StructureTemplateManager m_236738_() {
        return templates;
    }

    public BlockPos spawnPos() {
        return m_129783_().m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, BlockPos.f_121853_);
    }

    public Commands m_129892_() {
        return commands;
    }

    public ServerPlayer login(String name) {
        ServerLevel overworld = m_129783_();
        ServerPlayer player = new ServerPlayer(this, overworld, name);
        BlockPos spawn = spawnPos();
        player.m_7678_(spawn.m_123341_() + 0.5, spawn.m_123342_(), spawn.m_123343_() + 0.5, 0.0F, 0.0F);
        overworld.m_7967_(player);
        clientPlayer = player;
        Minecraft.m_91087_().syncFrom(player);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
        return player;
    }

    public void op(ServerPlayer player) {
        operators.add(player.name());
    }

    public int permissionLevel(ServerPlayer player) {
        // Levels are fixed here: any op gets 4 and everyone else 0, while Minecraft reads each
        // op's level from its ops list.
        return operators.contains(player.name()) ? 4 : 0;
    }

    public void runCommand(ServerPlayer player, String line) {
        commands.m_230957_(new CommandSourceStack(player), line);
    }

    public void execute(Runnable task) {
        // Always deferred to the end of the next tick(), even from the server thread; Minecraft's
        // server runs a task at once when called on its own thread.
        tasks.add(task);
    }

    public int m_129921_() {
        return tickCount;
    }

    public void tick() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.START, this));
        tickCount++;
        for (ServerLevel level : levels.values().toArray(new ServerLevel[0])) {
            level.tick();
        }
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.END, this));
        List<Runnable> due = new ArrayList<>(tasks);
        tasks.clear();
        due.forEach(Runnable::run);
        if (clientPlayer != null) {
            Minecraft.m_91087_().syncFrom(clientPlayer);
        }
        Minecraft.m_91087_().m_91398_();
        Minecraft.m_91087_().renderFrame(1.0F);
    }
}
