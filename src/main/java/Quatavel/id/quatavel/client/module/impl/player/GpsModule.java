/*
 * Keeps coordinate waypoints. While enabled it catches outgoing ".gps" chat lines and stores them
 * through GpsStorage, opens GpsManagerScreen when OPEN_MANAGER_KEY is pressed during client ticks,
 * and labels each stored waypoint of the current dimension during HUD rendering. The chat listener
 * is registered in the constructor for every instance, so each callback checks isEnabled itself.
 * Rendering lifts a point above each waypoint into screen space and skips waypoints that are too
 * far away or that WorldToScreen.project returns null for. It then sizes a rounded box to the
 * wider of a title line and a distance line.
 */
package Quatavel.id.quatavel.client.module.impl.player;

import Quatavel.id.quatavel.client.gps.GpsStorage;
import Quatavel.id.quatavel.client.gps.GpsWaypoint;
import Quatavel.id.quatavel.client.gui.GpsManagerScreen;
import Quatavel.id.quatavel.client.module.Category;
import Quatavel.id.quatavel.client.module.Module;
import Quatavel.id.quatavel.client.settings.BooleanSetting;
import Quatavel.id.quatavel.client.settings.ColorSetting;
import Quatavel.id.quatavel.client.settings.GpsMarkersSetting;
import Quatavel.id.quatavel.client.settings.NumberSetting;
import Quatavel.id.quatavel.client.util.WorldToScreen;
import Quatavel.id.quatavel.client.util.render.ColorUtils;
import Quatavel.id.quatavel.client.util.render.DisplayUtils;
import Quatavel.id.quatavel.client.util.render.font.Fonts;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.message.v1.ClientSendMessageEvents;
import net.minecraft.class_2561;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_3675;

import org.lwjgl.glfw.GLFW;

@Environment(EnvType.CLIENT)
public class GpsModule extends Module {

	/** Bind in Controls (default F6). Opens manager only while this module is enabled. */
	public static final class_304 OPEN_MANAGER_KEY = KeyBindingHelper.registerKeyBinding(new class_304(
			"key.quatavel.gps_manager", class_3675.class_307.field_1668, GLFW.GLFW_KEY_F6,
			"key.categories.quatavel"));

	/**
	 * These settings are read on every HUD render, so a change shows on the next frame.
	 */
	private final BooleanSetting showLabels;
	private final NumberSetting labelScale;
	private final ColorSetting labelTextColor;
	private final ColorSetting labelBgColor;
	private final NumberSetting maxDistance;

	public GpsModule() {
		super("GPS", "Метки .gps в чате, менеджер F6, подписи в мире", Category.PLAYER, -1);
		addSetting(new GpsMarkersSetting(this));
		showLabels = addSetting(new BooleanSetting("Show labels", this, true));
		labelScale = addSetting(new NumberSetting("Label scale", this, 1.0, 0.6, 2.0, 0.05));
		labelTextColor = addSetting(new ColorSetting("Label text", this, 0xFFFFFFFF));
		labelBgColor = addSetting(new ColorSetting("Label bg", this, ColorUtils.rgba(25, 28, 32, 220)));
		maxDistance = addSetting(new NumberSetting("Max distance", this, 512.0, 16.0, 50_000.0, 32.0));
		// When allowChat returns false, Fabric stops the message from being sent.
		ClientSendMessageEvents.ALLOW_CHAT.register(this::allowChat);
	}

	/**
	 * While enabled, ".gps <x> <y> <z> [name]" adds a waypoint (named "GPS" without a name) in the
	 * current dimension instead of being sent; a malformed one adds nothing and says so in the chat.
	 */
	private boolean allowChat(String message) {
		class_310 client = class_310.method_1551();
		// The split makes at most five parts, so everything after z, spaces included, stays in
		// p[4] as the name: ".gps 10 64 -20 my base" gives the name "my base". An empty message
		// still yields p[0]. Too few tokens make p[1..3] throw, and the catch below handles that.
		String[] p = message.trim().split("\\s+", 5);
		if (!isEnabled() || client.field_1687 == null || !p[0].equalsIgnoreCase(".gps"))
			return true;
		try {
			int x = Integer.parseInt(p[1]);
			int y = Integer.parseInt(p[2]);
			int z = Integer.parseInt(p[3]);
			// The dimension id is stored with the waypoint so that onHudRender labels it only in
			// the same dimension.
			String dim = client.field_1687.method_27983().method_29177().toString();
			GpsStorage.add(new GpsWaypoint(p.length > 4 ? p[4] : "GPS", dim, x, y, z));
		} catch (NumberFormatException | ArrayIndexOutOfBoundsException e) {
			client.field_1705.method_1743().method_1812(class_2561.method_43470("GPS: usage .gps <x> <y> <z> [name]"));
		}
		// Reached both after a successful add and after a parse failure, so while the module is
		// enabled a ".gps" line is never sent.
		return false;
	}

