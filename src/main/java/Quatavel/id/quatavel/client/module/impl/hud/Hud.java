/*
 * Draws a set of draggable HUD panels: an island bar with clock or now-playing track, a target
 * card, potions, keystrokes, coordinates and speed, alerts, item cooldowns and a list of enabled
 * modules. Each panel is an anonymous HudElement made in the constructor. Each one's getWidth and
 * getHeight repeat the layout maths its render path uses, and return 0 when its toggle is off or
 * it has nothing to show. onEnable loads the saved X/Y settings into the elements and registers
 * them with the HudManager, and each render writes dragged positions back through syncPosition.
 * All pixel sizes come from the Scale setting through scaled(). A tick-driven poll refreshes media
 * fields at most every 500 ms, chat listeners added once feed the staff alert, and the alert fade
 * is keyed to a signature of the current alert lines.
 */
package Quatavel.id.quatavel.client.module.impl.hud;

import Quatavel.id.quatavel.client.QuatavelClient;
import Quatavel.id.quatavel.client.gui.ClickGui3Style;
import Quatavel.id.quatavel.client.hud.HudElement;
import Quatavel.id.quatavel.client.hud.IslandNowPlayingPoll;
import Quatavel.id.quatavel.client.hud.OpuluxTargetHudRenderer;
import Quatavel.id.quatavel.client.module.Category;
import Quatavel.id.quatavel.client.module.Module;
import Quatavel.id.quatavel.client.module.impl.render.FogColor;
import Quatavel.id.quatavel.client.module.impl.render.TimeChanger;
import Quatavel.id.quatavel.client.settings.BooleanSetting;
import Quatavel.id.quatavel.client.settings.ColorSetting;
import Quatavel.id.quatavel.client.settings.ModeSetting;
import Quatavel.id.quatavel.client.settings.NumberSetting;
import Quatavel.id.quatavel.client.theme.ThemeAllHelper;
import Quatavel.id.quatavel.client.util.render.ClickGuiFramebufferSnapshot;
import Quatavel.id.quatavel.client.util.render.ClickGuiPanelBlurRenderer;
import Quatavel.id.quatavel.client.util.render.ColorUtils;
import Quatavel.id.quatavel.client.util.render.DisplayUtils;
import Quatavel.id.quatavel.client.util.render.MsdfTextRenderer;
import Quatavel.id.quatavel.client.util.render.font.Fonts;
import Quatavel.id.quatavel.client.util.render.msdf.MsdfFont;

import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.message.v1.ClientReceiveMessageEvents;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1291;
import net.minecraft.class_1293;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1796;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_239;
import net.minecraft.class_2561;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_3532;
import net.minecraft.class_3966;
import net.minecraft.class_408;
import net.minecraft.class_640;
import net.minecraft.class_742;
import net.minecraft.class_746;
import net.minecraft.class_7532;
import net.minecraft.class_8685;

import org.joml.Vector4f;

/**
 * The module draws nothing by itself in this class; everything on screen comes from the HudElement
 * objects it registers while enabled, and each of them looks up the client again on every call
 * rather than holding a reference to it.
 */
@Environment(EnvType.CLIENT)
public class Hud extends Module {

    /**
     * Formats the island clock as 24-hour hours and minutes, for example 14:05. Both
     * islandWidthLegacy and renderIslandLegacy call LocalTime.now() with it, so the island width
     * can change when the minute rolls over.
     */
    private static final DateTimeFormatter TIME_FMT = DateTimeFormatter.ofPattern("HH:mm");

    /**
     * Accent colours the target HP number, the health bar fill, pressed key labels and the
     * cooldown bar fill. Row colours potion and cooldown row backgrounds, Text colours panel
     * titles and ordinary rows, and Negative colours harmful potion rows and the urgent alert
     * text.
     */
    private final ColorSetting accentColor;
    private final ColorSetting rowColor;
    private final ColorSetting textColor;
    private final ColorSetting mutedColor;
    private final ColorSetting negativeColor;

    private final ModeSetting targetHudMode;
    private final BooleanSetting potions;
    private final BooleanSetting keystrokes;
    private final BooleanSetting coordsBps;
    private final BooleanSetting centerIsland;
    private final BooleanSetting renderTweaksOnIsland;
    private final BooleanSetting nowPlayingOnIsland;
    private final BooleanSetting cooldownsHud;
    private final BooleanSetting alertsEnabled;
    private final BooleanSetting alertLowHealth;
    private final BooleanSetting alertPotionLow;
    private final BooleanSetting alertStaffJoin;
    private final BooleanSetting alertLowTotems;
    private final BooleanSetting alertLowFood;
    private final BooleanSetting alertLowArmor;
    /**
     * Alert thresholds. The health percent (5–90) is divided by 100 and compared with the health
     * fraction. The potion seconds (3–120) are multiplied by 20 to get ticks. An alert fires when
     * the totem count is below the minimum, so a minimum of 0 never fires it.
     */
    private final NumberSetting healthAlertPercent;
    private final NumberSetting potionWarnSeconds;
    private final NumberSetting totemMinCount;
    /**
     * Every pixel size in this class is multiplied by this value (0.65 to 2.0, step 0.05) and
     * rounded in scaled(), so the panels keep their shape at any scale, apart from rounding.
     */
    private final NumberSetting scale;
    /**
     * Saved screen positions, one X/Y pair per element, each limited to ±9999. The elements read
     * them only in the constructor and in onEnable; after that, syncPosition copies the element's
     * position into them while it renders.
     */
    private final NumberSetting islandX;
    private final NumberSetting islandY;
    private final NumberSetting targetX;
    private final NumberSetting targetY;
    private final NumberSetting potionsX;
    private final NumberSetting potionsY;
    private final NumberSetting keysX;
    private final NumberSetting keysY;
    private final NumberSetting coordsX;
    private final NumberSetting coordsY;
    private final NumberSetting alertsX;
    private final NumberSetting alertsY;
    private final NumberSetting cooldownsX;
    private final NumberSetting cooldownsY;
    /**
     * These element objects are created once and reused: onEnable registers the same instances and
     * onDisable unregisters them, so their state lasts across toggles.
     */
    private final HudElement islandElement;
    private final HudElement targetElement;
    private final HudElement potionsElement;
    private final HudElement keysElement;
    private final HudElement coordsElement;
    private final HudElement alertsElement;
    private final HudElement cooldownsElement;
    private final BooleanSetting moduleListEnabled;
    private final NumberSetting moduleListX;
    private final NumberSetting moduleListY;
    private final HudElement moduleListElement;
    /**
     * Items that are always checked for cooldowns, even if none is in the inventory.
     * collectTrackedItems puts them first in a LinkedHashSet, so their order here is the
     * top-to-bottom order of cooldown rows, and inventory items follow in slot order.
     */
    private static final class_1792[] COOLDOWN_ITEMS = new class_1792[]{
            class_1802.field_8634,
            class_1802.field_22021,
            class_1802.field_8479,
            class_1802.field_8449,
            class_1802.field_8543,
            class_1802.field_8288,
            class_1802.field_8463,
            class_1802.field_8367,
            class_1802.field_8233
    };

    /** Cached Biko MSDF font for the Alerts HUD; loaded lazily. */
    private static MsdfFont cachedAlertsMsdfFont;

    /**
     * Drop cached Biko MSDF for the Alerts HUD so it is loaded again on next use.
     */
    public static void clearAlertsMsdfFontCache() {
        cachedAlertsMsdfFont = null;
    }

    /**
     * Text of the staff alert. Only onReceiveGameMessage sets it, and collectAlertLines shows it
     * while the current time is before staffAlertUntilMs. An empty value means there is no staff
     * line to show.
     */
    private String staffAlertLine = "";

    /**
     * Copies the main framebuffer via {@link ClickGuiFramebufferSnapshot#copyMain} when Hud is enabled
     * and the client is in a world; does nothing otherwise.
     */
    public static void prepareBlurSnapshotIfEnabled() {
        class_310 c = class_310.method_1551();
        if (c == null || c.field_1687 == null || c.field_1724 == null) {
            return;
        }
        QuatavelClient inst = QuatavelClient.getInstance();
        if (inst == null || inst.getModuleManager() == null) {
            return;
        }
        // This static method has no Hud reference, so it looks up the registered instance through
        // the module manager. A missing module is treated the same as a disabled one.
        Hud hud = inst.getModuleManager().getModule(Hud.class);
        if (hud == null || !hud.isEnabled()) {
            return;
        }
        ClickGuiFramebufferSnapshot.copyMain(c);
    }

    /**
     * Alert timing: full opacity for 2200 ms, then a linear fade over 600 ms, so a given set of
     * alert lines disappears 2800 ms after it first appears unless the set changes. At an age of
     * 2500 ms the alpha is 1 - 300/600 = 0.5.
     */
    private static final long ALERT_HOLD_MS = 2200L;
    private static final long ALERT_FADE_MS = 600L;
    /**
     * Fade state shared by the alert element's getWidth, getHeight and render through
     * computeAlertsAlpha. Whichever of those calls first sees a new line signature restarts the
     * clock.
     */
    private long alertCycleStartMs;
    private String alertCycleSignature = "";
    /**
     * Deadline in epoch milliseconds for showing the staff line. Each matching chat message sets
     * it to now plus 5000, so repeated messages extend the window.
     */
    private long staffAlertUntilMs;
    /**
     * Static, so the chat listeners are added once per JVM however often the module is toggled.
     * The listeners stay in place after disable, so each one checks isEnabled itself.
     */
    private static boolean hudMessageHooksRegistered;

    /**
     * Smoothed health fraction, from 0 to 1, for the classic target bar. Each render moves it 18%
     * of the way toward the real value. With no target it moves toward 0, so the next target's bar
     * grows from wherever the decay left it.
     */
    private float displayedHealth = 0f;

    /**
     * Minimum gap between IslandNowPlayingPoll.poll calls. It holds across the tick path and the
     * render path because both go through refreshIslandMediaIfDue.
     */
    private static final long ISLAND_MEDIA_POLL_MS = 500L;
    /**
     * Setting this to 0 in onEnable makes the next refresh poll at once, since any current time
     * minus 0 exceeds 500.
     */
    private long islandMediaLastPollMs;
    /**
     * The media fields are volatile, so a write made on one thread is seen by reads on another.
     * They hold the most recent poll snapshot and are cleared whenever the now-playing option or
     * the module is off.
     */
    private volatile String islandMediaTitle = "";
    private volatile String islandMediaArtist = "";
    private volatile String islandMediaOwner = "";
    private volatile boolean islandMediaHasTrack;

