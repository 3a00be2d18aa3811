// Stand-in for Minecraft's Entity (net/minecraft/entity/Entity): plain state, no game logic.
package net.minecraft;

public class class_1297 {
    /** prevZ */
    public double field_5969;
    /** prevX */
    public double field_6014;
    /** getWidth */
    public float method_17681() { return 0.0F; }
    /** getHeight */
    public float method_17682() { return 0.0F; }
    /** getPos */
    public class_243 method_19538() { return null; }
    /** getX */
    public double method_23317() { return 0.0D; }
    /** getY */
    public double method_23318() { return 0.0D; }
    /** getEyeY */
    public double method_23320() { return 0.0D; }
    /** getZ */
    public double method_23321() { return 0.0D; }
    /** isOnGround */
    public boolean method_24828() { return false; }
    /** getLerpedPos */
    public class_243 method_30950(float p0) { return null; }
    /** getDisplayName */
    public class_2561 method_5476() { return null; }
    /** getId */
    public int method_5628() { return 0; }
    /** getUuid */
    public java.util.UUID method_5667() { return null; }
    /** getBoundingBox */
    public class_238 method_5829() { return null; }
}
