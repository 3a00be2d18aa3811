/*
 * Replaces first-person held-item rendering when the ViewModel or SwingAnimation module is
 * enabled. The HEAD injector on renderFirstPersonItem first pushes a per-hand ViewModel offset,
 * rotation and scale. Then, for a qualifying main-hand stack, it builds its own swing or use pose,
 * draws the item and cancels the original method; otherwise it lets the original run. The RETURN
 * injector pops the ViewModel entry when the original ran, and the cancelled path pops it itself,
 * so the entry is removed on both paths. customSwing picks a swing pose by template name, and the
 * bow and spear helpers pose items that are being used.
 */
package Quatavel.id.quatavel.mixin.client;

import Quatavel.id.quatavel.client.QuatavelClient;
import Quatavel.id.quatavel.client.module.ModuleManager;
import Quatavel.id.quatavel.client.module.impl.render.SwingAnimation;
import Quatavel.id.quatavel.client.module.impl.render.ViewModel;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1268;
import net.minecraft.class_1306;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_310;
import net.minecraft.class_3532;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_742;
import net.minecraft.class_759;
import net.minecraft.class_7833;
import net.minecraft.class_811;
import net.minecraft.class_9334;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Environment(value=EnvType.CLIENT)
@Mixin(value=class_759.class)
public abstract class HeldItemRendererMixin {
    /**
     * Shadowed so the use-action cases can call the target's own transform with tickDelta, arm,
     * stack and player.
     */
    @Shadow
    protected abstract void method_3218(class_4587 matrices, float tickDelta, class_1306 arm, class_1799 stack, class_1657 player);

    /**
     * Shadowed transform taking an arm and an equip progress; customSwing passes 0, the full value
     * or a fraction of it, depending on the template.
     */
    @Shadow
    protected abstract void method_3224(class_4587 matrices, class_1306 arm, float equipProgress);

