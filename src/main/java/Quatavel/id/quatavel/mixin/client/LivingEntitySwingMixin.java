/*
 * Replaces the living entity's hand swing duration with the SwingAnimation module's slowAnimValue.
 * This happens only when the client instance exists, the module is found and enabled, and its
 * slowAnim option is on.
 */
package Quatavel.id.quatavel.mixin.client;

import Quatavel.id.quatavel.client.QuatavelClient;
import Quatavel.id.quatavel.client.module.impl.render.SwingAnimation;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1309;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Environment(EnvType.CLIENT)
@Mixin(class_1309.class)
public class LivingEntitySwingMixin {
    /**
     * Injecting at HEAD cancels the method only when setReturnValue runs, so each early return
     * keeps the normal duration.
     */
    @Inject(method = "getHandSwingDuration", at = @At("HEAD"), cancellable = true)
    private void quatavel$customSwingDuration(CallbackInfoReturnable<Integer> cir) {
        if (QuatavelClient.getInstance() == null) return;
        SwingAnimation swing = QuatavelClient.getInstance().getModuleManager().getModule(SwingAnimation.class);
        if (swing == null || !swing.isEnabled()) return;
        if (!swing.slowAnim.isEnabled()) return;
        // The double is truncated, so 6.9 becomes 6, and 0.7 becomes 0, which the next check sends
        // back to the original method.
        int value = (int) swing.slowAnimValue.get().doubleValue();
        if (value <= 0) return;
        cir.setReturnValue(value);
    }
}
