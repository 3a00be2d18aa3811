/*
 * Draws a cone on field_1724 during each world render. onWorldRender returns early when there is
 * no player or world, and also when "Hide 1st person" is on and method_31044 of field_1690 equals
 * class_5498.field_26664. Otherwise renderGradientHat places the cone from method_30950 at the
 * frame's tickDelta, sizes it from the player's dimensions and the settings, and spins it by world
 * time. Each loop step emits an apex vertex and then a rim vertex with the top and bottom colors,
 * between a push and a pop of the matrix stack. BabyBoy.visualScaleForLocalPlayer shrinks
 * position, width and height together.
 */
package Quatavel.id.quatavel.client.module.impl.render;

import Quatavel.id.quatavel.client.module.Category;
import Quatavel.id.quatavel.client.module.Module;
import Quatavel.id.quatavel.client.settings.BooleanSetting;
import Quatavel.id.quatavel.client.settings.ColorSetting;
import Quatavel.id.quatavel.client.settings.NumberSetting;
import Quatavel.id.quatavel.client.theme.ThemeAllHelper;

import com.mojang.blaze3d.systems.RenderSystem;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderContext;
import net.minecraft.class_10142;
import net.minecraft.class_1657;
import net.minecraft.class_243;
import net.minecraft.class_286;
import net.minecraft.class_287;
import net.minecraft.class_289;
import net.minecraft.class_290;
import net.minecraft.class_293;
import net.minecraft.class_310;
import net.minecraft.class_3532;
import net.minecraft.class_4587;
import net.minecraft.class_5498;
import net.minecraft.class_638;
import net.minecraft.class_7833;

import org.joml.Matrix4f;
import org.lwjgl.glfw.GLFW;

@Environment(EnvType.CLIENT)
public class ChinaHat extends Module {

    /**
     * Fraction of method_17682 at which the cone base sits above the feet, range 0.78 to 1.18.
     */
    private final NumberSetting headAnchor = addSetting(new NumberSetting("Head anchor", this, 0.90, 0.78, 1.18, 0.01));
    private final NumberSetting hatLift = addSetting(new NumberSetting("Hat lift", this, 0.08, 0.0, 0.45, 0.01));
    private final NumberSetting spinSpeed = addSetting(new NumberSetting("Spin speed", this, 0.55, 0.0, 4.0, 0.05));
    private final BooleanSetting hideInFirstPerson = addSetting(new BooleanSetting("Hide 1st person", this, true));
    private final NumberSetting gradWidthMul = addSetting(new NumberSetting("Gradient width", this, 1.2, 0.2, 4.0, 0.05));
    private final NumberSetting gradHeight = addSetting(new NumberSetting("Gradient height", this, 0.4, 0.1, 2.0, 0.05));
    private final NumberSetting gradPoints = addSetting(new NumberSetting("Gradient points", this, 32.0, 8.0, 64.0, 1.0));
    private final ColorSetting gradCustomTop = addSetting(new ColorSetting("Color top", this, 0xFF0033FF));
    private final ColorSetting gradCustomBottom = addSetting(new ColorSetting("Color bottom", this, 0xFF0033FF));


    public ChinaHat() {
        super(
                "ChinaHat",
                "3D острая коническая шляпа на игроке (градиент, свои цвета)",
                Category.RENDER,
                GLFW.GLFW_KEY_UNKNOWN
        );
    }

    @Override
    public void onWorldRender(WorldRenderContext context) {
        class_310 client = class_310.method_1551();
        if (client.field_1724 == null || client.field_1687 == null) {
            return;
        }
        if (hideInFirstPerson.isEnabled() && client.field_1690.method_31044() == class_5498.field_26664) {
            return;
        }

        // tickDelta feeds both the position sample and the spin angle, so the two stay in step
        // within a frame.
        float tickDelta = client.method_61966().method_60637(false);
        renderGradientHat(context, client.field_1687, client.field_1724, tickDelta);
    }

