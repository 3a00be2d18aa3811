/*
 * Fills the ListEditScreen frame with GPS waypoints. Each call reads GpsStorage.getAll() again, so
 * row count, drawing and deletion all follow the stored list's current order. Add builds a
 * waypoint from the player's block position and the world's dimension key. Its name comes from the
 * typed field.
 */
package Quatavel.id.quatavel.client.gui;

import Quatavel.id.quatavel.client.gps.GpsStorage;
import Quatavel.id.quatavel.client.gps.GpsWaypoint;
import Quatavel.id.quatavel.client.util.render.font.Fonts;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2338;
import net.minecraft.class_332;
import net.minecraft.class_437;

/**
 * The GPS waypoints with their coordinates and dimension, a delete button each, and a name field
 * whose Add marks the player's block position in the current dimension.
 */
@Environment(EnvType.CLIENT)
public class GpsManagerScreen extends ListEditScreen {

	public GpsManagerScreen(class_437 parent) {
		super(parent, "GPS", 0xE0000000, 26);
	}

	@Override
	protected int rows() {
		return GpsStorage.getAll().size();
	}

	@Override
	protected String hint() {
		return "Add marks your position; .gps <x> <y> <z> [name] in chat marks any.";
	}

	@Override
	protected void drawRow(class_332 context, int i, int y) {
		// Index i is always below rows(), because the base list loop checks rows() before it calls
		// drawRow.
		GpsWaypoint p = GpsStorage.getAll().get(i);
		Fonts.sfui.drawText(context, p.name, MARGIN + 10, y + 4, 0xFFF5F5FA, 8.5f);
		// The second line sits 11 pixels below the name in smaller muted text. It shows the
		// coordinates and the dimension key joined by a middle dot.
		Fonts.sfui.drawText(context, GpsWaypoint.coordsLabel(p.x, p.y, p.z) + " · " + p.dimension, MARGIN + 10, y + 15,
				ClickGui3Style.TEXT_MUTED, 7f);
	}

	@Override
	protected void delete(int i) {
		// The waypoint is looked up at index i and then passed to remove, so the removed entry is
		// whatever stands at that index at click time.
		GpsStorage.remove(GpsStorage.getAll().get(i));
	}

	/** Marks the player's block position in the current dimension; without a world nothing is added. */
	@Override
	protected void add() {
		// Both the player and the world are needed, one for the position and one for the dimension
		// key. If either is missing the field keeps its text.
		if (this.field_22787.field_1724 == null || this.field_22787.field_1687 == null) {
			return;
		}
		class_2338 pos = this.field_22787.field_1724.method_24515();
		String dim = this.field_22787.field_1687.method_27983().method_29177().toString();
		// A blank field falls back to the name "GPS". Otherwise leading and trailing spaces are
		// trimmed, so "  Base " is saved as "Base".
		String name = input.isBlank() ? "GPS" : input.trim();
		GpsStorage.add(new GpsWaypoint(name, dim, pos.method_10263(), pos.method_10264(), pos.method_10260()));
		// The field is cleared only after a waypoint was really added.
		input = "";
	}
}
