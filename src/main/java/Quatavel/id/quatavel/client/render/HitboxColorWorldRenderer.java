/*
 * Draws colored hitbox boxes for a batch of entities at their interpolated positions. Each entity
 * can be tinted with a hurt color. Global blend, depth and cull state is set once for the whole
 * batch, and each entity is drawn in its own matrix push with an optional inset filled box and
 * then outline lines. Fill quads are built and drawn immediately by emitFilledCubeFaces and quad;
 * the lines reuse the shared box-outline helper.
 */
package Quatavel.id.quatavel.client.render;

import Quatavel.id.quatavel.client.QuatavelClient;
import Quatavel.id.quatavel.client.module.impl.render.HitboxColor;

import com.mojang.blaze3d.platform.GlStateManager;
import com.mojang.blaze3d.systems.RenderSystem;

import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderContext;
import net.minecraft.class_10142;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_259;
import net.minecraft.class_265;
import net.minecraft.class_286;
import net.minecraft.class_287;
import net.minecraft.class_289;
import net.minecraft.class_290;
import net.minecraft.class_293;
import net.minecraft.class_310;
import net.minecraft.class_4587;
import net.minecraft.class_9974;

import org.joml.Matrix4f;
import org.lwjgl.opengl.GL11;

@Environment(EnvType.CLIENT)
public final class HitboxColorWorldRenderer {
    /**
     * The fill is shrunk inward by this much, capped at 20% of the smallest side: a side of 0.004
     * gives an inset of 0.0008, so the fill always stays inside the lines.
     */
    private static final double FILL_INSET = 0.001D;

    private HitboxColorWorldRenderer() {
    }

    /**
     * Every early return happens before any render state changes, so nothing is left half set.
     */
    public static void renderBatch(WorldRenderContext context, List<class_1297> entities, float tickDelta) {
        class_4587 matrices = context.matrixStack();
        if (matrices == null) {
            return;
        }

        class_310 client = class_310.method_1551();
        if (client.field_1687 == null || client.field_1773 == null) {
            return;
        }

        QuatavelClient inst = QuatavelClient.getInstance();
        if (inst == null) {
            return;
        }

        HitboxColor mod = inst.getModuleManager().getModule(HitboxColor.class);
        if (mod == null || !mod.isEnabled()) {
            return;
        }

        int defaultLineArgb = mod.getLineArgb();
        // With fill mode off, the default fill is fully transparent.
        int defaultFillArgb = mod.isFillMode() ? mod.getFillArgb() : 0x00000000;

        // The camera position is read once and used to offset every entity.
        class_243 cam = client.field_1773.method_19418().method_19326();
        double cameraX = cam.field_1352;
        double cameraY = cam.field_1351;
        double cameraZ = cam.field_1350;

        RenderSystem.enableBlend();
        RenderSystem.blendFuncSeparate(
                GlStateManager.class_4535.SRC_ALPHA,
                GlStateManager.class_4534.ONE_MINUS_SRC_ALPHA,
                GlStateManager.class_4535.ONE,
                GlStateManager.class_4534.ZERO
        );
        // LEQUAL lets boxes draw over surfaces at equal depth. Turning off depth writes keeps one
        // entity's translucent fill from hiding boxes drawn after it.
        RenderSystem.enableDepthTest();
        RenderSystem.depthFunc(GL11.GL_LEQUAL);
        RenderSystem.depthMask(false);
        RenderSystem.disableCull();

        for (class_1297 entity : entities) {
            // Hurt coloring applies only to class_1309 instances whose field_6235 is above zero,
            // and only when the module enables it.
            boolean hurt = mod.isHurtColorEnabled() && entity instanceof class_1309 living && living.field_6235 > 0;
            int lineArgb = hurt ? mod.getHurtLineArgb() : defaultLineArgb;
            int fillArgb = hurt ? mod.getHurtFillArgb() : defaultFillArgb;
            // The hurt fill is read regardless of fill mode, so fill mode is checked again here to
            // clear it.
            if (!mod.isFillMode()) {
                fillArgb = 0x00000000;
            }

            int lineA = (lineArgb >>> 24) & 0xFF;
            int fillA = (fillArgb >>> 24) & 0xFF;
            // A fully transparent line and fill together leave nothing to draw.
            if (lineA <= 0 && fillA <= 0) {
                continue;
            }

            float fr = ((fillArgb >> 16) & 0xFF) / 255.0F;
            float fg = ((fillArgb >> 8) & 0xFF) / 255.0F;
            float fb = (fillArgb & 0xFF) / 255.0F;
            float fa = fillA / 255.0F;

            class_243 pos = entity.method_19538();
            class_243 lerped = entity.method_30950(tickDelta);
            // The box is moved by the gap between the interpolated and current positions. At x=10
            // with an interpolated x of 9.8, it shifts by -0.2.
            class_238 bb = entity.method_5829().method_997(lerped.method_1020(pos));
            double w = bb.method_17939();
            double h = bb.method_17940();
            double d = bb.method_17941();
            // Flat or inverted boxes are skipped; they would also make the inset box invalid.
            if (w <= 0.0D || h <= 0.0D || d <= 0.0D) {
                continue;
            }

            matrices.method_22903();
            // Together these translations put the origin at the box's min corner relative to the
            // camera, so both passes draw from 0 to w, h and d.
            matrices.method_22904(-cameraX, -cameraY, -cameraZ);
            matrices.method_22904(bb.field_1323, bb.field_1322, bb.field_1321);

            // The matrix is captured after both translations; quad bakes it into every fill
            // vertex.
            Matrix4f mat = matrices.method_23760().method_23761();

            if (fillA > 0) {
                double inset = Math.min(FILL_INSET, Math.min(w, Math.min(h, d)) * 0.2D);
                double x0 = 0.0D + inset;
                double y0 = 0.0D + inset;
                double z0 = 0.0D + inset;
                double x1 = w - inset;
                double y1 = h - inset;
                double z1 = d - inset;
                // This guard drops the fill whenever the inset leaves no positive extent on an
                // axis.
                if (x1 > x0 && y1 > y0 && z1 > z0) {
                    RenderSystem.setShader(class_10142.field_53876);
                    // The buffer is built and then drawn at once by method_43433, so each entity's
                    // fill finishes before its lines begin.
                    class_287 fill = class_289.method_1348().method_60827(class_293.class_5596.field_27382, class_290.field_1576);
                    emitFilledCubeFaces(fill, mat, x0, y0, z0, x1, y1, z1, fr, fg, fb, fa);
                    class_286.method_43433(fill.method_60800());
                }
            }

            if (lineA > 0) {
                // The outline is a box at the local origin, matching the translated matrix.
                class_265 shape = class_259.method_1078(new class_238(0.0D, 0.0D, 0.0D, w, h, d));
                RenderSystem.setShader(class_10142.field_53876);
                RenderSystem.lineWidth(mod.getLineWidth());
                class_287 lines = class_289.method_1348().method_60827(class_293.class_5596.field_29344, class_290.field_1576);
                class_9974.method_62296(matrices, lines, shape, 0.0D, 0.0D, 0.0D, lineArgb);
                class_286.method_43433(lines.method_60800());
                // The width is reset after each entity so a custom width does not carry over to
                // later draws.
                RenderSystem.lineWidth(1.0F);
            }

            matrices.method_22909();
        }

        // Depth writes, culling and blending are restored once, after the whole batch.
        RenderSystem.depthMask(true);
        RenderSystem.enableCull();
        RenderSystem.disableBlend();
        RenderSystem.defaultBlendFunc();
    }

