// Stand-in for Fabric API's SimpleSynchronousResourceReloadListener.
package net.fabricmc.fabric.api.resource;

import net.minecraft.class_3300;

public interface SimpleSynchronousResourceReloadListener extends IdentifiableResourceReloadListener {
    /**
     * Fabric API calls this from a default resource-reload method that this stub lacks.
     */
    void reload(class_3300 manager);
}
