/*
 * Draws a full-screen settings page for the Cosmetics module and turns left clicks into toggles of
 * the module and its boolean settings, saving the config after each change. The render method and
 * the click handler walk the same layout: a Back button at (10,10), the module toggle row at
 * CONTENT_TOP + 22, then one ROW_BOOL-high row per visible BooleanSetting from
 * settingsForCosmeticsMenu. Both loops skip the same settings in the same order, so each drawn row
 * matches its hit area. The module is looked up once in the constructor and both paths handle it
 * being null.
 */
package Quatavel.id.quatavel.client.gui.menu;

import Quatavel.id.quatavel.client.QuatavelClient;
import Quatavel.id.quatavel.client.config.ConfigManager;
import Quatavel.id.quatavel.client.module.impl.render.Cosmetics;
import Quatavel.id.quatavel.client.settings.BooleanSetting;
import Quatavel.id.quatavel.client.settings.Setting;
import Quatavel.id.quatavel.client.theme.ThemeAllHelper;
import Quatavel.id.quatavel.client.util.render.ColorUtils;
import Quatavel.id.quatavel.client.util.render.DisplayUtils;
import Quatavel.id.quatavel.client.util.render.font.Fonts;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_437;

/**
 * Отдельный экран настроек модуля Cosmetics (те же {@link Setting}).
 */
@Environment(EnvType.CLIENT)
public class QuatavelCosmeticsScreen extends class_437 {

	/**
	 * Pixel layout constants read by both drawing and hit testing, so changing one moves the drawn
	 * row and its clickable area together.
	 */
	private static final int MARGIN = 24;
	private static final int ROW_BOOL = 30;
	private static final int CONTENT_TOP = 52;
	private static final int BACK_W = 72;
	private static final int BACK_H = 22;

	private final class_437 parent;
	private final Cosmetics cosmetics;

	public QuatavelCosmeticsScreen(class_437 parent) {
		super(class_2561.method_43470("Cosmetics"));
		this.parent = parent;
		// Fetched once; if the lookup yields null, render shows only a message and clicks other
		// than Back go to the base screen.
		this.cosmetics = QuatavelClient.getInstance().getModuleManager().getModule(Cosmetics.class);
	}

	private static int th(int argb) {
		return ThemeAllHelper.tintArgb(argb);
	}

	private int settingsX() {
		return MARGIN;
	}

	private int settingsW() {
		// Rows never get narrower than 120 px: a 200-px-wide screen gives 200 - 48 = 152, while a
		// 150-px one gives 120 and the row runs past the right margin.
		return Math.max(120, this.field_22789 - MARGIN * 2);
	}

	@Override
	public void method_25419() {
		// Switches back to the parent screen only when the client reference is set; otherwise
		// closing does nothing.
		if (this.field_22787 != null) {
			this.field_22787.method_1507(parent);
		}
	}

	@Override
	public boolean method_25422() {
		return true;
	}

	/**
	 * Draws nothing; render paints its own opaque black fill over the whole screen instead.
	 */
	@Override
	public void method_25420(class_332 context, int mouseX, int mouseY, float delta) {
	}

	public void method_52752(class_332 context) {
	}

	@Override
	public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
		method_25420(context, mouseX, mouseY, delta);
		context.method_25294(0, 0, this.field_22789, this.field_22790, 0xFF000000);
		context.method_51452();

		DisplayUtils.drawRoundedRect(context, 10, 10, BACK_W, BACK_H, 6, th(ColorUtils.rgba(72, 76, 98, 240)));
		// Centering at x = 46 puts the label in the middle of the Back button, since 10 + 72 / 2 =
		// 46.
		Fonts.sfui.drawText(context, "Back", 46 - Fonts.sfui.getWidth("Back", 9) / 2f, 16, 0xFFFFFFFF, 9f);
		Fonts.sfui.drawText(context, "Cosmetics", this.field_22789 / 2f - Fonts.sfui.getWidth("Cosmetics", 14f) / 2f, 18, th(0xFFF2F2F8), 14f);
		int hintY = 38;
		Fonts.sfui.drawText(context,
				"Плащ в игре: включи модуль и нужные опции ниже (кастом / ваниль / у друзей).",
				MARGIN,
				hintY,
				ColorUtils.rgba(220, 224, 238, 255),
				7.5f
		);
		context.method_51452();

		// Without the module only this message is drawn. The click handler then passes every
		// click but those on Back to the base screen.
		if (cosmetics == null) {
			Fonts.sfui.drawText(context, "Module not loaded", MARGIN, CONTENT_TOP + 20, 0xFFFF6666, 9f);
			context.method_51452();
			super.method_25394(context, mouseX, mouseY, delta);
			return;
		}

		int sx = settingsX();
		int sw = settingsW();
		// First row starts at 52 + 22 = 74; after the module toggle the next row is at 74 + 30 + 6
		// = 110, then 140, 170 and so on.
		int sy = CONTENT_TOP + 22;

