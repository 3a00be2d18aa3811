// The stand-in host's launcher (in place of Minecraft's main class): starts the stand-in client and
// window, runs the client entrypoints that fabric.mod.json files name, opens the title screen, then
// takes one input line at a time as a player would act and prints the open screen's class after
// each. Lines: join, tick [n], frame, click x y [button], drag x y, release x y, key code,
// type text, say text, chat text, quit. Coordinates are scaled GUI pixels.
package net.minecraft.client.main;

import com.google.gson.JsonElement;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Instant;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.message.v1.ClientReceiveMessageEvents;
import net.fabricmc.fabric.api.client.message.v1.ClientSendMessageEvents;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderContext;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderEvents;
import net.fabricmc.fabric.api.client.screen.v1.ScreenMouseEvents;
import net.fabricmc.fabric.api.resource.ResourceManagerHelper;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1041;
import net.minecraft.class_1297;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_3264;
import net.minecraft.class_332;
import net.minecraft.class_3675;
import net.minecraft.class_408;
import net.minecraft.class_4184;
import net.minecraft.class_437;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_4604;
import net.minecraft.class_5321;
import net.minecraft.class_638;
import net.minecraft.class_746;
import net.minecraft.class_757;
import net.minecraft.class_761;
import net.minecraft.class_9779;

import org.joml.Matrix4f;

public final class Main {
    private static class_310 client;
    private static int button;
    private static double lastX;
    private static double lastY;

    private Main() {
    }

    public static void main(String[] args) throws Exception {
        start(Paths.get(args.length > 0 ? args[0] : "run"));
        System.out.println(client.field_1755 == null ? "none" : client.field_1755.getClass().getName());
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        while (client.method_22108() && (line = in.readLine()) != null) {
            if (!line.isBlank()) {
                System.out.println(exec(line.trim()));
            }
        }
    }

    /** Starts the client with its game folder, runs the client entrypoints and opens the title screen. */
    public static class_310 start(Path gameDir) throws Exception {
        FabricLoader.gameDir = gameDir.toAbsolutePath();
        // The window is fixed at 1280 by 720 at GUI scale 2, unlike Minecraft, which opens at 854
        // by 480 and takes the scale from its options.
        client = new class_310(new class_1041(1280, 720, 2.0));
        for (FabricLoader.Json mod : FabricLoader.getInstance().mods()) {
            if (!mod.json.has("entrypoints") || !mod.json.getAsJsonObject("entrypoints").has("client")) continue;
            // Only client entrypoints given as plain class names run here, unlike Fabric Loader,
            // which runs main entrypoints first and also accepts Class::member references.
            for (JsonElement e : mod.json.getAsJsonObject("entrypoints").getAsJsonArray("client")) {
                ((ClientModInitializer) Class.forName(e.getAsString()).getDeclaredConstructor().newInstance()).onInitializeClient();
            }
        }
        ResourceManagerHelper.get(class_3264.CLIENT_RESOURCES).reload(client.method_1478());
        client.method_1507(null);
        return client;
    }

    /** Carries out one input line and returns the open screen's class name ("none" without one). */
    public static String exec(String line) {
        String[] p = line.split(" ", 2);
        String rest = p.length > 1 ? p[1] : "";
        String[] a = rest.isEmpty() ? new String[0] : rest.split(" ");
        class_437 screen = client.field_1755;
        switch (p[0]) {
            case "join" -> join();
            case "tick" -> {
                for (int i = a.length > 0 ? Integer.parseInt(a[0]) : 1; i > 0; i--) tick();
            }
            case "frame" -> frame();
            case "click" -> {
                button = a.length > 2 ? Integer.parseInt(a[2]) : 0;
                moveMouse(Double.parseDouble(a[0]), Double.parseDouble(a[1]));
                if (screen != null && ScreenMouseEvents.allowMouseClick(screen).invoker().allowMouseClick(screen, lastX, lastY, button)) {
                    screen.method_25402(lastX, lastY, button);
                }
            }
            case "drag" -> {
                double fromX = lastX;
                double fromY = lastY;
                moveMouse(Double.parseDouble(a[0]), Double.parseDouble(a[1]));
                if (screen != null) screen.method_25403(lastX, lastY, button, lastX - fromX, lastY - fromY);
            }
            case "release" -> {
                moveMouse(Double.parseDouble(a[0]), Double.parseDouble(a[1]));
                if (screen != null && ScreenMouseEvents.allowMouseRelease(screen).invoker().allowMouseRelease(screen, lastX, lastY, button)) {
                    screen.method_25406(lastX, lastY, button);
                }
            }
            case "key" -> key(Integer.parseInt(a[0]));
            case "type" -> {
                for (char c : rest.toCharArray()) {
                    if (client.field_1755 != null) client.field_1755.method_25400(c, 0);
                }
            }
            case "say" -> {
                // Only ALLOW_CHAT runs before sending, unlike Fabric, which also runs MODIFY_CHAT
                // and then CHAT or CHAT_CANCELED.
                if (client.method_1562() != null && ClientSendMessageEvents.ALLOW_CHAT.invoker().allowSendChatMessage(rest)) {
                    client.method_1562().method_45729(rest);
                }
            }
            case "chat" -> {
                class_2561 text = class_2561.method_43470(rest);
                client.field_1705.method_1743().method_1812(text);
                // The message reaches the chat HUD before any listener sees it, and the signed
                // message, sender and parameters are null, unlike Fabric, which passes them.
                ClientReceiveMessageEvents.CHAT.invoker().onReceiveChatMessage(text, null, null, null, Instant.now());
            }
            case "quit" -> client.method_1592();
            default -> System.out.println("unknown line: " + line);
        }
        return client.field_1755 == null ? "none" : client.field_1755.getClass().getName();
    }