    public Hud() {
        super("Hud",
                "Остров + блоки в стиле Hudik; Target HUD / TargetHUD2; опционально ArrayList модулей.",
                Category.RENDER,
                -1);

        // Row defaults to white with an alpha of 12, a faint lightening behind each row; the other
        // colours default to fully opaque.
        this.accentColor = addSetting(new ColorSetting("Accent", this, ColorUtils.rgba(255, 255, 255, 255)));
        this.rowColor = addSetting(new ColorSetting("Row", this, ColorUtils.rgba(255, 255, 255, 12)));
        this.textColor = addSetting(new ColorSetting("Text", this, 0xFFFFFFFF));
        this.mutedColor = addSetting(new ColorSetting("Muted", this, ColorUtils.rgba(195, 198, 212, 255)));
        this.negativeColor = addSetting(new ColorSetting("Negative", this, ColorUtils.rgba(255, 85, 85, 255)));

        // Choices are Off, TargetHUD (classic card) and TargetHUD2 (OpuluxTargetHudRenderer scaled
        // into the same box). The default is TargetHUD.
        this.targetHudMode = addSetting(new ModeSetting("Target HUD", this, "TargetHUD", "Off", "TargetHUD", "TargetHUD2"));
        this.potions = addSetting(new BooleanSetting("Potions", this, true));
        this.keystrokes = addSetting(new BooleanSetting("Keystrokes", this, true));
        this.coordsBps = addSetting(new BooleanSetting("Coords/BPS", this, true));
        this.centerIsland = addSetting(new BooleanSetting("Center island", this, true));
        this.renderTweaksOnIsland = addSetting(new BooleanSetting("Fog/Time on island", this, true));
        this.nowPlayingOnIsland = addSetting(new BooleanSetting("Now playing on island", this, true));
        this.cooldownsHud = addSetting(new BooleanSetting("Cooldowns", this, true));
        // The module list starts off, and its default position (280, 8) sits near the island's
        // default Y.
        this.moduleListEnabled = addSetting(new BooleanSetting("ArrayList", this, false));
        this.moduleListX = addSetting(new NumberSetting("ArrayList X", this, 280, -9999, 9999, 1));
        this.moduleListY = addSetting(new NumberSetting("ArrayList Y", this, 8, -9999, 9999, 1));
        this.alertsEnabled = addSetting(new BooleanSetting("Alerts", this, true));
        this.alertLowHealth = addSetting(new BooleanSetting("Alert: low health", this, true));
        this.alertPotionLow = addSetting(new BooleanSetting("Alert: potions low", this, true));
        this.alertStaffJoin = addSetting(new BooleanSetting("Alert: staff join", this, true));
        this.alertLowTotems = addSetting(new BooleanSetting("Alert: low totems", this, true));
        // The hunger and armor alerts start off; the other alert checks start on.
        this.alertLowFood = addSetting(new BooleanSetting("Alert: low hunger", this, false));
        this.alertLowArmor = addSetting(new BooleanSetting("Alert: low armor", this, false));
        this.healthAlertPercent = addSetting(new NumberSetting("Alert health %", this, 25, 5, 90, 1));
        this.potionWarnSeconds = addSetting(new NumberSetting("Alert potion sec", this, 10, 3, 120, 1));
        this.totemMinCount = addSetting(new NumberSetting("Alert totem min", this, 2, 0, 16, 1));
        this.scale = addSetting(new NumberSetting("Scale", this, 1.0, 0.65, 2.0, 0.05));
        this.islandX = addSetting(new NumberSetting("Island X", this, 360, -9999, 9999, 1));
        this.islandY = addSetting(new NumberSetting("Island Y", this, 8, -9999, 9999, 1));
        this.targetX = addSetting(new NumberSetting("Target X", this, 360, -9999, 9999, 1));
        this.targetY = addSetting(new NumberSetting("Target Y", this, 200, -9999, 9999, 1));
        this.potionsX = addSetting(new NumberSetting("Potions X", this, 8, -9999, 9999, 1));
        this.potionsY = addSetting(new NumberSetting("Potions Y", this, 120, -9999, 9999, 1));
        this.keysX = addSetting(new NumberSetting("Keys X", this, 8, -9999, 9999, 1));
        this.keysY = addSetting(new NumberSetting("Keys Y", this, 280, -9999, 9999, 1));
        this.coordsX = addSetting(new NumberSetting("Coords X", this, 8, -9999, 9999, 1));
        this.coordsY = addSetting(new NumberSetting("Coords Y", this, 400, -9999, 9999, 1));
        this.alertsX = addSetting(new NumberSetting("Alerts X", this, 8, -9999, 9999, 1));
        this.alertsY = addSetting(new NumberSetting("Alerts Y", this, 8, -9999, 9999, 1));
        this.cooldownsX = addSetting(new NumberSetting("Cooldowns X", this, 8, -9999, 9999, 1));
        this.cooldownsY = addSetting(new NumberSetting("Cooldowns Y", this, 200, -9999, 9999, 1));

        // The island element. With Center island on, both beforeDrag and render set X to (screen
        // width - island width) / 2, so a drag can only change Y in practice. With a width value
        // of 640 and an island 200 wide, X becomes 220.
        this.islandElement = new HudElement(this, "Hud:island", islandX.get().doubleValue(), islandY.get().doubleValue()) {
            @Override
            public void beforeDrag(class_310 client) {
                if (!centerIsland.isEnabled()) {
                    return;
                }
                // No width is available from method_22683 yet, so the current position is kept.
                if (client.method_22683() == null) {
                    return;
                }
                int sw = client.method_22683().method_4486();
                float s = scaleValue();
                int w = islandWidthLegacy(s);
                setPosition((sw - w) / 2.0, getY());
            }

            @Override
            public int getWidth() {
                return islandWidthLegacy(scaleValue());
            }

            @Override
            public int getHeight() {
                float s = scaleValue();
                // The top band plus a status row of 2 + 10 scaled px when a Fog/Time label exists,
                // matching the h that renderIslandLegacy draws. At scale 1 that is 22 + 12 = 34,
                // or 30 + 12 = 42 when a two-line track is showing.
                int h = islandTopBandHeight(s);
                if (!renderTweaksStatus(s).isEmpty()) {
                    h += scaled(2, s) + scaled(10, s);
                }
                return h;
            }

            @Override
            public void render(class_332 context, float tickDelta, double mouseX, double mouseY) {
                class_310 c = class_310.method_1551();
                if (c == null) {
                    return;
                }
                // The island is centred again on every frame because its width follows the clock
                // text, the FPS label and the track title, all of which change while it is on
                // screen.
                if (centerIsland.isEnabled() && c.method_22683() != null) {
                    int sw = c.method_22683().method_4486();
                    float s = scaleValue();
                    int w = islandWidthLegacy(s);
                    setPosition((sw - w) / 2.0, getY());
                }
                // Saves after centring, so islandX stores the centred X rather than the X the user
                // last dropped it at.
                syncPosition(this, islandX, islandY);
                // The island rounds its position to the nearest pixel, while the other elements
                // cut off the fraction with an int cast.
                renderIslandLegacy(context, c, (int) Math.round(x), (int) Math.round(y), scaleValue());
            }
        };
        // The target element is 118 x 40 scaled in both modes, because targetHudBoxWidth and
        // targetHudBoxHeight return those same numbers. With the mode Off it reports 0 x 0 and
        // draws nothing.
        this.targetElement = new HudElement(this, "Hud:target", targetX.get().doubleValue(), targetY.get().doubleValue()) {
            @Override
            public int getWidth() {
                if (!isTargetHudOn()) {
                    return 0;
                }
                float s = scaleValue();
                if (isTargetHud2()) {
                    return targetHudBoxWidth(s);
                }
                return scaled(118, s);
            }

            @Override
            public int getHeight() {
                if (!isTargetHudOn()) {
                    return 0;
                }
                float s = scaleValue();
                if (isTargetHud2()) {
                    return targetHudBoxHeight(s);
                }
                return scaled(40, s);
            }

            @Override
            public void render(class_332 context, float tickDelta, double mouseX, double mouseY) {
                if (!isTargetHudOn()) {
                    return;
                }
                class_310 c = class_310.method_1551();
                if (c == null || c.field_1724 == null || c.field_1687 == null) {
                    return;
                }
                // The position is saved even when nothing is targeted; renderTarget then only
                // decays displayedHealth.
                syncPosition(this, targetX, targetY);
                renderTarget(context, c, (int) x, (int) y, scaleValue());
            }
        };
        // The potions element is at least 88 scaled px wide and grows to fit its widest name and
        // duration. Its height is an 18 px header plus 15 per effect plus 8, so three effects at
        // scale 1 give 18 + 45 + 8 = 71.
        this.potionsElement = new HudElement(this, "Hud:potions", potionsX.get().doubleValue(), potionsY.get().doubleValue()) {
            @Override
            public int getWidth() {
                if (!potions.isEnabled()) {
                    return 0;
                }
                class_310 c = class_310.method_1551();
                if (c == null || c.field_1724 == null) {
                    return 0;
                }
                return Math.max(scaled(88, scaleValue()), getPotionsWidth(c, scaleValue()));
            }

            @Override
            public int getHeight() {
                if (!potions.isEnabled()) {
                    return 0;
                }
                class_310 c = class_310.method_1551();
                if (c == null || c.field_1724 == null) {
                    return 0;
                }
                Collection<class_1293> fx = c.field_1724.method_6026();
                // With no effects the element reports zero height and render returns early, so the
                // empty panel vanishes altogether.
                if (fx.isEmpty()) {
                    return 0;
                }
                return getPanelHeaderHeight(scaleValue()) + fx.size() * scaled(15, scaleValue()) + scaled(8, scaleValue());
            }

            @Override
            public void render(class_332 context, float tickDelta, double mouseX, double mouseY) {
                if (!potions.isEnabled()) {
                    return;
                }
                class_310 c = class_310.method_1551();
                if (c == null || c.field_1724 == null) {
                    return;
                }
                if (c.field_1724.method_6026().isEmpty()) {
                    return;
                }
                syncPosition(this, potionsX, potionsY);
                renderPotions(context, c, (int) x, (int) y, scaleValue());
            }
        };
        // The keystrokes element has a fixed size that depends only on the scale, since the key
        // grid never changes.
        this.keysElement = new HudElement(this, "Hud:keys", keysX.get().doubleValue(), keysY.get().doubleValue()) {
            @Override
            public int getWidth() {
                return !keystrokes.isEnabled() ? 0 : keystrokesPanelWidth(scaleValue());
            }

            @Override
            public int getHeight() {
                return !keystrokes.isEnabled() ? 0 : keystrokesPanelHeight(scaleValue());
            }

            @Override
            public void render(class_332 context, float tickDelta, double mouseX, double mouseY) {
                if (!keystrokes.isEnabled()) {
                    return;
                }
                class_310 c = class_310.method_1551();
                if (c == null || c.field_1724 == null) {
                    return;
                }
                syncPosition(this, keysX, keysY);
                renderKeystrokes(context, c, (int) x, (int) y, scaleValue());
            }
        };
        // The coords element is as wide as the wider of its two text lines plus 12 scaled px,
        // using the same formula renderCoordsBlock draws with. Its height is fixed at 28 scaled
        // px.
        this.coordsElement = new HudElement(this, "Hud:coords", coordsX.get().doubleValue(), coordsY.get().doubleValue()) {
            @Override
            public int getWidth() {
                if (!coordsBps.isEnabled()) {
                    return 0;
                }
                class_310 c = class_310.method_1551();
                if (c == null || c.field_1724 == null) {
                    return 0;
                }
                float s = scaleValue();
                return Math.max(textWidth(coordsLine(c), 7.5F * s), textWidth(bpsLine(c), 7.5F * s)) + scaled(12, s);
            }

            @Override
            public int getHeight() {
                return !coordsBps.isEnabled() ? 0 : scaled(28, scaleValue());
            }

            @Override
            public void render(class_332 context, float tickDelta, double mouseX, double mouseY) {
                if (!coordsBps.isEnabled()) {
                    return;
                }
                class_310 c = class_310.method_1551();
                if (c == null || c.field_1724 == null) {
                    return;
                }
                syncPosition(this, coordsX, coordsY);
                renderCoordsBlock(context, c, (int) x, (int) y, scaleValue());
            }
        };
        // The alerts element is 0 x 0 when there are no alert lines and the current screen is not
        // a class_408. If that screen is open and there are no lines, a "Drag to move (chat)"
        // panel is measured so it can still be moved. Otherwise the size drops to 0 once the fade
        // alpha falls below 0.02.
        this.alertsElement = new HudElement(this, "Hud:alerts", alertsX.get().doubleValue(), alertsY.get().doubleValue()) {
            @Override
            public int getWidth() {
                if (!alertsEnabled.isEnabled()) {
                    return 0;
                }
                class_310 c = class_310.method_1551();
                if (c == null || c.field_1724 == null) {
                    return 0;
                }
                float s = scaleValue();
                List<String> lines = collectAlertLines(c);
                boolean chat = c.field_1755 instanceof class_408;
                if (lines.isEmpty() && !chat) {
                    return 0;
                }
                // The placeholder is used only when there are no real lines. When lines exist, an
                // open chat does not keep them visible; they fade on the normal schedule.
                boolean placeholder = chat && lines.isEmpty();
                if (!placeholder) {
                    // Passing false here can still restart the fade clock, because
                    // computeAlertsAlpha stores any new line signature it sees.
                    float alpha = computeAlertsAlpha(lines, false);
                    if (alpha < 0.02F) {
                        return 0;
                    }
                }
                return alertsPanelWidth(c, lines, s, placeholder);
            }

            @Override
            public int getHeight() {
                if (!alertsEnabled.isEnabled()) {
                    return 0;
                }
                class_310 c = class_310.method_1551();
                if (c == null || c.field_1724 == null) {
                    return 0;
                }
                float s = scaleValue();
                List<String> lines = collectAlertLines(c);
                boolean chat = c.field_1755 instanceof class_408;
                if (lines.isEmpty() && !chat) {
                    return 0;
                }
                boolean placeholder = chat && lines.isEmpty();
                if (!placeholder) {
                    float alpha = computeAlertsAlpha(lines, false);
                    if (alpha < 0.02F) {
                        return 0;
                    }
                }
                return alertsPanelHeight(lines, s, placeholder);
            }

            @Override
            public void render(class_332 context, float tickDelta, double mouseX, double mouseY) {
                if (!alertsEnabled.isEnabled()) {
                    return;
                }
                class_310 c = class_310.method_1551();
                if (c == null || c.field_1724 == null) {
                    return;
                }
                // The position is saved before the emptiness check, and renderAlertsPanel checks
                // the alpha on its own again, so render does not rely on getWidth having been
                // called first.
                syncPosition(this, alertsX, alertsY);
                List<String> lines = collectAlertLines(c);
                boolean chat = c.field_1755 instanceof class_408;
                if (lines.isEmpty() && !chat) {
                    return;
                }
                renderAlertsPanel(context, c, (int) x, (int) y, scaleValue(), lines, chat && lines.isEmpty());
            }
        };
        // The cooldowns element has no render delta in its size getters, so it uses
        // tickDeltaPlaceholder. Its height is an 18 px header plus 18 per active item plus 8, so
        // two items at scale 1 give 62.
        this.cooldownsElement = new HudElement(this, "Hud:cooldowns", cooldownsX.get().doubleValue(), cooldownsY.get().doubleValue()) {
            @Override
            public int getWidth() {
                if (!cooldownsHud.isEnabled()) {
                    return 0;
                }
                class_310 c = class_310.method_1551();
                if (c == null || c.field_1724 == null) {
                    return 0;
                }
                List<class_1792> items = activeCooldownItems(c, tickDeltaPlaceholder());
                if (items.isEmpty()) {
                    return 0;
                }
                float s = scaleValue();
                return cooldownPanelWidth(c, items, s, tickDeltaPlaceholder());
            }

            @Override
            public int getHeight() {
                if (!cooldownsHud.isEnabled()) {
                    return 0;
                }
                class_310 c = class_310.method_1551();
                if (c == null || c.field_1724 == null) {
                    return 0;
                }
                // The active item list is rebuilt here, separately from getWidth and render, so
                // each call scans the inventory again.
                int n = countActiveCooldowns(c, tickDeltaPlaceholder());
                if (n <= 0) {
                    return 0;
                }
                float s = scaleValue();
                return getPanelHeaderHeight(s) + n * scaled(18, s) + scaled(8, s);
            }

            @Override
            public void render(class_332 context, float tickDelta, double mouseX, double mouseY) {
                if (!cooldownsHud.isEnabled()) {
                    return;
                }
                class_310 c = class_310.method_1551();
                if (c == null || c.field_1724 == null) {
                    return;
                }
                syncPosition(this, cooldownsX, cooldownsY);
                renderCooldownsPanel(context, c, (int) x, (int) y, scaleValue(), tickDelta);
            }
        };
        // The module list element reports zero size and draws nothing when no module other than
        // this one is enabled.
        this.moduleListElement = new HudElement(this, "Hud:modules", moduleListX.get().doubleValue(), moduleListY.get().doubleValue()) {
            @Override
            public int getWidth() {
                if (!moduleListEnabled.isEnabled()) {
                    return 0;
                }
                class_310 c = class_310.method_1551();
                if (c == null) {
                    return 0;
                }
                if (enabledModulesForIslandList().isEmpty()) {
                    return 0;
                }
                return moduleListStackWidth(scaleValue());
            }

            @Override
            public int getHeight() {
                if (!moduleListEnabled.isEnabled()) {
                    return 0;
                }
                if (enabledModulesForIslandList().isEmpty()) {
                    return 0;
                }
                return moduleListStackHeight(scaleValue());
            }

            @Override
            public void render(class_332 context, float tickDelta, double mouseX, double mouseY) {
                if (!moduleListEnabled.isEnabled()) {
                    return;
                }
                class_310 c = class_310.method_1551();
                if (c == null) {
                    return;
                }
                if (enabledModulesForIslandList().isEmpty()) {
                    return;
                }
                syncPosition(this, moduleListX, moduleListY);
                renderModuleListPanel(context, c, (int) x, (int) y, scaleValue());
            }
        };
    }

