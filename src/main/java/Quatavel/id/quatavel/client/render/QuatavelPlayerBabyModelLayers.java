package Quatavel.id.quatavel.client.render;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2960;
import net.minecraft.class_5601;
import net.minecraft.class_5605;
import net.minecraft.class_5607;
import net.minecraft.class_572;
import net.minecraft.class_591;

/** Baby player model layers (wide and slim arms) and their textured model data. */
@Environment(EnvType.CLIENT)
public final class QuatavelPlayerBabyModelLayers {
    /**
     * Layer ids in the "quatavel" namespace, both using the "main" layer name.
     */
    public static final class_5601 PLAYER_BABY_WIDE = new class_5601(class_2960.method_60655("quatavel", "player_baby_wide"), "main");
    public static final class_5601 PLAYER_BABY_SLIM = new class_5601(class_2960.method_60655("quatavel", "player_baby_slim"), "main");

    private QuatavelPlayerBabyModelLayers() {
    }

    /**
     * Wide-arm baby model on a 64x64 texture. The false flag is its only difference from the slim
     * variant.
     */
    public static class_5607 texturedBabyWide() {
        return class_5607.method_32110(class_572.field_52918.apply(class_591.method_32028(class_5605.field_27715, false)), 64, 64);
    }

    /**
     * Same as texturedBabyWide but passes true, which gives the slim-arm model.
     */
    public static class_5607 texturedBabySlim() {
        return class_5607.method_32110(class_572.field_52918.apply(class_591.method_32028(class_5605.field_27715, true)), 64, 64);
    }
}
