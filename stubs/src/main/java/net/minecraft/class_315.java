// Stand-in for Minecraft's GameOptions (net/minecraft/client/option/GameOptions): plain state, no game logic.
package net.minecraft;

public class class_315 {
    /** rightKey */
    public class_304 field_1849;
    /** backKey */
    public class_304 field_1881;
    /** forwardKey */
    public class_304 field_1894;
    /** jumpKey */
    public class_304 field_1903;
    /** leftKey */
    public class_304 field_1913;
    /** getPerspective */
    public class_5498 method_31044() { return null; }
}
