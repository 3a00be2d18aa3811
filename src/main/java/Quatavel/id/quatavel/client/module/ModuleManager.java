/*
 * Owns one ordered list of modules, fills it once in the constructor and serves lookups over it by
 * category, by name and by type. handleKeyBindings reads each module's bound key through the
 * window handle and toggles the module when the key goes down, keeping the previous state of each
 * key in KeyStateTracker's static array. onClientTick passes the tick on to enabled modules only.
 * Registration order is the order every lookup and loop sees, so it decides which module wins on a
 * shared name, type or key.
 */
package Quatavel.id.quatavel.client.module;

import Quatavel.id.quatavel.client.module.impl.hud.Hud;
import Quatavel.id.quatavel.client.module.impl.player.AutoSprint;
import Quatavel.id.quatavel.client.module.impl.player.EmoteModule;
import Quatavel.id.quatavel.client.module.impl.player.FastLeftHandModule;
import Quatavel.id.quatavel.client.module.impl.player.FriendModule;
import Quatavel.id.quatavel.client.module.impl.player.FuntimeHelperModule;
import Quatavel.id.quatavel.client.module.impl.player.GpsModule;
import Quatavel.id.quatavel.client.module.impl.render.AnimeHud;
import Quatavel.id.quatavel.client.module.impl.render.AspectRatio;
import Quatavel.id.quatavel.client.module.impl.render.BabyBoy;
import Quatavel.id.quatavel.client.module.impl.render.BlockOutline;
import Quatavel.id.quatavel.client.module.impl.render.BlockRadius;
import Quatavel.id.quatavel.client.module.impl.render.ChinaHat;
import Quatavel.id.quatavel.client.module.impl.render.CircleCrosshair;
import Quatavel.id.quatavel.client.module.impl.render.ClickGuiColor;
import Quatavel.id.quatavel.client.module.impl.render.Cosmetics;
import Quatavel.id.quatavel.client.module.impl.render.FlyCubes;
import Quatavel.id.quatavel.client.module.impl.render.FlyPaper;
import Quatavel.id.quatavel.client.module.impl.render.FlyingParticles;
import Quatavel.id.quatavel.client.module.impl.render.FogColor;
import Quatavel.id.quatavel.client.module.impl.render.FontModule;
import Quatavel.id.quatavel.client.module.impl.render.HitBubbles;
import Quatavel.id.quatavel.client.module.impl.render.HitColor;
import Quatavel.id.quatavel.client.module.impl.render.HitParticle;
import Quatavel.id.quatavel.client.module.impl.render.HitboxColor;
import Quatavel.id.quatavel.client.module.impl.render.JumpCircle;
import Quatavel.id.quatavel.client.module.impl.render.LineGlyphs;
import Quatavel.id.quatavel.client.module.impl.render.NoHurtCam;
import Quatavel.id.quatavel.client.module.impl.render.NoRender;
import Quatavel.id.quatavel.client.module.impl.render.PlayerModel;
import Quatavel.id.quatavel.client.module.impl.render.PotionEffectCircle;
import Quatavel.id.quatavel.client.module.impl.render.ScoreboardFeatures;
import Quatavel.id.quatavel.client.module.impl.render.SelfNametags;
import Quatavel.id.quatavel.client.module.impl.render.SwingAnimation;
import Quatavel.id.quatavel.client.module.impl.render.TargetMarker;
import Quatavel.id.quatavel.client.module.impl.render.ThemeAll;
import Quatavel.id.quatavel.client.module.impl.render.TimeChanger;
import Quatavel.id.quatavel.client.module.impl.render.Trails;
import Quatavel.id.quatavel.client.module.impl.render.ViewModel;
import Quatavel.id.quatavel.client.module.impl.render.WorldFlyingParticle;
import Quatavel.id.quatavel.client.module.impl.render.WorldParticle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_310;
import net.minecraft.class_3675;

import org.lwjgl.glfw.GLFW;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Environment(EnvType.CLIENT)
public class ModuleManager {

    private static final Logger LOG = LoggerFactory.getLogger("Quatavel");

    /**
     * Only registerDefaults adds to this list, and getModules hands out a read-only view of it.
     */
    private final List<Module> modules = new ArrayList<>();

    public ModuleManager() {
        registerDefaults();
        LOG.info("Quatavel: registered {} modules (ClickGUI / config)", modules.size());
    }

