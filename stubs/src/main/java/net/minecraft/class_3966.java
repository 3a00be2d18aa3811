// Stand-in for Minecraft's EntityHitResult (net/minecraft/util/hit/EntityHitResult): plain state, no game logic.
package net.minecraft;

public class class_3966 extends class_239 {
    /** getEntity */
    public class_1297 method_17782() { return null; }
}
