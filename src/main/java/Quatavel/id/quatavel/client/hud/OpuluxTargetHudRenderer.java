/*
 * Draws a target HUD panel for a living entity: a rounded blurred panel, a player head when the
 * target is a player, an optional truncated name, an optional health bar with percentage, and a
 * row of six equipment items with durability bars. All sizes come from layoutForInner, which
 * scales each metric by s with a minimum pixel size; layoutWidth and layoutHeight return the same
 * numbers so callers can size the panel without an entity, using assumePlayer in place of the
 * player check. render recomputes the layout and draws top to bottom, moving a y cursor by the
 * same amounts layoutForInner adds into contentH. Colors are tinted through ThemeAllHelper on each
 * render call.
 */
package Quatavel.id.quatavel.client.hud;

import Quatavel.id.quatavel.client.gui.ClickGui3Style;
import Quatavel.id.quatavel.client.theme.ThemeAllHelper;
import Quatavel.id.quatavel.client.util.render.ClickGuiPanelBlurRenderer;
import Quatavel.id.quatavel.client.util.render.DisplayUtils;
import Quatavel.id.quatavel.client.util.render.font.Fonts;

import java.util.Locale;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_3532;
import net.minecraft.class_640;
import net.minecraft.class_742;
import net.minecraft.class_7532;
import net.minecraft.class_8685;

import org.joml.Vector4f;

/** TargetHud в стиле Opulux: аватар, имя, полоса HP, предметы экипировки. */
@Environment(EnvType.CLIENT)
public final class OpuluxTargetHudRenderer {

    private OpuluxTargetHudRenderer() {
    }

    @Environment(EnvType.CLIENT)
    public record Colors(
            int panelBg,
            int healthTrack,
            int healthFill,
            int textPrimary,
            int durabilityBar,
            int durabilityBg
    ) {
        /**
         * Returns a new record with every color passed through ThemeAllHelper.tintArgb; the
         * receiver keeps its untinted values.
         */
        public Colors tint() {
            return new Colors(
                    ThemeAllHelper.tintArgb(panelBg),
                    ThemeAllHelper.tintArgb(healthTrack),
                    ThemeAllHelper.tintArgb(healthFill),
                    ThemeAllHelper.tintArgb(textPrimary),
                    ThemeAllHelper.tintArgb(durabilityBar),
                    ThemeAllHelper.tintArgb(durabilityBg)
            );
        }
    }

    public static int layoutWidth(float s, boolean showName, boolean showHealth, boolean showHead, boolean assumePlayer) {
        return layoutForInner(s, showName, showHealth, showHead && assumePlayer).w;
    }

    public static int layoutHeight(float s, boolean showName, boolean showHealth, boolean showHead, boolean assumePlayer) {
        return layoutForInner(s, showName, showHealth, showHead && assumePlayer).h;
    }

