// Stand-in for Minecraft's AbstractTexture (net/minecraft/client/texture/AbstractTexture): plain state, no GL texture.
package net.minecraft;

/**
 * getGlId always gives 0 in this stub, unlike Minecraft, which creates a GL texture id.
 */
public abstract class class_1044 {
    /** bilinear */
    protected boolean field_5205;

    /** setFilter */
    public void method_4527(boolean p0, boolean p1) { field_5205 = p0; }
    /** getGlId */
    public int method_4624() { return 0; }
}
