// Stand-in for Minecraft holding only what the mod calls.
package net.minecraft.sounds;

public enum SoundSource {
    BLOCKS("block"),
    HOSTILE("hostile"),
    NEUTRAL("neutral"),
    PLAYERS("player"),
    AMBIENT("ambient");

    private final String name;

    SoundSource(String name) {
        this.name = name;
    }

}
