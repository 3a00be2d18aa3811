package Quatavel.id.quatavel.client.gui.menu;

import Quatavel.id.quatavel.client.config.ConfigManager;
import Quatavel.id.quatavel.client.theme.ThemeAllHelper;
import Quatavel.id.quatavel.client.util.render.ColorUtils;
import Quatavel.id.quatavel.client.util.render.DisplayUtils;
import Quatavel.id.quatavel.client.util.render.font.Fonts;
import Quatavel.id.quatavel.mixin.client.MinecraftClientAccessor;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Optional;
import java.util.UUID;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_320;
import net.minecraft.class_332;
import net.minecraft.class_437;

import org.lwjgl.glfw.GLFW;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Offline accounts: the names saved in alts.json beside the config. Clicking a row logs in under
 * that name, its cross deletes it; the field with Add saves a new one.
 */
@Environment(EnvType.CLIENT)
public class QuatavelAltManagerScreen extends class_437 {

	private static final Logger LOG = LoggerFactory.getLogger("Quatavel/Alts");
	private static final String FILE = "alts.json";
	private static final int MARGIN = 24;
	private static final int CONTENT_TOP = 52;
	private static final int FIELD_H = 22;
	private static final int ADD_W = 60;
	private static final int LIST_TOP = CONTENT_TOP + FIELD_H + 10;
	private static final int ROW_H = 24;
	private static final int ROW_STEP = ROW_H + 4;
	private static final int DEL_W = 22;
	private static final int BACK_W = 72;
	private static final int BACK_H = 22;

	private final class_437 parent;
	private final List<String> names = ConfigManager.readNames(FILE);
	private String input = "";
	/** Index of the first row shown. */
	private int scroll;

	public QuatavelAltManagerScreen(class_437 parent) {
		super(class_2561.method_43470("Alt Manager"));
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
		context.method_25294(0, 0, this.field_22789, this.field_22790, 0xFF000000);
		context.method_51452();
		DisplayUtils.drawRoundedRect(context, 10, 10, BACK_W, BACK_H, 6, th(ColorUtils.rgba(72, 76, 98, 240)));
		Fonts.sfui.drawText(context, "Back", 46 - Fonts.sfui.getWidth("Back", 9) / 2f, 16, 0xFFFFFFFF, 9f);
		Fonts.sfui.drawText(context, "Alt Manager", this.field_22789 / 2f - Fonts.sfui.getWidth("Alt Manager", 14f) / 2f, 18, th(0xFFF2F2F8), 14f);
		String current = this.field_22787.method_1548().method_1676();
		Fonts.sfui.drawText(context, "Logged in as " + current, MARGIN, 38, ColorUtils.rgba(220, 224, 238, 255), 7.5f);

		int fieldW = this.field_22789 - MARGIN * 2 - ADD_W - 6;
		DisplayUtils.drawRoundedRect(context, MARGIN, CONTENT_TOP, fieldW, FIELD_H, 6, ColorUtils.rgba(255, 255, 255, 28));
		Fonts.sfui.drawText(context, input.isEmpty() ? "Name" : input + "_", MARGIN + 8, CONTENT_TOP + 7,
				input.isEmpty() ? ColorUtils.rgba(255, 255, 255, 90) : 0xFFFFFFFF, 8.5f);
		int addX = this.field_22789 - MARGIN - ADD_W;
		DisplayUtils.drawRoundedRect(context, addX, CONTENT_TOP, ADD_W, FIELD_H, 6, th(ColorUtils.rgba(138, 124, 255, 220)));
		Fonts.sfui.drawText(context, "Add", addX + ADD_W / 2f - Fonts.sfui.getWidth("Add", 9) / 2f, CONTENT_TOP + 6, 0xFFFFFFFF, 9f);

		int w = this.field_22789 - MARGIN * 2;
		int y = LIST_TOP;
		for (int i = scroll; i < names.size() && y + ROW_H <= this.field_22790; i++, y += ROW_STEP) {
			String name = names.get(i);
			boolean hover = mouseX >= MARGIN && mouseX <= MARGIN + w && mouseY >= y && mouseY <= y + ROW_H;
			DisplayUtils.drawRoundedRect(context, MARGIN, y, w, ROW_H, 7, ColorUtils.rgba(255, 255, 255, hover ? 28 : 18));
			Fonts.sfui.drawText(context, name, MARGIN + 10, y + 7, name.equals(current) ? th(0xFF8A7CFF) : 0xFFF5F5FA, 8.5f);
			int dx = MARGIN + w - DEL_W - 4;
			DisplayUtils.drawRoundedRect(context, dx, y + 3, DEL_W, ROW_H - 6, 5, ColorUtils.rgba(220, 70, 70, 160));
			Fonts.sfui.drawText(context, "x", dx + DEL_W / 2f - Fonts.sfui.getWidth("x", 9) / 2f, y + 6, 0xFFFFFFFF, 9f);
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
		// Rows are hit-tested at the same positions render draws them.
		int w = this.field_22789 - MARGIN * 2;
		int y = LIST_TOP;
		for (int i = scroll; i < names.size() && y + ROW_H <= this.field_22790; i++, y += ROW_STEP) {
			if (mouseX < MARGIN || mouseX > MARGIN + w || mouseY < y || mouseY > y + ROW_H) {
				continue;
			}
			if (mouseX >= MARGIN + w - DEL_W - 4) {
				names.remove(i);
				ConfigManager.writeJson(FILE, names);
			} else {
				login(names.get(i));
			}
			return true;
		}
		return false;
	}

	@Override
	public boolean method_25401(double mouseX, double mouseY, double horizontalAmount, double verticalAmount) {
		scroll = Math.max(0, Math.min(names.size() - 1, scroll - (int) Math.signum(verticalAmount)));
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

	/** Takes the characters of a player name (no spaces), at most 16 like the game's names. */
	@Override
	public boolean method_25400(char chr, int modifiers) {
		if (chr <= ' ' || chr == 127 || input.length() >= 16) {
			return false;
		}
		input += chr;
		return true;
	}

	/** Saves the typed name; an empty or already saved one is refused and stays in the field. */
	private void add() {
		String name = input.trim();
		if (name.isEmpty() || names.contains(name)) {
			return;
		}
		names.add(name);
		ConfigManager.writeJson(FILE, names);
		input = "";
	}

	/** Replaces the client's session with an offline one of that name (the game's offline UUID). */
	private void login(String name) {
		UUID uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
		class_320 session = new class_320(name, uuid, "", Optional.empty(), Optional.empty(), class_320.class_321.method_1679("legacy"));
		if (this.field_22787 instanceof MinecraftClientAccessor accessor) {
			accessor.setSession(session);
			return;
		}
		// Without the mixin applied (the stand-in host runs no mixins) the same field is written by
		// reflection; in the game the required mixin config always makes the client an accessor.
		try {
			Field field = class_310.class.getDeclaredField("field_1726");
			field.setAccessible(true);
			field.set(this.field_22787, session);
		} catch (ReflectiveOperationException e) {
			LOG.warn("Cannot log in as {}: {}", name, e.toString());
		}
	}
}
