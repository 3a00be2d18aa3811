/*
 * Decides whether the shrunken look applies and returns the scale to draw at. activeFor matches a
 * class_10055 state against the id of class_310.method_1551().field_1724, or against a friend name
 * when "For friends" is on. shouldHideCape adds the "Hide cape" check on top of that.
 * visualScaleForLocalPlayer returns 0.5 or 1.0. Each helper finds the module through getMod and
 * returns false or 1.0 when the client, its module manager or the module is missing or disabled.
 */
package Quatavel.id.quatavel.client.module.impl.render;

import Quatavel.id.quatavel.client.QuatavelClient;
import Quatavel.id.quatavel.client.friend.FriendStorage;
import Quatavel.id.quatavel.client.module.Category;
import Quatavel.id.quatavel.client.module.Module;
import Quatavel.id.quatavel.client.settings.BooleanSetting;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_10055;
import net.minecraft.class_1657;
import net.minecraft.class_310;

import org.lwjgl.glfw.GLFW;

@Environment(EnvType.CLIENT)
public class BabyBoy extends Module {

    public final BooleanSetting forFriends = addSetting(new BooleanSetting("For friends", this, true));
    public final BooleanSetting hideCape = addSetting(new BooleanSetting("Hide cape", this, false));

    public BabyBoy() {
        super(
                "BabyBoy",
                "Baby scale + skin (own / friends); плащ, nametag, ChinaHat, Trails",
                Category.RENDER,
                GLFW.GLFW_KEY_UNKNOWN
        );
    }

    /**
     * Returns null while QuatavelClient or its module manager is unavailable; every caller treats
     * null as disabled.
     */
    private static BabyBoy getMod() {
        QuatavelClient inst = QuatavelClient.getInstance();
        if (inst == null || inst.getModuleManager() == null) {
            return null;
        }
        return inst.getModuleManager().getModule(BabyBoy.class);
    }

    public static boolean activeFor(class_10055 state) {
        if (state == null) {
            return false;
        }
        BabyBoy mod = getMod();
        if (mod == null || !mod.isEnabled()) {
            return false;
        }
        class_310 c = class_310.method_1551();
        if (c.field_1724 == null) {
            return false;
        }
        // The match is by numeric id from method_5628, not by object identity, and it wins before
        // the friend setting is read.
        if (state.field_53528 == c.field_1724.method_5628()) {
            return true;
        }
        // A friend match needs both the setting and a non-null field_53529 name.
        return mod.forFriends.isEnabled() && state.field_53529 != null
                && FriendStorage.isFriendProfileName(state.field_53529);
    }

    public static boolean shouldHideCape(class_10055 state) {
        BabyBoy mod = getMod();
        if (mod == null || !mod.isEnabled() || !mod.hideCape.isEnabled()) {
            return false;
        }
        // Delegates to activeFor, so hiding needs the module on, "Hide cape" on and the same
        // own-or-friend match.
        return activeFor(state);
    }

    /** Локальный игрок: 0.5, остальные: 1.0. */
    public static float visualScaleForLocalPlayer(class_1657 player) {
        if (player == null) {
            return 1.0F;
        }
        class_310 c = class_310.method_1551();
        // Only the entity whose id equals field_1724's can get 0.5, so friends are never scaled
        // here, unlike in activeFor.
        if (c.field_1724 == null || player.method_5628() != c.field_1724.method_5628()) {
            return 1.0F;
        }
        BabyBoy mod = getMod();
        return (mod != null && mod.isEnabled()) ? 0.5F : 1.0F;
    }
}
