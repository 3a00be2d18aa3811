// Stand-in for Minecraft's TextureManager (net/minecraft/client/texture/TextureManager): remembers registered textures.
package net.minecraft;

public class class_1060 {
    /**
     * An unregistered id gives null in this stub, unlike Minecraft, which loads and registers a
     * texture for it.
     */
    private final java.util.Map<class_2960, class_1044> textures = new java.util.HashMap<>();

    /** registerTexture */
    public void method_4616(class_2960 p0, class_1044 p1) { textures.put(p0, p1); }
    /** getTexture */
    public class_1044 method_4619(class_2960 p0) { return textures.get(p0); }
}
