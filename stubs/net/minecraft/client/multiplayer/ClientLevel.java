// Stand-in for Minecraft holding only what the mod calls.
package net.minecraft.client.multiplayer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class ClientLevel extends Level {
    private final Level serverLevel;

    public ClientLevel(Level serverLevel) {
        super(serverLevel);
        this.serverLevel = serverLevel;
    }

    public Level serverLevel() {
        return serverLevel;
    }

    @Override
    public void m_6263_(Player player, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
        if (player != null && player == Minecraft.m_91087_().f_91074_) {
            playSound(x, y, z, sound, source, volume, pitch);
        }
    }

    /**
     * distanceDelay is ignored; Minecraft delays sounds farther than ten blocks from the camera by
     * their distance.
     */
    @Override
    public void m_7785_(double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch, boolean distanceDelay) {
        playSound(x, y, z, sound, source, volume, pitch);
    }

    public void playSound(double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
        Minecraft.m_91087_().m_91106_().m_120367_(new SimpleSoundInstance(sound, source, volume, pitch, x, y, z));
    }
}
