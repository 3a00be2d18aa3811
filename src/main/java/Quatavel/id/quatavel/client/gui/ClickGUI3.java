/*
 * Draws and handles a centred, fixed-size panel. On the left is a module list filtered by the
 * search field; on the right are the selected module's settings, the named configs, or
 * FontModule's settings. The list entries and setting rows are rebuilt on every call, so the mouse
 * handlers test the same rows that render drew. Typed characters go into the fields array slot of
 * whichever field has focus. Every click first clears focus and key binding, and an open confirm
 * dialog takes all clicks and keys until it is answered.
 */
package Quatavel.id.quatavel.client.gui;

import Quatavel.id.quatavel.client.QuatavelClient;
import Quatavel.id.quatavel.client.config.ConfigManager;
import Quatavel.id.quatavel.client.i18n.ClickGuiI18n;
import Quatavel.id.quatavel.client.module.Category;
import Quatavel.id.quatavel.client.module.Module;
import Quatavel.id.quatavel.client.module.ModuleManager;
import Quatavel.id.quatavel.client.module.impl.render.ClickGuiColor;
import Quatavel.id.quatavel.client.module.impl.render.FontModule;
import Quatavel.id.quatavel.client.settings.BooleanSetting;
import Quatavel.id.quatavel.client.settings.ColorSetting;
import Quatavel.id.quatavel.client.settings.GpsMarkersSetting;
import Quatavel.id.quatavel.client.settings.ModeSetting;
import Quatavel.id.quatavel.client.settings.NumberSetting;
import Quatavel.id.quatavel.client.settings.Setting;
import Quatavel.id.quatavel.client.theme.ThemeAllHelper;
import Quatavel.id.quatavel.client.util.render.ClickGuiFramebufferSnapshot;
import Quatavel.id.quatavel.client.util.render.ClickGuiPanelBlurRenderer;
import Quatavel.id.quatavel.client.util.render.DisplayUtils;
import Quatavel.id.quatavel.client.util.render.font.Fonts;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_437;

import org.joml.Vector4f;
import org.lwjgl.glfw.GLFW;

/**
 * The ClickGUI: the module list (search, category sections) on the left; on the right the selected
 * module's settings and key bind, the saved configs, or the font settings. Every change saves the
 * config at once. Rows are ROW high and drawn from top(); render and the click handlers use the
 * same offsets.
 */
@Environment(EnvType.CLIENT)
public class ClickGUI3 extends class_437 {

	/**
	 * The panel has a fixed size; panelX and panelY centre it by halving the space left over in
	 * the screen.
	 */
	static final int PANEL_W = 420;
	static final int PANEL_H = 280;
	static final int PAD = 8;
	static final int ROW = 16;
	static final int LIST_W = 140;
	static final int TAB_W = 70;
	/** The Save as button, and the upd / del buttons of a config row. */
	static final int SAVE_W = 70;
	static final int BTN_W = 34;
	static final int DIALOG_W = 200;
	static final int DIALOG_H = 70;
	static final int DIALOG_BTN_W = 85;

	private static final int TAB_SETTINGS = 0;
	private static final int TAB_CONFIG = 1;
	private static final int TAB_FONT = 2;

	/** Text fields; each indexes its text in fields. */
	private static final int NO_FIELD = 0;
	private static final int SEARCH = 1;
	private static final int COLOR = 2;
	private static final int CONFIG_NAME = 3;

	/**
	 * Indexed by the field constants. Slot 0 (NO_FIELD) is never typed into, because method_25400
	 * rejects every character when nothing has focus.
	 */
	private final String[] fields = {"", "", "", ""};
	private int focus = NO_FIELD;
	/**
	 * The ColorSetting that the COLOR field's digits are applied to when Enter is pressed.
	 */
	private ColorSetting editingColor;
	private int tab = TAB_SETTINGS;
	private Module selected;
	/** True after a click on the key bind row, until the next key. */
	private boolean binding;
	/**
	 * Set by a click on a number bar and cleared on mouse release; while it is set, drag events
	 * move this setting no matter which row the mouse is over.
	 */
	private NumberSetting dragging;
	/**
	 * Both scrolls are pixel offsets that the wheel handler keeps between 0 and the height that
	 * overflows the visible area.
	 */
	private double listScroll;
	private double contentScroll;
	/** The config an open confirm dialog asks about; null while no dialog is open. */
	private String confirmName;
	/** The saved configs' names, read when the config tab opens and after each change to them. */
	private List<String> configs = List.of();
	/**
	 * Decides whether the open dialog deletes confirmName or loads it.
	 */
	private boolean confirmDelete;

