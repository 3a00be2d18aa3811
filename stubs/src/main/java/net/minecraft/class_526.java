// Stand-in for Minecraft's SelectWorldScreen (net/minecraft/client/gui/screen/world/SelectWorldScreen): empty; it keeps its parent.
package net.minecraft;

public class class_526 extends class_437 {
    public final class_437 parent;

    public class_526(class_437 parent) {
        super(class_2561.method_43470("SelectWorldScreen"));
        this.parent = parent;
    }
}
