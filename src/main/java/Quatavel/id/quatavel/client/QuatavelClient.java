/*
 * Creates the client's shared state once at start-up and then connects it to Fabric's callbacks.
 * The HUD and module managers are built before ConfigManager.load, because loading reads and sets
 * the modules through getInstance().getModuleManager(). Each client tick then runs the modules'
 * key binds and tick hooks and polls the ClickGUI key. Each HUD frame and world frame passes the
 * enabled modules their render hooks, with the HUD manager drawing last. Screen events replace a
 * class_442 with QuatavelMainMenu and let the HUD manager take mouse clicks on a class_408. A
 * reload listener drops the cached MSDF fonts, and a daemon thread starts the media poller's
 * native warm-up.
 */
package Quatavel.id.quatavel.client;

import Quatavel.id.quatavel.client.config.ConfigManager;
import Quatavel.id.quatavel.client.gui.ClickGUI3;
import Quatavel.id.quatavel.client.gui.menu.QuatavelMainMenu;
import Quatavel.id.quatavel.client.hud.HudManager;
import Quatavel.id.quatavel.client.hud.IslandNowPlayingPoll;
import Quatavel.id.quatavel.client.module.Module;
import Quatavel.id.quatavel.client.module.ModuleManager;
import Quatavel.id.quatavel.client.module.impl.hud.Hud;
import Quatavel.id.quatavel.client.module.impl.render.BlockOutline;
import Quatavel.id.quatavel.client.render.BlockOutlineWorldRenderer;
import Quatavel.id.quatavel.client.render.QuatavelPlayerBabyModelLayers;
import Quatavel.id.quatavel.client.util.WorldToScreen;
import Quatavel.id.quatavel.client.util.render.font.Fonts;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.rendering.v1.EntityModelLayerRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderEvents;
import net.fabricmc.fabric.api.client.screen.v1.ScreenEvents;
import net.fabricmc.fabric.api.client.screen.v1.ScreenMouseEvents;
import net.fabricmc.fabric.api.resource.ResourceManagerHelper;
import net.fabricmc.fabric.api.resource.SimpleSynchronousResourceReloadListener;
import net.minecraft.class_2960;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_3264;
import net.minecraft.class_3300;
import net.minecraft.class_3675;
import net.minecraft.class_408;
import net.minecraft.class_442;

import org.lwjgl.glfw.GLFW;

/**
 * The client entrypoint: creates the module and HUD managers, loads the config and joins every
 * part to the game's events.
 */
@Environment(EnvType.CLIENT)
public class QuatavelClient implements ClientModInitializer {

    /**
     * Set first in onInitializeClient and never cleared; it stays null until then, so
     * ConfigManager and ClickGUI3 may only use it after initialisation.
     */
    private static QuatavelClient instance;

    private ModuleManager moduleManager;
    private HudManager hudManager;
    private class_304 clickGuiKey;

    public static QuatavelClient getInstance() {
        return instance;
    }

    public ModuleManager getModuleManager() {
        return moduleManager;
    }

    public HudManager getHudManager() {
        return hudManager;
    }

