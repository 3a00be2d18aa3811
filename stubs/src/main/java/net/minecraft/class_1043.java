// Stand-in for Minecraft's NativeImageBackedTexture (net/minecraft/client/texture/NativeImageBackedTexture): keeps its image.
package net.minecraft;

public class class_1043 extends class_1044 {
    private final class_1011 image;

    /**
     * Only stores the image in this stub, unlike Minecraft, which uploads it to a GL texture.
     */
    public class_1043(class_1011 p0) { image = p0; }
    /** getImage */
    public class_1011 method_4525() { return image; }
}
