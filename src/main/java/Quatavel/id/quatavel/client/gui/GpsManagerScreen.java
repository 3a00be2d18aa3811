package Quatavel.id.quatavel.client.gui;

import Quatavel.id.quatavel.client.gps.GpsStorage;
import Quatavel.id.quatavel.client.gps.GpsWaypoint;
import Quatavel.id.quatavel.client.theme.ThemeAllHelper;
import Quatavel.id.quatavel.client.util.render.ColorUtils;
import Quatavel.id.quatavel.client.util.render.DisplayUtils;
import Quatavel.id.quatavel.client.util.render.font.Fonts;

import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_437;

import org.lwjgl.glfw.GLFW;

/**
 * The GPS waypoints with their coordinates and dimension, a delete button each, and a name field
 * whose Add marks the player's block position in the current dimension.
 */
@Environment(EnvType.CLIENT)
public class GpsManagerScreen extends class_437 {

	private static final int MARGIN = 24;
	private static final int CONTENT_TOP = 52;
	private static final int FIELD_H = 22;
	private static final int ADD_W = 60;
	private static final int LIST_TOP = CONTENT_TOP + FIELD_H + 10;
	private static final int ROW_H = 26;
	private static final int ROW_STEP = ROW_H + 4;
	private static final int DEL_W = 22;
	private static final int BACK_W = 72;
	private static final int BACK_H = 22;

	private final class_437 parent;
	private String input = "";
	/** Index of the first row shown. */
	private int scroll;

	public GpsManagerScreen(class_437 parent) {
		super(class_2561.method_43470("GPS"));
		this.parent = parent;
	}

	private static int th(int argb) {
		return ThemeAllHelper.tintArgb(argb);
	}

	@Override
	public void method_25419() {
		this.field_22787.method_1507(parent);
	}

	@Override
	public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
		context.method_25294(0, 0, this.field_22789, this.field_22790, 0xE0000000);
		context.method_51452();
		DisplayUtils.drawRoundedRect(context, 10, 10, BACK_W, BACK_H, 6, th(ColorUtils.rgba(72, 76, 98, 240)));
		Fonts.sfui.drawText(context, "Back", 46 - Fonts.sfui.getWidth("Back", 9) / 2f, 16, 0xFFFFFFFF, 9f);
		Fonts.sfui.drawText(context, "GPS", this.field_22789 / 2f - Fonts.sfui.getWidth("GPS", 14f) / 2f, 18, th(0xFFF2F2F8), 14f);
		Fonts.sfui.drawText(context, "Add marks your position; .gps <x> <y> <z> [name] in chat marks any.", MARGIN, 38,
				ColorUtils.rgba(220, 224, 238, 255), 7.5f);

		int fieldW = this.field_22789 - MARGIN * 2 - ADD_W - 6;
		DisplayUtils.drawRoundedRect(context, MARGIN, CONTENT_TOP, fieldW, FIELD_H, 6, ColorUtils.rgba(255, 255, 255, 28));
		Fonts.sfui.drawText(context, input.isEmpty() ? "Name" : input + "_", MARGIN + 8, CONTENT_TOP + 7,
				input.isEmpty() ? ColorUtils.rgba(255, 255, 255, 90) : 0xFFFFFFFF, 8.5f);
		int addX = this.field_22789 - MARGIN - ADD_W;
		DisplayUtils.drawRoundedRect(context, addX, CONTENT_TOP, ADD_W, FIELD_H, 6, th(ColorUtils.rgba(138, 124, 255, 220)));
		Fonts.sfui.drawText(context, "Add", addX + ADD_W / 2f - Fonts.sfui.getWidth("Add", 9) / 2f, CONTENT_TOP + 6, 0xFFFFFFFF, 9f);

