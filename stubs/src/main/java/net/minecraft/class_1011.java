// Stand-in for Minecraft's NativeImage (net/minecraft/client/texture/NativeImage): plain state, no game logic.
package net.minecraft;

public class class_1011 {
    /** getWidth */
    public int method_4307() { return 0; }
    /** read */
    public static class_1011 method_4309(java.io.InputStream p0) { return null; }
    /** getHeight */
    public int method_4323() { return 0; }
}
