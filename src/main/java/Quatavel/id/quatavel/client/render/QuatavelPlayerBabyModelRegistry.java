/*
 * Keeps, for each player renderer instance, the wide-arm and slim-arm baby models created for it.
 */
package Quatavel.id.quatavel.client.render;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1007;
import net.minecraft.class_591;

/**
 * Weak registry: player renderer instance → baby models.
 */
@Environment(EnvType.CLIENT)
public final class QuatavelPlayerBabyModelRegistry {
    /** Baby models for one player renderer. */
    @Environment(EnvType.CLIENT)
    public record Holder(class_591 wide, class_591 slim) {
    }

    /**
     * Weak keys let an entry go away once its renderer is no longer reachable elsewhere. The
     * synchronized wrapper serializes put and get.
     */
    private static final Map<class_1007, Holder> BY_RENDERER =
            Collections.synchronizedMap(new WeakHashMap<>());

    private QuatavelPlayerBabyModelRegistry() {
    }

    /**
     * Registering the same renderer again replaces its earlier pair.
     */
    public static void register(class_1007 renderer, class_591 wide, class_591 slim) {
        BY_RENDERER.put(renderer, new Holder(wide, slim));
    }

    /**
     * Returns null when the renderer was never registered or its entry has already been dropped.
     */
    public static Holder get(class_1007 renderer) {
        return BY_RENDERER.get(renderer);
    }
}
