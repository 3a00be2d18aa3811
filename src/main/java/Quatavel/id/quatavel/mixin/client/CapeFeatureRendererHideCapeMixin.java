/*
 * Injects at the head of the cape feature renderer's render method and cancels the call when
 * BabyBoy.shouldHideCape returns true for the player render state. Cancelling means no cape is
 * drawn for that player in that pass; otherwise render runs unchanged.
 */
package Quatavel.id.quatavel.mixin.client;

import Quatavel.id.quatavel.client.module.impl.render.BabyBoy;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_10055;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_972;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Skips the cape layer for the players BabyBoy's "Hide cape" applies to.
 */
@Environment(EnvType.CLIENT)
@Mixin(class_972.class)
public class CapeFeatureRendererHideCapeMixin {

    /**
     * The method string must have a refmap entry, which MixinTest checks. cancellable = true is
     * what lets ci.cancel() skip the rest of render.
     */
    @Inject(method = "render(Lnet/minecraft/client/util/math/MatrixStack;Lnet/minecraft/client/render/VertexConsumerProvider;ILnet/minecraft/client/render/entity/state/PlayerEntityRenderState;FF)V", at = @At("HEAD"), cancellable = true)
    private void quatavel$hideCape(class_4587 matrices, class_4597 vertexConsumers, int light, class_10055 state, float limbAngle, float limbDistance, CallbackInfo ci) {
        if (BabyBoy.shouldHideCape(state)) {
            ci.cancel();
        }
    }
}
