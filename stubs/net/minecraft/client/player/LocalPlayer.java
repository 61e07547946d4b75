// Stand-in for Minecraft holding only what the mod calls.
package net.minecraft.client.player;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.world.entity.player.Player;

public class LocalPlayer extends Player {
    private boolean spectator;
    private boolean creative;

    public LocalPlayer(ClientLevel level, String name) {
        super(level, name);
    }

    public void copyFrom(Player player) {
        if (!player.m_20148_().equals(m_20148_())) {
            m_20084_(player.m_20148_());
        }
        m_7678_(player.m_20185_(), player.m_20186_(), player.m_20189_(), player.m_146908_(), player.m_146909_());
        f_20885_ = player.f_20885_;
        f_20886_ = player.f_20886_;
        f_20883_ = player.f_20883_;
        m_20256_(player.m_20184_());
        spectator = player.m_5833_();
        creative = player.m_7500_();
    }

    /**
     * Returns the flag copyFrom stored; Minecraft reads the game mode from the connection's player
     * info.
     */
    @Override
    public boolean m_5833_() {
        return spectator;
    }

    @Override
    public boolean m_7500_() {
        return creative;
    }
}
