// Stand-in for Minecraft's DrawContext (net/minecraft/client/gui/DrawContext): a matrix stack and
// the GUI draw calls, which draw nothing.
package net.minecraft;

import java.util.function.Function;

public class class_332 {
    private final class_310 client;
    private final class_4587 matrices = new class_4587();
    private final class_4597.class_4598 vertexConsumers;

    public class_332(class_310 client, class_4597.class_4598 vertexConsumers) {
        this.client = client;
        this.vertexConsumers = vertexConsumers;
    }

    /** getMatrices */
    public class_4587 method_51448() {
        return matrices;
    }

    /** getScaledWindowWidth */
    public int method_51421() {
        return client.method_22683().method_4486();
    }

    /** getScaledWindowHeight */
    public int method_51443() {
        return client.method_22683().method_4502();
    }

    /** fill */
    public void method_25294(int x1, int y1, int x2, int y2, int color) {
    }

    /** fillGradient */
    public void method_33284(int startX, int startY, int endX, int endY, int z, int colorStart, int colorEnd) {
    }

    /** drawTexture */
    public void method_25293(Function<class_2960, class_1921> renderLayers, class_2960 sprite, int x, int y, float u, float v,
                             int width, int height, int regionWidth, int regionHeight, int textureWidth, int textureHeight, int color) {
    }

    /** drawItem */
    public void method_51427(class_1799 stack, int x, int y) {
    }

    /** enableScissor */
    public void method_44379(int x1, int y1, int x2, int y2) {
    }

    /** disableScissor */
    public void method_44380() {
    }

    /** draw */
    public void method_51452() {
        // Only draw() reaches a buffer here, while fill, drawTexture, drawItem and the scissor
        // calls are empty, unlike Minecraft.
        vertexConsumers.method_22993();
    }
}
