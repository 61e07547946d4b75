// Stand-in for Forge holding only what the mod calls.
package net.minecraftforge.client.gui.overlay;

public final class NamedGuiOverlay {
}
