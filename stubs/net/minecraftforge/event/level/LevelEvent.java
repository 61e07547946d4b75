// Stand-in for Forge holding only what the mod calls.
package net.minecraftforge.event.level;

import net.minecraftforge.eventbus.api.Event;

public class LevelEvent extends Event {
    public static class Load extends LevelEvent {
    }
}
