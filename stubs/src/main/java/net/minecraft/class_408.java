// Stand-in for Minecraft's ChatScreen (net/minecraft/client/gui/screen/ChatScreen): empty.
package net.minecraft;

public class class_408 extends class_437 {
    public class_408(String originalChatText) {
        // The initial text is ignored.
        super(class_2561.method_43470("Chat"));
    }
}
