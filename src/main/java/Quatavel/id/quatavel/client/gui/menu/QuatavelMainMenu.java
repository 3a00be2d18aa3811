/*
 * Draws an animated menu screen and routes clicks on it to other screens or to quitting. Each
 * frame, method_25394 draws a background, a dark overlay, drifting particles, a wrapped changelog
 * panel, a title with a live clock, five stacked buttons and a version label, in that order.
 * method_25426 must run before drawing or clicking, because it creates the particles and buttons
 * those methods use. method_25394 lays the buttons out again on every frame, and method_25402
 * hit-tests against the positions from the most recent draw. Fade, shake, hover and particle
 * motion advance by a fixed step per frame, not by elapsed time, and all colors pass through
 * ThemeAllHelper.tintArgb.
 */
package Quatavel.id.quatavel.client.gui.menu;

import Quatavel.id.quatavel.client.theme.ThemeAllHelper;
import Quatavel.id.quatavel.client.util.render.ColorUtils;
import Quatavel.id.quatavel.client.util.render.DisplayUtils;
import Quatavel.id.quatavel.client.util.render.MsdfTextRenderer;
import Quatavel.id.quatavel.client.util.render.font.Fonts;
import Quatavel.id.quatavel.client.util.render.msdf.MsdfFont;

import java.awt.Color;
import java.io.InputStream;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.Random;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1011;
import net.minecraft.class_1921;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3298;
import net.minecraft.class_332;
import net.minecraft.class_429;
import net.minecraft.class_437;
import net.minecraft.class_500;
import net.minecraft.class_526;

