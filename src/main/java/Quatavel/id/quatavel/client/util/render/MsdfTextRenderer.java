/*
 * Builds one vertex buffer for a whole string, with four vertices per glyph, then draws it in a
 * single call. The font's atlas is bound as texture 0 and SHADER is used, with blending on only
 * around that draw. Glyph metrics come from MsdfFont in em pixels and are scaled to the requested
 * size, while the pen moves right by each glyph's advance.
 */
package Quatavel.id.quatavel.client.util.render;

import Quatavel.id.quatavel.client.util.render.msdf.MsdfFont;

import com.mojang.blaze3d.systems.RenderSystem;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_10149;
import net.minecraft.class_10156;
import net.minecraft.class_286;
import net.minecraft.class_287;
import net.minecraft.class_289;
import net.minecraft.class_290;
import net.minecraft.class_293;
import net.minecraft.class_2960;
import net.minecraft.class_332;

import org.joml.Matrix4f;

/** Draws MSDF fonts: one textured quad per glyph through the shipped quatavel:core/msdf shader. */
@Environment(EnvType.CLIENT)
public final class MsdfTextRenderer {

	/**
	 * Pairs the quatavel core/msdf shader with vertex format field_1575, the same format draw
	 * begins its buffer with, so each vertex carries the position, texture coordinate and colour
	 * written below.
	 */
	private static final class_10156 SHADER = new class_10156(class_2960.method_60655("quatavel", "core/msdf"),
			class_290.field_1575, class_10149.field_53930);

	private MsdfTextRenderer() {
	}

	/** Draws text with its line top at y; size is the em height in GUI pixels. */
	public static void draw(class_332 context, MsdfFont font, String text, float x, float y, int argb, float size) {
		// Returns before touching any render state for a missing font, blank text, or a colour
		// whose alpha byte is zero, such as 0x00FFFFFF.
		if (font == null || text == null || text.isBlank() || (argb >>> 24) == 0) {
			return;
		}
		// Converts atlas em pixels to GUI pixels: an em of 32 drawn at size 8 gives s = 0.25, so a
		// glyph 20 pixels tall becomes 5.
		float s = size / font.getEm();
		context.method_51452();
		Matrix4f m = context.method_51448().method_23760().method_23761();
		class_287 buf = class_289.method_1348().method_60827(class_293.class_5596.field_27382, class_290.field_1575);
		for (int i = 0; i < text.length(); i++) {
			MsdfFont.Glyph g = font.glyph(text.charAt(i));
			float x0 = x + g.x() * s;
			float y0 = y + g.y() * s;
			float x1 = x0 + g.w() * s;
			float y1 = y0 + g.h() * s;
			// Corners go top-left, bottom-left, bottom-right, top-right, with v0 at the top edge,
			// matching y growing downward from the line top.
			buf.method_22918(m, x0, y0, 0F).method_22913(g.u0(), g.v0()).method_39415(argb);
			buf.method_22918(m, x0, y1, 0F).method_22913(g.u0(), g.v1()).method_39415(argb);
			buf.method_22918(m, x1, y1, 0F).method_22913(g.u1(), g.v1()).method_39415(argb);
			buf.method_22918(m, x1, y0, 0F).method_22913(g.u1(), g.v0()).method_39415(argb);
			// Only the pen moves between glyphs; the x and y offsets place a quad without shifting
			// the next one.
			x += g.advance() * s;
		}
		RenderSystem.enableBlend();
		RenderSystem.defaultBlendFunc();
		RenderSystem.setShaderTexture(0, font.getAtlas());
		RenderSystem.setShader(SHADER);
		class_286.method_43433(buf.method_60800());
		RenderSystem.disableBlend();
	}
}
