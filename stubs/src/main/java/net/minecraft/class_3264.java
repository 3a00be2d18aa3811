// Stand-in for Minecraft's ResourceType (net/minecraft/resource/ResourceType). The mappings list no
// names for its constants, so the stand-in gives them readable ones; the mod picks a type by its
// directory.
package net.minecraft;

public enum class_3264 {
    CLIENT_RESOURCES("assets"),
    SERVER_DATA("data");

    /** directory */
    private final String field_14189;

    class_3264(String directory) {
        this.field_14189 = directory;
    }

    /** getDirectory */
    public String method_14413() {
        return field_14189;
    }
}
