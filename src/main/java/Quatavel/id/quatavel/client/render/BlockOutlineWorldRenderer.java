/*
 * Draws a block's shape as an outline, optionally with a translucent fill, in coordinates relative
 * to the camera. The entry point reads colors, width, fill mode and see-through from the enabled
 * BlockOutline module and passes them to renderWithStyle, which can also be called directly with
 * explicit values. renderWithStyle changes global blend, depth, cull and line state, draws through
 * the client's immediate buffer, and then puts that state back.
 */
package Quatavel.id.quatavel.client.render;

import Quatavel.id.quatavel.client.QuatavelClient;
import Quatavel.id.quatavel.client.module.impl.render.BlockOutline;

import com.mojang.blaze3d.platform.GlStateManager;
import com.mojang.blaze3d.systems.RenderSystem;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_10142;
import net.minecraft.class_1297;
import net.minecraft.class_1921;
import net.minecraft.class_2338;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_310;
import net.minecraft.class_3726;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_9974;

import org.lwjgl.opengl.GL11;

/**
 * Draws a block shape outline in world space, with an optional fill behind the lines.
 * The block is positioned relative to the given camera coordinates.
 */
@Environment(EnvType.CLIENT)
public final class BlockOutlineWorldRenderer {
    /**
     * Each fill box grows by this much on every side, so a full block's 0..1 becomes
     * -0.001..1.001.
     */
    private static final double EPS = 0.001D;

    private BlockOutlineWorldRenderer() {
    }

    /**
     * Returns without drawing when field_1687 is null, the client instance is missing, or the
     * module is absent or disabled. Fill color is forced to 0 when fill mode is off.
     */
    public static void render(
            class_4587 matrices,
            class_1297 entity,
            double cameraX,
            double cameraY,
            double cameraZ,
            class_2338 pos,
            class_2680 state
    ) {
        class_310 client = class_310.method_1551();
        if (client.field_1687 == null) {
            return;
        }
        QuatavelClient inst = QuatavelClient.getInstance();
        if (inst == null) {
            return;
        }
        BlockOutline mod = inst.getModuleManager().getModule(BlockOutline.class);
        if (mod == null || !mod.isEnabled()) {
            return;
        }
        renderWithStyle(
                matrices,
                client,
                entity,
                cameraX,
                cameraY,
                cameraZ,
                pos,
                state,
                mod.getLineArgb(),
                mod.isFillMode() ? mod.getFillArgb() : 0,
                mod.getOutlineLineWidth(),
                mod.isFillMode(),
                mod.isSeeThrough()
        );
    }

    public static void renderWithStyle(
            class_4587 matrices,
            class_310 client,
            class_1297 entity,
            double cameraX,
            double cameraY,
            double cameraZ,
            class_2338 pos,
            class_2680 state,
            int lineArgb,
            int fillArgb,
            float lineWidth,
            boolean fillMode,
            boolean seeThrough
    ) {
        if (client.field_1687 == null) {
            return;
        }

        // The shape comes from the block state at pos, using a context built from the entity, so
        // the result can differ per entity.
        class_265 outline = state.method_26172(
                client.field_1687,
                pos,
                class_3726.method_16195(entity)
        );
        // Returning here, before any render state is touched, means nothing needs restoring.
        if (outline.method_1110()) {
            return;
        }

        // The top byte is the alpha, and the unsigned shift keeps it positive: 0x80FF0000 gives
        // 128. Fill alpha is 0 when fillMode is off, which skips the fill pass.
        int lineA = (lineArgb >>> 24) & 0xFF;
        int fillA = fillMode ? (fillArgb >>> 24) & 0xFF : 0;

        RenderSystem.enableBlend();
        // Color blends by source alpha, while the alpha channel takes the source alpha unchanged
        // (ONE, ZERO).
        RenderSystem.blendFuncSeparate(
                GlStateManager.class_4535.SRC_ALPHA,
                GlStateManager.class_4534.ONE_MINUS_SRC_ALPHA,
                GlStateManager.class_4535.ONE,
                GlStateManager.class_4534.ZERO
        );
        // See-through mode turns depth testing off so the outline shows through blocks. Otherwise
        // depth testing is forced on.
        if (seeThrough) {
            RenderSystem.disableDepthTest();
        } else {
            RenderSystem.enableDepthTest();
        }
        // Depth writes are off so the translucent fill does not hide the lines drawn after it.
        // Culling is off so the fill's back faces are drawn too.
        RenderSystem.disableCull();
        RenderSystem.depthMask(false);

        matrices.method_22903();
        // Moves the origin to the block's corner relative to the camera: a block at x=10 with the
        // camera at 9.5 sits at 0.5.
        matrices.method_22904(
                pos.method_10263() - cameraX,
                pos.method_10264() - cameraY,
                pos.method_10260() - cameraZ
        );

        class_4597.class_4598 immediate = client.method_22940().method_23000();
        if (fillA > 0) {
            // Each color byte is scaled to 0..1: 0xFF gives 1.0 and 0x80 gives about 0.502.
            float fr = ((fillArgb >> 16) & 0xFF) / 255.0F;
            float fg = ((fillArgb >> 8) & 0xFF) / 255.0F;
            float fb = (fillArgb & 0xFF) / 255.0F;
            float fa = fillA / 255.0F;
            class_4588 fill = immediate.getBuffer(class_1921.method_49047());
            // Each box of the shape gets its own filled box, expanded by EPS.
            outline.method_1089((minX, minY, minZ, maxX, maxY, maxZ) -> {
                class_9974.method_62300(
                        matrices,
                        fill,
                        minX - EPS,
                        minY - EPS,
                        minZ - EPS,
                        maxX + EPS,
                        maxY + EPS,
                        maxZ + EPS,
                        fr,
                        fg,
                        fb,
                        fa
                );
            });
            // The fill layer is drawn at once, so it is already on screen before the lines go over
            // it.
            immediate.method_22994(class_1921.method_49047());
        }

        // Smoothing and line width are global GL state, so the lines are drawn while they are set
        // and they are reset right after, leaving width 1.0 for later draws.
        if (lineA > 0) {
            GL11.glEnable(GL11.GL_LINE_SMOOTH);
            RenderSystem.setShader(class_10142.field_53876);
            RenderSystem.lineWidth(lineWidth);
            class_4588 lines = immediate.getBuffer(class_1921.method_23594());
            // The offsets are zero because the matrix stack already holds the block translation.
            class_9974.method_62296(
                    matrices,
                    lines,
                    outline,
                    0.0D,
                    0.0D,
                    0.0D,
                    lineArgb
            );
            immediate.method_22994(class_1921.method_23594());
            GL11.glDisable(GL11.GL_LINE_SMOOTH);
            RenderSystem.lineWidth(1.0F);
        }

        // The pop matches the push above. Depth testing is re-enabled only on the see-through
        // path, because the other path left it on.
        matrices.method_22909();
        RenderSystem.depthMask(true);
        if (seeThrough) {
            RenderSystem.enableDepthTest();
        }
        RenderSystem.enableCull();
        RenderSystem.disableBlend();
        RenderSystem.defaultBlendFunc();
    }
}
