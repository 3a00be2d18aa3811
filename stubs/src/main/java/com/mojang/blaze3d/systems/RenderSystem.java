// Stand-in for Minecraft's RenderSystem: remembers the state it is given and draws nothing.
package com.mojang.blaze3d.systems;

import com.mojang.blaze3d.platform.GlStateManager;

import net.minecraft.class_10156;
import net.minecraft.class_2960;
import net.minecraft.class_5944;

public final class RenderSystem {
    public static boolean blend;
    public static boolean cull = true;
    public static boolean depthTest;
    public static boolean depthMask = true;
    public static int depthFunc = 515;
    public static float lineWidth = 1.0F;
    public static class_10156 shader;
    public static final class_2960[] SHADER_TEXTURES = new class_2960[12];
    public static final int[] SHADER_TEXTURE_IDS = new int[12];
    public static final float[] SHADER_COLOR = {1.0F, 1.0F, 1.0F, 1.0F};

    private RenderSystem() {
    }

    public static void enableBlend() {
        blend = true;
    }

    public static void disableBlend() {
        blend = false;
    }

    /**
     * Sets nothing here; in Minecraft it selects the usual alpha blend (SRC_ALPHA,
     * ONE_MINUS_SRC_ALPHA).
     */
    public static void defaultBlendFunc() {
    }

    /**
     * Ignores all four factors; Minecraft passes them on to GL.
     */
    public static void blendFuncSeparate(GlStateManager.class_4535 srcColor, GlStateManager.class_4534 dstColor,
                                         GlStateManager.class_4535 srcAlpha, GlStateManager.class_4534 dstAlpha) {
    }

    public static void enableCull() {
        cull = true;
    }

    public static void disableCull() {
        cull = false;
    }

    public static void enableDepthTest() {
        depthTest = true;
    }

    public static void disableDepthTest() {
        depthTest = false;
    }

    public static void depthMask(boolean mask) {
        depthMask = mask;
    }

    public static void depthFunc(int func) {
        depthFunc = func;
    }

    public static void lineWidth(float width) {
        lineWidth = width;
    }

    /**
     * Returns null here; Minecraft returns the shader program for the key.
     */
    public static class_5944 setShader(class_10156 key) {
        shader = key;
        return null;
    }

    public static void setShaderTexture(int slot, class_2960 id) {
        SHADER_TEXTURES[slot] = id;
    }

    public static void setShaderTexture(int slot, int glId) {
        SHADER_TEXTURES[slot] = null;
        SHADER_TEXTURE_IDS[slot] = glId;
    }

    public static void setShaderColor(float r, float g, float b, float a) {
        SHADER_COLOR[0] = r;
        SHADER_COLOR[1] = g;
        SHADER_COLOR[2] = b;
        SHADER_COLOR[3] = a;
    }
}