    /**
     * Returns every enabled module except this Hud, sorted by descending name length because the
     * key is negated. Stream sorting is stable, so names of equal length keep the manager's order.
     * Returns an empty list when no client instance exists. The list is rebuilt on every call,
     * which happens several times per frame.
     */
    private List<Module> enabledModulesForIslandList() {
        QuatavelClient inst = QuatavelClient.getInstance();
        if (inst == null) {
            return List.of();
        }
        return inst.getModuleManager().getModules().stream()
                .filter(m -> m.isEnabled() && m != this)
                .sorted(Comparator.comparingInt(m -> -m.getName().length()))
                .toList();
    }

    /**
     * The sort above counts characters, but the width is measured in pixels, so the loop takes the
     * widest row instead of trusting the first one. Each row is its name width plus 10 scaled px,
     * and the result is never below 8.
     */
    private int moduleListStackWidth(float s) {
        List<Module> list = enabledModulesForIslandList();
        if (list.isEmpty()) {
            return 0;
        }
        float nameFs = 8F * s;
        int w = scaled(8, s);
        for (Module m : list) {
            w = Math.max(w, textWidth(m.getName(), nameFs) + scaled(10, s));
        }
        return w;
    }

    /**
     * Rows are 14 scaled px with a 1 px gap between rows but none after the last. Five modules at
     * scale 1 give 70 + 4 = 74.
     */
    private int moduleListStackHeight(float s) {
        List<Module> list = enabledModulesForIslandList();
        if (list.isEmpty()) {
            return 0;
        }
        int rowH = scaled(14, s);
        int gapBetweenRows = moduleListRowGap(s);
        return list.size() * rowH + Math.max(0, list.size() - 1) * gapBetweenRows;
    }

    private int moduleListRowGap(float s) {
        return scaled(1, s);
    }

    /**
     * Each row is aligned to the right edge x + maxW, so a row 50 wide in a stack 80 wide starts
     * at x + 30. Longer names sit above shorter ones, which gives the list its stepped left edge.
     */
    private void renderModuleListPanel(class_332 context, class_310 c, int x, int y, float s) {
        List<Module> list = enabledModulesForIslandList();
        if (list.isEmpty()) {
            return;
        }
        int maxW = moduleListStackWidth(s);
        float nameFs = 8F * s;
        int rowH = scaled(14, s);
        int gapBetweenRows = moduleListRowGap(s);
        int rowY = y;
        for (Module m : list) {
            int rowW = textWidth(m.getName(), nameFs) + scaled(10, s);
            int px = x + maxW - rowW;
            drawHudBlurPanel(context, c, px, rowY, rowW, rowH, scaled(4, s));
            drawText(context, m.getName(), px + scaled(5, s), rowY + scaled(4, s), ThemeAllHelper.tintArgb(0xFFFFFFFF), nameFs);
            rowY += rowH + gapBetweenRows;
        }
    }

