// Stand-in for Minecraft's CapeFeatureRenderer (net/minecraft/client/render/entity/feature/CapeFeatureRenderer).
package net.minecraft;

public class class_972 {
    /** render: draws nothing here. */
    public void method_4199(class_4587 matrices, class_4597 vertexConsumers, int light, class_10055 state, float limbAngle, float limbDistance) {
    }
}