		drawModuleToggle(context, sx, sy, sw, mouseX, mouseY);
		// The extra 6-px gap after the module toggle is repeated in the click handler; changing
		// only one side would shift every hit area.
		sy += ROW_BOOL + 6;

		for (Setting<?> st : cosmetics.settingsForCosmeticsMenu()) {
			if (!st.isVisibleInClickGui()) {
				continue;
			}
			// Settings that are not BooleanSetting are neither drawn nor clickable here.
			if (!(st instanceof BooleanSetting b)) {
				continue;
			}
			drawBoolRow(context, b.getName(), b, sx, sy, sw, mouseX, mouseY);
			sy += ROW_BOOL;
		}

		context.method_51452();
		super.method_25394(context, mouseX, mouseY, delta);
	}

	private void drawModuleToggle(class_332 context, int x, int y, int w, int mouseX, int mouseY) {
		boolean on = cosmetics.isEnabled();
		// Hover test includes both edges, matching the inclusive bounds used in the click handler.
		boolean hover = mouseX >= x && mouseX <= x + w && mouseY >= y && mouseY <= y + ROW_BOOL;
		DisplayUtils.drawRoundedRect(context, x, y, w, ROW_BOOL, 7, th(ColorUtils.rgba(120, 110, 200, hover ? 90 : 55)));
		Fonts.sfui.drawText(context, "Cosmetics enabled", x + 10, y + 9, 0xFFFFFFFF, 9f);
		int tw = 30;
		int trackH = 16;
		// Track is 30x16 and right-aligned 10 px inside the row, e.g. x = 24, w = 300 gives tx =
		// 284; the 14-px knob sits at tx + 2 when off and tx + 14 when on, ending 2 px before the
		// track end.
		int tx = x + w - tw - 10;
		int ty = y + 7;
		DisplayUtils.drawRoundedRect(context, tx, ty, tw, trackH, 6f,
				on ? th(ColorUtils.rgba(138, 124, 255, 220)) : ColorUtils.rgba(255, 255, 255, 35));
		DisplayUtils.drawRoundedRect(context, on ? tx + 14 : tx + 2, ty + 2, 14, 12, 5f, 0xFFFFFFFF);
	}

	/**
	 * Same geometry as the module toggle, only with a neutral translucent white background and a
	 * smaller label font.
	 */
	private void drawBoolRow(class_332 context, String label, BooleanSetting s, int x, int y, int w, int mouseX, int mouseY) {
		boolean hover = mouseX >= x && mouseX <= x + w && mouseY >= y && mouseY <= y + ROW_BOOL;
		DisplayUtils.drawRoundedRect(context, x, y, w, ROW_BOOL, 7, ColorUtils.rgba(255, 255, 255, hover ? 28 : 18));
		Fonts.sfui.drawText(context, label, x + 10, y + 9, 0xFFF5F5FA, 8.5f);
		boolean on = s.isEnabled();
		int tw = 30;
		int trackH = 16;
		int tx = x + w - tw - 10;
		int ty = y + 7;
		DisplayUtils.drawRoundedRect(context, tx, ty, tw, trackH, 6f,
				on ? th(ColorUtils.rgba(138, 124, 255, 220)) : ColorUtils.rgba(255, 255, 255, 35));
		DisplayUtils.drawRoundedRect(context, on ? tx + 14 : tx + 2, ty + 2, 14, 12, 5f, 0xFFFFFFFF);
	}

	@Override
	public boolean method_25402(double mouseX, double mouseY, int button) {
		// Tested before the null-module check, so Back works even when the module is missing; the
		// box matches the rectangle drawn at (10,10), 72x22.
		if (button == 0 && mouseX >= 10 && mouseX <= 10 + BACK_W && mouseY >= 10 && mouseY <= 10 + BACK_H) {
			method_25419();
			return true;
		}
		if (cosmetics == null) {
			return super.method_25402(mouseX, mouseY, button);
		}
		int sx = settingsX();
		int sw = settingsW();
		int sy = CONTENT_TOP + 22;

		if (button == 0 && mouseX >= sx && mouseX <= sx + sw && mouseY >= sy && mouseY <= sy + ROW_BOOL) {
			// The change is saved immediately, so nothing is lost if the screen is closed without
			// Back.
			cosmetics.toggle();
			ConfigManager.save();
			return true;
		}
		sy += ROW_BOOL + 6;

		for (Setting<?> st : cosmetics.settingsForCosmeticsMenu()) {
			if (!st.isVisibleInClickGui()) {
				continue;
			}
			if (!(st instanceof BooleanSetting b)) {
				continue;
			}
			// Same inclusive bounds and row stepping as drawBoolRow, so a click hits exactly the
			// row drawn under it.
			if (button == 0 && mouseX >= sx && mouseX <= sx + sw && mouseY >= sy && mouseY <= sy + ROW_BOOL) {
				b.toggle();
				ConfigManager.save();
				return true;
			}
			sy += ROW_BOOL;
		}

		return super.method_25402(mouseX, mouseY, button);
	}
}
