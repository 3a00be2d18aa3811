/*
 * Saves module state as JSON under the Fabric config directory and loads it back. snapshot walks
 * the module manager and turns each module into an object holding enabled, key and a settings map;
 * apply walks the same modules and reads back whatever entries it finds. read and write never
 * throw: a missing, malformed or unwritable file is logged and becomes null or a no-op. snapshot
 * and apply both reach the modules through QuatavelClient.getInstance(), so they need the client
 * to be initialised first.
 */
package Quatavel.id.quatavel.client.config;

import Quatavel.id.quatavel.client.QuatavelClient;
import Quatavel.id.quatavel.client.module.Module;
import Quatavel.id.quatavel.client.settings.BooleanSetting;
import Quatavel.id.quatavel.client.settings.ColorSetting;
import Quatavel.id.quatavel.client.settings.ModeSetting;
import Quatavel.id.quatavel.client.settings.NumberSetting;
import Quatavel.id.quatavel.client.settings.Setting;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.loader.api.FabricLoader;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Saves every module's enabled state, key bind and setting values to config/quatavel/config.json,
 * and named copies of them to config/quatavel/configs/&lt;name&gt;.json. The small JSON files beside
 * it (friends, waypoints, alts) go through readJson and writeJson.
 */
@Environment(EnvType.CLIENT)
public final class ConfigManager {

	private static final Logger LOG = LoggerFactory.getLogger("Quatavel/Config");
	/**
	 * One pretty-printing instance serves every read and write, so the saved files stay readable
	 * by hand.
	 */
	private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
	private static final String MAIN = "config.json";
	private static final String NAMED_DIR = "configs";

	private ConfigManager() {
	}

	public static Path dir() {
		return FabricLoader.getInstance().getConfigDir().resolve("quatavel");
	}

	public static void save() {
		write(dir().resolve(MAIN), snapshot());
	}

	/** Applies the saved file; a missing or unreadable one leaves the current values. */
	public static void load() {
		JsonObject root = read(dir().resolve(MAIN));
		if (root != null) {
			apply(root);
		}
	}

	public static List<String> listConfigs() {
		List<String> names = new ArrayList<>();
		try (Stream<Path> files = Files.list(dir().resolve(NAMED_DIR))) {
			// Keeps only .json files and cuts the 5-character suffix, so "pvp.json" is listed as
			// "pvp"; the names come back sorted.
			files.map(p -> p.getFileName().toString()).filter(n -> n.endsWith(".json"))
					.map(n -> n.substring(0, n.length() - 5)).sorted().forEach(names::add);
		} catch (IOException e) {
			// No folder yet: no named configs.
		}
		return names;
	}

	public static void saveAs(String name) {
		// The writer truncates any existing file, so a config saved under an existing name
		// replaces it without asking.
		write(named(name), snapshot());
	}

	/** Applies the named config, then saves it as the current one. */
	public static boolean loadConfig(String name) {
		JsonObject root = read(named(name));
		if (root == null) {
			return false;
		}
		apply(root);
		// Saving after apply makes the loaded config survive a restart, because start-up only
		// reads config.json.
		save();
		return true;
	}

	public static void deleteConfig(String name) {
		try {
			// deleteIfExists turns deleting a config that is already gone into a no-op.
			Files.deleteIfExists(named(name));
		} catch (IOException e) {
			LOG.warn("Cannot delete config {}: {}", name, e.toString());
		}
	}

	private static Path named(String name) {
		// The name is used as the file name unchanged; ClickGUI3's name field lets only letters,
		// digits, '-' and '_' through.
		return dir().resolve(NAMED_DIR).resolve(name + ".json");
	}

	private static JsonObject snapshot() {
		JsonObject root = new JsonObject();
		for (Module module : QuatavelClient.getInstance().getModuleManager().getModules()) {
			JsonObject m = new JsonObject();
			m.addProperty("enabled", module.isEnabled());
			m.addProperty("key", module.getKeybind());
			JsonObject settings = new JsonObject();
			for (Setting<?> s : module.getSettings()) {
				Object v = s.get();
				// Only Boolean, Number and String values are written. A setting whose value has
				// any other type is left out of the file and keeps its current value on load.
				if (v instanceof Boolean b) {
					settings.addProperty(s.getName(), b);
				} else if (v instanceof Number n) {
					settings.addProperty(s.getName(), n);
				} else if (v instanceof String str) {
					settings.addProperty(s.getName(), str);
				}
			}
			m.add("settings", settings);
			// Keyed by module name, which is the same key apply uses to find each module again.
			root.add(module.getName(), m);
		}
		return root;
	}

