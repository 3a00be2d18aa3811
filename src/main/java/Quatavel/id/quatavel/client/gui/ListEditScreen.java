/*
 * A base screen that draws and hit-tests a titled, editable list. Subclasses supply the row count,
 * row drawing, add and delete, and may take plain row clicks. Render and mouseClicked walk the
 * rows with the same layout arithmetic, starting at the scroll index. This keeps the drawn boxes
 * and the clickable boxes matched. Typed characters build the input string, and Enter or the Add
 * button hands it to the subclass's add.
 */
package Quatavel.id.quatavel.client.gui;

import Quatavel.id.quatavel.client.theme.ThemeAllHelper;
import Quatavel.id.quatavel.client.util.render.ColorUtils;
import Quatavel.id.quatavel.client.util.render.DisplayUtils;
import Quatavel.id.quatavel.client.util.render.font.Fonts;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_437;

import org.lwjgl.glfw.GLFW;

/**
 * A list of saved entries: Back, the title and a hint line, a name field whose Add (or Enter) adds
 * the typed text, and the rows below, scrolled by the wheel, each with a cross that deletes it.
 */
@Environment(EnvType.CLIENT)
public abstract class ListEditScreen extends class_437 {

	protected static final int MARGIN = 24;
	private static final int CONTENT_TOP = 52;
	private static final int FIELD_H = 22;
	private static final int ADD_W = 60;
	/**
	 * The list starts 10 pixels below the name field, at 52 + 22 + 10 = 84.
	 */
	private static final int LIST_TOP = CONTENT_TOP + FIELD_H + 10;
	private static final int DEL_W = 22;
	private static final int DEL_H = 18;
	private static final int BACK_W = 72;
	private static final int BACK_H = 22;

	private final class_437 parent;
	private final String heading;
	private final int background;
	private final int rowH;
	/** The name field's text. */
	protected String input = "";
	/** Index of the first row shown. */
	private int scroll;

	protected ListEditScreen(class_437 parent, String heading, int background, int rowH) {
		super(class_2561.method_43470(heading));
		this.parent = parent;
		this.heading = heading;
		this.background = background;
		this.rowH = rowH;
	}

	/**
	 * Runs an ARGB colour through the theme tint, so themed parts follow the current theme.
	 */
	protected static int th(int argb) {
		return ThemeAllHelper.tintArgb(argb);
	}

	protected abstract int rows();

	/** The line under the title. */
	protected abstract String hint();

	/** Draws row i's text; its box starts at MARGIN, y. */
	protected abstract void drawRow(class_332 context, int i, int y);

	/** Adds what the field holds (Add and Enter). */
	protected abstract void add();

	protected abstract void delete(int i);

	/** A click on row i off its cross, atEnd when right of the cross's left edge; true if taken. */
	protected boolean clickRow(int i, boolean atEnd) {
		return false;
	}

	@Override
	public void method_25419() {
		// Closing, by Escape or Back, reopens the screen this one was opened from.
		this.field_22787.method_1507(parent);
	}

	@Override
	public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
		// Fills the whole screen with the background colour given at construction, before anything
		// else is drawn.
		context.method_25294(0, 0, this.field_22789, this.field_22790, background);
		context.method_51452();
		DisplayUtils.drawRoundedRect(context, 10, 10, BACK_W, BACK_H, 6, th(ColorUtils.rgba(72, 76, 98, 240)));
		// The label is centred on x 46, which is the middle of the Back box: 10 + 72 / 2.
		Fonts.sfui.drawText(context, "Back", 46 - Fonts.sfui.getWidth("Back", 9) / 2f, 16, 0xFFFFFFFF, 9f);
		Fonts.sfui.drawText(context, heading, this.field_22789 / 2f - Fonts.sfui.getWidth(heading, 14f) / 2f, 18, th(0xFFF2F2F8), 14f);
		Fonts.sfui.drawText(context, hint(), MARGIN, 38, ColorUtils.rgba(220, 224, 238, 255), 7.5f);

		// The field leaves room for Add plus a 6-pixel gap. With width 400 it is 400 - 48 - 60 - 6
		// = 286, so it ends at 310, and Add starts at 400 - 24 - 60 = 316.
		int fieldW = this.field_22789 - MARGIN * 2 - ADD_W - 6;
		DisplayUtils.drawRoundedRect(context, MARGIN, CONTENT_TOP, fieldW, FIELD_H, 6, ColorUtils.rgba(255, 255, 255, 28));
		Fonts.sfui.drawText(context, input.isEmpty() ? "Name" : input + "_", MARGIN + 8, CONTENT_TOP + 7,
				input.isEmpty() ? ColorUtils.rgba(255, 255, 255, 90) : 0xFFFFFFFF, 8.5f);
		int addX = this.field_22789 - MARGIN - ADD_W;
		DisplayUtils.drawRoundedRect(context, addX, CONTENT_TOP, ADD_W, FIELD_H, 6, th(ColorUtils.rgba(138, 124, 255, 220)));
		Fonts.sfui.drawText(context, "Add", addX + ADD_W / 2f - Fonts.sfui.getWidth("Add", 9) / 2f, CONTENT_TOP + 6, 0xFFFFFFFF, 9f);

