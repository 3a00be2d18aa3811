/*
 * Keeps the ordered list of HUD elements and draws them each frame. It also runs the chat-only
 * drag. A left press finds the topmost element under the mouse and records the grab offset. Render
 * then moves the element each frame, and release or closing chat ends the drag. Ending a drag sets
 * a flag, so the config is saved once, after that frame's elements have drawn.
 */
package Quatavel.id.quatavel.client.hud;

import Quatavel.id.quatavel.client.config.ConfigManager;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_408;

/**
 * Draws the registered HUD elements in order each HUD frame, and lets the player drag them while
 * the chat screen is open. The config is saved when a drag ends.
 */
@Environment(EnvType.CLIENT)
public class HudManager {

	private final List<HudElement> elements = new ArrayList<>();
	/**
	 * The element being dragged, or null when no drag is active.
	 */
	private HudElement dragging;
	/**
	 * Offset from the element's top-left corner to the grab point, kept for the whole drag so the
	 * element does not jump to the cursor.
	 */
	private double grabX;
	private double grabY;
	/**
	 * Set when a drag ends and cleared once the save runs, so each drag leads to one save.
	 */
	private boolean saveAfterFrame;

	public void register(HudElement element) {
		// Registering the same element twice has no effect, so it is never drawn twice.
		if (!elements.contains(element)) {
			elements.add(element);
		}
	}

	public void unregister(HudElement element) {
		elements.remove(element);
		// This stops render from moving an element that is no longer registered.
		if (dragging == element) {
			dragging = null;
		}
	}

	public List<HudElement> getElements() {
		// Returns an unmodifiable snapshot, so callers cannot change the draw order.
		return List.copyOf(elements);
	}

	/**
	 * Draws every element in order. A dragged element first moves to follow the mouse; after a
	 * drag ends the config is saved once the elements have drawn (Hud copies positions into its
	 * settings as it draws).
	 */
	public void render(class_332 context, float tickDelta) {
		class_310 client = class_310.method_1551();
		// Raw window mouse coordinates are divided by the GUI scale. A cursor at 600 with scale 3
		// is at 200 in GUI pixels.
		double scale = client.method_22683().method_4495();
		double mouseX = client.field_1729.method_1603() / scale;
		double mouseY = client.field_1729.method_1604() / scale;
		if (dragging != null) {
			dragging.setPosition(mouseX - grabX, mouseY - grabY);
			// Closing chat mid-drag ends the drag where it is.
			if (!(client.field_1755 instanceof class_408)) {
				dragging = null;
				saveAfterFrame = true;
			}
		}
		// The loop runs over a copy, so an element's render may register or unregister elements
		// without breaking the loop.
		for (HudElement element : List.copyOf(elements)) {
			element.render(context, tickDelta, mouseX, mouseY);
		}
		if (saveAfterFrame) {
			saveAfterFrame = false;
			ConfigManager.save();
		}
	}

	/**
	 * A left press in chat on an element with a size starts a drag; the topmost (last drawn) wins.
	 */
	public boolean mouseClicked(double mouseX, double mouseY, int button) {
		class_310 client = class_310.method_1551();
		// Drags start only from a left press while the chat screen is open.
		if (button != 0 || !(client.field_1755 instanceof class_408)) {
			return false;
		}
		// The list is walked from the end, so the last drawn element, which is on top, is hit
		// first.
		for (int i = elements.size() - 1; i >= 0; i--) {
			HudElement e = elements.get(i);
			int w = e.getWidth();
			int h = e.getHeight();
			if (w > 0 && h > 0 && mouseX >= e.getX() && mouseX <= e.getX() + w && mouseY >= e.getY() && mouseY <= e.getY() + h) {
				e.beforeDrag(client);
				dragging = e;
				// Example: an element at x 100 grabbed at 130 gives grabX 30. With the mouse later
				// at 200, the element moves to 170.
				grabX = mouseX - e.getX();
				grabY = mouseY - e.getY();
				return true;
			}
		}
		return false;
	}

	public boolean mouseReleased(double mouseX, double mouseY) {
		if (dragging == null) {
			return false;
		}
		// The element is placed at the release point before the drag ends, so the saved position
		// matches where the mouse let go.
		dragging.setPosition(mouseX - grabX, mouseY - grabY);
		dragging = null;
		saveAfterFrame = true;
		return true;
	}
}
