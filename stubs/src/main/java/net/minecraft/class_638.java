// Stand-in for Minecraft's ClientWorld (net/minecraft/client/world/ClientWorld): a flat world and
// its entities.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_638 extends class_1937 {
    public final List<class_1297> entities = new ArrayList<>();

    public class_638(class_5321<class_1937> registryKey) {
        super(registryKey);
    }

    /** getEntities */
    public Iterable<class_1297> method_18112() {
        return entities;
    }
}