    /**
     * Gives a tickDelta value to callers that have none, namely the cooldown size getters, by
     * reading it from the client's method_61966 result. Returns 0 when there is no client
     * instance.
     */
    private static float tickDeltaPlaceholder() {
        class_310 c = class_310.method_1551();
        return c != null ? c.method_61966().method_60637(false) : 0;
    }

    /**
     * Loads the saved coordinates into the elements before registering them, so they never appear
     * at stale positions, and resets the poll clock so the first tick fetches media at once.
     */
    @Override
    public void onEnable() {
        islandMediaLastPollMs = 0L;
        islandElement.setPosition(islandX.get().doubleValue(), islandY.get().doubleValue());
        targetElement.setPosition(targetX.get().doubleValue(), targetY.get().doubleValue());
        potionsElement.setPosition(potionsX.get().doubleValue(), potionsY.get().doubleValue());
        keysElement.setPosition(keysX.get().doubleValue(), keysY.get().doubleValue());
        coordsElement.setPosition(coordsX.get().doubleValue(), coordsY.get().doubleValue());
        alertsElement.setPosition(alertsX.get().doubleValue(), alertsY.get().doubleValue());
        cooldownsElement.setPosition(cooldownsX.get().doubleValue(), cooldownsY.get().doubleValue());
        moduleListElement.setPosition(moduleListX.get().doubleValue(), moduleListY.get().doubleValue());
        QuatavelClient.getInstance().getHudManager().register(islandElement);
        QuatavelClient.getInstance().getHudManager().register(targetElement);
        QuatavelClient.getInstance().getHudManager().register(potionsElement);
        QuatavelClient.getInstance().getHudManager().register(keysElement);
        QuatavelClient.getInstance().getHudManager().register(coordsElement);
        QuatavelClient.getInstance().getHudManager().register(alertsElement);
        QuatavelClient.getInstance().getHudManager().register(cooldownsElement);
        QuatavelClient.getInstance().getHudManager().register(moduleListElement);
        // Adds the chat listeners on the first enable only; later enables find the static flag
        // already set.
        ensureHudMessageHooks();
    }

    @Override
    public void onClientTick() {
        if (!isEnabled()) {
            return;
        }
        // Polls here as well as from render, so media data stays current while the island is
        // hidden.
        refreshIslandMediaIfDue();
    }

    /**
     * When the now-playing option is off, the fields are cleared on every call, so the track
     * leaves the island at once and the island returns to showing the clock.
     */
    private void refreshIslandMediaIfDue() {
        if (!nowPlayingOnIsland.isEnabled()) {
            islandMediaHasTrack = false;
            islandMediaTitle = "";
            islandMediaArtist = "";
            islandMediaOwner = "";
            return;
        }
        long now = System.currentTimeMillis();
        // Skips the poll until 500 ms have passed since the last one. Because tick and render
        // share this timestamp, together they make at most two polls per second.
        if (now - islandMediaLastPollMs < ISLAND_MEDIA_POLL_MS) {
            return;
        }
        islandMediaLastPollMs = now;
        IslandNowPlayingPoll.Snapshot snap = IslandNowPlayingPoll.poll();
        islandMediaHasTrack = snap.hasTrack();
        islandMediaTitle = snap.title();
        islandMediaArtist = snap.artist();
        islandMediaOwner = snap.owner();
    }

    /**
     * Clears the media fields so that the next enable shows the clock until its first poll. The
     * chat listeners remain registered and are ignored through their isEnabled check.
     */
    @Override
    public void onDisable() {
        islandMediaHasTrack = false;
        islandMediaTitle = "";
        islandMediaArtist = "";
        islandMediaOwner = "";
        QuatavelClient.getInstance().getHudManager().unregister(islandElement);
        QuatavelClient.getInstance().getHudManager().unregister(targetElement);
        QuatavelClient.getInstance().getHudManager().unregister(potionsElement);
        QuatavelClient.getInstance().getHudManager().unregister(keysElement);
        QuatavelClient.getInstance().getHudManager().unregister(coordsElement);
        QuatavelClient.getInstance().getHudManager().unregister(alertsElement);
        QuatavelClient.getInstance().getHudManager().unregister(cooldownsElement);
        QuatavelClient.getInstance().getHudManager().unregister(moduleListElement);
    }

    /**
     * Picks the text shown in the middle of the island: the title if it is not blank, then the
     * artist, then the shortened owner string. It can return an empty string, which
     * islandShowTrackInsteadOfTime treats as having no track.
     */
    private String islandMediaPrimaryLine() {
        if (islandMediaTitle != null && !islandMediaTitle.isBlank()) {
            return islandMediaTitle;
        }
        if (islandMediaArtist != null && !islandMediaArtist.isBlank()) {
            return islandMediaArtist;
        }
        return shortAppOwner(islandMediaOwner);
    }

    /**
     * Trims the owner string and caps it at 40 characters: a longer one keeps its first 37
     * characters plus an ellipsis, so 50 characters become 38.
     */
    private static String shortAppOwner(String owner) {
        if (owner == null || owner.isBlank()) {
            return "";
        }
        String o = owner.trim();
        if (o.length() <= 40) {
            return o;
        }
        return o.substring(0, 37) + "\u2026";
    }

    /**
     * Track mode needs the option on, a snapshot reporting a track, and a primary line that is not
     * blank; in every other case the island shows the clock.
     */
    private boolean islandShowTrackInsteadOfTime(float s) {
        if (nowPlayingOnIsland.isEnabled() && islandMediaHasTrack) {
            return !islandMediaPrimaryLine().isBlank();
        }
        return false;
    }

    /** Mod display name from the "quatavel" mod metadata, falling back to "Quatavel". */
    private static String islandVisualBrand() {
        return FabricLoader.getInstance()
                .getModContainer("quatavel")
                .map(c -> c.getMetadata().getName())
                .filter(n -> n != null && !n.isBlank())
                .orElse("Quatavel");
    }

    /**
     * Shows the client's current FPS (not network ping); an en dash when unavailable.
     */
    private static String islandPingLabel(class_310 client) {
        if (client == null) {
            return "\u2013";
        }
        int fps = client.method_47599();
        if (fps <= 0) {
            return "\u2013";
        }
        return fps + " fps";
    }

    /**
     * The band is 22 scaled px, plus 8 when both title and artist are present so the artist can go
     * on a second line. At scale 1.5 that is 33 + 12 = 45.
     */
    private int islandTopBandHeight(float s) {
        int h = scaled(22, s);
        if (islandShowTrackInsteadOfTime(s)
                && islandMediaTitle != null && !islandMediaTitle.isBlank()
                && islandMediaArtist != null && !islandMediaArtist.isBlank()) {
            h += scaled(8, s);
        }
        return h;
    }

    /**
     * Both layouts place the brand on the left and the FPS label on the right with a gap between
     * them (wEnds). In clock mode the row is pad + wEnds + gap + time + pad. For example, with a
     * 40 px brand, a 30 px label and a 25 px time at scale 1: wEnds = 80 and row = 12 + 80 + 10 +
     * 25 + 12 = 139. The status row can make the island wider.
     */
    private int islandWidthLegacy(float s) {
        class_310 mc = class_310.method_1551();
        int pad = scaled(12, s);
        int gap = scaled(10, s);
        float timeSize = 6.75F * s;
        float sideFs = 5.75F * s;
        String visual = islandVisualBrand();
        String ping = islandPingLabel(mc);
        int wEnds = textWidth(visual, sideFs) + gap + textWidth(ping, sideFs);
        String status = renderTweaksStatus(s);
        int wStatusRow = 0;
        if (!status.isEmpty()) {
            float subSize = 5.5F * s;
            wStatusRow = pad + textWidth(status, subSize) + pad;
        }
        if (!islandShowTrackInsteadOfTime(s)) {
            String time = LocalTime.now().format(TIME_FMT);
            int wMid = textWidth(time, timeSize);
            int row = pad + wEnds + gap + wMid + pad;
            return Math.max(row, wStatusRow);
        }
        // If there is no window it assumes a width of 320. The middle text may use at most min(240
        // scaled, width - 32 scaled), minus both pads, wEnds and two gaps, and never less than 48.
        // With a width of 640, wEnds = 80 and scale 1: 240 - 24 - 80 - 20 = 116 px.
        int sw = mc != null && mc.method_22683() != null ? mc.method_22683().method_4486() : 320;
        int innerMid = Math.max(48, Math.min(scaled(240, s), sw - scaled(32, s)) - pad * 2 - wEnds - gap * 2);
        String primary = trimToPixelWidth(islandMediaPrimaryLine(), innerMid, timeSize);
        int wMid = textWidth(primary, timeSize);
        int row = pad + wEnds + gap + wMid + pad;
        int wOut = Math.max(row, wStatusRow);
        // The artist line is trimmed to the space inside the pads of the width already found, so
        // it fits within that width and centres under the title.
        if (islandMediaTitle != null && !islandMediaTitle.isBlank()
                && islandMediaArtist != null && !islandMediaArtist.isBlank()) {
            float artFs = 5.0F * s;
            int inner = Math.max(1, wOut - pad * 2);
            String ar = trimToPixelWidth(islandMediaArtist, inner, artFs);
            wOut = Math.max(wOut, pad + textWidth(ar, artFs) + pad);
        }
        return wOut;
    }

    /**
     * Removes one character at a time until the text plus an ellipsis fits, measuring the text
     * once per character removed. If nothing fits, it returns the ellipsis alone, which can still
     * be wider than maxPx. Null, empty text or a maxPx of 0 or less gives an empty string.
     */
    private String trimToPixelWidth(String text, int maxPx, float fontSize) {
        if (text == null || text.isEmpty() || maxPx <= 0) {
            return "";
        }
        if (textWidth(text, fontSize) <= maxPx) {
            return text;
        }
        String ell = "\u2026";
        String t = text;
        while (t.length() > 0 && textWidth(t + ell, fontSize) > maxPx) {
            t = t.substring(0, t.length() - 1);
        }
        return t.isEmpty() ? ell : t + ell;
    }

