// Stand-in for Minecraft holding only what the mod calls.
package net.minecraft.client.sounds;

import java.util.List;
import net.minecraft.client.resources.sounds.SoundInstance;

public class SoundManager {
    private final SoundEngine soundEngine = new SoundEngine();

    public void m_120367_(SoundInstance sound) {
        soundEngine.m_120312_(sound);
    }

    /**
     * Absent from Minecraft's SoundManager; both helpers only delegate.
     */
    public List<SoundInstance> played() {
        return soundEngine.played();
    }

    public void clearPlayed() {
        soundEngine.clearPlayed();
    }
}
