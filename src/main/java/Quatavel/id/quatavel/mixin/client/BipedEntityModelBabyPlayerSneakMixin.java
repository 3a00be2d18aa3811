/*
 * Adjusts the pose that class_572's setAngles builds, for player render states where
 * BabyBoy.activeFor is true and state.field_53410 is set. Three injections run in order within one
 * setAngles call. At the start, a saved flag is cleared. Right after animateArms, field_3391's
 * field_3654 is stored. At the end, offsets scaled by field_53454 are subtracted from six parts,
 * and field_3391's pitch is blended from the stored value.
 */
package Quatavel.id.quatavel.mixin.client;

import Quatavel.id.quatavel.client.module.impl.render.BabyBoy;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_10034;
import net.minecraft.class_10055;
import net.minecraft.class_3532;
import net.minecraft.class_572;
import net.minecraft.class_630;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Environment(EnvType.CLIENT)
@Mixin(class_572.class)
public class BipedEntityModelBabyPlayerSneakMixin {
    @Shadow
    public class_630 field_3398;
    @Shadow
    public class_630 field_3391;
    @Shadow
    public class_630 field_3401;
    @Shadow
    public class_630 field_27433;
    @Shadow
    public class_630 field_3392;
    @Shadow
    public class_630 field_3397;
    /**
     * Per-model scratch value, only meaningful within the setAngles call that set
     * quatavel$preSneakBodyPitchSaved.
     */
    @Unique
    private float quatavel$preSneakBodyPitch;
    @Unique
    private boolean quatavel$preSneakBodyPitchSaved;

    /**
     * Clears the flag at the start of every call, so a value saved for an earlier render state is
     * never blended into this one.
     */
    @Inject(method = "setAngles(Lnet/minecraft/client/render/entity/state/BipedEntityRenderState;)V", at = @At("HEAD"))
    private void quatavel$sneakSaveReset(class_10034 state, CallbackInfo ci) {
        quatavel$preSneakBodyPitchSaved = false;
    }

    @Inject(
        method = "setAngles(Lnet/minecraft/client/render/entity/state/BipedEntityRenderState;)V",
        at = @At(
            value = "INVOKE",
            target = "Lnet/minecraft/client/render/entity/model/BipedEntityModel;animateArms(Lnet/minecraft/client/render/entity/state/BipedEntityRenderState;F)V",
            shift = At.Shift.AFTER
        )
    )
    private void quatavel$savePreSneakBodyPitch(class_10034 state, CallbackInfo ci) {
        if (!(state instanceof class_10055 playerState)) {
            return;
        }
        if (!BabyBoy.activeFor(playerState) || !state.field_53410) {
            return;
        }
        // Taken right after animateArms, so it holds the pitch before the rest of setAngles
        // changes it.
        quatavel$preSneakBodyPitch = this.field_3391.field_3654;
        quatavel$preSneakBodyPitchSaved = true;
    }

    @Inject(method = "setAngles(Lnet/minecraft/client/render/entity/state/BipedEntityRenderState;)V", at = @At("TAIL"))
    private void quatavel$easeBabyPlayerSneak(class_10034 state, CallbackInfo ci) {
        if (!(state instanceof class_10055 playerState)) {
            return;
        }
        if (!BabyBoy.activeFor(playerState) || !state.field_53410) {
            return;
        }

        float progress = class_3532.method_15363(playerState.field_53454, 0.01F, 1.0F);
        float inv = 1.0F - progress;

        this.field_3398.field_3656 -= 4.2F * inv;

        this.field_3391.field_3656 -= 3.2F * inv;

        this.field_27433.field_3656 -= 3.2F * inv;
        this.field_3401.field_3656 -= 3.2F * inv;

        this.field_3392.field_3655 -= 5.8F * inv;
        this.field_3397.field_3655 -= 5.8F * inv;

        this.field_3392.field_3656 -= 1.15F * inv;
        this.field_3397.field_3656 -= 1.15F * inv;

        this.field_3401.field_3654 -= 0.4F * inv;
        this.field_27433.field_3654 -= 0.4F * inv;

        // When progress is 1 this gives 0.5; near 0.01 it stays close to the saved pitch.
        if (quatavel$preSneakBodyPitchSaved) {
            this.field_3391.field_3654 = class_3532.method_16439(progress, quatavel$preSneakBodyPitch, 0.5F);
        }
    }
}
