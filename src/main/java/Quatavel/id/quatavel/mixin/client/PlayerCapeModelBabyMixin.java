/*
 * After the cape model sets its angles, this moves the cape part field_52927 based on the player
 * render state. When BabyBoy is inactive or field_53454 is at least 0.999, the pivot goes back to
 * Y 0, Z 2. Otherwise the pivot is derived from k = 1 - field_53454, with an extra offset and an
 * X-axis fold when field_53410 is set.
 */
package Quatavel.id.quatavel.mixin.client;

import Quatavel.id.quatavel.client.module.impl.render.BabyBoy;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_10055;
import net.minecraft.class_3532;
import net.minecraft.class_630;
import net.minecraft.class_9950;

import org.joml.Quaternionf;
import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Moves the cape pivot onto the scaled-down torso while the baby pose is active,
 * and restores the default pivot otherwise.
 */
@Environment(EnvType.CLIENT)
@Mixin(class_9950.class)
public class PlayerCapeModelBabyMixin {

    @Shadow
    @Final
    private class_630 field_52927;

    @Inject(method = "setAngles(Lnet/minecraft/client/render/entity/state/PlayerEntityRenderState;)V", at = @At("TAIL"))
    private void quatavel$babyCapePivotOnTorso(class_10055 state, CallbackInfo ci) {
        if (state == null) {
            return;
        }
        // The part keeps its pivot between calls, so inactive states must write the default back
        // or the last baby offset would linger.
        if (!BabyBoy.activeFor(state)) {
            field_52927.field_3656 = 0.0f;
            field_52927.field_3655 = 2.0f;
            return;
        }

        float s = state.field_53454;
        if (s >= 0.999f) {
            field_52927.field_3656 = 0.0f;
            field_52927.field_3655 = 2.0f;
            return;
        }

        float k = 1.0f - s;
        // A negative field_53454 would push k above 1, so it is clamped; values of 0.999 and up
        // have already returned.
        k = class_3532.method_15363(k, 0.0f, 1.0f);

        // With the 0.5 that the render-state mixin forces, k = 0.5, giving pivotY 21.25 and pivotZ
        // 1.4.
        float pivotY = 6.5f + 29.5f * k;
        float pivotZ = 1.26f + 0.28f * k;

        if (state.field_53410) {
            // With k = 0.5 this adds 4.375 and 1.79, giving 25.625 and 3.19.
            pivotY += 3.5f + 1.75f * k;
            pivotZ += 1.48f + 0.62f * k;
        }

        field_52927.field_3656 = pivotY;
        field_52927.field_3655 = pivotZ;

        if (state.field_53410) {
            // With k = 0.5 the fold is -39 degrees, converted to radians for the X rotation.
            float foldDeg = -(29.0f + 20.0f * k);
            field_52927.method_62132(new Quaternionf().rotateX((float) Math.toRadians(foldDeg)));
        }
    }
}