    public static void render(class_332 context, class_310 client, class_1309 living,
                              int x, int y, float s, Colors colors,
                              boolean showName, boolean showHead, boolean showHealth) {
        // The head is only drawn for player entities, and the width reserved for it depends on the
        // same flag.
        boolean withHead = showHead && living instanceof class_1657;
        Layout layout = layoutForInner(s, showName, showHealth, withHead);
        Colors c = colors.tint();

        // Corner radius never drops below 2: s = 1 gives 2.5, s = 0.5 gives 1.25 and is raised to
        // 2.
        float rad = Math.max(2.0f, 2.5f * s);
        Vector4f rvec = new Vector4f(rad, rad, rad, rad);
        // A rectangle 1 px larger on every side is drawn first, so the panel on top leaves a 1-px
        // edge visible.
        DisplayUtils.drawRoundedRect(context, x - 1, y - 1, layout.w + 2, layout.h + 2, rad + 1f, ClickGui3Style.PANEL_EDGE);
        ClickGuiPanelBlurRenderer.drawRoundedPanel(context, x, y, layout.w, layout.h, rvec,
                c.panelBg(), 1f, 22f);

        int pad = layout.pad;
        int yTop = y + pad;
        int rightX = x + pad + (withHead ? layout.headSize + layout.headGap : 0);

        if (withHead) {
            int hx = x + pad;
            class_742 player = (class_742) living;
            // Prefers the texture from the entry found by the player's method_5667 id; with no
            // connection handler or no entry it asks method_1582 instead.
            class_640 entry = client.method_1562() != null
                    ? client.method_1562().method_2871(player.method_5667())
                    : null;
            class_8685 tex = entry != null ? entry.method_52810()
                    : client.method_1582().method_52862(player.method_7334());
            class_7532.method_52722(context, tex, hx, yTop, layout.headSize);
        }

        float ty = yTop;
        if (showName) {
            String name = living.method_5476().getString();
            // Names longer than 14 characters are cut to 14 and get "..", e.g. "ABCDEFGHIJKLMNOP"
            // becomes "ABCDEFGHIJKLMN..".
            if (name.length() > 14) {
                name = name.substring(0, 14) + "..";
            }
            Fonts.sfui.drawText(context, name, rightX, ty, c.textPrimary(), layout.nameFs);
            ty += layout.nameLinePx + layout.gapY;
        }

        int itemRowY;
        if (showHealth) {
            float hp = living.method_6032();
            // The 0.0001 floor keeps the division finite when max health is zero; the clamp caps
            // overheal at 100%, e.g. 15 of 20 gives 0.75 and "75.0%".
            float maxHp = Math.max(0.0001f, living.method_6063());
            float pct = class_3532.method_15363(hp / maxHp, 0.0f, 1.0f);
            String pctStr = String.format(Locale.ROOT, "%.1f%%", pct * 100f);
            // Percentage font scales as 8 * s but never below 7.5.
            float hpFs = Math.max(7.5f, 8.0f * s);

            int barX = rightX;
            int barW = layout.rightColW;
            int barY = Math.round(ty);
            context.method_25294(barX, barY, barX + barW, barY + layout.barH, c.healthTrack());
            // Fill width follows the clamped ratio, e.g. barW = 92 and pct = 0.75 give 69 px; zero
            // skips the fill entirely.
            int fillW = Math.max(0, Math.round(barW * pct));
            if (fillW > 0) {
                context.method_25294(barX, barY, barX + fillW, barY + layout.barH, c.healthFill());
            }
            int tw = Math.round(Fonts.sfui.getWidth(pctStr, hpFs));
            float tpx = barX + (barW - tw) * 0.5f;
            // Text sits 30% of the spare bar height below the bar top; if the font is taller than
            // the bar, the offset is 0.
            float tpy = barY + Math.max(0f, (layout.barH - hpFs) * 0.3f);
            Fonts.sfui.drawText(context, pctStr, tpx, tpy, c.textPrimary(), hpFs);

            // Items start one gap below the bar, matching the barH + gapY that layoutForInner
            // added to contentH.
            itemRowY = barY + layout.barH + layout.gapY;
        } else {
            itemRowY = Math.round(ty);
        }

        class_1799 off = living.method_6079();
        class_1799 main = living.method_6047();
        class_1799 boots = living.method_6118(class_1304.field_6166);
        class_1799 legs = living.method_6118(class_1304.field_6172);
        class_1799 chest = living.method_6118(class_1304.field_6174);
        class_1799 helm = living.method_6118(class_1304.field_6169);

        // Slot i is placed at rightX + i * (eqSlot + eqGap); indices 2 to 5 hold the four
        // method_6118 stacks and are the only ones that get durability bars.
        class_1799[] equipOrder = {off, main, boots, legs, chest, helm};
        for (int i = 0; i < equipOrder.length; i++) {
            class_1799 stack = equipOrder[i];
            int ix = rightX + i * (layout.eqSlot + layout.eqGap);
            if (!stack.method_7960()) {
                context.method_51448().method_22903();
                context.method_51448().method_46416(ix, itemRowY, 0);
                // Items render at a 16-px base, so scaling by eqSlot / 16 fits them to the slot: s
                // = 1 gives 1.0, s = 0.5 gives 14 / 16 = 0.875 because eqSlot never goes below 14.
                float itemScale = layout.eqSlot / 16.0f;
                context.method_51448().method_22905(itemScale, itemScale, 1f);
                context.method_51427(stack, 0, 0);
                context.method_51448().method_22909();
            }
            // durability bars only for armor slots
            if (i >= 2 && !stack.method_7960() && stack.method_7963()) {
                int max = stack.method_7936();
                // A zero max would divide by zero; the ratio is remaining durability, e.g. max 100
                // with 25 damage gives 0.75 and a 12-px bar in a 16-px slot.
                if (max > 0) {
                    float remain = (float) (max - stack.method_7919()) / max;
                    remain = class_3532.method_15363(remain, 0f, 1f);
                    int bx = ix;
                    int by = itemRowY + layout.eqSlot + 1;
                    context.method_25294(bx, by, bx + layout.eqSlot, by + layout.durBarH, c.durabilityBg());
                    int fw = Math.round(layout.eqSlot * remain);
                    if (fw > 0) {
                        context.method_25294(bx, by, bx + fw, by + layout.durBarH, c.durabilityBar());
                    }
                }
            }
        }
    }

