// Stand-in for Fabric API's WorldRenderContext.
package net.fabricmc.fabric.api.client.rendering.v1;

import net.minecraft.class_1297;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_4184;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_4604;
import net.minecraft.class_638;
import net.minecraft.class_757;
import net.minecraft.class_761;
import net.minecraft.class_9779;

import org.joml.Matrix4f;

public interface WorldRenderContext {
    class_761 worldRenderer();

    class_4587 matrixStack();

    class_9779 tickCounter();

    class_4184 camera();

    class_757 gameRenderer();

    Matrix4f projectionMatrix();

    Matrix4f positionMatrix();

    class_638 world();

    class_4597 consumers();

    class_4604 frustum();

    interface BlockOutlineContext {
        class_4588 vertexConsumer();

        class_1297 entity();

        double cameraX();

        double cameraY();

        double cameraZ();

        class_2338 blockPos();

        class_2680 blockState();
    }
}