    private void renderIslandLegacy(class_332 context, class_310 client, int x, int y, float s) {
        // Refreshes before measuring, so the width computed next and the text drawn below come
        // from the same media snapshot.
        refreshIslandMediaIfDue();
        int w = islandWidthLegacy(s);
        int topH = islandTopBandHeight(s);
        String status = renderTweaksStatus(s);
        int extra = status.isEmpty() ? 0 : scaled(2, s) + scaled(10, s);
        int h = topH + extra;
        // The corner radius is 6.5 scaled px, capped at 22% of the shorter side. At scale 1 with h
        // = 22 the cap gives 4.84, so the smaller value is used.
        float cornerR = Math.min(6.5F * s, Math.min(w, h) * 0.22F);
        drawHudBlurPanel(context, client, x, y, w, h, cornerR);

        int islandText = ThemeAllHelper.tintArgb(0xFFFFFFFF);
        int islandMuted = ThemeAllHelper.tintArgb(ClickGui3Style.TEXT_MUTED);
        String time = LocalTime.now().format(TIME_FMT);
        float timeSize = 6.75F * s;
        float sideFs = 5.75F * s;
        int ip = scaled(12, s);
        int g = scaled(10, s);
        String visual = islandVisualBrand();
        String pingStr = islandPingLabel(client);
        int inner = Math.max(1, w - ip * 2);
        boolean trackMode = islandShowTrackInsteadOfTime(s);
        boolean twoLineTrack = trackMode
                && islandMediaTitle != null && !islandMediaTitle.isBlank()
                && islandMediaArtist != null && !islandMediaArtist.isBlank();

        if (trackMode) {
            int wv = textWidth(visual, sideFs);
            int wp = textWidth(pingStr, sideFs);
            int endsW = wv + g + wp;
            // The primary text may use the inner width minus both ends and a gap, never less than
            // 40 px. The result is trimmed with an ellipsis when it is too wide.
            String primary = trimToPixelWidth(islandMediaPrimaryLine(),
                    Math.max(40, inner - endsW - g), timeSize);
            int tpw = textWidth(primary, timeSize);
            // The text is centred, then clamped so it neither overlaps the brand nor runs into the
            // FPS label. When the two limits cross, Math.max keeps it just after the brand. For
            // example, x = 100, w = 139, text 25 wide, brand 40, label 30: ideal 157, min 162, max
            // 162, so it is drawn at 162.
            float idealPx = x + (w - tpw) / 2.0F;
            float minPx = x + ip + wv + g;
            float maxPx = x + w - ip - wp - g - tpw;
            float px = Math.max(minPx, Math.min(idealPx, maxPx));
            if (twoLineTrack) {
                float gap2 = scaled(2, s);
                float artFs = 5.0F * s;
                String ar = trimToPixelWidth(islandMediaArtist, inner, artFs);
                // The title and artist lines are centred vertically as one block in the top band.
                // The brand and FPS label are shifted down by half the font size difference so
                // they line up with the larger title.
                float blockH = timeSize + gap2 + artFs;
                float startY = y + (topH - blockH) / 2.0F;
                drawText(context, visual, x + ip, startY + (timeSize - sideFs) * 0.5F, islandMuted, sideFs);
                drawText(context, primary, px, startY, islandText, timeSize);
                drawText(context, pingStr, x + w - ip - wp, startY + (timeSize - sideFs) * 0.5F, islandMuted, sideFs);
                int aw = textWidth(ar, artFs);
                drawText(context, ar, x + (w - aw) / 2.0F, startY + timeSize + gap2, islandMuted, artFs);
            } else {
                // With a status row, the text sits 5 scaled px from the top; otherwise it is
                // centred vertically in the band.
                float rowY = status.isEmpty() ? y + (topH - timeSize) / 2.0F : y + scaled(5, s);
                drawText(context, visual, x + ip, rowY + (timeSize - sideFs) * 0.5F, islandMuted, sideFs);
                drawText(context, primary, px, rowY, islandText, timeSize);
                drawText(context, pingStr, x + w - ip - wp, rowY + (timeSize - sideFs) * 0.5F, islandMuted, sideFs);
            }
        } else {
            int tw = textWidth(time, timeSize);
            int wv = textWidth(visual, sideFs);
            int wp = textWidth(pingStr, sideFs);
            float rowY = status.isEmpty() ? y + (topH - timeSize) / 2.0F : y + scaled(5, s);

            drawText(context, visual, x + ip, rowY + (timeSize - sideFs) * 0.5F, islandMuted, sideFs);

            float idealPx = x + (w - tw) / 2.0F;
            float minPx = x + ip + wv + g;
            float maxPx = x + w - ip - wp - g - tw;
            float timeX = Math.max(minPx, Math.min(idealPx, maxPx));
            drawText(context, time, timeX, rowY, islandText, timeSize);

            drawText(context, pingStr, x + w - ip - wp, rowY + (timeSize - sideFs) * 0.5F, islandMuted, sideFs);
        }

        // The Fog/Time status line is centred horizontally, 2 scaled px below the top band, in the
        // extra height that getHeight and h set aside for it.
        if (!status.isEmpty()) {
            float subSize = 5.5F * s;
            int sw = textWidth(status, subSize);
            drawText(context, status, x + (w - sw) / 2.0F, y + topH + scaled(2, s), islandMuted, subSize);
        }
    }

