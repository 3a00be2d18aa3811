// Stand-in for Minecraft's PlayerEntityRenderState (net/minecraft/client/render/entity/state/PlayerEntityRenderState).
package net.minecraft;

public class class_10055 extends class_10034 {
    /** skinTextures */
    public class_8685 field_53520;
    /** id */
    public int field_53528;
    /** name */
    public String field_53529;
}
