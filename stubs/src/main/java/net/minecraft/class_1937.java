// Stand-in for Minecraft's World (net/minecraft/world/World): blocks in a map over a flat ground
// of stone below y 64, the dimension and the time.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_1937 implements class_1922 {
    public static final int GROUND_TOP = 63;
    private final Map<class_2338, class_2680> blocks = new HashMap<>();
    private final class_5321<class_1937> registryKey;
    public long time;

    public class_1937(class_5321<class_1937> registryKey) {
        this.registryKey = registryKey;
    }

    /** getBlockState */
    @Override
    public class_2680 method_8320(class_2338 pos) {
        class_2680 state = blocks.get(new class_2338(pos.method_10263(), pos.method_10264(), pos.method_10260()));
        if (state != null) return state;
        return pos.method_10264() <= GROUND_TOP ? class_2680.STONE : class_2680.AIR;
    }

    /** setBlockState */
    public boolean method_8501(class_2338 pos, class_2680 state) {
        blocks.put(pos.method_10062(), state);
        // Always true in this stub, unlike Minecraft, which returns false when the block did not
        // change.
        return true;
    }

    /** getRegistryKey */
    public class_5321<class_1937> method_27983() {
        return registryKey;
    }

    /** getTime */
    public long method_8510() {
        return time;
    }
}
