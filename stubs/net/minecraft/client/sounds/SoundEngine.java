// Stand-in for Minecraft holding only what the mod calls.
package net.minecraft.client.sounds;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraftforge.client.ForgeHooksClient;

public class SoundEngine {
    private final List<SoundInstance> played = new ArrayList<>();

    /**
     * Records it; Minecraft's engine instead starts playback on an audio channel.
     */
    public void m_120312_(SoundInstance sound) {
        SoundInstance toPlay = ForgeHooksClient.playSound(sound);
        if (toPlay != null) {
            played.add(toPlay);
        }
    }

    public List<SoundInstance> played() {
        return Collections.unmodifiableList(played);
    }

    public void clearPlayed() {
        played.clear();
    }
}
