/*
 * capture stores the projection and position matrices and the camera position of the world frame
 * being rendered; project reads that shared static state. Every project call uses the last
 * captured frame until the next capture.
 */
package Quatavel.id.quatavel.client.util;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderContext;
import net.minecraft.class_1041;
import net.minecraft.class_243;
import net.minecraft.class_310;

import org.joml.Matrix4f;
import org.joml.Vector4f;

/**
 * Projects world points to GUI pixels with the matrices and camera position of the last world frame.
 */
@Environment(EnvType.CLIENT)
public final class WorldToScreen {

	private static final Matrix4f projection = new Matrix4f();
	private static final Matrix4f position = new Matrix4f();
	/**
	 * Null until the first capture, which makes project return null.
	 */
	private static class_243 camera;

	private WorldToScreen() {
	}

	public static void capture(WorldRenderContext context) {
		projection.set(context.projectionMatrix());
		position.set(context.positionMatrix());
		camera = context.camera().method_19326();
	}

	/** {x, y} in scaled GUI pixels, or null for a point behind the camera or before any world frame. */
	public static int[] project(double x, double y, double z) {
		if (camera == null) {
			return null;
		}
		// Points are made relative to the camera before the float cast, so large world coordinates
		// keep their precision.
		Vector4f v = new Vector4f((float) (x - camera.field_1352), (float) (y - camera.field_1351),
				(float) (z - camera.field_1350), 1F);
		position.transform(v);
		projection.transform(v);
		// w at or below 0 puts the point behind the camera, where the perspective divide would
		// mirror it onto the screen.
		if (v.w <= 0F) {
			return null;
		}
		class_1041 window = class_310.method_1551().method_22683();
		// Clip-space -1..1 maps to 0..width, and y is flipped because screen y grows downward;
		// e.g. (0, 0) lands at the centre of the scaled window.
		float sx = (v.x / v.w + 1F) * 0.5F * window.method_4486();
		float sy = (1F - v.y / v.w) * 0.5F * window.method_4502();
		return new int[] {Math.round(sx), Math.round(sy)};
	}
}