    /**
     * Emits six quads of four vertices each, in the order: top, bottom, max-Z, min-Z, max-X,
     * min-X. Culling is off during drawing, so winding does not hide any face.
     */
    private static void emitFilledCubeFaces(
            class_287 buffer,
            Matrix4f mat,
            double minX,
            double minY,
            double minZ,
            double maxX,
            double maxY,
            double maxZ,
            float r,
            float g,
            float b,
            float a
    ) {
        quad(buffer, mat, minX, maxY, minZ, maxX, maxY, minZ, maxX, maxY, maxZ, minX, maxY, maxZ, r, g, b, a);
        quad(buffer, mat, minX, minY, minZ, minX, minY, maxZ, maxX, minY, maxZ, maxX, minY, minZ, r, g, b, a);
        quad(buffer, mat, minX, minY, maxZ, maxX, minY, maxZ, maxX, maxY, maxZ, minX, maxY, maxZ, r, g, b, a);
        quad(buffer, mat, maxX, minY, minZ, minX, minY, minZ, minX, maxY, minZ, maxX, maxY, minZ, r, g, b, a);
        quad(buffer, mat, maxX, minY, minZ, maxX, minY, maxZ, maxX, maxY, maxZ, maxX, maxY, minZ, r, g, b, a);
        quad(buffer, mat, minX, minY, maxZ, minX, minY, minZ, minX, maxY, minZ, minX, maxY, maxZ, r, g, b, a);
    }

    /**
     * Each corner is transformed by mat and narrowed to float. All four corners get the same
     * color.
     */
    private static void quad(
            class_287 buffer,
            Matrix4f mat,
            double x1,
            double y1,
            double z1,
            double x2,
            double y2,
            double z2,
            double x3,
            double y3,
            double z3,
            double x4,
            double y4,
            double z4,
            float r,
            float g,
            float b,
            float a
    ) {
        buffer.method_22918(mat, (float) x1, (float) y1, (float) z1).method_22915(r, g, b, a);
        buffer.method_22918(mat, (float) x2, (float) y2, (float) z2).method_22915(r, g, b, a);
        buffer.method_22918(mat, (float) x3, (float) y3, (float) z3).method_22915(r, g, b, a);
        buffer.method_22918(mat, (float) x4, (float) y4, (float) z4).method_22915(r, g, b, a);
    }
}