	@Override
	public void onEnable() {
		// Ticks skip a disabled module, so presses made while it was off are dropped here rather
		// than opening the manager on the first tick after enabling.
		while (OPEN_MANAGER_KEY.method_1436()) {
		}
	}

	@Override
	public void onClientTick() {
		class_310 client = class_310.method_1551();
		if (!isEnabled() || client.field_1724 == null)
			return;
		// Drains every queued press and opens one screen per press; field_1755 is read again on
		// each pass.
		while (OPEN_MANAGER_KEY.method_1436()) {
			client.method_1507(new GpsManagerScreen(client.field_1755));
		}
	}

	@Override
	public void onHudRender(class_332 context, float tickDelta) {
		if (!isEnabled() || !showLabels.isEnabled())
			return;
		class_310 client = class_310.method_1551();
		if (client.field_1724 == null || client.field_1687 == null)
			return;
		String dim = client.field_1687.method_27983().method_29177().toString();
		double px = client.field_1724.method_23317();
		double py = client.field_1724.method_23320();
		double pz = client.field_1724.method_23321();
		double maxD = maxDistance.get().doubleValue();
		float scale = labelScale.get().floatValue();
		// At scale 1.0 the title is 8.5 and the distance line is max(6.5, 7.2) = 7.2. At scale 0.6
		// the title shrinks to 5.1, while the distance line stops at its 6.5 floor and ends up
		// larger than the title.
		float fontSize = 8.5f * scale;
		int textArgb = labelTextColor.resolveArgb();
		int bgArgb = labelBgColor.resolveArgb();

		for (GpsWaypoint w : GpsStorage.getAll()) {
			if (w.dimension == null || !w.dimension.equals(dim))
				continue;
			double dx = w.x - px;
			double dy = w.y - py;
			double dz = w.z - pz;
			double distSq = dx * dx + dy * dy + dz * dz;
			// The comparison uses squared values, so culled waypoints cost no square root; with
			// maxD 512, anything beyond 262144 squared blocks is skipped.
			if (distSq > maxD * maxD)
				continue;
			// Distance is measured to the waypoint's integer coordinates, not to the +0.5 centre
			// used for placing the label.
			long blocksAway = Math.round(Math.sqrt(distSq));

			// The label is anchored 1.35 above the waypoint and at the block's horizontal centre.
			double labelY = w.y + 1.35;
			int[] screenPos = WorldToScreen.project(w.x + 0.5, labelY, w.z + 0.5);
			if (screenPos == null)
				continue;

			String title = titleLine(w);
			String distLine = formatBlocksRemaining(blocksAway);
			float distFontSize = Math.max(6.5f, 7.2f * scale);
			float lineGap = 2.5f * scale;

			float twTitle = Fonts.sfui.getWidth(title, fontSize);
			float twDist = Fonts.sfui.getWidth(distLine, distFontSize);
			float bw = Math.max(twTitle, twDist);
			// The width is the wider text plus a pad on each side; the height is pad, title, gap,
			// distance line and pad. At scale 1 with a title 40 wide: pad 4, width 48, height
			// 4+8.5+2.5+7.2+4 = 26.2, centred on the projected x.
			int pad = Math.round(4f * scale);
			float bh = pad + fontSize + lineGap + distFontSize + pad;
			float lx = screenPos[0] - (bw + pad * 2) * 0.5f;
			// The box top sits half a pad above the projected point and the box grows downward
			// from there.
			float ly = screenPos[1] - pad * 0.5f;
			DisplayUtils.drawRoundedRect(context, lx, ly, bw + pad * 2, bh, Math.max(2f, 3f * scale), bgArgb);
			// Keeps the text colour's RGB but forces its alpha to 0xCC for the distance line,
			// dropping the setting's own alpha.
			int muted = (textArgb & 0x00FFFFFF) | 0xCC000000;
			Fonts.sfui.drawText(context, title, lx + pad + (bw - twTitle) * 0.5f, ly + pad * 0.55f, textArgb,
					fontSize);
			Fonts.sfui.drawText(context, distLine, lx + pad + (bw - twDist) * 0.5f,
					ly + pad * 0.55f + fontSize + lineGap, muted, distFontSize);
		}
	}

	private static String titleLine(GpsWaypoint w) {
		// Uses the name unless it is null, blank or "GPS" after trimming (the default from
		// allowChat); in those cases the label shows the coordinates instead.
		if (w.name != null && !w.name.isBlank() && !"GPS".equals(w.name.trim()))
			return w.name;
		return GpsWaypoint.coordsLabel(w.x, w.y, w.z);
	}

	private static String formatBlocksRemaining(long blocks) {
		// Produces, for example, "37 blocks away"; negative values clamp to 0.
		long n = Math.max(0, blocks);
		return n + " blocks away";
	}
}
