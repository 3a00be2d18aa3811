// Stand-in for Minecraft's ChatHud (net/minecraft/client/gui/hud/ChatHud): keeps the lines it is given.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_338 {
    public final List<class_2561> messages = new ArrayList<>();

    /** addMessage */
    public void method_1812(class_2561 message) {
        // Never trimmed, unlike Minecraft's.
        messages.add(message);
    }
}
