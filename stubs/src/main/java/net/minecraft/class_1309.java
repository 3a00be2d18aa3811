// Stand-in for Minecraft's LivingEntity (net/minecraft/entity/LivingEntity): plain state, no game logic.
package net.minecraft;

public class class_1309 extends class_1297 {
    /** hurtTime */
    public int field_6235;
    /** getItemUseTimeLeft */
    public int method_6014() { return 0; }
    /** getStatusEffects */
    public java.util.Collection<class_1293> method_6026() { return null; }
    /** getHealth */
    public float method_6032() { return 0.0F; }
    /** getMainHandStack */
    public class_1799 method_6047() { return null; }
    /** getActiveHand */
    public class_1268 method_6058() { return null; }
    /** getMaxHealth */
    public float method_6063() { return 0.0F; }
    /** getMainArm */
    public class_1306 method_6068() { return null; }
    /** getOffHandStack */
    public class_1799 method_6079() { return null; }
    /** isUsingItem */
    public boolean method_6115() { return false; }
    /** getEquippedStack */
    public class_1799 method_6118(class_1304 p0) { return null; }
}