    /**
     * To add a module, add a line here; its position sets its place in getModules and in
     * getModulesByCategory results.
     */
    private void registerDefaults() {
        modules.add(new AspectRatio());
        modules.add(new CircleCrosshair());
        modules.add(new ThemeAll());
        modules.add(new Trails());
        modules.add(new BabyBoy());
        modules.add(new PlayerModel());
        modules.add(new JumpCircle());
        modules.add(new NoHurtCam());
        modules.add(new NoRender());
        modules.add(new HitParticle());
        modules.add(new HitBubbles());
        modules.add(new FlyingParticles());
        modules.add(new LineGlyphs());
        modules.add(new WorldFlyingParticle());
        modules.add(new WorldParticle());
        modules.add(new FlyCubes());
        modules.add(new TargetMarker());
        modules.add(new ViewModel());
        modules.add(new SwingAnimation());
        modules.add(new HitColor());
        modules.add(new PotionEffectCircle());
        modules.add(new FontModule());
        modules.add(new ClickGuiColor());
        modules.add(new FogColor());
        modules.add(new TimeChanger());
        modules.add(new BlockOutline());
        modules.add(new BlockRadius());
        modules.add(new HitboxColor());
        modules.add(new ChinaHat());
        modules.add(new ScoreboardFeatures());
        modules.add(new SelfNametags());
        modules.add(new FlyPaper());
        modules.add(new AnimeHud());
        modules.add(new Hud());
        modules.add(new Cosmetics());
        modules.add(new AutoSprint());
        modules.add(new FriendModule());
        modules.add(new EmoteModule());
        modules.add(new FastLeftHandModule());
        modules.add(new FuntimeHelperModule());
        modules.add(new GpsModule());
    }

    public List<Module> getModules() {
        // A read-only view backed by the same list, not a copy, so callers cannot add or remove
        // modules.
        return Collections.unmodifiableList(modules);
    }

    /**
     * Builds a new mutable list on each call, in registration order, and returns an empty list
     * rather than null when nothing matches. It does not check showInClickGui, so COSMETICS
     * modules are returned too.
     */
    public List<Module> getModulesByCategory(Category category) {
        List<Module> result = new ArrayList<>();
        for (Module module : modules) {
            if (module.getCategory() == category) {
                result.add(module);
            }
        }
        return result;
    }

    /**
     * Linear, case-insensitive search where the first registered match wins, so "gps" finds the
     * module named "GPS". It returns null when nothing matches; a null name never matches because
     * equalsIgnoreCase returns false for null.
     */
    public Module getModuleByName(String name) {
        for (Module module : modules) {
            if (module.getName().equalsIgnoreCase(name)) {
                return module;
            }
        }
        return null;
    }

    /**
     * Matches subclasses as well, so getModule(Module.class) returns the first registered module,
     * AspectRatio. Returns null if no module is an instance of clazz.
     */
    public <T extends Module> T getModule(Class<T> clazz) {
        for (Module module : modules) {
            if (clazz.isInstance(module)) {
                return clazz.cast(module);
            }
        }
        return null;
    }

    public void handleKeyBindings() {
        class_310 client = class_310.method_1551();
        // class_3675.method_15987 needs this window handle to read the current state of a key.
        long handle = client.method_22683().method_4490();
        // While field_1755 is non-null, no bind fires and every tracked key is reset, but a bind
        // key still held (e.g. the one that closed the screen) stays pressed, so it is no new press.
        if (client.field_1755 != null) {
            KeyStateTracker.releaseAll();
            for (Module module : modules) {
                if (module.getKeybind() > 0 && class_3675.method_15987(handle, module.getKeybind())) {
                    KeyStateTracker.setPressed(module.getKeybind(), true);
                }
            }
            return;
        }

        // Keybinds of 0 or below count as unbound. If two modules share a key, the first one marks
        // the key pressed, the second then sees wasPressed as true, and only the first registered
        // module toggles.
        for (Module module : modules) {
            int key = module.getKeybind();
            if (key <= 0) continue;

            boolean nowPressed = class_3675.method_15987(handle, key);
            boolean wasPressed = KeyStateTracker.isPressed(key);

            // Example for key K: on poll 1 K is down and not tracked, so it is marked pressed and
            // the module toggles. On poll 2 K is still down, so nothing happens. On poll 3 K is
            // up, so the mark is cleared and the next press toggles again.
            if (nowPressed && !wasPressed) {
                KeyStateTracker.setPressed(key, true);
                module.toggle();
            } else if (!nowPressed) {
                KeyStateTracker.setPressed(key, false);
            }
        }
    }

    /**
     * Disabled modules get no tick, so their per-tick work stops while they are off. GpsModule's
     * key draining is one such task, which is why it drains again in onEnable.
     */
    public void onClientTick() {
        for (Module module : modules) {
            if (module.isEnabled()) {
                module.onClientTick();
            }
        }
    }

    /**
     * Per-key previous pressed state for edge detection (Minecraft-style keypress).
     */
    @Environment(EnvType.CLIENT)
    private static class KeyStateTracker {

        /**
         * Indexed directly by GLFW key code and sized to cover codes 0 to GLFW_KEY_LAST. The array
         * is static, so every ModuleManager instance shares this state.
         */
        private static final boolean[] PRESSED = new boolean[GLFW.GLFW_KEY_LAST + 1];

        static boolean isPressed(int key) {
            // Out-of-range codes read as not pressed and writes to them are ignored, so an unusual
            // keybind value cannot throw here.
            if (key < 0 || key >= PRESSED.length) return false;
            return PRESSED[key];
        }

        static void setPressed(int key, boolean pressed) {
            if (key < 0 || key >= PRESSED.length) return;
            PRESSED[key] = pressed;
        }

        /**
         * When a screen is open, clear tracked state so returning to the game does not fire stale "pressed" edges.
         */
        static void releaseAll() {
            for (int i = 0; i < PRESSED.length; i++) {
                PRESSED[i] = false;
            }
        }
    }
}