@Environment(EnvType.CLIENT)
public class QuatavelMainMenu
extends class_437 {
    /**
     * Read through the client's resource manager in refreshBackgroundMeta; if it is absent or
     * cannot be decoded, the animated gradient is drawn instead.
     */
    private static final class_2960 MENU_BACKGROUND = class_2960.method_60655("quatavel", "textures/gui/mainmenu_background.png");
    private static final float MENU_TITLE_FONT = 28.0f;
    /**
     * Layout height of the title, used both to place the first button below it and as the height
     * of the clickable title area in method_25402.
     */
    private static final float MENU_TITLE_LAYOUT_H = 28.0f;
    private static final float MENU_CLOCK_FONT = 13.0f;
    private static final float MENU_VERSION_FONT = 10.0f;
    private static final float MENU_CHANGELOG_TITLE_FONT = 10.0f;
    private static final float MENU_CHANGELOG_LINE_FONT = 7.5f;
    private static final int MENU_CHANGELOG_PAD = 10;
    /**
     * The panel is 248 px wide; with 10 px padding on each side, changelog text wraps at 228 px.
     */
    private static final int MENU_CHANGELOG_MAX_W = 248;
    /**
     * Loaded lazily and shared by every instance; if the load yields null, the field stays null,
     * the panel is skipped and the next call tries loading again.
     */
    private static MsdfFont changelogMsdfFont;

    private static MsdfFont changelogFont() {
        if (changelogMsdfFont == null) {
            changelogMsdfFont = MsdfFont.load("biko");
        }
        return changelogMsdfFont;
    }

    /**
     * Drops the cached font so the next changelogFont call loads it afresh.
     */
    public static void clearChangelogMsdfCache() {
        changelogMsdfFont = null;
    }
    private static final int MENU_BUTTON_W = 158;
    private static final int MENU_BUTTON_H = 24;
    private static final int MENU_BUTTON_SPACING = 9;
    private static final float MENU_BUTTON_TEXT = 12.5f;
    private Button singleplayerButton;
    private Button multiplayerButton;
    private Button altManagerButton;
    private Button cosmeticsButton;
    private CombinedButton optionsQuitButton;
    private final String title = "Quatavel";
    private final String version;
    /**
     * Frames of title shake left: set to 20 by a click on the title and reduced by one in each
     * method_25394 call.
     */
    private int shakeTime;
    private float shakeOffsetY;
    /**
     * Factor from 0 to 1 that scales button alpha and sets how far the button group is shifted
     * down while it fades in.
     */
    private float fadeIn;
    private final List<Particle> particles = new ArrayList<Particle>();
    private final Random random = new Random();
    private boolean hasCustomBackground;
    /**
     * Texture size defaults to 1 so the cover-scale division in method_25394 never divides by zero
     * when no image was read.
     */
    private int bgTexW = 1;
    private int bgTexH = 1;

    public QuatavelMainMenu() {
        super(class_2561.method_43470("Quatavel"));
        // The version shows as "v" plus the mod's friendly version string, or "v?" when no
        // container named "quatavel" is found.
        this.version = "v" + FabricLoader.getInstance().getModContainer("quatavel").map(c -> c.getMetadata().getVersion().getFriendlyString()).orElse("?");
    }

    /**
     * Rereads the background size, replaces all particles with 50 new ones and rebuilds the five
     * buttons at 0,0; their real positions are assigned later by method_25394.
     */
    protected void method_25426() {
        super.method_25426();
        this.refreshBackgroundMeta();
        this.fadeIn = 1.0f;
        this.particles.clear();
        for (int i = 0; i < 50; ++i) {
            this.particles.add(new Particle());
        }
        this.singleplayerButton = new Button("Singleplayer", 0, 0, MENU_BUTTON_W, MENU_BUTTON_H);
        this.multiplayerButton = new Button("Multiplayer", 0, 0, MENU_BUTTON_W, MENU_BUTTON_H);
        this.altManagerButton = new Button("Alt Manager", 0, 0, MENU_BUTTON_W, MENU_BUTTON_H);
        this.cosmeticsButton = new Button("Cosmetics", 0, 0, MENU_BUTTON_W, MENU_BUTTON_H);
        this.optionsQuitButton = new CombinedButton(0, 0, MENU_BUTTON_W, MENU_BUTTON_H, "Options", "Quit");
    }

    private void refreshBackgroundMeta() {
        // The flag is cleared first so that a background that has become missing or broken falls
        // back to the gradient; only a successful decode sets it again.
        this.hasCustomBackground = false;
        class_310 client = class_310.method_1551();
        if (client == null || client.method_1478() == null) {
            return;
        }
        Optional<class_3298> opt = client.method_1478().method_14486(MENU_BACKGROUND);
        if (opt.isEmpty()) {
            return;
        }
        // Both the stream and the decoded image are closed by try-with-resources; only the width
        // and height are kept, and Math.max stops a zero size from reaching the scale division.
        try (InputStream in = opt.get().method_14482();
             class_1011 img = class_1011.method_4309(in)){
            this.bgTexW = Math.max(1, img.method_4307());
            this.bgTexH = Math.max(1, img.method_4323());
            this.hasCustomBackground = true;
        }
        catch (Exception e) {
            // unreadable image: fall back to the gradient background
        }
    }

    /**
     * Applies the theme tint to an ARGB color; used for every color drawn by the outer class.
     */
    private static int th(int argb) {
        return ThemeAllHelper.tintArgb(argb);
    }

    /**
     * Draws the changelog panel in the top-left corner using the MSDF font via {@link MsdfTextRenderer}.
     */
    private void renderChangelog(class_332 context) {
        // An empty changelog returns before the font is loaded, so no font load happens when there
        // is nothing to show.
        if (QuatavelChangelog.LINES.isEmpty()) {
            return;
        }
        MsdfFont font = changelogFont();
        if (font == null) {
            return;
        }
        context.method_51452();
        int pad = MENU_CHANGELOG_PAD;
        // 248 - 2 * 10 = 228 px of usable text width.
        int maxTextW = MENU_CHANGELOG_MAX_W - pad * 2;
        float lineH = MENU_BUTTON_TEXT;
        float titleH = 18.0f;
        int blockW = MENU_CHANGELOG_MAX_W;
        int x0 = pad;
        int y0 = pad;
        // Every entry gets a "- " prefix and is wrapped into rows before anything is drawn, so the
        // panel height is known first; blank rows are dropped.
        ArrayList<String> rows = new ArrayList<String>();
        for (String line : QuatavelChangelog.LINES) {
            String wrapped = wrapChangelogLineMsdf(font, "- " + line, maxTextW, MENU_CHANGELOG_LINE_FONT);
            for (String row : wrapped.split("\n")) {
                if (row.isBlank()) continue;
                rows.add(row);
            }
        }
        // Example with three rows: contentH = 18 + 3 * 12.5 = 55.5, and blockH = ceil(55.5 + 20) =
        // 76.
        float contentH = titleH + rows.size() * lineH;
        int blockH = (int)Math.ceil(contentH + pad * 2);
        // A dark body is drawn first, then a faint white layer inset by 1 px with a slightly
        // smaller radius.
        DisplayUtils.drawRoundedRect(context, x0, y0, blockW, blockH, 8.0f, th(new Color(8, 8, 12, 175).getRGB()));
        DisplayUtils.drawRoundedRect(context, x0 + 1, y0 + 1, blockW - 2, blockH - 2, 7.0f, th(new Color(255, 255, 255, 18).getRGB()));
        float tx = x0 + pad;
        float ty = y0 + pad;
        // A translucent black copy offset by 1 px is drawn before the real text to act as a drop
        // shadow; the rows below do the same.
        MsdfTextRenderer.draw(context, font, "Changelog", tx + 1.0f, ty + 1.0f, th(new Color(0, 0, 0, 100).getRGB()), MENU_CHANGELOG_TITLE_FONT);
        MsdfTextRenderer.draw(context, font, "Changelog", tx, ty, th(0xFFE8E8F0), MENU_CHANGELOG_TITLE_FONT);
        ty += titleH;
        for (String row : rows) {
            MsdfTextRenderer.draw(context, font, row, tx + 1.0f, ty + 1.0f, th(new Color(0, 0, 0, 70).getRGB()), MENU_CHANGELOG_LINE_FONT);
            MsdfTextRenderer.draw(context, font, row, tx, ty, th(0xFFC8C8D8), MENU_CHANGELOG_LINE_FONT);
            ty += lineH;
        }
    }

    /**
     * Greedy word wrap: words join the current row while the measured width stays within
     * maxWidthPx. A single word that is too wide by itself is written on its own row without being
     * broken, so such rows can be wider than the limit. Rows are joined with '\n', and null or
     * empty text gives "".
     */
    private static String wrapChangelogLineMsdf(MsdfFont font, String text, int maxWidthPx, float fontSize) {
        if (text == null || text.isEmpty()) {
            return "";
        }
        String[] words = text.split("\\s+");
        StringBuilder out = new StringBuilder();
        StringBuilder cur = new StringBuilder();
        for (String w : words) {
            String next = cur.isEmpty() ? w : cur + " " + w;
            if (font.getWidth(next, fontSize) <= maxWidthPx) {
                cur.setLength(0);
                cur.append(next);
                continue;
            }
            // The word did not fit, so the current row is flushed before deciding where that word
            // goes.
            if (!cur.isEmpty()) {
                if (out.length() > 0) {
                    out.append('\n');
                }
                out.append(cur);
                cur.setLength(0);
            }
            // A word that fits alone starts the next row; an oversized word is emitted straight
            // away, which leaves cur empty.
            if (font.getWidth(w, fontSize) <= maxWidthPx) {
                cur.append(w);
            } else {
                if (out.length() > 0) {
                    out.append('\n');
                }
                out.append(w);
            }
        }
        // Flushes the last row that is still open.
        if (!cur.isEmpty()) {
            if (out.length() > 0) {
                out.append('\n');
            }
            out.append(cur);
        }
        return out.toString();
    }

    /**
     * Called every frame, so every per-frame counter below advances once per call.
     */
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        if (this.fadeIn < 1.0f) {
            this.fadeIn = Math.min(1.0f, this.fadeIn + 0.02f);
        }
        long currentTime = System.currentTimeMillis();
        // animTime repeats from 0 to 1 every 10 s. At 2500 ms into a cycle, sin1 = 1, cos1 = 0 and
        // sin2 = 0, so the top color is (70, 20, 30).
        float animTime = (currentTime % 10000L) / 10000.0f;
        float sin1 = (float)Math.sin(animTime * Math.PI * 2.0);
        float sin2 = (float)Math.sin(animTime * Math.PI * 2.0 + Math.PI / 2);
        float cos1 = (float)Math.cos(animTime * Math.PI * 2.0);
        float cos2 = (float)Math.cos(animTime * Math.PI * 2.0 + Math.PI / 2);
        // Each channel swings around its base value; for example, top red moves within about 10 to
        // 70.
        int baseR1 = Math.max(0, Math.min(255, 40 + (int)(sin1 * 30.0f)));
        int baseG1 = Math.max(0, Math.min(255, 20 + (int)(cos1 * 20.0f)));
        int baseB1 = Math.max(0, Math.min(255, 30 + (int)(sin2 * 25.0f)));
        int baseR2 = Math.max(0, Math.min(255, 50 + (int)(cos2 * 35.0f)));
        int baseG2 = Math.max(0, Math.min(255, 25 + (int)(sin1 * 25.0f)));
        int baseB2 = Math.max(0, Math.min(255, 45 + (int)(cos1 * 30.0f)));
        if (this.hasCustomBackground) {
            // Cover scaling: the larger ratio fills both axes and the overflow is centered. For
            // example, a 400x300 area with an 800x400 texture gives scale max(0.5, 0.75) = 0.75,
            // dw = 600, dh = 300, bx = -100 and by = 0, so 100 px are cropped on each side.
            double scale = Math.max((double)this.field_22789 / this.bgTexW, (double)this.field_22790 / this.bgTexH);
            int dw = (int)Math.ceil(this.bgTexW * scale);
            int dh = (int)Math.ceil(this.bgTexH * scale);
            int bx = (this.field_22789 - dw) / 2;
            int by = (this.field_22790 - dh) / 2;
            context.method_25293(class_1921::method_62277, MENU_BACKGROUND, bx, by, 0.0f, 0.0f, dw, dh, this.bgTexW, this.bgTexH, this.bgTexW, this.bgTexH, -1);
        } else {
            int colorTop = th(ColorUtils.rgb(baseR1, baseG1, baseB1));
            int colorBot = th(ColorUtils.rgb(baseR2, baseG2, baseB2));
            context.method_33284(0, 0, this.field_22789, this.field_22790, 0, colorTop, colorBot);
        }
        context.method_51452();
        // The overlay is heavier over the gradient (alpha 180) than over an image (alpha 120), and
        // it extends 1 px past every edge so no border line is left uncovered.
        int overlayAlpha = this.hasCustomBackground ? 120 : 180;
        int overlayColor = th(new Color(0, 0, 0, overlayAlpha).getRGB());
        DisplayUtils.drawRoundedRect(context, -1.0f, -1.0f, this.field_22789 + 2, this.field_22790 + 2, 0.0f, overlayColor);
        for (Particle particle : this.particles) {
            particle.update();
            particle.render(context);
        }
        this.renderChangelog(context);
        // The offset is sin(shakeTime * 0.5) * 3, so it stays within ±3 px and comes back to
        // exactly 0 when the counter reaches zero after 20 frames.
        if (this.shakeTime > 0) {
            --this.shakeTime;
            this.shakeOffsetY = (float)(Math.sin(this.shakeTime * 0.5) * 3.0);
        } else {
            this.shakeOffsetY = 0.0f;
        }
        float titleWidth = Fonts.sfui.getWidth("Quatavel", MENU_TITLE_FONT);
        float titleX = (this.field_22789 - titleWidth) / 2.0f;
        // The title sits at one fifth of the height. The buttons are placed from this unshaken
        // base so they stay still, while the clock follows the shaken titleY.
        float titleBaseY = this.field_22790 / 5.0f;
        float titleY = titleBaseY + this.shakeOffsetY;
        int titleShadow = th(new Color(0, 0, 0, 90).getRGB());
        Fonts.sfui.drawText(context, "Quatavel", titleX + 1.0f, titleY + 1.0f, titleShadow, MENU_TITLE_FONT);
        int titleColor = th(-1);
        Fonts.sfui.drawText(context, "Quatavel", titleX, titleY, titleColor, MENU_TITLE_FONT);
        float titleHeight = MENU_TITLE_LAYOUT_H;
        int spacing = MENU_BUTTON_SPACING;
        int buttonWidth = MENU_BUTTON_W;
        int buttonHeight = MENU_BUTTON_H;
        LocalTime now = LocalTime.now();
        String timeString = String.format("%02d:%02d:%02d", now.getHour(), now.getMinute(), now.getSecond());
        float clockY = titleY + 26.0f;
        Fonts.sfui.drawText(context, timeString, this.field_22789 / 2.0f - Fonts.sfui.getWidth(timeString, MENU_CLOCK_FONT) / 2.0f + 1.0f, clockY + 1.0f, th(new Color(0, 0, 0, 85).getRGB()), MENU_CLOCK_FONT);
        Fonts.sfui.drawText(context, timeString, this.field_22789 / 2.0f - Fonts.sfui.getWidth(timeString, MENU_CLOCK_FONT) / 2.0f, clockY, th(0xFFF0F0F0), MENU_CLOCK_FONT);
        context.method_51452();
        // Example with a height of 300: titleBaseY = 60 and buttonsStartY = 60 + 28 + 18 = 106.
        // Rows step by 24 + 9 = 33, so they sit at 106, 139, 172, 205 and 238.
        float buttonsStartY = titleBaseY + titleHeight + spacing * 2;
        // With a width of 400, every button starts at x = 200 - 79 = 121.
        int centerX = this.field_22789 / 2 - buttonWidth / 2;
        this.singleplayerButton.x = centerX;
        this.singleplayerButton.y = (int)buttonsStartY;
        this.multiplayerButton.x = centerX;
        this.multiplayerButton.y = (int)(buttonsStartY + (buttonHeight + spacing));
        this.altManagerButton.x = centerX;
        this.altManagerButton.y = (int)(buttonsStartY + 2 * (buttonHeight + spacing));
        this.cosmeticsButton.x = centerX;
        this.cosmeticsButton.y = (int)(buttonsStartY + 3 * (buttonHeight + spacing));
        this.optionsQuitButton.x = centerX;
        this.optionsQuitButton.y = (int)(buttonsStartY + 4 * (buttonHeight + spacing));
        this.optionsQuitButton.width = buttonWidth;
        // The whole button group is shifted down by (1 - fadeIn) * 20 px; fadeIn 0.5 gives 10 px.
        // The push/pop pair keeps the shift off the version label. Hit-testing uses the stored,
        // unshifted positions.
        context.method_51448().method_22903();
        context.method_51448().method_46416(0.0f, (1.0f - this.fadeIn) * 20.0f, 0.0f);
        this.singleplayerButton.render(context, mouseX, mouseY, delta, this.fadeIn);
        this.multiplayerButton.render(context, mouseX, mouseY, delta, this.fadeIn);
        this.altManagerButton.render(context, mouseX, mouseY, delta, this.fadeIn);
        this.cosmeticsButton.render(context, mouseX, mouseY, delta, this.fadeIn);
        this.optionsQuitButton.render(context, mouseX, mouseY, delta, this.fadeIn);
        context.method_51448().method_22909();
        float versionWidth = Fonts.sfui.getWidth(this.version, MENU_VERSION_FONT);
        // Right-aligned 10 px from the right edge and 16 px up from the bottom.
        float versionX = this.field_22789 - versionWidth - 10.0f;
        float versionY = this.field_22790 - 16;
        Fonts.sfui.drawText(context, this.version, versionX + 1.0f, versionY + 1.0f, th(new Color(0, 0, 0, 120).getRGB()), MENU_VERSION_FONT);
        Fonts.sfui.drawText(context, this.version, versionX, versionY, th(0xFFC8C8C8), MENU_VERSION_FONT);
        context.method_51452();
    }

    /**
     * Checks the title first, then the buttons from top to bottom; the first hit acts and returns
     * true, and anything else goes to the superclass.
     */
    public boolean method_25402(double mouseX, double mouseY, int button) {
        if (this.field_22787 == null) {
            return super.method_25402(mouseX, mouseY, button);
        }
        // The title hit box is rebuilt without the shake offset, with a fixed height of
        // MENU_TITLE_LAYOUT_H, so clicks during a shake still hit the resting position.
        float titleWidth = Fonts.sfui.getWidth("Quatavel", MENU_TITLE_FONT);
        float titleX = (this.field_22789 - titleWidth) / 2.0f;
        float titleY = this.field_22790 / 5.0f;
        if (mouseX >= titleX && mouseX <= titleX + titleWidth && mouseY >= titleY && mouseY <= titleY + MENU_TITLE_LAYOUT_H) {
            this.shakeTime = 20;
            return true;
        }
        if (this.singleplayerButton.isHovered(mouseX, mouseY)) {
            // Each target screen is built with this menu passed in.
            this.field_22787.method_1507(new class_526(this));
            return true;
        }
        if (this.multiplayerButton.isHovered(mouseX, mouseY)) {
            this.field_22787.method_1507(new class_500(this));
            return true;
        }
        if (this.altManagerButton.isHovered(mouseX, mouseY)) {
            this.field_22787.method_1507(new QuatavelAltManagerScreen(this));
            return true;
        }
        if (this.cosmeticsButton.isHovered(mouseX, mouseY)) {
            this.field_22787.method_1507(new QuatavelCosmeticsScreen(this));
            return true;
        }
        if (this.optionsQuitButton.isOptionHovered(mouseX, mouseY)) {
            this.field_22787.method_1507(new class_429(this, this.field_22787.field_1690));
            return true;
        }
        if (this.optionsQuitButton.isQuitHovered(mouseX, mouseY)) {
            // The Quit half calls method_1592 on field_22787 instead of opening a screen.
            this.field_22787.method_1592();
            return true;
        }
        return super.method_25402(mouseX, mouseY, button);
    }

    public boolean method_25422() {
        return false;
    }

    @Environment(value=EnvType.CLIENT)
    private class Particle {
        float x;
        float y;
        float vx;
        float vy;
        float size;
        int alpha;

        Particle() {
            // reset places the dot just above the top; y is then replaced with a random height so
            // the first batch is spread over the screen instead of all falling in from above.
            this.reset();
            this.y = random.nextFloat() * field_22790;
        }

        void reset() {
            this.x = random.nextFloat() * field_22789;
            this.y = -10.0f;
            // vx lies in [-0.25, 0.25), vy in [0.3, 0.8) px per frame, size in [1, 3) and alpha in
            // [50, 149].
            this.vx = (random.nextFloat() - 0.5f) * 0.5f;
            this.vy = random.nextFloat() * 0.5f + 0.3f;
            this.size = random.nextFloat() * 2.0f + 1.0f;
            this.alpha = random.nextInt(100) + 50;
        }

        void update() {
            this.x += this.vx;
            this.y += this.vy;
            // A dot is recycled once it is more than 10 px below the bottom or past either side;
            // it can never leave through the top because vy is always positive.
            if (this.y > field_22790 + 10 || this.x < -10.0f || this.x > field_22789 + 10) {
                this.reset();
            }
        }

        void render(class_332 context) {
            int color = ThemeAllHelper.tintArgb(new Color(235, 235, 240, this.alpha).getRGB());
            // A corner radius of half the size turns the square into a round dot.
            DisplayUtils.drawRoundedRect(context, this.x, this.y, this.size, this.size, this.size / 2.0f, color);
        }
    }

    @Environment(value=EnvType.CLIENT)
    private class Button {
        final String name;
        int x;
        int y;
        int width;
        int height;
        private float hoverAnim;
        private float scale = 1.0f;
        private float glowAnim;

        Button(String name, int x, int y, int width, int height) {
            this.name = name;
            this.x = x;
            this.y = y;
            this.width = width;
            this.height = height;
        }

        /**
         * hoverAnim moves 0.04 per frame, taking 25 frames to reach full. glowAnim moves 0.08 per
         * frame, taking 13 frames. scale moves 0.03 per frame, so it reaches its 1.03 cap in one
         * frame.
         */
        void render(class_332 context, int mouseX, int mouseY, float delta, float fadeAlpha) {
            boolean hovered = this.isHovered(mouseX, mouseY);
            float animSpeed = 0.04f;
            if (hovered) {
                this.hoverAnim = Math.min(1.0f, this.hoverAnim + animSpeed);
                this.scale = Math.min(1.03f, this.scale + animSpeed * 0.75f);
                this.glowAnim = Math.min(1.0f, this.glowAnim + animSpeed * 2.0f);
            } else {
                this.hoverAnim = Math.max(0.0f, this.hoverAnim - animSpeed);
                this.scale = Math.max(1.0f, this.scale - animSpeed * 0.75f);
                this.glowAnim = Math.max(0.0f, this.glowAnim - animSpeed * 2.0f);
            }
            // Translating to the center, scaling and translating back grows the button around its
            // middle; the pop before the label leaves the text unscaled.
            context.method_51448().method_22903();
            context.method_51448().method_46416(this.x + this.width / 2.0f, this.y + this.height / 2.0f, 0.0f);
            context.method_51448().method_22905(this.scale, this.scale, 1.0f);
            context.method_51448().method_46416(-(this.x + this.width / 2.0f), -(this.y + this.height / 2.0f), 0.0f);
            if (this.glowAnim > 0.0f) {
                // Every alpha is multiplied by fadeAlpha; at full glow and full fade the halo
                // alpha is 70.
                int glowAlpha = (int)(this.glowAnim * 70.0f * fadeAlpha);
                int glowColor = new Color(255, 255, 255, glowAlpha).getRGB();
                DisplayUtils.drawRoundedRect(context, this.x - 2, this.y - 2, this.width + 4, this.height + 4, 8.0f, ThemeAllHelper.tintArgb(glowColor));
            }
            // A shadow offset by 1 px sits under the body.
            DisplayUtils.drawRoundedRect(context, this.x + 1, this.y + 1, this.width, this.height, 6.0f, ThemeAllHelper.tintArgb(new Color(0, 0, 0, (int)(95.0f * fadeAlpha)).getRGB()));
            int baseColor = new Color(22, 22, 24, (int)(118.0f * fadeAlpha)).getRGB();
            int hoverColor = new Color(48, 48, 52, (int)(175.0f * fadeAlpha)).getRGB();
            // The body color is blended from the idle color to the hover color by hoverAnim.
            int bgColor = ThemeAllHelper.tintArgb(ColorUtils.blendColorsInt(baseColor, hoverColor, this.hoverAnim));
            DisplayUtils.drawRoundedRect(context, this.x, this.y, this.width, this.height, 6.0f, bgColor);
            if (this.hoverAnim > 0.0f) {
                int borderAlpha = (int)(this.hoverAnim * 130.0f * fadeAlpha);
                int borderColor = new Color(230, 230, 235, borderAlpha).getRGB();
                DisplayUtils.drawRoundedRect(context, this.x, this.y, this.width, this.height, 6.0f, ThemeAllHelper.tintArgb(borderColor));
            }
            context.method_51448().method_22909();
            float textH = MENU_BUTTON_TEXT;
            // The label top sits (24 - 12.5) / 2 + 2 = 7.75 px below y.
            float textY = this.y + (this.height - textH) / 2.0f + 2.0f;
            int textColor = ThemeAllHelper.tintArgb(new Color(255, 255, 255, (int)(255.0f * fadeAlpha)).getRGB());
            Fonts.sfui.drawText(context, this.name, this.x + this.width / 2.0f - Fonts.sfui.getWidth(this.name, MENU_BUTTON_TEXT) / 2.0f, textY, textColor, MENU_BUTTON_TEXT);
        }

        boolean isHovered(double mouseX, double mouseY) {
            // All four edges are inclusive, and the test uses the stored unscaled rectangle, so
            // hover scaling never changes the hit area.
            return mouseX >= this.x && mouseX <= this.x + this.width && mouseY >= this.y && mouseY <= this.y + this.height;
        }
    }

    @Environment(value=EnvType.CLIENT)
    private class CombinedButton {
        int x;
        int y;
        int width;
        int height;
        final String leftName;
        final String rightName;
        private float leftHoverAnim;
        private float rightHoverAnim;
        private float leftScale = 1.0f;
        private float rightScale = 1.0f;
        private float leftGlowAnim;
        private float rightGlowAnim;

        CombinedButton(int x, int y, int width, int height, String leftName, String rightName) {
            this.x = x;
            this.y = y;
            this.width = width;
            this.height = height;
            this.leftName = leftName;
            this.rightName = rightName;
        }

        /**
         * With width 158: halfWidth = 79 and each half is 75 px wide. The left half spans x + 2 to
         * x + 77, and the right half spans x + 81 to x + 156.
         */
        void render(class_332 context, int mouseX, int mouseY, float delta, float fadeAlpha) {
            int buttonGap = 2;
            int halfWidth = this.width / 2;
            int shrink = 4;
            boolean leftHovered = this.isOptionHovered(mouseX, mouseY);
            boolean rightHovered = this.isQuitHovered(mouseX, mouseY);
            float animSpeed = 0.04f;
            if (leftHovered) {
                this.leftHoverAnim = Math.min(1.0f, this.leftHoverAnim + animSpeed);
                this.leftScale = Math.min(1.03f, this.leftScale + animSpeed * 0.75f);
                this.leftGlowAnim = Math.min(1.0f, this.leftGlowAnim + animSpeed * 2.0f);
            } else {
                this.leftHoverAnim = Math.max(0.0f, this.leftHoverAnim - animSpeed);
                this.leftScale = Math.max(1.0f, this.leftScale - animSpeed * 0.75f);
                this.leftGlowAnim = Math.max(0.0f, this.leftGlowAnim - animSpeed * 2.0f);
            }
            if (rightHovered) {
                this.rightHoverAnim = Math.min(1.0f, this.rightHoverAnim + animSpeed);
                this.rightScale = Math.min(1.03f, this.rightScale + animSpeed * 0.75f);
                this.rightGlowAnim = Math.min(1.0f, this.rightGlowAnim + animSpeed * 2.0f);
            } else {
                this.rightHoverAnim = Math.max(0.0f, this.rightHoverAnim - animSpeed);
                this.rightScale = Math.max(1.0f, this.rightScale - animSpeed * 0.75f);
                this.rightGlowAnim = Math.max(0.0f, this.rightGlowAnim - animSpeed * 2.0f);
            }
            int baseColor = new Color(22, 22, 24, (int)(118.0f * fadeAlpha)).getRGB();
            int hoverColor = new Color(48, 48, 52, (int)(175.0f * fadeAlpha)).getRGB();
            int buttonWidth = halfWidth - shrink;
            int leftX = this.x + buttonGap;
            int bgColor = ThemeAllHelper.tintArgb(ColorUtils.blendColorsInt(baseColor, hoverColor, this.leftHoverAnim));
            context.method_51448().method_22903();
            context.method_51448().method_46416(leftX + buttonWidth / 2.0f, this.y + this.height / 2.0f, 0.0f);
            context.method_51448().method_22905(this.leftScale, this.leftScale, 1.0f);
            context.method_51448().method_46416(-(leftX + buttonWidth / 2.0f), -(this.y + this.height / 2.0f), 0.0f);
            if (this.leftGlowAnim > 0.0f) {
                int glowAlpha = (int)(this.leftGlowAnim * 70.0f * fadeAlpha);
                int glowColor = new Color(255, 255, 255, glowAlpha).getRGB();
                DisplayUtils.drawRoundedRect(context, leftX - 2, this.y - 2, buttonWidth + 4, this.height + 4, 8.0f, ThemeAllHelper.tintArgb(glowColor));
            }
            DisplayUtils.drawRoundedRect(context, leftX + 1, this.y + 1, buttonWidth, this.height, 6.0f, ThemeAllHelper.tintArgb(new Color(0, 0, 0, (int)(95.0f * fadeAlpha)).getRGB()));
            DisplayUtils.drawRoundedRect(context, leftX, this.y, buttonWidth, this.height, 6.0f, bgColor);
            if (this.leftHoverAnim > 0.0f) {
                int borderAlpha = (int)(this.leftHoverAnim * 130.0f * fadeAlpha);
                int borderColor = new Color(230, 230, 235, borderAlpha).getRGB();
                DisplayUtils.drawRoundedRect(context, leftX, this.y, buttonWidth, this.height, 6.0f, ThemeAllHelper.tintArgb(borderColor));
            }
            context.method_51448().method_22909();
            int textColor = ThemeAllHelper.tintArgb(new Color(255, 255, 255, (int)(255.0f * fadeAlpha)).getRGB());
            // Both labels share one baseline computed as in Button.
            float ty = this.y + (this.height - MENU_BUTTON_TEXT) / 2.0f + 2.0f;
            Fonts.sfui.drawText(context, this.leftName, leftX + buttonWidth / 2.0f - Fonts.sfui.getWidth(this.leftName, MENU_BUTTON_TEXT) / 2.0f, ty, textColor, MENU_BUTTON_TEXT);
            int rightX = this.x + halfWidth + buttonGap;
            bgColor = ThemeAllHelper.tintArgb(ColorUtils.blendColorsInt(baseColor, hoverColor, this.rightHoverAnim));
            context.method_51448().method_22903();
            context.method_51448().method_46416(rightX + buttonWidth / 2.0f, this.y + this.height / 2.0f, 0.0f);
            context.method_51448().method_22905(this.rightScale, this.rightScale, 1.0f);
            context.method_51448().method_46416(-(rightX + buttonWidth / 2.0f), -(this.y + this.height / 2.0f), 0.0f);
            if (this.rightGlowAnim > 0.0f) {
                int glowAlpha = (int)(this.rightGlowAnim * 70.0f * fadeAlpha);
                int glowColor = new Color(255, 255, 255, glowAlpha).getRGB();
                DisplayUtils.drawRoundedRect(context, rightX - 2, this.y - 2, buttonWidth + 4, this.height + 4, 8.0f, ThemeAllHelper.tintArgb(glowColor));
            }
            DisplayUtils.drawRoundedRect(context, rightX + 1, this.y + 1, buttonWidth, this.height, 6.0f, ThemeAllHelper.tintArgb(new Color(0, 0, 0, (int)(95.0f * fadeAlpha)).getRGB()));
            DisplayUtils.drawRoundedRect(context, rightX, this.y, buttonWidth, this.height, 6.0f, bgColor);
            if (this.rightHoverAnim > 0.0f) {
                int borderAlpha = (int)(this.rightHoverAnim * 130.0f * fadeAlpha);
                int borderColor = new Color(230, 230, 235, borderAlpha).getRGB();
                DisplayUtils.drawRoundedRect(context, rightX, this.y, buttonWidth, this.height, 6.0f, ThemeAllHelper.tintArgb(borderColor));
            }
            context.method_51448().method_22909();
            Fonts.sfui.drawText(context, this.rightName, rightX + buttonWidth / 2.0f - Fonts.sfui.getWidth(this.rightName, MENU_BUTTON_TEXT) / 2.0f, ty, textColor, MENU_BUTTON_TEXT);
        }

        boolean isOptionHovered(double mouseX, double mouseY) {
            // The left hit zone covers x to just under x + 78 and the right zone covers just over
            // x + 80 to x + 158, so clicks from x + 78 to x + 80 hit neither half.
            return mouseX >= this.x && mouseX < this.x + this.width / 2 - 1 && mouseY >= this.y && mouseY <= this.y + this.height;
        }

        boolean isQuitHovered(double mouseX, double mouseY) {
            return mouseX > this.x + this.width / 2 + 1 && mouseX <= this.x + this.width && mouseY >= this.y && mouseY <= this.y + this.height;
        }
    }
}
