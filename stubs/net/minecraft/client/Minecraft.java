// Stand-in for Minecraft holding only what the mod calls.
package net.minecraft.client;

import com.mojang.blaze3d.platform.Window;
import com.mojang.blaze3d.shaders.FogShape;
import com.mojang.blaze3d.systems.RenderSystem;
import java.net.URL;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.client.event.ViewportEvent;
import net.minecraftforge.client.gui.overlay.VanillaGuiOverlay;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;

public class Minecraft {
    private static Minecraft instance;
    public final Options f_91066_ = new Options();
    public final Font f_91062_ = new Font();
    public LocalPlayer f_91074_;
    public ClientLevel f_91073_;
    private final Window window = new Window(854, 480);
    private final SoundManager soundManager = new SoundManager();
    private final EntityRenderDispatcher entityRenderDispatcher = new EntityRenderDispatcher(f_91062_, new EntityModelSet());
    private final Camera camera = new Camera();
    private ServerPlayer syncedPlayer;

    /**
     * Creates the instance on the first call; Minecraft's getInstance never creates one and only
     * returns what its constructor stored.
     */
    public static synchronized Minecraft m_91087_() {
        if (instance == null) {
            instance = new Minecraft();
        }
        return instance;
    }

    public Window m_91268_() {
        return window;
    }

    public SoundManager m_91106_() {
        return soundManager;
    }

    public EntityRenderDispatcher m_91290_() {
        return entityRenderDispatcher;
    }

    public void syncFrom(ServerPlayer player) {
        Level level = player.m_9236_();
        boolean newLevel = f_91073_ == null || f_91073_.serverLevel() != level;
        if (newLevel) {
            f_91073_ = new ClientLevel(level);
        }
        if (newLevel || f_91074_ == null || syncedPlayer != player) {
            syncedPlayer = player;
            f_91074_ = new LocalPlayer(f_91073_, player.name());
            f_91074_.copyFrom(player);
            MinecraftForge.EVENT_BUS.post(new EntityJoinLevelEvent(f_91074_, f_91073_));
        } else {
            f_91074_.copyFrom(player);
        }
    }

    public void m_91398_() {
        // Posts the start and end tick events with nothing between them; Minecraft runs the whole
        // client update between these two events.
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
    }

    public GuiGraphics renderFrame(float partialTick) {
        GuiGraphics graphics = new GuiGraphics(this);
        if (f_91073_ == null || f_91074_ == null) {
            return graphics;
        }
        camera.m_90575_(f_91073_, f_91074_, false, false, partialTick);
        // The base fog colour is fixed here; Minecraft computes it each frame from the biome, time
        // of day and weather before posting this event.
        ViewportEvent.ComputeFogColor color = new ViewportEvent.ComputeFogColor(camera, partialTick, 0.7529412F, 0.84705883F, 1.0F);
        MinecraftForge.EVENT_BUS.post(color);
        RenderSystem.setShaderFogColor(color.getRed(), color.getGreen(), color.getBlue(), 1.0F);
        float renderDistance = Math.max(f_91066_.renderDistance * 16.0F, 32.0F);
        float near = renderDistance - Math.min(Math.max(renderDistance / 10.0F, 4.0F), 64.0F);
        RenderSystem.setShaderFogStart(near);
        RenderSystem.setShaderFogEnd(renderDistance);
        RenderSystem.setShaderFogShape(FogShape.CYLINDER);
        ViewportEvent.RenderFog fog = new ViewportEvent.RenderFog(camera, partialTick, near, renderDistance, FogShape.CYLINDER);
        if (MinecraftForge.EVENT_BUS.post(fog)) {
            RenderSystem.setShaderFogStart(fog.getNearPlaneDistance());
            RenderSystem.setShaderFogEnd(fog.getFarPlaneDistance());
            RenderSystem.setShaderFogShape(fog.getFogShape());
        }
        if (!f_91066_.f_92062_) {
            for (VanillaGuiOverlay overlay : VanillaGuiOverlay.values()) {
                // Only the Post event is posted and no overlay is drawn; Forge first posts a
                // cancellable Pre event and skips both the overlay and its Post when that is
                // cancelled.
                MinecraftForge.EVENT_BUS.post(new RenderGuiOverlayEvent.Post(graphics, overlay.type()));
            }
        }
        return graphics;
    }

    public void receiveSound(Level level, Player except, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
        ServerPlayer player = syncedPlayer;
        if (player == null || player.m_9236_() != level || player == except) {
            return;
        }
        double range = volume > 1.0F ? 16.0F * volume : 16.0F;
        if (player.m_20275_(x, y, z) >= range * range) {
            return;
        }
        if (f_91073_ == null || f_91073_.serverLevel() != level) {
            syncFrom(player);
        }
        f_91073_.playSound(x, y, z, sound, source, volume, pitch);
    }

    public static URL asset(ResourceLocation location) {
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        if (loader == null) {
            loader = Minecraft.class.getClassLoader();
        }
        return loader.getResource("assets/" + location.m_135827_() + "/" + location.m_135815_());
    }

    public static void requireTexture(ResourceLocation texture) {
        if (asset(texture) == null) {
            throw new IllegalStateException("Failed to load texture: " + texture + " (no assets/" + texture.m_135827_() + "/" + texture.m_135815_() + " on the classpath)");
        }
    }
}