		int w = this.field_22789 - MARGIN * 2;
		// The cross sits 4 pixels inside the row's right edge. With width 400, w = 352 and dx = 24
		// + 352 - 22 - 4 = 350.
		int dx = MARGIN + w - DEL_W - 4;
		// This centres the cross vertically in the row. A 26-pixel row gives a pad of 4, and a
		// 24-pixel row gives a pad of 3.
		int pad = (rowH - DEL_H) / 2;
		int y = LIST_TOP;
		// Rows are spaced rowH + 4 apart. Drawing stops at the end of the list or before a row
		// would run past the bottom of the screen.
		for (int i = scroll; i < rows() && y + rowH <= this.field_22790; i++, y += rowH + 4) {
			// Hover only lightens the row background. It does not change what is drawn in the row.
			boolean hover = mouseX >= MARGIN && mouseX <= MARGIN + w && mouseY >= y && mouseY <= y + rowH;
			DisplayUtils.drawRoundedRect(context, MARGIN, y, w, rowH, 7, ColorUtils.rgba(255, 255, 255, hover ? 28 : 18));
			drawRow(context, i, y);
			DisplayUtils.drawRoundedRect(context, dx, y + pad, DEL_W, DEL_H, 5, ColorUtils.rgba(220, 70, 70, 160));
			Fonts.sfui.drawText(context, "x", dx + DEL_W / 2f - Fonts.sfui.getWidth("x", 9) / 2f, y + pad * 2, 0xFFFFFFFF, 9f);
		}
		context.method_51452();
	}

	@Override
	public boolean method_25402(double mouseX, double mouseY, int button) {
		// Only the left button is handled. Other buttons return false without any hit test.
		if (button != 0) {
			return false;
		}
		// These bounds match the Back box drawn at 10, 10 with size 72 by 22.
		if (mouseX >= 10 && mouseX <= 10 + BACK_W && mouseY >= 10 && mouseY <= 10 + BACK_H) {
			method_25419();
			return true;
		}
		int addX = this.field_22789 - MARGIN - ADD_W;
		// Same bounds as the drawn Add box, so a click there adds exactly as Enter does.
		if (mouseX >= addX && mouseX <= addX + ADD_W && mouseY >= CONTENT_TOP && mouseY <= CONTENT_TOP + FIELD_H) {
			add();
			return true;
		}
		// Rows are hit-tested at the same positions render draws them.
		int w = this.field_22789 - MARGIN * 2;
		int dx = MARGIN + w - DEL_W - 4;
		int pad = (rowH - DEL_H) / 2;
		int y = LIST_TOP;
		for (int i = scroll; i < rows() && y + rowH <= this.field_22790; i++, y += rowH + 4) {
			// Clicks outside this row's box move on to the next row.
			if (mouseX < MARGIN || mouseX > MARGIN + w || mouseY < y || mouseY > y + rowH) {
				continue;
			}
			// Inside the cross box the row is deleted, and clickRow is never reached.
			if (mouseX >= dx && mouseX <= dx + DEL_W && mouseY >= y + pad && mouseY <= y + rowH - pad) {
				delete(i);
				return true;
			}
			// Any other point on the row goes to clickRow. atEnd is true right of the cross's left
			// edge, that is, above or below the cross itself.
			return clickRow(i, mouseX >= dx);
		}
		return false;
	}

	@Override
	public boolean method_25401(double mouseX, double mouseY, double horizontalAmount, double verticalAmount) {
		// Scrolling the wheel up lowers the first shown index by one, and down raises it. The
		// result is clamped to 0 through rows() - 1. Example: scroll 2 with verticalAmount -1
		// gives 3. An empty list gives max(0, -1) = 0.
		scroll = Math.max(0, Math.min(rows() - 1, scroll - (int) Math.signum(verticalAmount)));
		return true;
	}

	@Override
	public boolean method_25404(int keyCode, int scanCode, int modifiers) {
		// Backspace removes the last character. On an empty field it falls through to the later
		// checks.
		if (keyCode == GLFW.GLFW_KEY_BACKSPACE && !input.isEmpty()) {
			input = input.substring(0, input.length() - 1);
			return true;
		}
		if (keyCode == GLFW.GLFW_KEY_ENTER || keyCode == GLFW.GLFW_KEY_KP_ENTER) {
			add();
			return true;
		}
		// Other keys, including Escape, get the base screen's handling.
		return super.method_25404(keyCode, scanCode, modifiers);
	}

	/** Takes printable characters, at most 32. */
	@Override
	public boolean method_25400(char chr, int modifiers) {
		// Control characters below space and DEL (127) are refused. The field never grows beyond
		// 32 characters.
		if (chr < ' ' || chr == 127 || input.length() >= 32) {
			return false;
		}
		input += chr;
		return true;
	}
}
