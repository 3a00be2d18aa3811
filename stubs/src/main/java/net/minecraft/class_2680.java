// Stand-in for Minecraft's BlockState (net/minecraft/block/BlockState): air or a full solid block.
package net.minecraft;

public class class_2680 {
    public static final class_2680 AIR = new class_2680(true);
    public static final class_2680 STONE = new class_2680(false);
    private final boolean air;

    private class_2680(boolean air) {
        this.air = air;
    }

    /** isAir */
    public boolean method_26215() {
        return air;
    }

    /** getOutlineShape */
    public class_265 method_26172(class_1922 world, class_2338 pos, class_3726 context) {
        return air ? class_259.method_1073() : class_259.method_1077();
    }
}