		List<GpsWaypoint> all = GpsStorage.getAll();
		int w = this.field_22789 - MARGIN * 2;
		int y = LIST_TOP;
		for (int i = scroll; i < all.size() && y + ROW_H <= this.field_22790; i++, y += ROW_STEP) {
			GpsWaypoint p = all.get(i);
			boolean hover = mouseX >= MARGIN && mouseX <= MARGIN + w && mouseY >= y && mouseY <= y + ROW_H;
			DisplayUtils.drawRoundedRect(context, MARGIN, y, w, ROW_H, 7, ColorUtils.rgba(255, 255, 255, hover ? 28 : 18));
			Fonts.sfui.drawText(context, p.name, MARGIN + 10, y + 4, 0xFFF5F5FA, 8.5f);
			Fonts.sfui.drawText(context, GpsWaypoint.coordsLabel(p.x, p.y, p.z) + " · " + p.dimension, MARGIN + 10, y + 15,
					ClickGui3Style.TEXT_MUTED, 7f);
			int dx = MARGIN + w - DEL_W - 4;
			DisplayUtils.drawRoundedRect(context, dx, y + 4, DEL_W, ROW_H - 8, 5, ColorUtils.rgba(220, 70, 70, 160));
			Fonts.sfui.drawText(context, "x", dx + DEL_W / 2f - Fonts.sfui.getWidth("x", 9) / 2f, y + 8, 0xFFFFFFFF, 9f);
		}
		context.method_51452();
	}

	@Override
	public boolean method_25402(double mouseX, double mouseY, int button) {
		if (button != 0) {
			return false;
		}
		if (mouseX >= 10 && mouseX <= 10 + BACK_W && mouseY >= 10 && mouseY <= 10 + BACK_H) {
			method_25419();
			return true;
		}
		int addX = this.field_22789 - MARGIN - ADD_W;
		if (mouseX >= addX && mouseX <= addX + ADD_W && mouseY >= CONTENT_TOP && mouseY <= CONTENT_TOP + FIELD_H) {
			add();
			return true;
		}
		// Delete buttons are hit-tested at the same positions render draws them.
		List<GpsWaypoint> all = GpsStorage.getAll();
		int dx = this.field_22789 - MARGIN - DEL_W - 4;
		int y = LIST_TOP;
		for (int i = scroll; i < all.size() && y + ROW_H <= this.field_22790; i++, y += ROW_STEP) {
			if (mouseX >= dx && mouseX <= dx + DEL_W && mouseY >= y + 4 && mouseY <= y + ROW_H - 4) {
				GpsStorage.remove(all.get(i));
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean method_25401(double mouseX, double mouseY, double horizontalAmount, double verticalAmount) {
		scroll = Math.max(0, Math.min(GpsStorage.getAll().size() - 1, scroll - (int) Math.signum(verticalAmount)));
		return true;
	}

	@Override
	public boolean method_25404(int keyCode, int scanCode, int modifiers) {
		if (keyCode == GLFW.GLFW_KEY_BACKSPACE && !input.isEmpty()) {
			input = input.substring(0, input.length() - 1);
			return true;
		}
		if (keyCode == GLFW.GLFW_KEY_ENTER || keyCode == GLFW.GLFW_KEY_KP_ENTER) {
			add();
			return true;
		}
		return super.method_25404(keyCode, scanCode, modifiers);
	}

	@Override
	public boolean method_25400(char chr, int modifiers) {
		if (chr < ' ' || chr == 127 || input.length() >= 32) {
			return false;
		}
		input += chr;
		return true;
	}

	/** Marks the player's block position in the current dimension; without a world nothing is added. */
	private void add() {
		if (this.field_22787.field_1724 == null || this.field_22787.field_1687 == null) {
			return;
		}
		class_2338 pos = this.field_22787.field_1724.method_24515();
		String dim = this.field_22787.field_1687.method_27983().method_29177().toString();
		String name = input.isBlank() ? "GPS" : input.trim();
		GpsStorage.add(new GpsWaypoint(name, dim, pos.method_10263(), pos.method_10264(), pos.method_10260()));
		input = "";
	}
}
