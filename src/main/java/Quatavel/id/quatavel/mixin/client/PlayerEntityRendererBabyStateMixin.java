/*
 * At the end of the player render-state update, while BabyBoy is active for the state, this sets
 * field_53457, sets field_53454 to 0.5, and lowers field_53338.
 */
package Quatavel.id.quatavel.mixin.client;

import Quatavel.id.quatavel.client.module.impl.render.BabyBoy;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_10055;
import net.minecraft.class_1007;
import net.minecraft.class_243;
import net.minecraft.class_742;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Forces the baby pose on the render state while active and lowers the name label position
 * to match the smaller body.
 */
@Environment(EnvType.CLIENT)
@Mixin(class_1007.class)
public class PlayerEntityRendererBabyStateMixin {

    @Inject(
            method = "updateRenderState(Lnet/minecraft/client/network/AbstractClientPlayerEntity;Lnet/minecraft/client/render/entity/state/PlayerEntityRenderState;F)V",
            at = @At("TAIL")
    )
    private void quatavel$babyRenderState(class_742 player, class_10055 state, float tickDelta, CallbackInfo ci) {
        if (!BabyBoy.activeFor(state)) {
            return;
        }
        state.field_53457 = true;
        // 0.5 is below the cape mixin's 0.999 cutoff, so the cape repositions using k = 0.5.
        state.field_53454 = 0.5f;
        // Only a non-null vector is moved; a null one is left alone.
        if (state.field_53338 != null) {
            class_243 v = state.field_53338;
            // With method_17682 returning 1.8, dy = 1.8 × 0.5 × 0.82 = 0.738.
            double dy = player.method_17682() * (1.0 - state.field_53454) * 0.82;
            // A new vector replaces the old one, keeping the first and last coordinates and
            // lowering only the middle one by dy.
            state.field_53338 = new class_243(v.field_1352, v.field_1351 - dy, v.field_1350);
        }
    }
}