    @Inject(method={"renderFirstPersonItem(Lnet/minecraft/client/network/AbstractClientPlayerEntity;FFLnet/minecraft/util/Hand;FLnet/minecraft/item/ItemStack;FLnet/minecraft/client/util/math/MatrixStack;Lnet/minecraft/client/render/VertexConsumerProvider;I)V"}, at={@At(value="HEAD")}, cancellable=true)
    private void quatavel$onRenderFirstPersonItem(class_742 player, float tickDelta, float pitch, class_1268 hand, float swingProgress, class_1799 item, float equipProgress, class_4587 matrices, class_4597 vertexConsumers, int light, CallbackInfo ci) {
        // Modules are looked up through the client singleton on every call, so toggling one takes
        // effect on the next call.
        ModuleManager mm = QuatavelClient.getInstance().getModuleManager();
        ViewModel vm = mm.getModule(ViewModel.class);
        // The ViewModel entry is pushed before any swing logic, so whichever branch draws the item
        // afterwards draws it inside this offset, rotation and scale.
        if (vm != null && vm.isEnabled()) {
            boolean isMainHand = hand == class_1268.field_5808;
            // The main hand maps to the player's arm from method_6068, and the off hand to its
            // opposite through method_5928.
            class_1306 arm = isMainHand ? player.method_6068() : player.method_6068().method_5928();
            boolean leftSide = arm == class_1306.field_6182;
            // side is -1 for arm field_6182 and 1 otherwise. It mirrors the Y and Z rotations and
            // the X offset, so a posX of 0.1 becomes -0.1 on that side while the Y and Z offsets
            // are kept.
            double side = leftSide ? -1.0 : 1.0;
            // Each value comes from the main-hand or off-hand setting of the same axis; the single
            // scale value is later applied equally on all three axes.
            double posX = isMainHand ? vm.posMainX.get().doubleValue() : vm.posOffX.get().doubleValue();
            double posY = isMainHand ? vm.posMainY.get().doubleValue() : vm.posOffY.get().doubleValue();
            double posZ = isMainHand ? vm.posMainZ.get().doubleValue() : vm.posOffZ.get().doubleValue();
            float rotX = (float)(isMainHand ? vm.rotMainX.get().doubleValue() : vm.rotOffX.get().doubleValue());
            float rotY = (float)(isMainHand ? vm.rotMainY.get().doubleValue() : vm.rotOffY.get().doubleValue());
            float rotZ = (float)(isMainHand ? vm.rotMainZ.get().doubleValue() : vm.rotOffZ.get().doubleValue());
            float scale = (float)(isMainHand ? vm.mainScale.get().doubleValue() : vm.offScale.get().doubleValue());
            // Rotations come before the translation, so the offset moves along the already rotated
            // axes. Reordering changes where the item ends up. The entry pushed here is popped when
            // this hand is done, so the other hand drawn on the same stack keeps its own pose.
            matrices.method_22903();
            matrices.method_22907(class_7833.field_40714.rotationDegrees(rotX));
            matrices.method_22907(class_7833.field_40716.rotationDegrees((float)(rotY * side)));
            matrices.method_22907(class_7833.field_40718.rotationDegrees((float)(rotZ * side)));
            matrices.method_22904(posX * side, posY, posZ);
            matrices.method_22905(scale, scale, scale);
        }
        SwingAnimation swingAnim = mm.getModule(SwingAnimation.class);
        // Only non-empty main-hand stacks without the field_49646 component take the custom path.
        // Everything else returns here, and the original method draws it, still inside any
        // ViewModel entry pushed above.
        if (swingAnim == null || !swingAnim.isEnabled() || hand != class_1268.field_5808 || item.method_7960() || item.method_57826(class_9334.field_49646)) return;

        class_1306 arm = player.method_6068();
        // This second entry holds the swing or use-action pose and is popped right after the item
        // is drawn.
        matrices.method_22903();
        // A use action only counts when the player is using an item with this same hand; otherwise
        // the swing template runs.
        boolean usingItem = player.method_6115() && player.method_6058() == hand;
        boolean isVanillaAction = false;
        if (usingItem) {
            // Only four use actions get a dedicated pose. Any other action, and any frame without
            // use, falls through to customSwing.
            switch (item.method_7976()) {
                case field_8950: 
                case field_8946: { 
                // For these two actions the target's own method_3218 runs first, then method_3224
                // with the real equip progress.
                this.method_3218(matrices, tickDelta, arm, item, player);
                this.method_3224(matrices, arm, equipProgress);
                isVanillaAction = true;
                break;
                }
                case field_8953: { 
                this.method_3224(matrices, arm, equipProgress);
                // Bow and spear apply method_3224 first, then their pull transform on top of it.
                this.applyBowTransform(matrices, player, item, tickDelta, arm);
                isVanillaAction = true;
                break;
                }
                case field_8951: { 
                this.method_3224(matrices, arm, equipProgress);
                this.applySpearTransform(matrices, player, item, tickDelta, arm);
                isVanillaAction = true;
                break;
                }
                default: break;
            }
        }
        if (!isVanillaAction) {
            this.customSwing(player, hand, swingProgress, equipProgress, matrices, swingAnim);
        }
        ((class_759)(Object)this).method_3233(player, item, arm == class_1306.field_6183 ? class_811.field_4322 : class_811.field_4321, arm == class_1306.field_6182, matrices, vertexConsumers, light);
        // Pops the swing entry pushed before the use-action check.
        matrices.method_22909();
        // Because ci.cancel() makes the HEAD callback return before the original body, the RETURN
        // injector does not run on this path, so the ViewModel entry has to be popped here.
        if (vm != null && vm.isEnabled()) {
            matrices.method_22909();
        }
        // The accessor sets both equip progress values to 1 and stores the current main-hand and
        // off-hand stacks, read from the global client rather than from the player argument. This
        // happens on every draw through the custom path.
        HeldItemRendererAccessor accessor = (HeldItemRendererAccessor)class_310.method_1551().method_1561().method_43336();
        accessor.setEquipProgressMainHand(1.0f);
        accessor.setMainHand(class_310.method_1551().field_1724.method_6047());
        accessor.setEquipProgressOffHand(1.0f);
        accessor.setOffHand(class_310.method_1551().field_1724.method_6079());
        // Cancelling stops the original method, so the item is not drawn a second time.
        ci.cancel();
    }