    /**
     * Builds the status line as "Fog " plus the FogColor label, then the TimeChanger label, joined
     * with " · " when both modules are enabled and want to show. An empty result removes the
     * status row from the island's width and height.
     */
    private String renderTweaksStatus(float s) {
        if (!renderTweaksOnIsland.isEnabled()) {
            return "";
        }
        QuatavelClient inst = QuatavelClient.getInstance();
        if (inst == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        FogColor fog = inst.getModuleManager().getModule(FogColor.class);
        if (fog != null && fog.isEnabled() && fog.shouldShowInHud()) {
            sb.append("Fog ").append(fog.getHudLabel());
        }
        TimeChanger tc = inst.getModuleManager().getModule(TimeChanger.class);
        if (tc != null && tc.isEnabled() && tc.shouldShowInHud()) {
            if (!sb.isEmpty()) {
                sb.append(" · ");
            }
            sb.append(tc.getHudLabel());
        }
        return sb.toString();
    }

    /**
     * A null mode counts as off; any value other than "Off", in any letter case, counts as on.
     */
    private boolean isTargetHudOn() {
        String m = targetHudMode.get();
        return m != null && !m.equalsIgnoreCase("Off");
    }

    private boolean isTargetHud2() {
        return "TargetHUD2".equalsIgnoreCase(targetHudMode.get());
    }

    private int targetHudBoxWidth(float s) {
        return scaled(118, s);
    }

    private int targetHudBoxHeight(float s) {
        return scaled(40, s);
    }

    /**
     * Finds the scale that makes the renderer's natural layout fit inside the 118 x 40 box without
     * distortion. With a natural size of 160 x 50 at scale 1: min(118/160, 40/50) = 0.7375. Both
     * natural sizes are at least 1, so the division cannot be by zero.
     */
    private float targetHud2RenderScale(float islandScale) {
        int natW = OpuluxTargetHudRenderer.layoutWidth(islandScale, true, true, true, true);
        int natH = OpuluxTargetHudRenderer.layoutHeight(islandScale, true, true, true, true);
        natW = Math.max(1, natW);
        natH = Math.max(1, natH);
        float boxW = targetHudBoxWidth(islandScale);
        float boxH = targetHudBoxHeight(islandScale);
        float fit = Math.min(boxW / (float) natW, boxH / (float) natH);
        return islandScale * fit;
    }

    private void renderTarget(class_332 context, class_310 client, int x, int y, float s) {
        // Nothing is stored about the target, so the card disappears as soon as getTarget finds no
        // living entity.
        class_1309 target = getTarget(client);
        if (target == null) {
            // Moves the bar 18% of the way toward 0 on each frame with no target, so how fast it
            // empties depends on the frame rate.
            displayedHealth += (0f - displayedHealth) * 0.18F;
            return;
        }

        // Health is clamped to at least 0 and the maximum to at least 1, so the fraction cannot
        // divide by zero. Moving from 1.0 toward 10/20, the next frame shows 1.0 + (0.5 - 1.0) *
        // 0.18 = 0.91.
        float health = Math.max(0F, target.method_6032());
        float maxHealth = Math.max(1F, target.method_6063());
        displayedHealth += ((health / maxHealth) - displayedHealth) * 0.18F;

        if (isTargetHud2()) {
            int panel = ThemeAllHelper.tintArgb(ClickGui3Style.PANEL);
            int txt = ThemeAllHelper.tintArgb(0xFFFFFFFF);
            OpuluxTargetHudRenderer.Colors cols = new OpuluxTargetHudRenderer.Colors(
                    panel,
                    ColorUtils.rgba(34, 34, 40, 255),
                    accentColor.resolveArgb(),
                    txt,
                    accentColor.resolveArgb(),
                    ThemeAllHelper.tintArgb(ClickGui3Style.ROW)
            );
            // TargetHUD2 draws at a fitted scale rather than the island scale, so it fills the
            // same box that targetElement reports for dragging.
            float s2 = targetHud2RenderScale(s);
            OpuluxTargetHudRenderer.render(context, client, target, x, y, s2, cols, true, true, true);
            return;
        }

        renderTargetClassic(context, client, target, x, y, s);
    }

    /**
     * Classic card: a 28 px head inset by 5, and text starting at x + head + 2 * 5 = x + 38 at
     * scale 1. The name is cut to 14 characters, and the HP number is cast to int, which drops the
     * fraction.
     */
    private void renderTargetClassic(class_332 context, class_310 client, class_1309 target, int x, int y, float s) {
        int width = scaled(118, s);
        int height = scaled(40, s);
        int head = scaled(28, s);
        int sp = scaled(5, s);
        int textX = x + head + sp * 2;

        float health = Math.max(0F, target.method_6032());
        drawPanel(context, x, y, width, height, s);
        drawTargetHead(context, client, target, x + sp, y + sp, head, s);

        drawText(context, trim(target.method_5476().getString(), 14), x + head + sp * 2, y + scaled(5, s), textColor.resolveArgb(), 8F * s);
        drawText(context, "HP:", textX, y + scaled(17, s), textColor.resolveArgb(), 7F * s);
        drawText(context, Integer.toString((int) health), textX + scaled(14, s), y + scaled(17, s), accentColor.resolveArgb(), 7F * s);

        // The health track is width - head - 4 * sp wide, which is 118 - 28 - 20 = 70 at scale 1.
        // The fill is 70 * displayedHealth but never less than 8 scaled px, so 0.5 gives 35 and an
        // empty bar still shows 8.
        DisplayUtils.drawRoundedRect(context, textX, y + height - scaled(9, s), width - head - sp * 4, scaled(4, s), scaled(2, s), ColorUtils.rgb(18, 18, 22));
        DisplayUtils.drawRoundedRect(context, textX, y + height - scaled(9, s), Math.max(scaled(8, s), (int) ((width - head - sp * 4) * displayedHealth)), scaled(4, s), scaled(2, s), accentColor.resolveArgb());
    }

    private void renderPotions(class_332 context, class_310 client, int x, int y, float s) {
        // Effects are sorted by method_5584 in descending order, the same tick value
        // potionDuration turns into minutes and seconds, so the longest-lasting effect is at the
        // top.
        List<class_1293> effects = client.field_1724.method_6026().stream()
                .sorted(Comparator.comparingInt(class_1293::method_5584).reversed())
                .toList();

        int width = Math.max(scaled(88, s), getPotionsWidth(client, s));
        int headerH = getPanelHeaderHeight(s);
        int height = headerH + effects.size() * scaled(15, s) + scaled(8, s);
        drawPanel(context, x, y, width, height, s);
        drawText(context, "Potions", x + scaled(8, s), y + scaled(6, s), textColor.resolveArgb(), 8.5F * s);

        int rowY = y + headerH + scaled(3, s);
        for (class_1293 effect : effects) {
            // An effect whose method_5573 is false is drawn as negative: Negative-coloured text on
            // a translucent red row instead of the Row colour.
            boolean neg = !((class_1291) effect.method_5579().comp_349()).method_5573();
            int color = neg ? negativeColor.resolveArgb() : textColor.resolveArgb();
            int rowBg = neg ? ColorUtils.rgba(255, 75, 75, 22) : rowColor.resolveArgb();

            // Each row's background is 12 px high and starts 2 px above the text, inside a 15 px
            // step, which leaves a 3 px gap between rows.
            drawRow(context, x + scaled(2, s), rowY - scaled(2, s), width - scaled(4, s), scaled(12, s), s, rowBg);
            String name = potionName(effect);
            String duration = potionDuration(effect);
            drawText(context, name, x + scaled(7, s), rowY + scaled(1, s), color, 8F * s);
            drawText(context, duration, x + width - scaled(7, s) - textWidth(duration, 8F * s), rowY + scaled(1, s), color, 8F * s);
            rowY += scaled(15, s);
        }
    }

    /**
     * Three 16 px keys with two 3 px gaps make a 54 px row, plus 4, which equals 58 at scale 1. At
     * scale 0.65, rounding gives 10 * 3 + 2 * 2 + 3 = 37 against a rounded 58 * 0.65 = 38, so the
     * larger value, 38, is used.
     */
    private int keystrokesPanelWidth(float s) {
        int box = scaled(16, s);
        int gap = scaled(3, s);
        int rowW = box * 3 + gap * 2;
        return Math.max(scaled(58, s), rowW + scaled(4, s));
    }

    /**
     * A 6 px top inset plus three rows of keys and two gaps: 6 + 48 + 6 = 60 at scale 1.
     */
    private int keystrokesPanelHeight(float s) {
        int box = scaled(16, s);
        int gap = scaled(3, s);
        return scaled(6, s) + 3 * box + 2 * gap;
    }

    /**
     * The layout is one key centred in the top row, three keys in the middle row, and one
     * full-width key in the bottom row. There is no shared background: each key draws its own blur
     * panel.
     */
    private void renderKeystrokes(class_332 context, class_310 client, int x, int y, float s) {
        int outerW = keystrokesPanelWidth(s);
        int box = scaled(16, s);
        int gap = scaled(3, s);
        int rowW = box * 3 + gap * 2;
        float keyRad = scaled(3, s);
        // Centres the 3-key row in the panel width; at scale 0.65 that is (38 - 34) / 2 = 2 px
        // from the left edge.
        int baseX = x + (outerW - rowW) / 2;
        int cy = y + scaled(6, s);
        drawKeyCell(context, client, client.field_1690.field_1894, baseX + box + gap, cy, box, s, keyRad);
        cy += box + gap;
        drawKeyCell(context, client, client.field_1690.field_1913, baseX, cy, box, s, keyRad);
        drawKeyCell(context, client, client.field_1690.field_1881, baseX + box + gap, cy, box, s, keyRad);
        drawKeyCell(context, client, client.field_1690.field_1849, baseX + (box + gap) * 2, cy, box, s, keyRad);
        cy += box + gap;
        drawKeyCellWide(context, client, client.field_1690.field_1903, baseX, cy, rowW, box, s, keyRad);
    }

    /**
     * While method_1434 reports the key as held, a white overlay at alpha 38 is added and the
     * label switches to the Accent colour. The label is pushed 2 scaled px down from true centre.
     */
    private void drawKeyCell(class_332 context, class_310 client, class_304 key, int x, int y, int size, float s, float keyRad) {
        drawHudBlurPanel(context, client, x, y, size, size, keyRad);
        boolean on = key.method_1434();
        if (on) {
            DisplayUtils.drawRoundedRect(context, x, y, size, size, scaled(2, s), ColorUtils.rgba(255, 255, 255, 38));
        }
        String label = labelFor(client, key);
        float fs = 6.5F * s;
        float tx = x + (size - textWidth(label, fs)) / 2.0F;
        float ty = y + (size - fs) / 2.0F + scaled(2, s);
        int labelCol = on ? accentColor.resolveArgb() : ThemeAllHelper.tintArgb(0xFFFFFFFF);
        drawText(context, label, tx, ty, labelCol, fs);
    }

    private void drawKeyCellWide(class_332 context, class_310 client, class_304 key, int x, int y, int w, int h, float s, float keyRad) {
        drawHudBlurPanel(context, client, x, y, w, h, keyRad);
        boolean on = key.method_1434();
        if (on) {
            DisplayUtils.drawRoundedRect(context, x, y, w, h, scaled(2, s), ColorUtils.rgba(255, 255, 255, 38));
        }
        String label = labelFor(client, key);
        float fs = 6F * s;
        int labelCol = on ? accentColor.resolveArgb() : ThemeAllHelper.tintArgb(0xFFFFFFFF);
        drawText(context, label, x + (w - textWidth(label, fs)) / 2.0F, y + (h - fs) / 2.0F + scaled(2, s), labelCol, fs);
    }

    /**
     * Matches by identity against the five fields used in renderKeystrokes and returns fixed
     * labels that ignore the actual key bound. Any other key gets "?".
     */
    private static String labelFor(class_310 client, class_304 key) {
        if (key == client.field_1690.field_1903) {
            return "SPACE";
        }
        if (key == client.field_1690.field_1894) {
            return "W";
        }
        if (key == client.field_1690.field_1881) {
            return "S";
        }
        if (key == client.field_1690.field_1913) {
            return "A";
        }
        if (key == client.field_1690.field_1849) {
            return "D";
        }
        return "?";
    }

    private void renderCoordsBlock(class_332 context, class_310 client, int x, int y, float s) {
        // Uses the same width formula as coordsElement.getWidth, so the drawn panel matches the
        // drag area.
        int w = Math.max(textWidth(coordsLine(client), 7.5F * s), textWidth(bpsLine(client), 7.5F * s)) + scaled(12, s);
        int h = scaled(28, s);
        drawPanel(context, x, y, w, h, s);
        drawText(context, coordsLine(client), x + scaled(6, s), y + scaled(5, s), textColor.resolveArgb(), 7.5F * s);
        drawText(context, bpsLine(client), x + scaled(6, s), y + scaled(15, s), ThemeAllHelper.tintArgb(ClickGui3Style.TEXT_MUTED), 7F * s);
    }

    /**
     * The int casts cut toward zero, so -12.7 shows as -12, and any value between -1 and 1 shows
     * as 0.
     */
    private String coordsLine(class_310 c) {
        return "XYZ " + (int) c.field_1724.method_23317() + " " + (int) c.field_1724.method_23318() + " " + (int) c.field_1724.method_23321();
    }

    private String bpsLine(class_310 c) {
        // String.format uses the default locale, so the decimal separator follows the system
        // settings, for example 4,32 instead of 4.32.
        return "BPS " + String.format("%.2f", speed(c));
    }

    /**
     * The horizontal distance between the current X/Z and the field_6014/field_5969 pair, times
     * 20. Y is left out, so jumping or falling adds nothing. With dx 0.18 and dz 0.24 the distance
     * is 0.30, shown as 6.00.
     */
    private double speed(class_310 c) {
        return Math.hypot(
                c.field_1724.method_23317() - c.field_1724.field_6014,
                c.field_1724.method_23321() - c.field_1724.field_5969
        ) * 20.0;
    }

    /**
     * Uses the theme-tinted panel colour and the fixed panel edge colour for the blur panels of
     * the island, the keys, the module rows and every drawPanel box.
     */
    private void drawHudBlurPanel(class_332 context, class_310 client, float x, float y, float w, float h, float rad) {
        drawHudBlurPanel(context, client, x, y, w, h, rad, ThemeAllHelper.tintArgb(ClickGui3Style.PANEL), ClickGui3Style.PANEL_EDGE);
    }

    /**
     * Same blur renderer as the click GUI ({@link ClickGuiPanelBlurRenderer}); edgeArgb is currently unused.
     */
    private void drawHudBlurPanel(class_332 context, class_310 client, float x, float y, float w, float h, float rad, int panelTintArgb, int edgeArgb) {
        // Width or height of 0 or less draws nothing, so elements that collapse to zero size leave
        // no trace. All four corners get the same radius.
        if (client == null || w <= 0 || h <= 0) {
            return;
        }
        Vector4f rvec = new Vector4f(rad, rad, rad, rad);
        ClickGuiPanelBlurRenderer.drawRoundedPanel(context, x, y, w, h, rvec, panelTintArgb, 1f, 22.0F);
    }

    /**
     * Grows the box by 1 scaled px on every side, so the background extends slightly beyond the
     * bounds the element reports.
     */
    private void drawPanel(class_332 context, int x, int y, int width, int height, float s) {
        class_310 c = class_310.method_1551();
        float pad = scaled(1, s);
        float ox = x - pad;
        float oy = y - pad;
        float ow = width + pad * 2f;
        float oh = height + pad * 2f;
        float rad = scaled(4, s);
        drawHudBlurPanel(context, c, ox, oy, ow, oh, rad);
    }

    private void drawRow(class_332 context, int x, int y, int width, int height, float s, int color) {
        DisplayUtils.drawRoundedRect(context, x, y, width, height, scaled(2, s), color);
    }

    private void drawTargetHead(class_332 context, class_310 client, class_1309 target, int x, int y, int size, float s) {
        // For a class_742 target, the skin comes from the network list entry when one is found,
        // and otherwise from method_1582 using the entity's own profile. Any other living entity
        // gets an Accent square with a "?".
        if (target instanceof class_742 player) {
            class_640 entry = client.method_1562() != null ? client.method_1562().method_2871(player.method_5667()) : null;
            class_8685 textures = entry != null ? entry.method_52810() : client.method_1582().method_52862(player.method_7334());
            class_7532.method_52722(context, textures, x, y, size);
        } else {
            DisplayUtils.drawRoundedRect(context, x, y, size, size, 3F, accentColor.resolveArgb());
            drawText(context, "?", x + size / 2F - scaled(3, s), y + size / 2F - scaled(5, s), textColor.resolveArgb(), 8F * s);
        }
    }

    /**
     * Returns a target only when field_1765 is a class_3966 whose entity is a class_1309; any
     * other hit result, including null, gives null.
     */
    private class_1309 getTarget(class_310 client) {
        class_239 hit = client.field_1765;
        if (hit instanceof class_3966 entityHit && entityHit.method_17782() instanceof class_1309 living) {
            return living;
        }
        return null;
    }

    /**
     * Sizes each row as name plus duration plus 20 scaled px for padding and spacing, never less
     * than 88.
     */
    private int getPotionsWidth(class_310 client, float s) {
        int width = scaled(88, s);
        for (class_1293 effect : client.field_1724.method_6026()) {
            width = Math.max(width, textWidth(potionName(effect), 8F * s) + textWidth(potionDuration(effect), 8F * s) + scaled(20, s));
        }
        return width;
    }

    private int getPanelHeaderHeight(float s) {
        return scaled(18, s);
    }

    /**
     * An amplifier of 0 shows the bare name, and a higher one adds the level as amplifier + 1, so
     * 1 shows "II" and 5 shows "6".
     */
    private String potionName(class_1293 effect) {
        String name = ((class_1291) effect.method_5579().comp_349()).method_5560().getString();
        return effect.method_5578() > 0 ? name + " " + roman(effect.method_5578() + 1) : name;
    }

    /**
     * Turns ticks into seconds with integer division, dropping partial seconds, and formats them
     * as m:ss. 1250 ticks give 62 s, shown as "1:02"; a negative value shows "0:00".
     */
    private String potionDuration(class_1293 effect) {
        int totalSec = Math.max(0, effect.method_5584() / 20);
        return String.format("%d:%02d", totalSec / 60, totalSec % 60);
    }

    /**
     * Cuts to max characters without adding an ellipsis.
     */
    private String trim(String value, int max) {
        return value.length() <= max ? value : value.substring(0, max);
    }

    /**
     * Only 1 to 5 become numerals; anything else prints as a plain number.
     */
    private String roman(int value) {
        return switch (value) {
            case 1 -> "I";
            case 2 -> "II";
            case 3 -> "III";
            case 4 -> "IV";
            case 5 -> "V";
            default -> Integer.toString(value);
        };
    }

    /**
     * The LinkedHashSet removes duplicates while keeping the fixed items first and then inventory
     * items in slot order. Empty stacks are skipped.
     */
    private static List<class_1792> collectTrackedItems(class_746 player) {
        LinkedHashSet<class_1792> set = new LinkedHashSet<>();
        for (class_1792 it : COOLDOWN_ITEMS) {
            set.add(it);
        }
        for (int i = 0; i < player.method_31548().method_5439(); i++) {
            class_1799 st = player.method_31548().method_5438(i);
            if (!st.method_7960()) {
                set.add(st.method_7909());
            }
        }
        return new ArrayList<>(set);
    }

    /**
     * Builds a fresh probe stack for each tracked item and keeps the items whose probe method_7904
     * accepts. The size getters and render each call this again, so the inventory is scanned
     * several times per frame.
     */
    private static List<class_1792> activeCooldownItems(class_310 client, float tickDelta) {
        class_746 p = client.field_1724;
        if (p == null) {
            return List.of();
        }
        class_1796 icm = p.method_7357();
        List<class_1792> out = new ArrayList<>();
        for (class_1792 item : collectTrackedItems(p)) {
            class_1799 probe = new class_1799(item);
            if (icm.method_7904(probe)) {
                out.add(item);
            }
        }
        return out;
    }

    private int countActiveCooldowns(class_310 client, float tickDelta) {
        return activeCooldownItems(client, tickDelta).size();
    }

    /**
     * Each row needs the label, the percentage and 20 scaled px of padding; the panel is never
     * narrower than 72.
     */
    private int cooldownPanelWidth(class_310 client, List<class_1792> items, float s, float tickDelta) {
        if (items.isEmpty()) {
            return scaled(72, s);
        }
        class_1796 icm = client.field_1724.method_7357();
        int w = scaled(72, s);
        for (class_1792 item : items) {
            String left = cooldownItemLabel(item);
            String right = cooldownRightText(icm, new class_1799(item), tickDelta);
            int row = textWidth(left, 7.5F * s) + textWidth(right, 7F * s) + scaled(20, s);
            w = Math.max(w, row);
        }
        return w;
    }

    /**
     * Rows are 18 px apart, with a 16 px background that starts 2 px above the text. The progress
     * bar sits 11 px below the row top, spans width - 14, and is at least 2 px tall.
     */
    private void renderCooldownsPanel(class_332 context, class_310 client, int x, int y, float s, float tickDelta) {
        if (client.field_1724 == null) {
            return;
        }
        List<class_1792> items = activeCooldownItems(client, tickDelta);
        if (items.isEmpty()) {
            return;
        }
        class_1796 icm = client.field_1724.method_7357();
        int headerH = getPanelHeaderHeight(s);
        int rowH = scaled(18, s);
        int width = cooldownPanelWidth(client, items, s, tickDelta);
        int height = headerH + items.size() * rowH + scaled(8, s);
        drawPanel(context, x, y, width, height, s);
        drawText(context, "Cooldowns", x + scaled(8, s), y + scaled(6, s), textColor.resolveArgb(), 8.5F * s);

        int rowY = y + headerH + scaled(3, s);
        for (class_1792 item : items) {
            drawRow(context, x + scaled(2, s), rowY - scaled(2, s), width - scaled(4, s), rowH - scaled(2, s), s, rowColor.resolveArgb());
            String left = cooldownItemLabel(item);
            class_1799 probe = new class_1799(item);
            String right = cooldownRightText(icm, probe, tickDelta);
            drawText(context, left, x + scaled(7, s), rowY + scaled(1, s), textColor.resolveArgb(), 7.5F * s);
            drawText(context, right, x + width - scaled(7, s) - textWidth(right, 7F * s), rowY + scaled(1, s), ThemeAllHelper.tintArgb(ClickGui3Style.TEXT_MUTED), 7F * s);

            float prog = icm.method_7905(probe, tickDelta);
            int barW = width - scaled(14, s);
            int bx = x + scaled(7, s);
            int by = rowY + scaled(11, s);
            int bh = Math.max(2, scaled(2, s));
            DisplayUtils.drawRoundedRect(context, bx, by, barW, bh, 1F, ColorUtils.rgba(255, 255, 255, 18));
            // The fill is rounded, and 0 or less is skipped, so a bar 80 wide at progress 0.25
            // fills 20 px and a finished cooldown shows only the track.
            int fill = Math.max(0, Math.round(barW * prog));
            if (fill > 0) {
                DisplayUtils.drawRoundedRect(context, bx, by, fill, bh, 1F, accentColor.resolveArgb());
            }
            rowY += rowH;
        }
    }

    /**
     * Names longer than 16 characters keep their first 14 plus an ellipsis, 15 characters in all.
     */
    private static String cooldownItemLabel(class_1792 item) {
        String name = item.method_63680().getString();
        return name.length() > 16 ? name.substring(0, 14) + "\u2026" : name;
    }

    /**
     * The progress passes through class_3532.method_15363 with bounds 0 and 1 and is rounded to a
     * whole percent, so 0.374 becomes "37%".
     */
    private static String cooldownRightText(class_1796 icm, class_1799 stack, float tickDelta) {
        float p = icm.method_7905(stack, tickDelta);
        p = class_3532.method_15363(p, 0f, 1f);
        int pct = Math.round(p * 100f);
        return pct + "%";
    }

    /**
     * Copies the element's position into the settings only when it differs by more than 0.01.
     * Changes made to the settings elsewhere reach the element only in the constructor and in
     * onEnable.
     */
    private void syncPosition(HudElement element, NumberSetting xSetting, NumberSetting ySetting) {
        if (Math.abs(xSetting.get().doubleValue() - element.getX()) > 0.01) {
            xSetting.set(element.getX());
        }
        if (Math.abs(ySetting.get().doubleValue() - element.getY()) > 0.01) {
            ySetting.set(element.getY());
        }
    }

    private void drawText(class_332 context, String text, float x, float y, int color, float size) {
        Fonts.sfui.drawText(context, text, x, y, color, size);
    }

    /**
     * Widths are rounded to whole pixels, so the sum of several widths can differ by a pixel or
     * two from the width of the same text measured in one piece.
     */
    private int textWidth(String text, float size) {
        return Math.round(Fonts.sfui.getWidth(text, size));
    }

    private float scaleValue() {
        return scale.get().floatValue();
    }

    /**
     * Rounds to the nearest pixel: scaled(15, 0.65) = round(9.75) = 10. This is why panel sizes
     * are not exact multiples of the scale.
     */
    private int scaled(int value, float s) {
        return Math.round(value * s);
    }

    /**
     * Loads the "biko" font on first use and keeps it until clearAlertsMsdfFontCache. A null
     * result is not stored as a value, so the next call tries to load it again.
     */
    private static MsdfFont alertsMsdfFont() {
        if (cachedAlertsMsdfFont == null) {
            cachedAlertsMsdfFont = MsdfFont.load("biko");
        }
        return cachedAlertsMsdfFont;
    }

    /**
     * Sets the flag before adding the listeners, so even a second call during registration does
     * not add them twice. The GAME and CHAT listeners both go to onReceiveGameMessage, and the
     * CHAT one passes overlay as false.
     */
    private static void ensureHudMessageHooks() {
        if (hudMessageHooksRegistered) {
            return;
        }
        hudMessageHooksRegistered = true;
        ClientReceiveMessageEvents.GAME.register((message, overlay) -> {
            Hud hud = QuatavelClient.getInstance().getModuleManager().getModule(Hud.class);
            if (hud != null && hud.isEnabled()) {
                hud.onReceiveGameMessage(message, overlay);
            }
        });
        ClientReceiveMessageEvents.CHAT.register((message, signedMessage, sender, params, receptionTimestamp) -> {
            Hud hud = QuatavelClient.getInstance().getModuleManager().getModule(Hud.class);
            if (hud != null && hud.isEnabled()) {
                hud.onReceiveGameMessage(message, false);
            }
        });
    }

    /**
     * Ignores the overlay flag. A match starts or extends a 5-second window, and the alert text is
     * always the same fixed line.
     */
    private void onReceiveGameMessage(class_2561 message, boolean overlay) {
        if (!isEnabled() || !alertsEnabled.isEnabled() || !alertStaffJoin.isEnabled()) {
            return;
        }
        String plain = message.getString();
        if (!isStaffJoinMessage(plain)) {
            return;
        }
        staffAlertUntilMs = System.currentTimeMillis() + 5000L;
        staffAlertLine = "Staff join detected";
    }

    /**
     * Matches substrings in lower case: the text must contain "join" (so "joined" counts) and at
     * least one of the staff words. "player123 joined the game" has none of them and returns
     * false. Because these are substrings, a word like "administrator" or "helpers" anywhere in
     * the text also matches.
     */
    private static boolean isStaffJoinMessage(String raw) {
        String t = raw.toLowerCase(Locale.ROOT);
        if (!t.contains("join")) {
            return false;
        }
        return t.contains("moderator")
                || t.contains("admin")
                || t.contains("helper")
                || t.contains("staff")
                || t.contains("owner")
                || t.contains("[mod]")
                || t.contains("[admin]")
                || t.contains("support");
    }

    /**
     * Checks run in a fixed order, which sets the order of the lines and the signature used for
     * the fade, and at most the first 8 lines are kept. Each check runs only when its own toggle
     * is on.
     */
    private List<String> collectAlertLines(class_310 c) {
        List<String> out = new ArrayList<>();
        if (!alertsEnabled.isEnabled()) {
            return out;
        }
        class_746 p = c.field_1724;
        if (p == null) {
            return out;
        }
        if (alertLowHealth.isEnabled()) {
            // The maximum is floored at 0.001 to avoid dividing by zero. At the default of 25%, 5
            // of 20 health gives 0.25 and fires the alert.
            float hp = p.method_6032() / Math.max(0.001F, p.method_6063());
            if (hp <= healthAlertPercent.get().doubleValue() / 100.0) {
                out.add("Low health");
            }
        }
        if (alertPotionLow.isEnabled()) {
            // 10 seconds become 200 ticks. Only effects whose method_5573 is true count, effects
            // with method_48559 true are skipped, and any remaining duration from 1 up to the
            // limit sets the flag.
            int warnTicks = (int) (potionWarnSeconds.get().doubleValue() * 20.0);
            boolean soon = false;
            for (class_1293 e : p.method_6026()) {
                if (!((class_1291) e.method_5579().comp_349()).method_5573()) {
                    continue;
                }
                if (e.method_48559()) {
                    continue;
                }
                int d = e.method_5584();
                if (d > 0 && d <= warnTicks) {
                    soon = true;
                    break;
                }
            }
            if (soon) {
                out.add("Potions ending soon");
            }
        }
        if (alertLowTotems.isEnabled()) {
            int count = countTotems(p);
            // The count is compared with the setting as a double, so the default of 2 fires when
            // exactly one is held.
            if (count < totemMinCount.get().doubleValue()) {
                out.add("Low totems");
            }
        }
        // Fires when the value from method_7344().method_7586() is 6 or lower.
        if (alertLowFood.isEnabled() && p.method_7344().method_7586() <= 6) {
            out.add("Low hunger");
        }
        // Looks only at slots whose method_46643 is true and whose stack is non-empty and passes
        // method_7963. It fires when remaining durability is under 12% of the maximum: a maximum
        // of 363 with 330 damage leaves 33, which is 9.1%, so it fires. One worn slot is enough,
        // and the loop then stops.
        if (alertLowArmor.isEnabled()) {
            for (class_1304 slot : class_1304.values()) {
                if (!slot.method_46643()) {
                    continue;
                }
                class_1799 stack = p.method_6118(slot);
                if (stack.method_7960() || !stack.method_7963()) {
                    continue;
                }
                int maxD = stack.method_7936();
                if (maxD <= 0) {
                    continue;
                }
                int rem = maxD - stack.method_7919();
                if (rem / (float) maxD < 0.12F) {
                    out.add("Armor worn low");
                    break;
                }
            }
        }
        if (alertStaffJoin.isEnabled() && System.currentTimeMillis() < staffAlertUntilMs && !staffAlertLine.isEmpty()) {
            out.add(staffAlertLine);
        }
        if (out.size() > 8) {
            return new ArrayList<>(out.subList(0, 8));
        }
        return out;
    }

    /**
     * Adds up the stack counts of every slot holding field_8288, so one stack of 3 counts as
     * three.
     */
    private static int countTotems(class_1657 p) {
        int n = 0;
        for (int i = 0; i < p.method_31548().method_5439(); i++) {
            class_1799 st = p.method_31548().method_5438(i);
            if (st.method_31574(class_1802.field_8288)) {
                n += st.method_7947();
            }
        }
        return n;
    }

    /**
     * The panel is one line: pad, the "Alerts" title, a gap, then either the placeholder hint or
     * every line joined with " | ", then pad. Its width grows with each active alert.
     */
    private int alertsPanelWidth(class_310 c, List<String> lines, float s, boolean placeholderOnly) {
        MsdfFont font = alertsMsdfFont();
        float fs = 6.5F * s;
        int pad = scaled(8, s);
        int gap = scaled(8, s);
        int titleW = msdfAlertWidth(font, "Alerts", fs);
        String msg = placeholderOnly ? "Drag to move (chat)" : String.join(" | ", lines);
        int msgW = msdfAlertWidth(font, msg, fs);
        return pad + titleW + gap + msgW + pad;
    }

    /**
     * One text line high: 6.5 scaled times 1.12 plus 6 scaled, cut to an int, so scale 1 gives
     * 7.28 + 6 = 13.
     */
    private int alertsPanelHeight(List<String> lines, float s, boolean placeholderOnly) {
        if (!placeholderOnly && lines.isEmpty()) {
            return 0;
        }
        float fs = 6.5F * s;
        return (int) (fs * 1.12F + scaled(6, s));
    }

    /**
     * Full alpha for the hold time after the set of alert lines changes, then a linear fade-out;
     * the chat placeholder is always opaque.
     */
    private float computeAlertsAlpha(List<String> lines, boolean placeholderOnly) {
        if (placeholderOnly) {
            return 1f;
        }
        if (lines.isEmpty()) {
            alertCycleSignature = "";
            return 0f;
        }
        String sig = String.join("|", lines);
        long now = System.currentTimeMillis();
        if (!sig.equals(alertCycleSignature)) {
            alertCycleSignature = sig;
            alertCycleStartMs = now;
        }
        long age = now - alertCycleStartMs;
        long period = ALERT_HOLD_MS + ALERT_FADE_MS;
        if (age >= period) {
            return 0f;
        }
        if (age < ALERT_HOLD_MS) {
            return 1f;
        }
        return 1f - (age - ALERT_HOLD_MS) / (float) ALERT_FADE_MS;
    }

    /** Multiply ARGB alpha by [0,1]. */
    private static int withAlpha(int argb, float alpha) {
        int a = (argb >> 24) & 0xFF;
        int na = Math.min(255, Math.round(a * Math.max(0f, Math.min(1f, alpha))));
        return na << 24 | (argb & 0x00FFFFFF);
    }

    /**
     * The whole message uses the Negative colour when any line mentions staff, low health or low
     * totems, in any case. Otherwise it uses tinted white, so a hunger or potion alert on its own
     * stays white.
     */
    private int alertsMessageColorArgb(List<String> lines) {
        for (String line : lines) {
            String low = line.toLowerCase(Locale.ROOT);
            if (low.contains("staff") || low.contains("low health") || low.contains("low totems")) {
                return negativeColor.resolveArgb();
            }
        }
        return ThemeAllHelper.tintArgb(0xFFFFFFFF);
    }

    private void renderAlertsPanel(class_332 ctx, class_310 c, int x, int y, float s, List<String> lines, boolean placeholderOnly) {
        MsdfFont font = alertsMsdfFont();
        float fs = 6.5F * s;
        // The same alpha fades the panel tint, the edge tint, the title and the message together.
        // The placeholder always passes 1.
        float alpha = computeAlertsAlpha(lines, placeholderOnly);
        if (!placeholderOnly && alpha < 0.02f) {
            return;
        }
        int w = alertsPanelWidth(c, lines, s, placeholderOnly);
        int h = alertsPanelHeight(lines, s, placeholderOnly);
        int panelTint = withAlpha(ThemeAllHelper.tintArgb(ClickGui3Style.PANEL), alpha);
        int edgeTint = withAlpha(ClickGui3Style.PANEL_EDGE, alpha);
        // Expands the box by 1 scaled px on every side, the same as drawPanel, but with tints that
        // follow the fade.
        float framePad = scaled(1, s);
        float ox = x - framePad;
        float oy = y - framePad;
        float ow = w + framePad * 2f;
        float oh = h + framePad * 2f;
        float rad = scaled(4, s);
        drawHudBlurPanel(ctx, c, ox, oy, ow, oh, rad, panelTint, edgeTint);

        int pad = scaled(8, s);
        int gap = scaled(8, s);
        int titleW = msdfAlertWidth(font, "Alerts", fs);
        float ty = y + scaled(3, s);
        int tx = x + pad;
        int titleRgb = ThemeAllHelper.tintArgb(0xFFFFFFFF);
        MsdfTextRenderer.draw(ctx, font, "Alerts", tx, ty, withAlpha(titleRgb, alpha), fs);
        if (placeholderOnly) {
            int subRgb = ThemeAllHelper.tintArgb(ClickGui3Style.TEXT_MUTED);
            MsdfTextRenderer.draw(ctx, font, "Drag to move (chat)", tx + titleW + gap, ty, withAlpha(subRgb, alpha), fs);
        } else {
            String msg = String.join(" | ", lines);
            int msgColor = alertsMessageColorArgb(lines);
            MsdfTextRenderer.draw(ctx, font, msg, tx + titleW + gap, ty, withAlpha(msgColor, alpha), fs);
        }
    }

    /**
     * Rounds the MSDF width to whole pixels, so the width and render paths place the message at
     * the same offset after the title.
     */
    private static int msdfAlertWidth(MsdfFont font, String text, float size) {
        return Math.round(font.getWidth(text, size));
    }

}
