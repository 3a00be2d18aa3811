// Stand-in for Minecraft's OptionsScreen (net/minecraft/client/gui/screen/option/OptionsScreen): empty; it keeps its parent.
package net.minecraft;

public class class_429 extends class_437 {
    public final class_437 parent;

    public class_429(class_437 parent, class_315 options) {
        // The options argument is ignored.
        super(class_2561.method_43470("Options"));
        this.parent = parent;
    }
}
