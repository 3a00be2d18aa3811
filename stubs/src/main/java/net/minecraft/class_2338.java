// Stand-in for Minecraft's BlockPos (net/minecraft/util/math/BlockPos): plain state, no game logic.
package net.minecraft;

public class class_2338 extends class_2382 {
    /** toImmutable */
    public class_2338 method_10062() { return null; }
    /** ofFloored */
    public static class_2338 method_49637(double p0, double p1, double p2) { return null; }
    public static class class_2339 extends class_2338 {
        /** move */
        public class_2338.class_2339 method_10098(class_2350 p0) { return null; }
        /** set */
        public class_2338.class_2339 method_10103(int p0, int p1, int p2) { return null; }
    }
}