    private void renderGradientHat(WorldRenderContext context, class_638 world, class_1657 player, float tickDelta) {
        class_4587 matrices = context.matrixStack();
        if (matrices == null) {
            return;
        }

        class_243 feet = player.method_30950(tickDelta);
        float baby = BabyBoy.visualScaleForLocalPlayer(player);
        double anchor = headAnchor.get().doubleValue();
        double lift = hatLift.get().doubleValue();
        // For a height of 1.8 with anchor 0.9, lift 0.08 and baby 1, the base is feet + 1.62 +
        // 0.08 = feet + 1.70. With baby 0.5 it is 0.81 + 0.04 = 0.85, and the branch below adds
        // 0.1386, giving 0.9886.
        double baseY = feet.field_1351 + player.method_17682() * anchor * baby + lift * baby;
        // baby is exactly 0.5 or 1.0, so this extra lift applies only when the scale is reduced.
        if (baby < 0.999F) {
            baseY += player.method_17682() * 0.154 * baby;
        }
        float px = (float) feet.field_1352;
        float py = (float) baseY;
        float pz = (float) feet.field_1350;

        // The rim radius scales with method_17681, the width multiplier and baby; 0.6 · 1.2 · 1
        // gives 0.72.
        float size = player.method_17681() * gradWidthMul.get().floatValue() * baby;
        float h = gradHeight.get().floatValue() * baby;
        // The setting allows 8 to 64 in whole steps, and intValue drops any fraction before the
        // bounds 8 and 96 are applied.
        int points = class_3532.method_15340(gradPoints.get().intValue(), 8, 96);

        float spinTick = world.method_8510() + tickDelta;
        double spinRps = spinSpeed.get().doubleValue();
        // Dividing the tick count by 20 treats it as seconds, so the angle is seconds · turns per
        // second · 2π. At 0.55, twenty ticks give about 3.456 rad.
        float spinRad = (float) ((spinTick / 20.0 * spinRps) * (float) (Math.PI * 2.0));

        class_243 cam = context.camera().method_19326();

        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        // Culling is off so both faces of the cone show; cull and blend are switched back after
        // drawing.
        RenderSystem.disableCull();
        RenderSystem.enableDepthTest();
        RenderSystem.depthMask(true);
        RenderSystem.setShader(class_10142.field_53876);

        matrices.method_22903();
        // The stack moves by minus the camera position and then to the hat base, so the vertices
        // below are local to the hat.
        matrices.method_22904(-cam.field_1352, -cam.field_1351, -cam.field_1350);
        matrices.method_46416(px, py, pz);
        // Near-zero speed skips the rotation entirely instead of applying a zero-angle one.
        if (spinRps > 0.0001) {
            matrices.method_22907(class_7833.field_40716.rotation(spinRad));
        }

        Matrix4f mat = matrices.method_23760().method_23761();
        class_287 buffer = class_289.method_1348().method_60827(class_293.class_5596.field_27380, class_290.field_1576);

        // i runs to points inclusive, so the last rim vertex repeats the first angle and closes
        // the cone. With 32 points each step is 2π/32.
        for (int i = 0; i <= points; i++) {
            float a = (float) i / points * (float) (Math.PI * 2.0);
            float bx = -class_3532.method_15374(a) * size;
            float bz = class_3532.method_15362(a) * size;
            // Both colors are re-resolved on every step and come out the same each time; only the
            // vertex position changes.
            int cTop = ThemeAllHelper.unifyArgb(gradCustomTop.resolveArgb());
            int cBot = ThemeAllHelper.unifyArgb(gradCustomBottom.resolveArgb());
            // The top alpha is scaled so that a fully opaque top color becomes alpha round(255 ·
            // 0.4706) = 120.
            cTop = multiplyAlpha(cTop, 0.47058823529411764f);

            buffer.method_22918(mat, 0f, h, 0f)
                    .method_39415(cTop);
            buffer.method_22918(mat, bx, 0f, bz)
                    .method_39415(cBot);
        }

        // Draws the built buffer before popping, so the vertices still use the pushed hat
        // transform.
        class_286.method_43433(buffer.method_60800());
        matrices.method_22909();
        RenderSystem.enableCull();
        RenderSystem.disableBlend();
    }

    /**
     * Changes only the alpha byte, passing the factor through method_15363 with bounds 0 and 1
     * before rounding; RGB is kept unchanged.
     */
    private static int multiplyAlpha(int argb, float factor) {
        int a = (argb >>> 24) & 0xFF;
        int na = Math.round(a * class_3532.method_15363(factor, 0f, 1f));
        return (na << 24) | (argb & 0x00FFFFFF);
    }
}
