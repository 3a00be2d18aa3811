// Stand-in for Minecraft's MinecraftClient (net/minecraft/client/MinecraftClient): holds the game's
// state (screen, world, player, options, window, mouse) with plain fields; no game logic.
package net.minecraft;

import com.mojang.authlib.GameProfile;

import java.util.UUID;

import net.fabricmc.fabric.api.client.screen.v1.ScreenEvents;

public class class_310 {
    private static class_310 instance;

    /** world */
    public class_638 field_1687;
    /** options */
    public final class_315 field_1690 = new class_315();
    /** player */
    public class_746 field_1724;
    /** currentScreen */
    public class_437 field_1755;
    /** crosshairTarget */
    public class_239 field_1765;
    /** gameRenderer */
    public final class_757 field_1773 = new class_757();
    /** mouse */
    public final class_312 field_1729 = new class_312();
    /** inGameHud */
    public final class_329 field_1705 = new class_329();
    /** session */
    private class_320 field_1726 = new class_320("Player", UUID.nameUUIDFromBytes("Player".getBytes()));

    private final class_1041 window;
    private final class_276 framebuffer;
    private final class_1060 textureManager = new class_1060();
    private final class_3300 resourceManager = new class_3300() { };
    private final class_898 entityRenderDispatcher = new class_898();
    private final class_634 networkHandler = new class_634();
    private final class_1071 skinProvider = new class_1071();
    private final class_4599 bufferBuilders = new class_4599();
    /**
     * The tick delta is always 1.0 here, whatever the argument, while Minecraft's counter reports
     * the partial tick between game ticks.
     */
    private final class_9779 tickCounter = ignoreFreeze -> 1.0F;
    private boolean running = true;

    public class_310(class_1041 window) {
        this.window = window;
        this.framebuffer = new class_6367(window.method_4489(), window.method_4506(), true);
        instance = this;
    }

    /** getInstance */
    public static class_310 method_1551() {
        return instance;
    }

    /** getResourceManager */
    public class_3300 method_1478() {
        return resourceManager;
    }

    /**
     * setScreen: with no world a null screen becomes the title screen; the new screen is
     * initialised at the window's scaled size, then the after-init event runs.
     */
    public void method_1507(class_437 screen) {
        // Unlike Minecraft, the old screen gets no removed() call here, and there is no
        // death-screen case.
        if (screen == null && field_1687 == null) {
            screen = new class_442();
        }
        field_1755 = screen;
        if (screen != null) {
            int w = window.method_4486();
            int h = window.method_4502();
            screen.method_25423(this, w, h);
            ScreenEvents.AFTER_INIT.invoker().afterInit(this, screen, w, h);
        }
    }

    /** getFramebuffer */
    public class_276 method_1522() {
        return framebuffer;
    }

    /** getTextureManager */
    public class_1060 method_1531() {
        return textureManager;
    }

    /** getEntityRenderDispatcher */
    public class_898 method_1561() {
        return entityRenderDispatcher;
    }

    /** getNetworkHandler */
    public class_634 method_1562() {
        return field_1687 == null ? null : networkHandler;
    }

    /** getSkinProvider */
    public class_1071 method_1582() {
        return skinProvider;
    }

    /** scheduleStop */
    public void method_1592() {
        running = false;
    }

    /** isRunning */
    public boolean method_22108() {
        return running;
    }

    /** getWindow */
    public class_1041 method_22683() {
        return window;
    }

    /** getBufferBuilders */
    public class_4599 method_22940() {
        return bufferBuilders;
    }

    /** getCurrentFps */
    public int method_47599() {
        // Always 60 in this stub, while Minecraft returns the measured frame rate.
        return 60;
    }

    /** getRenderTickCounter */
    public class_9779 method_61966() {
        return tickCounter;
    }

    /** getSession */
    public class_320 method_1548() {
        return field_1726;
    }

    /** joinWorld (stand-in form): makes the world and its local player current. */
    public void joinWorld(class_638 world, class_746 player) {
        field_1687 = world;
        field_1724 = player;
        world.entities.add(player);
    }

    /** The profile of the session's player. */
    public GameProfile sessionProfile() {
        return new GameProfile(field_1726.method_44717(), field_1726.method_1676());
    }
}
