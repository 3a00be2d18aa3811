/*
 * Lets the player keep a list of offline names and switch the client session to one of them. The
 * names are read from alts.json once, when the screen is built. Each add or delete changes that
 * in-memory list and writes the whole list back. A plain row click builds an offline session and
 * stores it in the client, through the accessor or else by reflection.
 */
package Quatavel.id.quatavel.client.gui.menu;

import Quatavel.id.quatavel.client.config.ConfigManager;
import Quatavel.id.quatavel.client.gui.ListEditScreen;
import Quatavel.id.quatavel.client.util.render.font.Fonts;
import Quatavel.id.quatavel.mixin.client.MinecraftClientAccessor;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Optional;
import java.util.UUID;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_310;
import net.minecraft.class_320;
import net.minecraft.class_332;
import net.minecraft.class_437;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Offline accounts: the names saved in alts.json beside the config. Clicking a row logs in under
 * that name, its cross deletes it; the field with Add saves a new one.
 */
@Environment(EnvType.CLIENT)
public class QuatavelAltManagerScreen extends ListEditScreen {

	private static final Logger LOG = LoggerFactory.getLogger("Quatavel/Alts");
	private static final String FILE = "alts.json";

	/**
	 * This list is the only copy the screen edits, and every change is written back to the file in
	 * full.
	 */
	private final List<String> names = ConfigManager.readNames(FILE);

	public QuatavelAltManagerScreen(class_437 parent) {
		super(parent, "Alt Manager", 0xFF000000, 24);
	}

	@Override
	protected int rows() {
		return names.size();
	}

	@Override
	protected String hint() {
		// Shows the user name of the session currently held by the client, so it updates after a
		// login.
		return "Logged in as " + this.field_22787.method_1548().method_1676();
	}

	@Override
	protected void drawRow(class_332 context, int i, int y) {
		String name = names.get(i);
		// The row that matches the current session name is drawn in the tinted accent colour.
		boolean current = name.equals(this.field_22787.method_1548().method_1676());
		Fonts.sfui.drawText(context, name, MARGIN + 10, y + 7, current ? th(0xFF8A7CFF) : 0xFFF5F5FA, 8.5f);
	}

	@Override
	protected void delete(int i) {
		names.remove(i);
		// The file is rewritten after every removal, so a deleted name does not come back on the
		// next load.
		ConfigManager.writeJson(FILE, names);
	}

	/** Logs in under the row's name; the end of the row around the cross deletes it too. */
	@Override
	protected boolean clickRow(int i, boolean atEnd) {
		if (atEnd) {
			// A click beside the cross, above or below it, deletes the same as the cross.
			delete(i);
		} else {
			login(names.get(i));
		}
		return true;
	}

	/** Takes the characters of a player name (no spaces), at most 16 like the game's names. */
	@Override
	public boolean method_25400(char chr, int modifiers) {
		// Spaces and the 16-character limit are checked first. The base method then refuses
		// control characters and appends the rest, so all checks must pass for a character to be
		// kept.
		return chr != ' ' && input.length() < 16 && super.method_25400(chr, modifiers);
	}

	/** Saves the typed name; an empty or already saved one is refused and stays in the field. */
	@Override
	protected void add() {
		String name = input.trim();
		// The duplicate check is exact and case-sensitive: "Steve" and "steve" are both kept.
		if (name.isEmpty() || names.contains(name)) {
			return;
		}
		names.add(name);
		ConfigManager.writeJson(FILE, names);
		input = "";
	}

	/** Replaces the client's session with an offline one of that name (the game's offline UUID). */
	private void login(String name) {
		// A name-based (version 3) UUID of "OfflinePlayer:" plus the name. The same name always
		// gives the same UUID.
		UUID uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
		// The session has an empty access token, no optional ids, and the "legacy" account type.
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
			// On failure the old session stays in place and only a warning is logged.
			LOG.warn("Cannot log in as {}: {}", name, e.toString());
		}
	}
}