    /**
     * Runs only when the original body ran, meaning the HEAD injector did not cancel, and pops the
     * ViewModel entry that injector pushed.
     */
    @Inject(method={"renderFirstPersonItem(Lnet/minecraft/client/network/AbstractClientPlayerEntity;FFLnet/minecraft/util/Hand;FLnet/minecraft/item/ItemStack;FLnet/minecraft/client/util/math/MatrixStack;Lnet/minecraft/client/render/VertexConsumerProvider;I)V"}, at={@At(value="RETURN")})
    private void quatavel$popViewModel(class_742 player, float tickDelta, float pitch, class_1268 hand, float swingProgress, class_1799 item, float equipProgress, class_4587 matrices, class_4597 vertexConsumers, int light, CallbackInfo ci) {
        ViewModel vm = QuatavelClient.getInstance().getModuleManager().getModule(ViewModel.class);
        if (vm != null && vm.isEnabled()) {
            matrices.method_22909();
        }
    }

    /**
     * Applies the default template's four rotations to an already positioned stack, with sign
     * mirroring yaw and roll for the arm that is not field_6183. At swingProgress 0 both phases
     * are 0, so the +45 and -45 yaws cancel and the pose is unchanged. At 0.25, liftPhase =
     * sin(0.5π) = 1, which gives -20 roll and -80 pitch.
     */
    private static void bobrikSwingOffset(class_4587 matrices, class_1306 arm, float swingProgress, float strength) {
        int sign = arm == class_1306.field_6183 ? 1 : -1;
        float swingPhase = class_3532.method_15374(swingProgress * swingProgress * (float)Math.PI);
        matrices.method_22907(class_7833.field_40716.rotationDegrees(sign * (45.0f + swingPhase * -20.0f) * strength));
        float liftPhase = class_3532.method_15374(class_3532.method_15355(swingProgress) * (float)Math.PI);
        matrices.method_22907(class_7833.field_40718.rotationDegrees(sign * liftPhase * -20.0f * strength));
        matrices.method_22907(class_7833.field_40714.rotationDegrees(liftPhase * -80.0f * strength));
        matrices.method_22907(class_7833.field_40716.rotationDegrees(sign * -45.0f * strength));
    }

