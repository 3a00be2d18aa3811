/*
 * Draws a rounded, tinted panel that samples the ClickGuiFramebufferSnapshot texture through the
 * blur_panel shader. Without a snapshot, or when setShader returns null, it falls back to
 * DisplayUtils.drawRoundedRect with the tint's alpha scaled by opacity. Otherwise size, blur
 * radius, opacity and corner radii go in as uniforms, and one quad is drawn whose texture
 * coordinates are pixel offsets within the panel.
 */
package Quatavel.id.quatavel.client.util.render;

import com.mojang.blaze3d.systems.RenderSystem;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_10149;
import net.minecraft.class_10156;
import net.minecraft.class_276;
import net.minecraft.class_286;
import net.minecraft.class_287;
import net.minecraft.class_289;
import net.minecraft.class_290;
import net.minecraft.class_293;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_5944;

import org.joml.Matrix4f;
import org.joml.Vector4f;

/** Rounded panels showing the blurred framebuffer snapshot under a tint (quatavel:core/blur_panel). */
@Environment(EnvType.CLIENT)
public final class ClickGuiPanelBlurRenderer {

	private static final class_10156 SHADER = new class_10156(class_2960.method_60655("quatavel", "core/blur_panel"),
			class_290.field_1575, class_10149.field_53930);

	private ClickGuiPanelBlurRenderer() {
	}

	/**
	 * Corner radii: x top-left, y top-right, z bottom-right, w bottom-left. The blur radius is in
	 * framebuffer pixels; opacity scales the whole panel. Without a snapshot (or shader) only the
	 * tinted rounded rect is drawn.
	 */
	public static void drawRoundedPanel(class_332 context, float x, float y, float w, float h, Vector4f cornerRadii,
										int tintArgb, float opacity, float blurRadius) {
		// Opacity above 1 is capped at 1; a zero or negative size or opacity draws nothing.
		float alpha = Math.min(1F, opacity);
		if (w <= 0F || h <= 0F || alpha <= 0F) {
			return;
		}
		context.method_51452();
		class_276 snapshot = ClickGuiFramebufferSnapshot.get();
		class_5944 program = snapshot == null ? null : RenderSystem.setShader(SHADER);
		if (program == null) {
			// Example: tint alpha 0xC0 (192) at opacity 0.5 becomes 96 (0x60) in the fallback
			// rect.
			int a = Math.round((tintArgb >>> 24) * alpha);
			DisplayUtils.drawRoundedRect(context, x, y, w, h, cornerRadii.x, cornerRadii.y, cornerRadii.z, cornerRadii.w,
					(a << 24) | (tintArgb & 0xFFFFFF));
			return;
		}
		// On this path, opacity reaches the shader only through the Rect uniform; the vertices
		// keep the tint's own alpha.
		program.method_34582("Rect").method_35657(w, h, blurRadius, alpha);
		program.method_34582("Radii").method_35652(cornerRadii);
		Matrix4f m = context.method_51448().method_23760().method_23761();
		// Texture coordinates carry the position inside the panel, which the shader rounds off.
		class_287 buf = class_289.method_1348().method_60827(class_293.class_5596.field_27382, class_290.field_1575);
		// Order: top-left, bottom-left, bottom-right, top-right, each with the full tint as vertex
		// colour.
		buf.method_22918(m, x, y, 0F).method_22913(0F, 0F).method_39415(tintArgb);
		buf.method_22918(m, x, y + h, 0F).method_22913(0F, h).method_39415(tintArgb);
		buf.method_22918(m, x + w, y + h, 0F).method_22913(w, h).method_39415(tintArgb);
		buf.method_22918(m, x + w, y, 0F).method_22913(w, 0F).method_39415(tintArgb);
		RenderSystem.enableBlend();
		RenderSystem.defaultBlendFunc();
		// Sampler 0 gets the texture from the snapshot's method_30277, the image the shader reads.
		RenderSystem.setShaderTexture(0, snapshot.method_30277());
		class_286.method_43433(buf.method_60800());
		RenderSystem.disableBlend();
	}
}
