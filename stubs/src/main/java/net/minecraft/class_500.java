// Stand-in for Minecraft's MultiplayerScreen (net/minecraft/client/gui/screen/multiplayer/MultiplayerScreen): empty; it keeps its parent.
package net.minecraft;

public class class_500 extends class_437 {
    public final class_437 parent;

    public class_500(class_437 parent) {
        super(class_2561.method_43470("MultiplayerScreen"));
        this.parent = parent;
    }
}
