// Stand-in for Minecraft's EntityRenderState (net/minecraft/client/render/entity/state/EntityRenderState): plain state, no game logic.
package net.minecraft;

public class class_10017 {
    /** nameLabelPos */
    public class_243 field_53338;
}
