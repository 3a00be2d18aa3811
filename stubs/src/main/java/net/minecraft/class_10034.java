// Stand-in for Minecraft's BipedEntityRenderState (net/minecraft/client/render/entity/state/BipedEntityRenderState).
package net.minecraft;

public class class_10034 extends class_10042 {
    /** isInSneakingPose */
    public boolean field_53410;
}
