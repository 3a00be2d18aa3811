/*
 * Temporarily swaps a player renderer's model for a baby variant during one render call. The HEAD
 * injector acts only when the renderer is a class_1007, the state is a class_10055,
 * BabyBoy.activeFor accepts the state and the registry holds models for that renderer. It then
 * saves the current model, sets a flag and installs the slim or wide model. The TAIL injector
 * restores the saved model only when that flag is set, so calls that skipped the swap leave the
 * model untouched.
 */
package Quatavel.id.quatavel.mixin.client;

import Quatavel.id.quatavel.client.module.impl.render.BabyBoy;
import Quatavel.id.quatavel.client.render.QuatavelPlayerBabyModelRegistry;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_10042;
import net.minecraft.class_10055;
import net.minecraft.class_1007;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_583;
import net.minecraft.class_8685;
import net.minecraft.class_922;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Environment(value=EnvType.CLIENT)
@Mixin(value=class_922.class)
public class LivingEntityRendererBabyPlayerMixin {
    @Shadow
    protected class_583<?> field_4737;
    /**
     * Holds the model from field_4737 before the swap, for TAIL to put back.
     */
    @Unique
    private class_583<?> quatavel$savedPlayerModel;
    /**
     * Set only after the model has been saved and swapped, and cleared at TAIL before the restore.
     */
    @Unique
    private boolean quatavel$babyPlayerModelSwap;

    @Inject(method={"render(Lnet/minecraft/client/render/entity/state/LivingEntityRenderState;Lnet/minecraft/client/util/math/MatrixStack;Lnet/minecraft/client/render/VertexConsumerProvider;I)V"}, at={@At(value="HEAD")})
    private void quatavel$babyPlayerModelHead(class_10042 state, class_4587 matrices, class_4597 vertexConsumers, int light, CallbackInfo ci) {
        // The mixin applies to every class_922, so non-player renderers return before anything is
        // saved.
        if (!((Object)this instanceof class_1007)) {
            return;
        }
        class_1007 playerRenderer = (class_1007)(Object)this;
        if (!(state instanceof class_10055)) {
            return;
        }
        class_10055 playerState = (class_10055)state;
        if (!BabyBoy.activeFor(playerState)) {
            return;
        }
        QuatavelPlayerBabyModelRegistry.Holder holder = QuatavelPlayerBabyModelRegistry.get(playerRenderer);
        if (holder == null) {
            return;
        }
        this.quatavel$savedPlayerModel = this.field_4737;
        this.quatavel$babyPlayerModelSwap = true;
        // The slim model is used only when field_53520 is non-null and its comp_1629 equals
        // field_41122; a null value falls back to the wide model.
        boolean slim = playerState.field_53520 != null && playerState.field_53520.comp_1629() == class_8685.class_7920.field_41122;
        this.field_4737 = slim ? holder.slim() : holder.wide();
    }

    @Inject(method={"render(Lnet/minecraft/client/render/entity/state/LivingEntityRenderState;Lnet/minecraft/client/util/math/MatrixStack;Lnet/minecraft/client/render/VertexConsumerProvider;I)V"}, at={@At(value="TAIL")})
    private void quatavel$babyPlayerModelTail(class_10042 state, class_4587 matrices, class_4597 vertexConsumers, int light, CallbackInfo ci) {
        if (!this.quatavel$babyPlayerModelSwap) {
            return;
        }
        this.quatavel$babyPlayerModelSwap = false;
        this.field_4737 = this.quatavel$savedPlayerModel;
    }
}