    /**
     * Compares the template setting case-insensitively against fixed names; an unmatched or null
     * name falls to the last branch. swingWave = sin(sqrt(p)·π) peaks at p = 0.25, so most
     * templates reach their largest lift early and return by p = 1. strength stays 1, so every
     * angle it multiplies is used unscaled.
     */
    private void customSwing(class_742 player, class_1268 hand, float swingProgress, float equipProgress, class_4587 matrices, SwingAnimation swingAnim) {
        boolean isMainHand = hand == class_1268.field_5808;
        class_1306 arm = isMainHand ? player.method_6068() : player.method_6068().method_5928();
        float swingWave = class_3532.method_15374(class_3532.method_15355(swingProgress) * (float)Math.PI);
        float strength = 1f;
        String template = swingAnim.template.get();
        if ("Alternative".equalsIgnoreCase(template)) {
            int sign = arm == class_1306.field_6183 ? 1 : -1;
            // Alternative passes 0 as equip progress, so its pose ignores equip progress. Only the
            // Z roll moves, from 110 to 130 degrees at p = 0.25.
            this.method_3224(matrices, arm, 0.0f);
            matrices.method_22907(class_7833.field_40714.rotationDegrees(50.0f * strength));
            matrices.method_22907(class_7833.field_40716.rotationDegrees(-60.0f * sign * strength));
            matrices.method_22907(class_7833.field_40718.rotationDegrees((110.0f + 20.0f * swingWave) * sign * strength));
        } else if ("Spin".equalsIgnoreCase(template)) {
            this.method_3224(matrices, arm, equipProgress);
            int sign = arm == class_1306.field_6183 ? 1 : -1;
            // Spin: angle = 720·p gives two full turns about Y over one swing; for example, p =
            // 0.5 is 360 degrees.
            float angle = swingProgress * 720.0f;
            matrices.method_22907(class_7833.field_40716.rotationDegrees(sign * angle * strength));
            matrices.method_22907(class_7833.field_40714.rotationDegrees((-20.0f + swingWave * -40.0f) * strength));
        } else if ("AltTilt".equalsIgnoreCase(template)) {
            // AltTilt and AltBack share Alternative's base pose, then add a small swing of
            // opposite sign. At the wave peak AltTilt adds -10 roll and -25 pitch, and AltBack
            // adds +10 and +25.
            this.method_3224(matrices, arm, 0.0f);
            int sign = arm == class_1306.field_6183 ? 1 : -1;
            matrices.method_22907(class_7833.field_40714.rotationDegrees(50.0f * strength));
            matrices.method_22907(class_7833.field_40716.rotationDegrees(-60.0f * sign * strength));
            matrices.method_22907(class_7833.field_40718.rotationDegrees(110.0f * sign * strength));
            float swingCurve = class_3532.method_15374(swingProgress * swingProgress * (float)Math.PI);
            float extraX = class_3532.method_15374(class_3532.method_15355(swingProgress) * (float)Math.PI);
            matrices.method_22907(class_7833.field_40716.rotationDegrees(sign * (15.0f + swingCurve * -10.0f) * strength));
            matrices.method_22907(class_7833.field_40718.rotationDegrees(sign * extraX * -10.0f * strength));
            matrices.method_22907(class_7833.field_40714.rotationDegrees(extraX * -25.0f * strength));
        } else if ("AltBack".equalsIgnoreCase(template)) {
            this.method_3224(matrices, arm, 0.0f);
            int sign = arm == class_1306.field_6183 ? 1 : -1;
            matrices.method_22907(class_7833.field_40714.rotationDegrees(50.0f * strength));
            matrices.method_22907(class_7833.field_40716.rotationDegrees(-60.0f * sign * strength));
            matrices.method_22907(class_7833.field_40718.rotationDegrees(110.0f * sign * strength));
            float swingCurve = class_3532.method_15374(swingProgress * swingProgress * (float)Math.PI);
            float extraX = class_3532.method_15374(class_3532.method_15355(swingProgress) * (float)Math.PI);
            matrices.method_22907(class_7833.field_40716.rotationDegrees(sign * (-15.0f + swingCurve * 10.0f) * strength));
            matrices.method_22907(class_7833.field_40718.rotationDegrees(sign * extraX * 10.0f * strength));
            matrices.method_22907(class_7833.field_40714.rotationDegrees(extraX * 25.0f * strength));
        } else if ("BackTilt".equalsIgnoreCase(template)) {
            // BackTilt and BackDefault share a fixed shift and base rotation before their swing.
            // BackDefault then repeats the default template's four rotations.
            this.method_3224(matrices, arm, equipProgress);
            int sign = arm == class_1306.field_6183 ? 1 : -1;
            matrices.method_46416(0.0f, 0.02f, 0.15f);
            matrices.method_22907(class_7833.field_40714.rotationDegrees(-25.0f * strength));
            matrices.method_22907(class_7833.field_40716.rotationDegrees(sign * 35.0f * strength));
            matrices.method_22907(class_7833.field_40718.rotationDegrees(sign * -10.0f * strength));
            float sway = class_3532.method_15374(swingProgress * (float)Math.PI);
            // sway peaks at p = 0.5, but sway2 = sin(p·π/2) keeps rising to 1 at p = 1, so the
            // pitch ends at -15 degrees instead of returning.
            float sway2 = class_3532.method_15374(swingProgress * (float)Math.PI * 0.5f);
            matrices.method_22907(class_7833.field_40716.rotationDegrees(sign * sway * -20.0f * strength));
            matrices.method_22907(class_7833.field_40714.rotationDegrees(sway2 * -15.0f * strength));
        } else if ("BackDefault".equalsIgnoreCase(template)) {
            this.method_3224(matrices, arm, equipProgress);
            int sign = arm == class_1306.field_6183 ? 1 : -1;
            matrices.method_46416(0.0f, 0.02f, 0.15f);
            matrices.method_22907(class_7833.field_40714.rotationDegrees(-25.0f * strength));
            matrices.method_22907(class_7833.field_40716.rotationDegrees(sign * 35.0f * strength));
            matrices.method_22907(class_7833.field_40718.rotationDegrees(sign * -10.0f * strength));
            float liftWave = class_3532.method_15374(class_3532.method_15355(swingProgress) * (float)Math.PI);
            float swingCurve = class_3532.method_15374(swingProgress * swingProgress * (float)Math.PI);
            matrices.method_22907(class_7833.field_40716.rotationDegrees(sign * (45.0f + swingCurve * -20.0f) * strength));
            matrices.method_22907(class_7833.field_40718.rotationDegrees(sign * liftWave * -20.0f * strength));
            matrices.method_22907(class_7833.field_40714.rotationDegrees(liftWave * -80.0f * strength));
            matrices.method_22907(class_7833.field_40716.rotationDegrees(sign * -45.0f * strength));
        } else if ("Meteor".equalsIgnoreCase(template)) {
            // Meteor scales equip progress by 0.3. overHead = 80·sin(π·p) gives a pitch of -110
            // degrees at p = 0.5 and -30 at both ends, while Z moves back by 0.2·p.
            this.method_3224(matrices, arm, equipProgress * 0.3f);
            int sign = arm == class_1306.field_6183 ? 1 : -1;
            float arc = swingProgress * (float)Math.PI;
            float overHead = class_3532.method_15374(arc) * 80.0f;
            float twist = class_3532.method_15362(arc) * 30.0f;
            matrices.method_46416(0.0f, 0.05f * class_3532.method_15374(arc * 2.0f), -0.2f * swingProgress);
            matrices.method_22907(class_7833.field_40714.rotationDegrees((-30.0f - overHead) * strength));
            matrices.method_22907(class_7833.field_40716.rotationDegrees(sign * (-20.0f + twist * 0.3f) * strength));
            matrices.method_22907(class_7833.field_40718.rotationDegrees(sign * (5.0f + twist) * strength));
        } else if ("Whirl".equalsIgnoreCase(template)) {
            this.method_3224(matrices, arm, equipProgress * 0.7f);
            int sign = arm == class_1306.field_6183 ? 1 : -1;
            // Whirl: angleDiag reaches 270 at p = 1, giving a yaw of 25+135 = 160 and a roll of
            // 10+81 = 91 degrees. The Y shift equals 0.02·sin(π·p), because lift/20 undoes the
            // factor 20.
            float angleDiag = swingProgress * 270.0f;
            float lift = class_3532.method_15374(swingProgress * (float)Math.PI) * 20.0f;
            matrices.method_46416(sign * 0.04f * swingProgress, 0.02f * lift / 20.0f, -0.1f * swingProgress);
            matrices.method_22907(class_7833.field_40714.rotationDegrees((-15.0f - lift) * strength));
            matrices.method_22907(class_7833.field_40716.rotationDegrees(sign * (25.0f + angleDiag * 0.5f) * strength));
            matrices.method_22907(class_7833.field_40718.rotationDegrees(sign * (10.0f + angleDiag * 0.3f) * strength));
        } else if ("OrbitSlash".equalsIgnoreCase(template)) {
            this.method_3224(matrices, arm, equipProgress * 0.6f);
            int sign = arm == class_1306.field_6183 ? 1 : -1;
            // OrbitSlash traces a loop with a = 2π·p: X follows sin(a) and Y follows sin(2a). At p
            // = 0.25, a = π/2, so the shift is (0.22·sign, 0, 0), the yaw is 0, the pitch about
            // -0.25 and the roll 20·sign degrees.
            float angle = swingProgress * ((float)Math.PI * 2);
            float eightX = class_3532.method_15374(angle) * 0.22f;
            float eightY = class_3532.method_15374(angle * 2.0f) * 0.1f;
            float eightZ = -0.18f * class_3532.method_15374(angle) * class_3532.method_15362(angle);
            matrices.method_46416(sign * eightX, eightY, eightZ);
            float yaw = class_3532.method_15362(angle) * 55.0f;
            float pitch = -25.0f + class_3532.method_15374(angle * 1.5f) * 35.0f;
            float roll = sign * (20.0f + class_3532.method_15374(angle * 2.0f) * 40.0f);
            matrices.method_22907(class_7833.field_40716.rotationDegrees(sign * yaw * strength));
            matrices.method_22907(class_7833.field_40714.rotationDegrees(pitch * strength));
            matrices.method_22907(class_7833.field_40718.rotationDegrees(roll * strength));
        } else if ("Bobrik".equalsIgnoreCase(template)) {
            int sign = arm == class_1306.field_6183 ? 1 : -1;
            // Bobrik uses a fixed translate-rotate-translate pose once the swing has started. At p
            // = 0 the else branch's offsets are all sin(0) = 0 and bobrikSwingOffset leaves the
            // pose unchanged, so only method_3224 applies.
            if (swingProgress > 0.0f) {
                float swingWaveFull = class_3532.method_15374(class_3532.method_15355(swingProgress) * (float)Math.PI);
                // This branch does not call method_3224; equip progress only lowers the item by
                // 0.2 per unit on Y.
                matrices.method_46416(0.56f * sign * strength, equipProgress * -0.2f - 0.5f, -0.7f);
                matrices.method_22907(class_7833.field_40716.rotationDegrees(45 * sign * strength));
                matrices.method_22907(class_7833.field_40714.rotationDegrees(swingWaveFull * -85.0f * strength));
                matrices.method_46416(-0.1f * sign * strength, 0.28f, 0.2f);
                matrices.method_22907(class_7833.field_40714.rotationDegrees(-85.0f * strength));
            } else {
                float offsetX = -0.4f * class_3532.method_15374(class_3532.method_15355(swingProgress) * (float)Math.PI);
                float offsetY = 0.2f * class_3532.method_15374(class_3532.method_15355(swingProgress) * ((float)Math.PI * 2));
                float offsetZ = -0.2f * class_3532.method_15374(swingProgress * (float)Math.PI);
                matrices.method_46416(offsetX * sign, offsetY, offsetZ);
                this.method_3224(matrices, arm, equipProgress);
                bobrikSwingOffset(matrices, arm, swingProgress, strength);
            }
        } else if ("SelfBack".equalsIgnoreCase(template)) {
            int sign = arm == class_1306.field_6183 ? 1 : -1;
            // SelfBack: the pitch goes from -100 degrees at both ends of the swing to -160 at p =
            // 0.5.
            float anim = class_3532.method_15374((float)(swingProgress * Math.PI));
            this.method_3224(matrices, arm, 0.0f);
            matrices.method_22907(class_7833.field_40716.rotationDegrees(90.0f * sign * strength));
            matrices.method_22907(class_7833.field_40718.rotationDegrees(-70.0f * sign * strength));
            matrices.method_22907(class_7833.field_40714.rotationDegrees((-100.0f - 60.0f * anim) * strength));
        } else if ("360".equalsIgnoreCase(template)) {
            int sign = arm == class_1306.field_6183 ? 1 : -1;
            // 360: after a fixed shift, the pitch turns by -360·p degrees, for example -180 at p =
            // 0.5, which is one full turn over the swing.
            matrices.method_46416(0.56f * sign, -0.52f, -0.72f);
            matrices.method_22907(class_7833.field_40714.rotationDegrees(-swingProgress * 360.0f * strength));
        } else if ("DeadCode".equalsIgnoreCase(template)) {
            int sign = arm == class_1306.field_6183 ? 1 : -1;
            float anim = class_3532.method_15374((float)(swingProgress * Math.PI));
            // DeadCode: only the X pitch between the fixed 45 and 30 degree yaws moves, by up to
            // -40 degrees at p = 0.5.
            this.method_3224(matrices, arm, 0.0f);
            matrices.method_22907(class_7833.field_40716.rotationDegrees(45.0f * sign * strength));
            matrices.method_22907(class_7833.field_40714.rotationDegrees(anim * -40.0f * strength));
            matrices.method_22907(class_7833.field_40716.rotationDegrees(30.0f * sign * strength));
            matrices.method_22907(class_7833.field_40714.rotationDegrees(-80.0f * strength));
            matrices.method_22907(class_7833.field_40716.rotationDegrees(60.0f * sign * strength));
        } else {
            // Default pose: swingCurve = sin(p²·π) peaks near p = 0.71, later than swingWave, so
            // the yaw eases back while the lift is already returning.
            this.method_3224(matrices, arm, equipProgress);
            int sign = arm == class_1306.field_6183 ? 1 : -1;
            float swingCurve = class_3532.method_15374(swingProgress * swingProgress * (float)Math.PI);
            matrices.method_22907(class_7833.field_40716.rotationDegrees(sign * (45.0f + swingCurve * -20.0f) * strength));
            matrices.method_22907(class_7833.field_40718.rotationDegrees(sign * swingWave * -20.0f * strength));
            matrices.method_22907(class_7833.field_40714.rotationDegrees(swingWave * -80.0f * strength));
            matrices.method_22907(class_7833.field_40716.rotationDegrees(sign * -45.0f * strength));
        }
    }

