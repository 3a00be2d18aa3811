/*
 * Builds a filled rounded rectangle as one triangle strip and draws it with blending on.
 * drawRoundedRect clamps the radii, samples the corner arcs to get a sorted list of heights, then
 * emits a left and right edge point at each height, using inset to pull an edge in where a corner
 * curves.
 */
package Quatavel.id.quatavel.client.util.render;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.Arrays;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_10142;
import net.minecraft.class_286;
import net.minecraft.class_287;
import net.minecraft.class_289;
import net.minecraft.class_290;
import net.minecraft.class_293;
import net.minecraft.class_332;

import org.joml.Matrix4f;

/** Filled rounded rectangles drawn with the game's position-colour shader. */
@Environment(EnvType.CLIENT)
public final class DisplayUtils {

	/** Segments per quarter circle. */
	private static final int ARC_STEPS = 8;

	private DisplayUtils() {
	}

	/** A filled rectangle with round corners at float coordinates under the context's current matrix. */
	public static void drawRoundedRect(class_332 context, float x, float y, float w, float h, float radius, int argb) {
		drawRoundedRect(context, x, y, w, h, radius, radius, radius, radius, argb);
	}

	/**
	 * Radii clockwise from the top-left corner, each at most half the shorter side. The shape is one
	 * triangle strip of left/right edge points at the heights where the corner arcs are sampled.
	 */
	static void drawRoundedRect(class_332 context, float x, float y, float w, float h,
								float tl, float tr, float br, float bl, int argb) {
		// An empty size or a fully transparent colour skips all drawing.
		if (w <= 0F || h <= 0F || (argb >>> 24) == 0) {
			return;
		}
		// Example: a 40x20 rect caps every radius at 10, so a requested 15 draws as 10.
		float max = Math.min(w, h) / 2F;
		float[] r = {clamp(tl, max), clamp(tr, max), clamp(br, max), clamp(bl, max)};
		float[] ys = new float[4 * (ARC_STEPS + 1)];
		for (int c = 0; c < 4; c++) {
			for (int i = 0; i <= ARC_STEPS; i++) {
				// d = r(1 - cos) gives 9 heights per corner, from 0 to r; e.g. r = 10, i = 4 gives
				// about 2.93. Top corners measure from y, bottom ones from y + h.
				float d = r[c] * (1F - (float) Math.cos(i * Math.PI / 2 / ARC_STEPS));
				ys[c * (ARC_STEPS + 1) + i] = c < 2 ? y + d : y + h - d;
			}
		}
		// Sorting merges the four corners' heights into one top-to-bottom order, so strip rows
		// never step backward; equal heights only add zero-area triangles.
		Arrays.sort(ys);
		context.method_51452();
		Matrix4f m = context.method_51448().method_23760().method_23761();
		class_287 buf = class_289.method_1348().method_60827(class_293.class_5596.field_27380, class_290.field_1576);
		for (float yy : ys) {
			float top = yy - y;
			float bottom = y + h - yy;
			// On each side, the larger inset of the top and bottom corner wins, because that
			// corner's arc covers this height.
			buf.method_22918(m, x + Math.max(inset(top, r[0]), inset(bottom, r[3])), yy, 0F).method_39415(argb);
			buf.method_22918(m, x + w - Math.max(inset(top, r[1]), inset(bottom, r[2])), yy, 0F).method_39415(argb);
		}
		RenderSystem.enableBlend();
		RenderSystem.defaultBlendFunc();
		RenderSystem.setShader(class_10142.field_53876);
		class_286.method_43433(buf.method_60800());
		RenderSystem.disableBlend();
	}

	private static float clamp(float r, float max) {
		return Math.max(0F, Math.min(r, max));
	}

	/** How far a corner of radius r pulls the edge in at distance d from the top or bottom side. */
	private static float inset(float d, float r) {
		// At or beyond r from the side, or with r = 0, the edge runs straight.
		if (d >= r) {
			return 0F;
		}
		float t = r - d;
		// t is the vertical distance from the arc's centre; e.g. r = 10, d = 2 gives t = 8,
		// sqrt(36) = 6 and an inset of 4. Math.max keeps float error from making the square root
		// negative.
		return r - (float) Math.sqrt(Math.max(0F, r * r - t * t));
	}
}