	private static void apply(JsonObject root) {
		for (Module module : QuatavelClient.getInstance().getModuleManager().getModules()) {
			JsonElement e = root.get(module.getName());
			// A module with no entry, or with an entry that is not an object, keeps its current
			// state.
			if (e == null || !e.isJsonObject()) {
				continue;
			}
			JsonObject m = e.getAsJsonObject();
			// A wrong JSON type, such as a string where a number is expected, throws from getAs*.
			// The catch skips only the rest of that module, so any key or settings already set
			// stay set.
			try {
				if (m.has("key")) {
					module.setKeybind(m.get("key").getAsInt());
				}
				// A missing settings object becomes an empty one, so the loop below simply finds
				// nothing to apply.
				JsonObject settings = m.has("settings") ? m.getAsJsonObject("settings") : new JsonObject();
				for (Setting<?> s : module.getSettings()) {
					JsonElement v = settings.get(s.getName());
					if (v == null) {
						continue;
					}
					// The setting's class decides how its value is read; a NumberSetting reads a
					// double even when the file holds a whole number.
					if (s instanceof BooleanSetting b) {
						b.set(v.getAsBoolean());
					} else if (s instanceof NumberSetting n) {
						n.set(v.getAsDouble());
					} else if (s instanceof ModeSetting mode) {
						mode.set(v.getAsString());
					} else if (s instanceof ColorSetting c) {
						c.set(v.getAsInt());
					}
				}
				// Enabling goes through the module so that onEnable runs.
				if (m.has("enabled")) {
					module.setEnabled(m.get("enabled").getAsBoolean());
				}
			} catch (RuntimeException ex) {
				LOG.warn("Skipping bad config entry for {}: {}", module.getName(), ex.toString());
			}
		}
	}

	private static JsonObject read(Path file) {
		// A missing file, or a directory at that path, gives null without logging.
		if (!Files.isRegularFile(file)) {
			return null;
		}
		try (Reader r = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
			JsonElement e = JsonParser.parseReader(r);
			// A file that parses but whose top level is not an object, such as an array, is
			// treated like an unreadable one.
			return e.isJsonObject() ? e.getAsJsonObject() : null;
		} catch (Exception e) {
			LOG.warn("Cannot read {}: {}", file, e.toString());
			return null;
		}
	}

	private static void write(Path file, Object json) {
		try {
			// Creates the quatavel folder, and the configs folder inside it, on the first write.
			Files.createDirectories(file.getParent());
			try (Writer w = Files.newBufferedWriter(file, StandardCharsets.UTF_8)) {
				GSON.toJson(json, w);
			}
		} catch (IOException e) {
			LOG.warn("Cannot write {}: {}", file, e.toString());
		}
	}

	/** Reads a JSON file beside the config as the given type, or null when missing or unreadable. */
	public static <T> T readJson(String fileName, Type type) {
		Path file = dir().resolve(fileName);
		if (!Files.isRegularFile(file)) {
			return null;
		}
		try (Reader r = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
			// Any parse or type error is caught below and logged, so callers only ever see a value
			// or null.
			return GSON.fromJson(r, type);
		} catch (Exception e) {
			LOG.warn("Cannot read {}: {}", file, e.toString());
			return null;
		}
	}

	public static void writeJson(String fileName, Object value) {
		write(dir().resolve(fileName), value);
	}

	/** A JSON list of names beside the config; empty when missing. */
	public static List<String> readNames(String fileName) {
		List<String> names = readJson(fileName, new TypeToken<List<String>>() { }.getType());
		// Always returns a new mutable ArrayList, so callers may add to it; their changes reach
		// the file only when something writes it.
		return names == null ? new ArrayList<>() : new ArrayList<>(names);
	}
}