    /**
     * The pull comes from pullTicks = method_7935(player) - (method_6014() - tickDelta + 1). pull
     * = pullTicks/20 is eased by (p² + 2p)/3 and capped at 1; for example, 10 ticks give 0.5 →
     * 0.417, and 20 ticks give exactly 1.
     */
    private void applyBowTransform(class_4587 matrices, class_742 player, class_1799 item, float tickDelta, class_1306 arm) {
        int dir = arm == class_1306.field_6183 ? 1 : -1;
        matrices.method_46416(-0.2785682f * dir, 0.18344387f, 0.15731531f);
        matrices.method_22907(class_7833.field_40714.rotationDegrees(-13.935f));
        matrices.method_22907(class_7833.field_40716.rotationDegrees(dir * 35.3f));
        matrices.method_22907(class_7833.field_40718.rotationDegrees(dir * -9.785f));
        float pullTicks = item.method_7935(player) - (player.method_6014() - tickDelta + 1.0f);
        float pull = pullTicks / 20.0f;
        pull = (pull * pull + pull * 2.0f) / 3.0f;
        if (pull > 1.0f) pull = 1.0f;
        // Above a pull of 0.1, a sine of pullTicks adds a small wobble whose size grows with pull
        // - 0.1. The X and Z terms multiply by 0, so only Y moves.
        if (pull > 0.1f) {
            float wobble = class_3532.method_15374((pullTicks - 0.1f) * 1.3f);
            float wobbleDelta = pull - 0.1f;
            float wobbleAmount = wobble * wobbleDelta;
            matrices.method_46416(wobbleAmount * 0.0f, wobbleAmount * 0.004f, wobbleAmount * 0.0f);
        }
        // At full pull the item shifts 0.04 along Z and is stretched to 1.2 on Z. The final
        // 45-degree turn is mirrored by dir.
        matrices.method_46416(pull * 0.0f, pull * 0.0f, pull * 0.04f);
        matrices.method_22905(1.0f, 1.0f, 1.0f + pull * 0.2f);
        matrices.method_22907(class_7833.field_40715.rotationDegrees(dir * 45.0f));
    }