	public ClickGUI3() {
		super(class_2561.method_43470("ClickGUI"));
	}

	private static ModuleManager modules() {
		return QuatavelClient.getInstance().getModuleManager();
	}

	int panelX() {
		// For example, a screen 854 wide gives (854 - 420) / 2 = 217.
		return (this.field_22789 - PANEL_W) / 2;
	}

	int panelY() {
		return (this.field_22790 - PANEL_H) / 2;
	}

	/** Top of the module list and of the right side's rows, below the search field and the tabs. */
	int top() {
		// With panelY at 100 this gives 100 + 8 + 16 + 4 = 128, which leaves a 4 px gap below the
		// search and tab row.
		return panelY() + PAD + ROW + 4;
	}

	int bottom() {
		return panelY() + PANEL_H - PAD;
	}

	int contentX() {
		// Starts past the list plus a second PAD gap; with panelX at 217 this gives 217 + 16 + 140
		// = 373.
		return panelX() + PAD * 2 + LIST_W;
	}

	int contentW() {
		// 420 - 140 - 24 = 256 px, where the three PADs are the two outer margins and the gap
		// between the two sides.
		return PANEL_W - LIST_W - PAD * 3;
	}

	/** The number bar fills the right half of its row. */
	private int barX() {
		return contentX() + contentW() / 2;
	}

	private int barW() {
		// With a contentW of 256, the bar starts 128 px into the row and is 122 px wide, leaving 6
		// px at the right.
		return contentW() / 2 - 6;
	}

	/**
	 * The module list's rows: each listed category's title (the Category) and then its modules whose
	 * name contains the search text in any case; a category with no such module is left out.
	 */
	private List<Object> entries() {
		List<Object> out = new ArrayList<>();
		String q = fields[SEARCH].toLowerCase(Locale.ROOT);
		for (Category c : Category.values()) {
			if (!c.showInClickGui()) {
				continue;
			}
			List<Module> list = modules().getModulesByCategory(c);
			// Both names are lower-cased, so the filter ignores case; for example, "out" matches
			// "BlockOutline".
			list.removeIf(m -> !m.getName().toLowerCase(Locale.ROOT).contains(q));
			if (!list.isEmpty()) {
				out.add(c);
				out.addAll(list);
			}
		}
		return out;
	}

	/**
	 * The visible settings of the selected module (font tab: FontModule), read again on every call
	 * so that a setting shown only in some mode appears as soon as that mode is set.
	 */
	private List<Setting<?>> settingRows() {
		Module m = tab == TAB_FONT ? modules().getModule(FontModule.class) : selected;
		List<Setting<?>> out = new ArrayList<>();
		if (m != null) {
			for (Setting<?> s : m.getSettings()) {
				if (s.isVisibleInClickGui()) {
					out.add(s);
				}
			}
		}
		return out;
	}

	/** The settings tab ends with the key bind row. */
	private boolean hasBindRow() {
		return tab == TAB_SETTINGS && selected != null;
	}

	private int contentRows() {
		// Config tab: the name and Save as row plus one row per config. Other tabs: the visible
		// settings plus the bind row when it is shown. Used only to limit contentScroll.
		return tab == TAB_CONFIG ? configs.size() + 1 : settingRows().size() + (hasBindRow() ? 1 : 0);
	}

	/** The index of the row under mouseY in a list scrolled by scroll, or -1 above or below the list. */
	private int rowAt(double mouseY, double scroll) {
		// The scroll is added before dividing, so top 128, mouseY 150 and scroll 20 give (150 -
		// 128 + 20) / 16 = 2. The result can point past the last row, so callers check it against
		// their row count.
		return mouseY < top() || mouseY >= bottom() ? -1 : (int) ((mouseY - top() + scroll) / ROW);
	}