    @Override
    public void onInitializeClient() {
        // Order matters: ConfigManager.load below walks the module manager through this instance,
        // so both the instance and the managers must exist before it runs.
        instance = this;
        hudManager = new HudManager();
        moduleManager = new ModuleManager();
        // A missing or unreadable config leaves every module at its defaults, and start-up
        // continues either way.
        ConfigManager.load();

        // Registering through the helper adds the binding to the game's key list, with Right Shift
        // as the default key.
        clickGuiKey = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.quatavel.clickgui", class_3675.class_307.field_1668, GLFW.GLFW_KEY_RIGHT_SHIFT,
                "key.categories.quatavel"));

        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            moduleManager.handleKeyBindings();
            moduleManager.onClientTick();
            // Loops until method_1436 returns false, so every press queued since the last tick is
            // consumed and none carries over to later ticks; each press opens a fresh ClickGUI3.
            while (clickGuiKey.method_1436()) {
                client.method_1507(new ClickGUI3());
            }
        });

        HudRenderCallback.EVENT.register((context, tickCounter) -> {
            // Runs before any module or the HUD manager draws, so whatever it prepares is ready
            // for all of them this frame.
            Hud.prepareBlurSnapshotIfEnabled();
            // The one partial-tick value shared by every module and by the HUD manager in this
            // frame.
            float tickDelta = tickCounter.method_60637(false);
            for (Module module : moduleManager.getModules()) {
                if (module.isEnabled()) {
                    module.onHudRender(context, tickDelta);
                }
            }
            // Drawn after the modules' own HUD output, so HUD elements end up on top of it.
            hudManager.render(context, tickDelta);
        });

        WorldRenderEvents.LAST.register(context -> {
            // Runs before the modules' world hooks, so anything projected through WorldToScreen
            // uses this frame's render context.
            WorldToScreen.capture(context);
            for (Module module : moduleManager.getModules()) {
                if (module.isEnabled()) {
                    module.onWorldRender(context);
                }
            }
        });

        // While Block Outline is on it draws the outline and the vanilla one is suppressed.
        WorldRenderEvents.BLOCK_OUTLINE.register((context, outline) -> {
            BlockOutline mod = moduleManager.getModule(BlockOutline.class);
            if (mod == null || !mod.isEnabled()) {
                // A null module also keeps the vanilla outline, so the game still outlines blocks
                // when BlockOutline is not registered.
                return true;
            }
            BlockOutlineWorldRenderer.render(context.matrixStack(), outline.entity(), outline.cameraX(),
                    outline.cameraY(), outline.cameraZ(), outline.blockPos(), outline.blockState());
            return false;
        });

        // Both baby player layers are registered during initialisation, before the game builds its
        // entity models from the registered layers.
        EntityModelLayerRegistry.registerModelLayer(QuatavelPlayerBabyModelLayers.PLAYER_BABY_WIDE,
                QuatavelPlayerBabyModelLayers::texturedBabyWide);
        EntityModelLayerRegistry.registerModelLayer(QuatavelPlayerBabyModelLayers.PLAYER_BABY_SLIM,
                QuatavelPlayerBabyModelLayers::texturedBabySlim);

        ScreenEvents.AFTER_INIT.register((client, screen, scaledWidth, scaledHeight) -> {
            // AFTER_INIT fires on every screen initialisation, so each class_442 that opens is
            // swapped for QuatavelMainMenu at once.
            if (screen instanceof class_442) {
                client.method_1507(new QuatavelMainMenu());
            } else if (screen instanceof class_408) {
                // The listeners belong to this screen instance only. A true from the HUD manager
                // becomes false here, which stops the screen from also acting on that click or
                // release.
                ScreenMouseEvents.allowMouseClick(screen).register((s, mouseX, mouseY, button) ->
                        !hudManager.mouseClicked(mouseX, mouseY, button));
                ScreenMouseEvents.allowMouseRelease(screen).register((s, mouseX, mouseY, button) ->
                        !hudManager.mouseReleased(mouseX, mouseY));
            }
        });

        // The client's resources are the type whose directory is "assets".
        for (class_3264 type : class_3264.values()) {
            if (!"assets".equals(type.method_14413())) {
                continue;
            }
            // The id must be unique among reload listeners. On every resource reload the three
            // MSDF font caches are cleared, so nothing cached from the old resources is reused.
            ResourceManagerHelper.get(type).registerReloadListener(new SimpleSynchronousResourceReloadListener() {
                @Override
                public class_2960 getFabricId() {
                    return class_2960.method_60655("quatavel", "msdf_fonts");
                }

                @Override
                public void reload(class_3300 manager) {
                    Hud.clearAlertsMsdfFontCache();
                    QuatavelMainMenu.clearChangelogMsdfCache();
                    Fonts.clearCache();
                }
            });
        }

        // Runs off the main thread so start-up never waits on warmupNative. Because it is a daemon
        // thread, it never keeps the game process alive at exit.
        Thread warmup = new Thread(IslandNowPlayingPoll::warmupNative, "Quatavel media warmup");
        warmup.setDaemon(true);
        warmup.start();
    }
}
