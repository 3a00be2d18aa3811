// Stand-in for Fabric API's ScreenMouseEvents (per-screen click and release events).
package net.fabricmc.fabric.api.client.screen.v1;

import java.util.Map;
import java.util.WeakHashMap;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.minecraft.class_437;

public final class ScreenMouseEvents {
    private static final Map<class_437, Event<AllowMouseClick>> CLICK = new WeakHashMap<>();
    private static final Map<class_437, Event<AllowMouseRelease>> RELEASE = new WeakHashMap<>();

    private ScreenMouseEvents() {
    }

    /**
     * Creates the event on first request and keeps it; Fabric throws for a screen not yet
     * initialised and renews its events on every init.
     */
    public static Event<AllowMouseClick> allowMouseClick(class_437 screen) {
        return CLICK.computeIfAbsent(screen, s -> EventFactory.createArrayBacked(AllowMouseClick.class, listeners -> (sc, x, y, b) -> {
            for (AllowMouseClick l : listeners) {
                if (!l.allowMouseClick(sc, x, y, b)) return false;
            }
            return true;
        }));
    }

    public static Event<AllowMouseRelease> allowMouseRelease(class_437 screen) {
        return RELEASE.computeIfAbsent(screen, s -> EventFactory.createArrayBacked(AllowMouseRelease.class, listeners -> (sc, x, y, b) -> {
            for (AllowMouseRelease l : listeners) {
                if (!l.allowMouseRelease(sc, x, y, b)) return false;
            }
            return true;
        }));
    }

    @FunctionalInterface
    public interface AllowMouseClick {
        boolean allowMouseClick(class_437 screen, double mouseX, double mouseY, int button);
    }

    @FunctionalInterface
    public interface AllowMouseRelease {
        boolean allowMouseRelease(class_437 screen, double mouseX, double mouseY, int button);
    }
}
