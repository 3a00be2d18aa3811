// Stand-in for Minecraft's Entity (net/minecraft/entity/Entity): position, size, id and name.
package net.minecraft;

import java.util.UUID;

public class class_1297 {
    private static int nextId;
    private final int id = ++nextId;
    private final UUID uuid = UUID.randomUUID();
    private double x;
    private double y;
    private double z;
    /** prevX */
    public double field_6014;
    /** prevY */
    public double field_6036;
    /** prevZ */
    public double field_5969;
    private boolean onGround = true;
    private class_2561 customName;
    protected float width = 0.6F;
    protected float height = 1.8F;

    /** setPosition: the previous position becomes the old one. */
    public void method_5814(double x, double y, double z) {
        // Moves the current position into the prev fields in this stub, unlike Minecraft, whose
        // setPosition leaves them for the entity's tick to update.
        field_6014 = this.x;
        field_6036 = this.y;
        field_5969 = this.z;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    /** setOnGround */
    public void method_24830(boolean onGround) {
        this.onGround = onGround;
    }

    /** setCustomName */
    public void method_5665(class_2561 name) {
        this.customName = name;
    }

    /** getWidth */
    public float method_17681() {
        return width;
    }

    /** getHeight */
    public float method_17682() {
        return height;
    }

    /** getPos */
    public class_243 method_19538() {
        return new class_243(x, y, z);
    }

    /** getX */
    public double method_23317() {
        return x;
    }

    /** getY */
    public double method_23318() {
        return y;
    }

    /** getEyeY */
    public double method_23320() {
        return y + height * 0.85;
    }

    /** getZ */
    public double method_23321() {
        return z;
    }

    /** isOnGround */
    public boolean method_24828() {
        return onGround;
    }

    /** getLerpedPos */
    public class_243 method_30950(float delta) {
        return new class_243(field_6014 + (x - field_6014) * delta, field_6036 + (y - field_6036) * delta, field_5969 + (z - field_5969) * delta);
    }

    /** getDisplayName */
    public class_2561 method_5476() {
        // Without a custom name this stub gives the literal "Entity", unlike Minecraft, which uses
        // the entity type's name.
        return customName != null ? customName : class_2561.method_43470("Entity");
    }

    /** getId */
    public int method_5628() {
        return id;
    }

    /** getUuid */
    public UUID method_5667() {
        return uuid;
    }

    /** getBlockPos */
    public class_2338 method_24515() {
        return class_2338.method_49637(x, y, z);
    }

    /** getBoundingBox */
    public class_238 method_5829() {
        return new class_238(x - width / 2, y, z - width / 2, x + width / 2, y + height, z + width / 2);
    }
}
