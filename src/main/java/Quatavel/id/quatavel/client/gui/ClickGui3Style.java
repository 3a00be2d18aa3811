/*
 * Holds fixed ARGB colour constants for panel fills, panel edges, row backgrounds, and normal and
 * muted text. The private constructor stops the class from being instantiated.
 */
package Quatavel.id.quatavel.client.gui;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

/** ARGB colours of the ClickGUI, shared by the HUD panels. */
@Environment(EnvType.CLIENT)
public final class ClickGui3Style {

	public static final int PANEL = 0xD0181A20;
	public static final int PANEL_EDGE = 0x40FFFFFF;
	public static final int ROW = 0x18FFFFFF;
	public static final int TEXT = 0xFFF2F2F8;
	public static final int TEXT_MUTED = 0xFFA0A4B8;

	private ClickGui3Style() {
	}
}
