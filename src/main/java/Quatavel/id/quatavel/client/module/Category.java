/*
 * Sorts modules into three sections and gives each section a fixed English label and a flag saying
 * whether the click GUI lists it.
 */
package Quatavel.id.quatavel.client.module;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public enum Category {
    RENDER,
    COSMETICS,
    PLAYER;

    /**
     * Cosmetics are not listed in the ClickGUI.
     */
    public boolean showInClickGui() {
        return this != COSMETICS;
    }

    /**
     * Plain fixed English, unlike ClickGuiI18n.categorySection, which goes through ClientLanguage
     * and upper-cases its result.
     */
    public String displayName() {
        return switch (this) {
            case RENDER -> "Interface";
            case PLAYER -> "Player";
            case COSMETICS -> "Cosmetics";
        };
    }
}
