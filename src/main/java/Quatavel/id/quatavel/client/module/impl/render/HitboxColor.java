/*
 * Collects world entities each world frame and hands them to HitboxColorWorldRenderer.renderBatch,
 * which reads this module's getters for mode, line width and colours. The normal line and fill
 * colours pass through ThemeAllHelper.unifyArgb, so while ThemeAll is on they take its RGB but
 * keep their own alpha. The hurt colours are returned as stored.
 */
package Quatavel.id.quatavel.client.module.impl.render;

import Quatavel.id.quatavel.client.module.Category;
import Quatavel.id.quatavel.client.module.Module;
import Quatavel.id.quatavel.client.render.HitboxColorWorldRenderer;
import Quatavel.id.quatavel.client.settings.BooleanSetting;
import Quatavel.id.quatavel.client.settings.ColorSetting;
import Quatavel.id.quatavel.client.settings.ModeSetting;
import Quatavel.id.quatavel.client.settings.NumberSetting;
import Quatavel.id.quatavel.client.theme.ThemeAllHelper;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderContext;
import net.minecraft.class_1297;
import net.minecraft.class_310;
import net.minecraft.class_5498;

import org.lwjgl.glfw.GLFW;

/**
 * Coloured entity hitboxes, drawn by HitboxColorWorldRenderer.
 */
@Environment(EnvType.CLIENT)
public class HitboxColor extends Module {

    /**
     * Only Line and Fill are accepted; ModeSetting.set ignores any other string, so isFillMode is
     * true exactly for Fill.
     */
    private final ModeSetting mode = addSetting(new ModeSetting("Mode", this, "Line", "Line", "Fill"));
    private final ColorSetting lineColor = addSetting(new ColorSetting("Line", this, 0xFFFFFFFF));
    /**
     * The anonymous subclass overrides Setting.isVisibleInClickGui, so this row appears in the
     * ClickGUI only while the mode is Fill.
     */
    private final ColorSetting fillColor = addSetting(new ColorSetting("Fill", this, 0x3300AAFF) {
        @Override
        public boolean isVisibleInClickGui() {
            return "Fill".equals(mode.get());
        }
    });
    /**
     * NumberSetting.set snaps this to 0.25 steps and clamps it to 0.5..5.0, e.g. 5.2 becomes 5.25
     * and then 5.0.
     */
    private final NumberSetting lineWidth = addSetting(new NumberSetting("Толщина линии", this, 2.0, 0.5, 5.0, 0.25));
    private final BooleanSetting hurtColor = addSetting(new BooleanSetting("Hurt color", this, true));
    private final ColorSetting hurtLineColor = addSetting(new ColorSetting("Hurt line", this, 0xFFFF5555));
    private final ColorSetting hurtFillColor = addSetting(new ColorSetting("Hurt fill", this, 0x55FF5555));

    public HitboxColor() {
        super(
                "HitboxColor",
                "Цветные хитбоксы сущностей; hurt — свой цвет при уроне",
                Category.RENDER,
                GLFW.GLFW_KEY_UNKNOWN
        );
    }

    @Override
    public void onWorldRender(WorldRenderContext context) {
        class_310 client = class_310.method_1551();
        // With field_1687 null there is nothing to iterate, so the frame draws nothing and
        // renderBatch is not called.
        if (client.field_1687 == null) {
            return;
        }
        // The field_1724 entity is left out only while method_31044 returns
        // class_5498.field_26664; in every other case all entities from method_18112 are passed
        // on.
        boolean firstPerson = client.field_1690.method_31044() == class_5498.field_26664;
        List<class_1297> entities = new ArrayList<>();
        for (class_1297 e : client.field_1687.method_18112()) {
            if (e != client.field_1724 || !firstPerson) {
                entities.add(e);
            }
        }
        HitboxColorWorldRenderer.renderBatch(context, entities, client.method_61966().method_60637(false));
    }

    public boolean isFillMode() {
        return "Fill".equals(mode.get());
    }

    public boolean isHurtColorEnabled() {
        return hurtColor.isEnabled();
    }

    public float getLineWidth() {
        return lineWidth.get().floatValue();
    }

    public int getLineArgb() {
        // Example: with ThemeAll on and its colour 0xFF8A7CFF, the default fill 0x3300AAFF becomes
        // 0x338A7CFF, since unify keeps the 0x33 alpha.
        return ThemeAllHelper.unifyArgb(lineColor.resolveArgb());
    }

    public int getFillArgb() {
        return ThemeAllHelper.unifyArgb(fillColor.resolveArgb());
    }

    public int getHurtLineArgb() {
        // Hurt colours skip ThemeAllHelper, so ThemeAll never changes them.
        return hurtLineColor.resolveArgb();
    }

    public int getHurtFillArgb() {
        return hurtFillColor.resolveArgb();
    }
}