    private static void moveMouse(double x, double y) {
        lastX = x;
        lastY = y;
        double scale = client.method_22683().method_4495();
        client.field_1729.field_1795 = x * scale;
        client.field_1729.field_1794 = y * scale;
    }

    /** A flat overworld with the session's player standing on it at (0.5, 64, 0.5). */
    private static void join() {
        class_638 world = new class_638(new class_5321<>(class_2960.method_60655("minecraft", "overworld")));
        class_746 player = new class_746(world, client.sessionProfile());
        player.method_5814(0.5, class_1937.GROUND_TOP + 1, 0.5);
        player.method_5814(0.5, class_1937.GROUND_TOP + 1, 0.5);
        client.joinWorld(world, player);
        client.method_1507(null);
    }

    private static void tick() {
        ClientTickEvents.START_CLIENT_TICK.invoker().onStartTick(client);
        if (client.field_1687 != null) {
            client.field_1687.time++;
            class_746 p = client.field_1724;
            p.method_5814(p.method_23317(), p.method_23318(), p.method_23321());
            // Only the chat key is handled, unlike Minecraft, whose tick handles every game key
            // binding.
            while (client.field_1755 == null && client.field_1690.field_1890.method_1436()) {
                client.method_1507(new class_408(""));
            }
        }
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(client);
    }

    /** A key to the open screen, or else a game key held for one tick and released for the next. */
    private static void key(int code) {
        if (client.field_1755 != null) {
            client.field_1755.method_25404(code, 0, 0);
            return;
        }
        class_3675.class_306 key = class_3675.method_15985(code, 0);
        class_3675.setKeyDown(code, true);
        class_304.method_1416(key, true);
        class_304.method_1420(key);
        tick();
        class_3675.setKeyDown(code, false);
        class_304.method_1416(key, false);
        tick();
    }

    /** World render events (with a world), the HUD (with a world), then the open screen. */
    private static void frame() {
        class_332 context = new class_332(client, client.method_22940().method_23000());
        class_9779 counter = client.method_61966();
        int mouseX = (int) (lastX);
        int mouseY = (int) (lastY);
        if (client.field_1687 != null) {
            class_746 p = client.field_1724;
            class_4184 camera = client.field_1773.method_19418();
            camera.pos = new class_243(p.method_23317(), p.method_23320(), p.method_23321());
            float aspect = (float) client.method_22683().method_4480() / client.method_22683().method_4507();
            // The field of view is fixed at 70 degrees and the view at a half turn about Y, unlike
            // Minecraft, which takes them from the options and the camera.
            Context ctx = new Context(new class_4587(), counter, camera, client.field_1773,
                    new Matrix4f().perspective((float) Math.toRadians(70.0), aspect, 0.05F, 1024.0F),
                    new Matrix4f().rotationY((float) Math.PI), client.field_1687, client.method_22940().method_23000(),
                    p, p.method_24515().method_10062());
            // Only these three world render events fire, unlike Fabric, which also fires START,
            // AFTER_SETUP, BEFORE_ENTITIES, BEFORE_BLOCK_OUTLINE, AFTER_TRANSLUCENT and END.
            WorldRenderEvents.AFTER_ENTITIES.invoker().afterEntities(ctx);
            // The flat world's targeted block: the one under the player's feet.
            class_2338 target = new class_2338(p.method_24515().method_10263(), p.method_24515().method_10264() - 1, p.method_24515().method_10260());
            WorldRenderEvents.BLOCK_OUTLINE.invoker().onBlockOutline(ctx, ctx.at(target));
            WorldRenderEvents.LAST.invoker().onLast(ctx);
            HudRenderCallback.EVENT.invoker().onHudRender(context, counter);
        }
        if (client.field_1755 != null) {
            client.field_1755.method_25394(context, mouseX, mouseY, counter.method_60637(false));
        }
        context.method_51452();
    }

    /** The world render context of one frame, and the block outline context of its targeted block. */
    private record Context(class_4587 matrixStack, class_9779 tickCounter, class_4184 camera, class_757 gameRenderer,
                           Matrix4f projectionMatrix, Matrix4f positionMatrix, class_638 world, class_4597 consumers,
                           class_1297 entity, class_2338 blockPos) implements WorldRenderContext, WorldRenderContext.BlockOutlineContext {
        Context at(class_2338 pos) {
            return new Context(matrixStack, tickCounter, camera, gameRenderer, projectionMatrix, positionMatrix, world, consumers, entity, pos);
        }

        @Override
        public class_761 worldRenderer() {
            // Null here, unlike Fabric, which hands out the game's WorldRenderer and its culling
            // frustum.
            return null;
        }

        @Override
        public class_4604 frustum() {
            return null;
        }

        @Override
        public class_4588 vertexConsumer() {
            return consumers.getBuffer(net.minecraft.class_1921.method_23594());
        }

        @Override
        public double cameraX() {
            return camera.pos.field_1352;
        }

        @Override
        public double cameraY() {
            return camera.pos.field_1351;
        }

        @Override
        public double cameraZ() {
            return camera.pos.field_1350;
        }

        @Override
        public class_2680 blockState() {
            return world.method_8320(blockPos);
        }
    }
}
