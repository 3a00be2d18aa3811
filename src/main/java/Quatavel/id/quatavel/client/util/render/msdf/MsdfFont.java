/*
 * Parses a text metrics file into per-codepoint Glyph records and decodes the PNG atlas, then
 * registers the atlas under its resource id. A renderer can then bind getAtlas() and place quads
 * from glyph(). Sizes stay in atlas em pixels, and callers scale by size / getEm(), as getWidth
 * does. Characters missing from the metrics all map to one shared fallback glyph.
 */
package Quatavel.id.quatavel.client.util.render.msdf;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1011;
import net.minecraft.class_1043;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3298;
import net.minecraft.class_3300;

/**
 * A distance-field font shipped as {@code assets/quatavel/fonts/<name>.txt} (metrics) and
 * {@code <name>.png} (atlas). The metrics start with "em atlasWidth atlasHeight"; each further line
 * is "codepoint advance x y w h atlasX atlasY" in atlas pixels at the em size, x/y from the pen
 * position at the top of the line.
 */
@Environment(EnvType.CLIENT)
public final class MsdfFont {

	/** One glyph: advance and quad in em pixels, texture coordinates in 0..1. */
	public record Glyph(float advance, float x, float y, float w, float h, float u0, float v0, float u1, float v1) {
	}

	private final float em;
	private final Map<Integer, Glyph> glyphs;
	/**
	 * Glyph returned for any char absent from glyphs: the '?' entry when present, otherwise
	 * whichever entry the map's iterator yields first.
	 */
	private final Glyph fallback;
	private final class_2960 atlas;

	private MsdfFont(float em, Map<Integer, Glyph> glyphs, class_2960 atlas) {
		this.em = em;
		this.glyphs = glyphs;
		// Needs a non-empty map, because next() on an empty iterator throws; load checks
		// glyphs.isEmpty() before calling this constructor.
		this.fallback = glyphs.getOrDefault((int) '?', glyphs.values().iterator().next());
		this.atlas = atlas;
	}

	/**
	 * Reads the metrics and atlas through the client's resource manager and registers the atlas
	 * with the texture manager; null when either cannot be read.
	 */
	public static MsdfFont load(String name) {
		class_310 client = class_310.method_1551();
		class_3300 resources = client == null ? null : client.method_1478();
		if (resources == null) {
			return null;
		}
		class_2960 atlasId = class_2960.method_60655("quatavel", "fonts/" + name + ".png");
		Optional<class_3298> metrics = resources.method_14486(class_2960.method_60655("quatavel", "fonts/" + name + ".txt"));
		Optional<class_3298> png = resources.method_14486(atlasId);
		// Both files must exist; a font with metrics but no atlas, or the reverse, is not built.
		if (metrics.isEmpty() || png.isEmpty()) {
			return null;
		}
		try (BufferedReader reader = new BufferedReader(new InputStreamReader(metrics.get().method_14482(), StandardCharsets.UTF_8));
			 InputStream in = png.get().method_14482()) {
			// The header holds em, atlas width and atlas height. Indexes 1 and 2 turn atlas pixel
			// positions into 0..1 texture coordinates.
			float[] head = numbers(reader.readLine());
			Map<Integer, Glyph> glyphs = new HashMap<>();
			for (String line = reader.readLine(); line != null; line = reader.readLine()) {
				float[] v = numbers(line);
				// For a 256x128 atlas and a glyph at atlasX 64, atlasY 32 with w 16, h 20: u0 =
				// 0.25, v0 = 0.25, u1 = 80/256 = 0.3125, v1 = 52/128 = 0.40625. A repeated
				// codepoint keeps its last line.
				glyphs.put((int) v[0], new Glyph(v[1], v[2], v[3], v[4], v[5],
						v[6] / head[1], v[7] / head[2], (v[6] + v[4]) / head[1], (v[7] + v[5]) / head[2]));
			}
			class_1011 image = class_1011.method_4309(in);
			if (image == null || glyphs.isEmpty()) {
				return null;
			}
			class_1043 texture = new class_1043(image);
			texture.method_4527(true, false);
			client.method_1531().method_4616(atlasId, texture);
			return new MsdfFont(head[0], glyphs, atlasId);
		} catch (Exception e) {
			return null;
		}
	}

	private static float[] numbers(String line) {
		// Splits on single spaces, so two spaces in a row leave an empty field that
		// Float.parseFloat rejects.
		String[] parts = line.trim().split(" ");
		float[] out = new float[parts.length];
		for (int i = 0; i < parts.length; i++) {
			out[i] = Float.parseFloat(parts[i]);
		}
		return out;
	}

	/** Width of text at the given size from the glyph advances. */
	public float getWidth(String text, float size) {
		// Null and empty text both measure 0.
		if (text == null) {
			return 0F;
		}
		float sum = 0F;
		for (int i = 0; i < text.length(); i++) {
			sum += glyph(text.charAt(i)).advance();
		}
		// Advances are summed in em pixels and then scaled: advances 10 and 12 at em 32 and size 8
		// give 22 * 8 / 32 = 5.5.
		return sum * size / em;
	}

	/** The glyph for c, or the fallback glyph ('?') when the font lacks it. */
	public Glyph glyph(char c) {
		// Looks up by a single UTF-16 char, so each half of a surrogate pair is looked up on its
		// own.
		return glyphs.getOrDefault((int) c, fallback);
	}

	/** Pixels per em in the atlas. */
	public float getEm() {
		return em;
	}

	public class_2960 getAtlas() {
		return atlas;
	}
}
