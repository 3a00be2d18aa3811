/*
 * At the end of each player renderer's construction, this bakes two extra models from the wide and
 * slim baby layers. It registers both with QuatavelPlayerBabyModelRegistry under that renderer,
 * whatever the slim flag passed in.
 */
package Quatavel.id.quatavel.mixin.client;

import Quatavel.id.quatavel.client.render.QuatavelPlayerBabyModelLayers;
import Quatavel.id.quatavel.client.render.QuatavelPlayerBabyModelRegistry;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1007;
import net.minecraft.class_5617;
import net.minecraft.class_591;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Environment(EnvType.CLIENT)
@Mixin(class_1007.class)
public class PlayerEntityRendererBabyInitMixin {

    @Inject(method = "<init>(Lnet/minecraft/client/render/entity/EntityRendererFactory$Context;Z)V", at = @At("TAIL"))
    private void quatavel$registerBabyModels(class_5617.class_5618 ctx, boolean slim, CallbackInfo ci) {
        // The cast through Object is needed because the mixin class is not a subtype at compile
        // time; at runtime this is the renderer.
        class_1007 self = (class_1007) (Object) this;
        class_591 wide = new class_591(ctx.method_32167(QuatavelPlayerBabyModelLayers.PLAYER_BABY_WIDE), false);
        // The boolean passed to each model matches its layer: false for wide, true for slim.
        class_591 sl = new class_591(ctx.method_32167(QuatavelPlayerBabyModelLayers.PLAYER_BABY_SLIM), true);
        QuatavelPlayerBabyModelRegistry.register(self, wide, sl);
    }
}
