// Stand-in for Minecraft's MinecraftClient (net/minecraft/client/MinecraftClient): plain state, no game logic.
package net.minecraft;

public class class_310 {
    /** world */
    public class_638 field_1687;
    /** options */
    public class_315 field_1690;
    /** player */
    public class_746 field_1724;
    /** currentScreen */
    public class_437 field_1755;
    /** crosshairTarget */
    public class_239 field_1765;
    /** gameRenderer */
    public class_757 field_1773;
    /** getResourceManager */
    public class_3300 method_1478() { return null; }
    /** getFramebuffer */
    public class_276 method_1522() { return null; }
    /** getTextureManager */
    public class_1060 method_1531() { return null; }
    /** setScreen */
    public void method_1507(class_437 p0) { }
    /** getInstance */
    public static class_310 method_1551() { return null; }
    /** getEntityRenderDispatcher */
    public class_898 method_1561() { return null; }
    /** getNetworkHandler */
    public class_634 method_1562() { return null; }
    /** getSkinProvider */
    public class_1071 method_1582() { return null; }
    /** scheduleStop */
    public void method_1592() { }
    /** getWindow */
    public class_1041 method_22683() { return null; }
    /** getBufferBuilders */
    public class_4599 method_22940() { return null; }
    /** getCurrentFps */
    public int method_47599() { return 0; }
    /** getRenderTickCounter */
    public class_9779 method_61966() { return null; }
}