	private static boolean hit(double mouseX, double mouseY, int x, int y, int w) {
		// Every control is exactly one ROW tall, so only x and width differ between hit boxes; the
		// right and bottom edges are excluded.
		return mouseX >= x && mouseX < x + w && mouseY >= y && mouseY < y + ROW;
	}

	@Override
	protected void method_25426() {
		// The blurred panels show what was on screen when the GUI opened.
		ClickGuiFramebufferSnapshot.copyMain(this.field_22787);
	}

	/** Every label of the screen is drawn through here. */
	void text(class_332 context, String s, float x, float y, int argb, float size) {
		Fonts.sfui.drawText(context, s, x, y, argb, size);
	}

	private void textRight(class_332 context, String s, float right, float y, int argb) {
		text(context, s, right - Fonts.sfui.getWidth(s, 8f), y, argb, 8f);
	}

	private void button(class_332 context, int x, int y, int w, String label, int argb) {
		DisplayUtils.drawRoundedRect(context, x, y, w, ROW - 2, 5, argb);
		text(context, label, x + (w - Fonts.sfui.getWidth(label, 8f)) / 2f, y + 4, ClickGui3Style.TEXT, 8f);
	}

	/** A text field shows its placeholder while empty and a cursor while it has focus. */
	private void field(class_332 context, int x, int y, int w, int field, String placeholder, int accent) {
		String value = fields[field];
		// A focused field is tinted with the accent's RGB at alpha 0x40; for example, 0xFF3399FF
		// becomes 0x403399FF, because & binds tighter than |.
		DisplayUtils.drawRoundedRect(context, x, y, w, ROW - 2, 5, focus == field ? 0x40000000 | accent & 0xFFFFFF : ClickGui3Style.ROW);
		text(context, value.isEmpty() ? placeholder : value + (focus == field ? "_" : ""), x + 6, y + 4,
				value.isEmpty() ? ClickGui3Style.TEXT_MUTED : ClickGui3Style.TEXT, 8f);
	}

	@Override
	public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
		int px = panelX();
		int py = panelY();
		int lx = px + PAD;
		int cx = contentX();
		int cw = contentW();
		// getModule is not null-checked here, so ClickGuiColor must be registered for this screen
		// to draw.
		int accent = modules().getModule(ClickGuiColor.class).getAccentArgb();
		// The edge is 1 px larger on every side and drawn first, so a thin border stays visible.
		DisplayUtils.drawRoundedRect(context, px - 1, py - 1, PANEL_W + 2, PANEL_H + 2, 9, ClickGui3Style.PANEL_EDGE);
		ClickGuiPanelBlurRenderer.drawRoundedPanel(context, px, py, PANEL_W, PANEL_H, new Vector4f(8, 8, 8, 8),
				ThemeAllHelper.tintArgb(ClickGui3Style.PANEL), 1f, 22f);

		field(context, lx, py + PAD, LIST_W, SEARCH, ClickGuiI18n.searchPlaceholder(), accent);
		String[] tabs = {ClickGuiI18n.settingsHeader(), ClickGuiI18n.configTab(), ClickGuiI18n.fontTab()};
		for (int i = 0; i < tabs.length; i++) {
			// Tab i starts at cx + i * 70 and is 66 px wide, the same boxes that the click handler
			// tests with TAB_W - 4.
			button(context, cx + i * TAB_W, py + PAD, TAB_W - 4, tabs[i], i == tab ? accent : ClickGui3Style.ROW);
		}

		// Restricts drawing to the list area until method_44380, so scrolled rows are cut off at
		// top() and bottom().
		context.method_44379(lx, top(), lx + LIST_W, bottom());
		List<Object> entries = entries();
		// The search can shorten the list below its scroll.
		listScroll = Math.max(0, Math.min(listScroll, entries.size() * ROW - (bottom() - top())));
		for (int i = 0; i < entries.size(); i++) {
			// Uses the same offset as rowAt, so the row drawn here is the row a click at that
			// height selects.
			int y = top() + i * ROW - (int) listScroll;
			if (entries.get(i) instanceof Category c) {
				// A category title takes up a row but does nothing when clicked; the click handler
				// only acts on Module entries.
				text(context, ClickGuiI18n.categorySection(c), lx + 4, y + 6, ClickGui3Style.TEXT_MUTED, 7f);
			} else if (entries.get(i) instanceof Module m) {
				DisplayUtils.drawRoundedRect(context, lx, y, LIST_W, ROW - 2, 5, m == selected ? 0x40000000 | accent & 0xFFFFFF : ClickGui3Style.ROW);
				// Enabled modules are written in the accent colour, and the selected one also gets
				// the tinted background.
				text(context, m.getName(), lx + 6, y + 4, m.isEnabled() ? accent : ClickGui3Style.TEXT, 8f);
			}
		}
		context.method_44380();