    /**
     * Uses the same sequence as applyBowTransform with a larger base offset and a -55 pitch. The
     * pull is linear, pullTicks/10 capped at 1, so 5 ticks give 0.5, a Z shift of 0.1 and a Z
     * scale of 1.1.
     */
    private void applySpearTransform(class_4587 matrices, class_742 player, class_1799 item, float tickDelta, class_1306 arm) {
        // Bow-like pull transform with spear offsets
        int dir = arm == class_1306.field_6183 ? 1 : -1;
        matrices.method_46416(-0.5f * dir, 0.7f, 0.1f);
        matrices.method_22907(class_7833.field_40714.rotationDegrees(-55.0f));
        matrices.method_22907(class_7833.field_40716.rotationDegrees(dir * 35.3f));
        matrices.method_22907(class_7833.field_40718.rotationDegrees(dir * -9.785f));
        float pullTicks = item.method_7935(player) - (player.method_6014() - tickDelta + 1.0f);
        float pull = pullTicks / 10.0f;
        if (pull > 1.0f) pull = 1.0f;
        if (pull > 0.1f) {
            float wobble = class_3532.method_15374((pullTicks - 0.1f) * 1.3f);
            float wobbleDelta = pull - 0.1f;
            float wobbleAmount = wobble * wobbleDelta;
            matrices.method_46416(wobbleAmount * 0.0f, wobbleAmount * 0.004f, wobbleAmount * 0.0f);
        }
        matrices.method_46416(0.0f, 0.0f, pull * 0.2f);
        matrices.method_22905(1.0f, 1.0f, 1.0f + pull * 0.2f);
        matrices.method_22907(class_7833.field_40715.rotationDegrees(dir * 45.0f));
    }
}
