// Stand-in for Minecraft's World (net/minecraft/world/World): plain state, no game logic.
package net.minecraft;

public class class_1937 implements class_1922 {
    /** getRegistryKey */
    public class_5321<class_1937> method_27983() { return null; }
    /** getTime */
    public long method_8510() { return 0L; }
}