		context.method_44379(cx, top(), cx + cw, bottom());
		if (tab == TAB_CONFIG) {
			renderConfigs(context, cx, cw, accent);
		} else if (tab == TAB_SETTINGS && selected == null) {
			text(context, ClickGuiI18n.pickModule(), cx + 6, top() + 4, ClickGui3Style.TEXT_MUTED, 8f);
		} else {
			renderSettings(context, cx, cw, accent);
		}
		context.method_44380();

		// Drawn last so it covers both columns; it is centred on the screen, not on the panel.
		if (confirmName != null) {
			int dx = (this.field_22789 - DIALOG_W) / 2;
			int dy = (this.field_22790 - DIALOG_H) / 2;
			// OR-ing in 0xFF000000 makes the dialog fully opaque whatever alpha the theme tint
			// has.
			DisplayUtils.drawRoundedRect(context, dx, dy, DIALOG_W, DIALOG_H, 8, ThemeAllHelper.tintArgb(ClickGui3Style.PANEL) | 0xFF000000);
			text(context, confirmDelete ? ClickGuiI18n.confirmDeleteTitle() : ClickGuiI18n.confirmUpdateTitle(), dx + 10, dy + 10, ClickGui3Style.TEXT, 9f);
			text(context, confirmDelete ? ClickGuiI18n.confirmDeleteLine(confirmName) : ClickGuiI18n.confirmUpdateLine(confirmName),
					dx + 10, dy + 26, ClickGui3Style.TEXT_MUTED, 8f);
			// The buttons sit 8 px above the dialog's bottom edge; the click handler works out the
			// same y.
			int by = dy + DIALOG_H - ROW - 8;
			button(context, dx + 10, by, DIALOG_BTN_W,
					confirmDelete ? ClickGuiI18n.confirmDeleteAction() : ClickGuiI18n.confirmUpdateAction(), accent);
			button(context, dx + DIALOG_W - 10 - DIALOG_BTN_W, by, DIALOG_BTN_W, ClickGuiI18n.cancel(), ClickGui3Style.ROW);
		}
		context.method_51452();
	}

	private void renderSettings(class_332 context, int x, int w, int accent) {
		List<Setting<?>> rows = settingRows();
		// Runs one extra time when the bind row exists, and index rows.size() is that row.
		for (int i = 0; i < rows.size() + (hasBindRow() ? 1 : 0); i++) {
			int y = top() + i * ROW - (int) contentScroll;
			DisplayUtils.drawRoundedRect(context, x, y, w, ROW - 2, 5, ClickGui3Style.ROW);
			if (i == rows.size()) {
				int key = selected.getKeybind();
				// A key of 0 or below (GLFW_KEY_UNKNOWN is -1) shows "-". glfwGetKeyName returns
				// null for keys with no printable name, and then the key's number is shown
				// instead.
				String name = key > 0 ? GLFW.glfwGetKeyName(key, 0) : "-";
				text(context, ClickGuiI18n.bind(), x + 6, y + 4, ClickGui3Style.TEXT, 8f);
				textRight(context, binding ? "..." : name != null ? name.toUpperCase(Locale.ROOT) : String.valueOf(key), x + w - 6, y + 4, accent);
				continue;
			}
			Setting<?> s = rows.get(i);
			text(context, s.getName(), x + 6, y + 4, ClickGui3Style.TEXT, 8f);
			if (s instanceof BooleanSetting b) {
				// The 8 px knob sits at the left of the 20 px track when off and at its right when on.
				DisplayUtils.drawRoundedRect(context, x + w - 26, y + 2, 20, 10, 5, b.isEnabled() ? accent : ClickGui3Style.ROW);
				DisplayUtils.drawRoundedRect(context, b.isEnabled() ? x + w - 16 : x + w - 24, y + 3, 8, 8, 4, ClickGui3Style.TEXT);
			} else if (s instanceof NumberSetting n) {
				// The value's fraction of the way from min to max; for example, 7.5 in 5..15 gives
				// 0.25, so a quarter of the bar is filled.
				float f = (float) ((n.get() - n.getMin()) / (n.getMax() - n.getMin()));
				DisplayUtils.drawRoundedRect(context, barX(), y + 5, barW(), 4, 2, ClickGui3Style.ROW);
				DisplayUtils.drawRoundedRect(context, barX(), y + 5, barW() * f, 4, 2, accent);
				textRight(context, String.valueOf(n.get()), barX() - 4, y + 4, ClickGui3Style.TEXT_MUTED);
			} else if (s instanceof ColorSetting c) {
				DisplayUtils.drawRoundedRect(context, x + w - 18, y + 2, 12, 10, 3, c.get());
				// While this colour is being edited, the typed digits replace the value. Otherwise
				// the current colour shows as 8 upper-case hex digits, alpha included.
				String hex = focus == COLOR && editingColor == c ? fields[COLOR] + "_" : String.format("%08X", c.get());
				textRight(context, hex, x + w - 22, y + 4, ClickGui3Style.TEXT_MUTED);
			} else {
				// A mode shows its value; the GPS markers row shows the waypoint count.
				textRight(context, String.valueOf(s.get()), x + w - 6, y + 4, ClickGui3Style.TEXT_MUTED);
			}
		}
	}

	private void renderConfigs(class_332 context, int x, int w, int accent) {
		// Row 0 holds the name field and Save as, and each config follows one ROW lower, which
		// matches row - 1 in clickConfig.
		int y = top() - (int) contentScroll;
		field(context, x, y, w - SAVE_W - 4, CONFIG_NAME, ClickGuiI18n.configNamePlaceholder(), accent);
		button(context, x + w - SAVE_W, y, SAVE_W, ClickGuiI18n.saveAs(), accent);
		for (String name : configs) {
			y += ROW;
			DisplayUtils.drawRoundedRect(context, x, y, w, ROW - 2, 5, ClickGui3Style.ROW);
			text(context, name, x + 6, y + 4, ClickGui3Style.TEXT, 8f);
			// The upd button spans from right - 72 to right - 38, the same box clickConfig tests.
			button(context, x + w - BTN_W * 2 - 4, y, BTN_W, ClickGuiI18n.configUpdate(), ClickGui3Style.ROW);
			button(context, x + w - BTN_W, y, BTN_W, ClickGuiI18n.configDelete(), ClickGui3Style.ROW);
		}
	}

	@Override
	public boolean method_25402(double mouseX, double mouseY, int button) {
		// A click anywhere leaves the text field and the key bind row; a click on a field focuses it again.
		focus = NO_FIELD;
		binding = false;
		// While a dialog is open every click is consumed here, so nothing behind it reacts.
		if (confirmName != null) {
			int dx = (this.field_22789 - DIALOG_W) / 2;
			// The same button row render draws: DIALOG_H - ROW - 8 below the dialog's top.
			int by = (this.field_22790 - DIALOG_H) / 2 + DIALOG_H - ROW - 8;
			if (hit(mouseX, mouseY, dx + 10, by, DIALOG_BTN_W)) {
				if (confirmDelete) {
					ConfigManager.deleteConfig(confirmName);
					configs = ConfigManager.listConfigs();
				} else {
					// Applies the config and saves it as the current one. Its result is ignored,
					// so a config that has gone missing just closes the dialog.
					ConfigManager.loadConfig(confirmName);
				}
				confirmName = null;
			} else if (hit(mouseX, mouseY, dx + DIALOG_W - 10 - DIALOG_BTN_W, by, DIALOG_BTN_W)) {
				confirmName = null;
			}
			return true;
		}
		int lx = panelX() + PAD;
		int cx = contentX();
		// The search field's box: the left column, PAD below the panel's top.
		if (hit(mouseX, mouseY, lx, panelY() + PAD, LIST_W)) {
			focus = SEARCH;
			return true;
		}
		for (int i = 0; i < 3; i++) {
			if (hit(mouseX, mouseY, cx + i * TAB_W, panelY() + PAD, TAB_W - 4)) {
				tab = i;
				contentScroll = 0;
				// Names are read again on every tab click, so files added or removed outside the
				// GUI appear.
				configs = ConfigManager.listConfigs();
				return true;
			}
		}
		int row = rowAt(mouseY, listScroll);
		List<Object> entries = entries();
		if (mouseX >= lx && mouseX < lx + LIST_W && row >= 0 && row < entries.size() && entries.get(row) instanceof Module m) {
			// A right click selects the module and a left click toggles it; any other mouse button
			// is consumed without effect.
			if (button == 1) {
				selected = m;
				tab = TAB_SETTINGS;
				contentScroll = 0;
			} else if (button == 0) {
				m.toggle();
				// Saved at once so that the toggle survives a restart.
				ConfigManager.save();
			}
			return true;
		}
		row = rowAt(mouseY, contentScroll);
		// Only left clicks reach the right side; clickSetting and clickConfig reject rows past the
		// end.
		if (mouseX >= cx && mouseX < cx + contentW() && row >= 0 && button == 0) {
			return tab == TAB_CONFIG ? clickConfig(row, mouseX) : clickSetting(row, mouseX);
		}
		return super.method_25402(mouseX, mouseY, button);
	}

	private boolean clickSetting(int row, double mouseX) {
		List<Setting<?>> rows = settingRows();
		if (hasBindRow() && row == rows.size()) {
			binding = true;
			return true;
		}
		// Empty space below the last row returns false, so the base screen gets the click.
		if (row >= rows.size()) {
			return false;
		}
		Setting<?> s = rows.get(row);
		if (s instanceof BooleanSetting b) {
			b.toggle();
		} else if (s instanceof ModeSetting m) {
			m.cycle();
		} else if (s instanceof NumberSetting n) {
			if (mouseX < barX()) {
				// A click on the left half of a number row, where the name and value are, does
				// nothing.
				return false;
			}
			// Saved when the mouse is released.
			dragging = n;
			slide(mouseX);
			return true;
		} else if (s instanceof ColorSetting c) {
			editingColor = c;
			fields[COLOR] = "";
			focus = COLOR;
			return true;
		} else if (s instanceof GpsMarkersSetting) {
			// Opens the waypoint screen and passes this GUI to it; there is no save, because the
			// setting itself has not changed.
			this.field_22787.method_1507(new GpsManagerScreen(this));
			return true;
		}
		// Reached only after a toggle or a cycle, since every other branch returns earlier.
		ConfigManager.save();
		return true;
	}

	private boolean clickConfig(int row, double mouseX) {
		int right = contentX() + contentW();
		if (row == 0) {
			// A click left of Save as focuses the name field; Save as with an empty name does
			// nothing.
			if (mouseX < right - SAVE_W) {
				focus = CONFIG_NAME;
			} else if (!fields[CONFIG_NAME].isEmpty()) {
				ConfigManager.saveAs(fields[CONFIG_NAME]);
				configs = ConfigManager.listConfigs();
			}
			return true;
		}
		List<String> names = configs;
		// row - 1 indexes configs, so row == size is the last config and any larger row is empty
		// space.
		if (row > names.size()) {
			return false;
		}
		// The right BTN_W px is del and the box before it is upd. A click on the 4 px gap or on
		// the name is still consumed but opens no dialog.
		if (mouseX >= right - BTN_W) {
			confirmName = names.get(row - 1);
			confirmDelete = true;
		} else if (mouseX >= right - BTN_W * 2 - 4 && mouseX < right - BTN_W - 4) {
			confirmName = names.get(row - 1);
			confirmDelete = false;
		}
		return true;
	}

	/** Sets the dragged number from the mouse's place along its bar; set clamps and snaps it. */
	private void slide(double mouseX) {
		// Example: with barX 501, barW 122, a range of 0..10 and mouseX 562, the value is (562 -
		// 501) / 122 * 10 = 5. Dragging past either end of the bar gives values outside min..max.
		dragging.set(dragging.getMin() + (mouseX - barX()) / barW() * (dragging.getMax() - dragging.getMin()));
	}

	@Override
	public boolean method_25403(double mouseX, double mouseY, int button, double deltaX, double deltaY) {
		if (dragging != null) {
			slide(mouseX);
			return true;
		}
		return super.method_25403(mouseX, mouseY, button, deltaX, deltaY);
	}

	@Override
	public boolean method_25406(double mouseX, double mouseY, int button) {
		if (dragging != null) {
			// The dragged value is saved only on release, so one drag writes the file once.
			dragging = null;
			ConfigManager.save();
			return true;
		}
		return super.method_25406(mouseX, mouseY, button);
	}

	@Override
	public boolean method_25401(double mouseX, double mouseY, double horizontalAmount, double verticalAmount) {
		// The height of the scrolled area, 244 px; each wheel notch moves one ROW.
		int visible = bottom() - top();
		if (mouseX < contentX()) {
			// Left of contentX scrolls the module list, anything else scrolls the right side. With
			// 30 entries the limit is 480 - 244 = 236; a list shorter than the area stays at 0.
			listScroll = Math.max(0, Math.min(entries().size() * ROW - visible, listScroll - verticalAmount * ROW));
		} else {
			contentScroll = Math.max(0, Math.min(contentRows() * ROW - visible, contentScroll - verticalAmount * ROW));
		}
		return true;
	}

	/**
	 * A key after a click on the key bind row binds the selected module (Escape or Delete unbinds it).
	 * An open dialog takes every key (Escape cancels); so does a focused text field (Backspace
	 * deletes, Enter applies a colour of 8 hex digits, Enter or Escape leaves the field).
	 */
	@Override
	public boolean method_25404(int keyCode, int scanCode, int modifiers) {
		if (binding) {
			binding = false;
			// Stores GLFW_KEY_UNKNOWN to unbind, which render shows as "-". This is checked before
			// the dialog and fields, so the next key always goes to binding.
			selected.setKeybind(keyCode == GLFW.GLFW_KEY_ESCAPE || keyCode == GLFW.GLFW_KEY_DELETE ? GLFW.GLFW_KEY_UNKNOWN : keyCode);
			ConfigManager.save();
			return true;
		}
		if (confirmName != null) {
			if (keyCode == GLFW.GLFW_KEY_ESCAPE) {
				confirmName = null;
			}
			return true;
		}
		// With no field focused, keys go to the base screen's handling, where Escape closes the
		// GUI.
		if (focus == NO_FIELD) {
			return super.method_25404(keyCode, scanCode, modifiers);
		}
		String text = fields[focus];
		if (keyCode == GLFW.GLFW_KEY_BACKSPACE && !text.isEmpty()) {
			fields[focus] = text.substring(0, text.length() - 1);
		} else if (keyCode == GLFW.GLFW_KEY_ENTER || keyCode == GLFW.GLFW_KEY_ESCAPE) {
			// Only exactly 8 digits are applied, such as "FF00FF00"; parseUnsignedInt accepts
			// values above Integer.MAX_VALUE, like an alpha of FF. Shorter text is dropped and the
			// colour stays unchanged.
			if (focus == COLOR && keyCode == GLFW.GLFW_KEY_ENTER && text.length() == 8) {
				editingColor.set(Integer.parseUnsignedInt(text, 16));
				ConfigManager.save();
			}
			focus = NO_FIELD;
		}
		return true;
	}

	/** A colour takes up to 8 hex digits, a config name letters, digits, '-' and '_'. */
	@Override
	public boolean method_25400(char chr, int modifiers) {
		// With no focus, this reads fields[0], and the default case rejects the character, so it
		// is reported as unhandled.
		String text = fields[focus];
		boolean ok = switch (focus) {
			// The search field accepts any character from space upward, so control characters are
			// never added.
			case SEARCH -> chr >= ' ';
			case COLOR -> Character.digit(chr, 16) >= 0 && text.length() < 8;
			case CONFIG_NAME -> Character.isLetterOrDigit(chr) || chr == '-' || chr == '_';
			default -> false;
		};
		if (ok) {
			fields[focus] = text + chr;
		}
		return ok;
	}
}
