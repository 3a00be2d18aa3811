// Stand-in for Minecraft's BlockPos (net/minecraft/util/math/BlockPos).
package net.minecraft;

public class class_2338 extends class_2382 {
    public class_2338(int x, int y, int z) {
        super(x, y, z);
    }

    /** ofFloored */
    public static class_2338 method_49637(double x, double y, double z) {
        return new class_2338((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }

    /** toImmutable */
    public class_2338 method_10062() {
        // Always makes a new object in this stub, unlike Minecraft, which returns this for an
        // immutable position.
        return new class_2338(x, y, z);
    }

    /** up */
    public class_2338 method_10084() {
        return new class_2338(x, y + 1, z);
    }

    /** Mutable */
    public static class class_2339 extends class_2338 {
        public class_2339() {
            super(0, 0, 0);
        }

        public class_2339(int x, int y, int z) {
            super(x, y, z);
        }

        /** set */
        public class_2339 method_10103(int x, int y, int z) {
            this.x = x;
            this.y = y;
            this.z = z;
            return this;
        }

        /** move */
        public class_2339 method_10098(class_2350 direction) {
            y += direction == class_2350.field_11033 ? -1 : 0;
            return this;
        }
    }
}
