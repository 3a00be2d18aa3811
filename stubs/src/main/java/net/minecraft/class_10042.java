// Stand-in for Minecraft's LivingEntityRenderState (net/minecraft/client/render/entity/state/LivingEntityRenderState).
package net.minecraft;

public class class_10042 extends class_10017 {
    /** ageScale */
    public float field_53454;
    /** baby */
    public boolean field_53457;
}
