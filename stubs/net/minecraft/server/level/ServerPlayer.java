// Stand-in for Minecraft holding only what the mod calls.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.event.entity.EntityTravelToDimensionEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;

public class ServerPlayer extends Player {
    public final MinecraftServer f_8924_;
    private final List<Component> messages = new ArrayList<>();
    private GameType gameMode = GameType.SURVIVAL;
    private ResourceKey<Level> respawnDimension = Level.f_46428_;
    private BlockPos respawnPosition;

    public ServerPlayer(MinecraftServer server, ServerLevel level, String name) {
        super(level, name);
        this.f_8924_ = server;
    }

    public ServerLevel m_284548_() {
        return (ServerLevel) m_9236_();
    }

    public List<Component> messages() {
        return messages;
    }

    @Override
    public void m_5661_(Component message, boolean actionBar) {
        // Records the message and ignores actionBar; Minecraft sends it to the client instead.
        messages.add(message);
    }

    public void m_143403_(GameType gameMode) {
        this.gameMode = gameMode;
    }

    @Override
    public boolean m_7500_() {
        return gameMode == GameType.CREATIVE;
    }

    @Override
    public boolean m_5833_() {
        return gameMode == GameType.SPECTATOR;
    }

    public BlockPos m_8961_() {
        return respawnPosition;
    }

    public ResourceKey<Level> m_8963_() {
        return respawnDimension;
    }

    /**
     * angle, forced and sendMessage are ignored; Minecraft keeps the first two and can send a
     * message when the spawn changes.
     */
    public void m_9158_(ResourceKey<Level> dimension, BlockPos pos, float angle, boolean forced, boolean sendMessage) {
        if (pos == null) {
            this.respawnDimension = Level.f_46428_;
            this.respawnPosition = null;
        } else {
            this.respawnDimension = dimension;
            this.respawnPosition = pos;
        }
    }

    public void m_8999_(ServerLevel level, double x, double y, double z, float yRot, float xRot) {
        if (level != m_9236_()) {
            if (MinecraftForge.EVENT_BUS.post(new EntityTravelToDimensionEvent(this, level.m_46472_()))) {
                return;
            }
            changeLevel(level, x, y, z, yRot, xRot);
            MinecraftForge.EVENT_BUS.post(new EntityJoinLevelEvent(this, level));
        } else {
            m_7678_(x, y, z, yRot, xRot);
        }
    }

    private void changeLevel(ServerLevel level, double x, double y, double z, float yRot, float xRot) {
        m_9236_().entities().remove(this);
        setLevel(level);
        level.entities().add(this);
        m_7678_(x, y, z, yRot, xRot);
    }

    @Override
    public void m_6667_(DamageSource source) {
        super.m_6667_(source);
        if (isDeadFlag()) {
            // Respawns at once on this same object; Minecraft waits for the client and makes a new
            // ServerPlayer.
            respawn();
        }
    }

    private void respawn() {
        ServerLevel level = respawnPosition == null ? null : f_8924_.m_129880_(respawnDimension);
        BlockPos pos = respawnPosition;
        if (level == null) {
            level = f_8924_.m_129783_();
            pos = f_8924_.spawnPos();
        }
        clearDeadFlag();
        m_21153_(m_21233_());
        changeLevel(level, pos.m_123341_() + 0.5, pos.m_123342_(), pos.m_123343_() + 0.5, m_146908_(), m_146909_());
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerRespawnEvent(this, false));
    }
}
