/*
 * Base type for a HUD block. It holds its owning module, an id and a top-left position. Subclasses
 * give the size and the drawing. HudManager reads the size to hit-test drags, calls beforeDrag
 * when a drag starts, and then moves the block each frame through setPosition.
 */
package Quatavel.id.quatavel.client.hud;

import Quatavel.id.quatavel.client.module.Module;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_310;
import net.minecraft.class_332;

/**
 * A HUD block at a position in scaled GUI pixels, drawn each HUD frame while registered with the
 * HudManager and dragged in chat.
 */
@Environment(EnvType.CLIENT)
public abstract class HudElement {

	private final Module owner;
	private final String id;
	/**
	 * Top-left corner in scaled GUI pixels, the same units HudManager uses for mouse positions.
	 */
	protected double x;
	protected double y;

	protected HudElement(Module owner, String id, double x, double y) {
		this.owner = owner;
		this.id = id;
		this.x = x;
		this.y = y;
	}

	public Module getOwner() {
		return owner;
	}

	public String getId() {
		return id;
	}

	public double getX() {
		return x;
	}

	public double getY() {
		return y;
	}

	/**
	 * HudManager calls this every frame while dragging and once more on release.
	 */
	public void setPosition(double x, double y) {
		this.x = x;
		this.y = y;
	}

	/**
	 * A width or height of zero or less means HudManager never starts a drag on this element.
	 */
	public abstract int getWidth();

	public abstract int getHeight();

	/**
	 * The mouse coordinates come already divided by the GUI scale.
	 */
	public abstract void render(class_332 context, float tickDelta, double mouseX, double mouseY);

	/** Called when a drag starts, before the element follows the mouse. */
	public void beforeDrag(class_310 client) {
	}
}