    private static Layout layoutForInner(float s, boolean showName, boolean showHealth, boolean withHead) {
        int pad = Math.max(3, Math.round(3.5f * s));
        int gapY = Math.max(2, Math.round(3.0f * s));
        int headGap = gapY;
        int eqSlot = Math.max(14, Math.round(16f * s));
        int eqGap = Math.max(2, Math.round(2f * s));
        int durBarH = Math.max(2, Math.round(2f * s));
        int itemBlockH = eqSlot + 1 + durBarH;

        float nameFs = 10f * s;
        int nameLinePx = Math.round(11f * s);
        // Zero when health is hidden, so the bar adds no height.
        int barH = showHealth ? Math.max(10, Math.round(11f * s)) : 0;

        int contentH;
        if (showName && showHealth) {
            contentH = nameLinePx + gapY + barH + gapY + itemBlockH;
        } else if (showName) {
            contentH = nameLinePx + gapY + itemBlockH;
        } else if (showHealth) {
            contentH = barH + gapY + itemBlockH;
        } else {
            contentH = itemBlockH;
        }

        // The head is a square as tall as the content, spanning from top padding to bottom
        // padding.
        int headSize = contentH;
        int itemsRowW = 6 * eqSlot + 5 * eqGap;
        // Twelve wide capitals reserve room for a name, but only when names are shown; the column
        // is never narrower than the six-item row or 92 * s.
        int nameW = showName ? Math.round(Fonts.sfui.getWidth("MMMMMMMMMMMM", nameFs)) : 0;
        int rightColW = Math.max(itemsRowW, Math.max(nameW, Math.round(92f * s)));
        int w = pad * 2 + (withHead ? headSize + headGap : 0) + rightColW;
        int h = pad * 2 + contentH;
        return new Layout(w, h, pad, headGap, headSize, rightColW, nameFs, nameLinePx, barH, gapY, eqSlot, eqGap, durBarH);
    }

    /**
     * All pixel metrics of one panel, computed together so render and the layoutWidth/layoutHeight
     * callers use identical numbers.
     */
    @Environment(EnvType.CLIENT)
    private record Layout(
            int w,
            int h,
            int pad,
            int headGap,
            int headSize,
            int rightColW,
            float nameFs,
            int nameLinePx,
            int barH,
            int gapY,
            int eqSlot,
            int eqGap,
            int durBarH
    ) {
    }
}
