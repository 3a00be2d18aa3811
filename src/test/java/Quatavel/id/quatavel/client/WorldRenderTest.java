/*
 * Starts the client once and renders single frames with Main.exec("frame"). It counts the buffers
 * handed to class_286.DRAWN, filtered by draw mode, to check what BlockRadius, ChinaHat,
 * BlockOutline and HitboxColor draw. Settings are found by display name and changed directly, and
 * ticks and ground-flag changes set up each case. Every test turns its module off again.
 */
package Quatavel.id.quatavel.client;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import Quatavel.id.quatavel.client.module.Module;
import Quatavel.id.quatavel.client.module.ModuleManager;
import Quatavel.id.quatavel.client.module.impl.render.BlockOutline;
import Quatavel.id.quatavel.client.module.impl.render.BlockRadius;
import Quatavel.id.quatavel.client.module.impl.render.ChinaHat;
import Quatavel.id.quatavel.client.module.impl.render.HitboxColor;
import Quatavel.id.quatavel.client.settings.BooleanSetting;
import Quatavel.id.quatavel.client.settings.NumberSetting;
import Quatavel.id.quatavel.client.settings.Setting;

import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderContext;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderEvents;
import net.minecraft.class_1309;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_286;
import net.minecraft.class_293;
import net.minecraft.class_310;
import net.minecraft.class_4587;
import net.minecraft.class_9801;
import net.minecraft.client.main.Main;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** World frames in the stand-in world: BlockRadius, ChinaHat, Block Outline and HitboxColor. */
class WorldRenderTest {

	static class_310 client;
	static ModuleManager mm;

	@BeforeAll
	static void start() throws Exception {
		client = Main.start(Files.createTempDirectory("quatavel"));
		mm = QuatavelClient.getInstance().getModuleManager();
		Main.exec("join");
	}

	static Setting<?> setting(Module m, String name) {
		// Matches the display name exactly; orElseThrow fails the test when a setting is renamed.
		return m.getSettings().stream().filter(s -> s.getName().equals(name)).findFirst().orElseThrow();
	}

	static void set(Module m, String name, double v) {
		((NumberSetting) setting(m, name)).set(v);
	}

	/** One frame; the buffers of that draw mode it hands to the buffer renderer. */
	static List<class_9801> frame(class_293.class_5596 mode) {
		// DRAWN is cleared first, so only this frame's buffers are counted.
		class_286.DRAWN.clear();
		Main.exec("frame");
		return class_286.DRAWN.stream().filter(b -> b.drawMode() == mode).toList();
	}

	/** Vertices of line buffers in one frame (24 per outlined block). */
	static int lineVertices() {
		// 24 per block because each of a cube's 12 edges is one line of two vertices.
		return frame(class_293.class_5596.field_29344).stream().mapToInt(b -> b.vertices().size()).sum();
	}

	/**
	 * One tick on the ground then one off: the true-to-false change that starts a wave.
	 */
	static void jump() {
		client.field_1724.method_24830(true);
		Main.exec("tick");
		client.field_1724.method_24830(false);
		Main.exec("tick");
	}

	@Test
	void blockRadiusWaves() throws Exception {
		BlockRadius radius = mm.getModule(BlockRadius.class);
		// Slow waves one block deep: a young wave outlines only its origin block.
		set(radius, "Скорость волны", 0.8);
		set(radius, "Вниз, блоков", 0);
		radius.setEnabled(true);
		// After one jump and two ticks, a wave covers only its origin block: 24 vertices.
		jump();
		Main.exec("tick 2");
		assertEquals(24, lineVertices());
		for (int i = 0; i < 6; i++) {
			jump();
		}
		// Six more jumps give 5 * 24 line vertices in the next frame.
		assertEquals(5 * 24, lineVertices());
		radius.setEnabled(false);
		radius.setEnabled(true);
		// Turning the module off and on again drops every wave.
		assertEquals(0, lineVertices());

		client.field_1724.method_24830(true);
		// The screen opened by key 344 and closed with method_1507(null) starts no wave until the
		// toggled setting allows it. Then one block's 24 vertices appear.
		Main.exec("key 344");
		client.method_1507(null);
		assertEquals(0, lineVertices());
		((BooleanSetting) setting(radius, "Волна при ClickGUI")).toggle();
		Main.exec("key 344");
		client.method_1507(null);
		assertEquals(24, lineVertices());

		// Lifetime 2 / 1.2 + 0.35 s; the ring (thickness 1.2) would still be drawn until 3.1 s.
		radius.setEnabled(false);
		radius.setEnabled(true);
		set(radius, "Скорость волны", 1.2);
		set(radius, "Макс. радиус", 2);
		set(radius, "Толщина волны", 1.2);
		set(radius, "Хвост (сек)", 0);
		jump();
		// Sleeps 2.1 s, past the 2 / 1.2 + 0.35 ≈ 2.02 s lifetime but before 3.1 s. The frame
		// still draws the ring, and only the next tick removes the expired wave.
		Thread.sleep(2100);
		assertTrue(lineVertices() > 0);
		Main.exec("tick");
		assertEquals(0, lineVertices());
		radius.setEnabled(false);
	}

	@Test
	void chinaHatHiddenInFirstPerson() {
		ChinaHat hat = mm.getModule(ChinaHat.class);
		hat.setEnabled(true);
		// With "Hide 1st person" on, first person draws no field_27380 buffer.
		assertTrue(frame(class_293.class_5596.field_27380).isEmpty());
		((BooleanSetting) setting(hat, "Hide 1st person")).toggle();
		List<class_9801> cone = frame(class_293.class_5596.field_27380);
		assertEquals(1, cone.size());
		// Toggled off, one field_27380 buffer of 66 vertices is drawn.
		assertEquals(2 * 33, cone.get(0).vertices().size());
		hat.setEnabled(false);
	}

	@Test
	void blockOutlineReplacesVanillaOutline() {
		BlockOutline outline = mm.getModule(BlockOutline.class);
		class_2338 under = new class_2338(0, 63, 0);
		// One proxy serves as both contexts. Unlisted methods return null, and the camera sits at
		// the origin.
		Object ctx = Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class<?>[] {WorldRenderContext.class, WorldRenderContext.BlockOutlineContext.class},
				(p, m, a) -> switch (m.getName()) {
					case "matrixStack" -> new class_4587();
					case "entity" -> client.field_1724;
					case "blockPos" -> under;
					case "blockState" -> client.field_1687.method_8320(under);
					case "cameraX", "cameraY", "cameraZ" -> 0.0;
					default -> null;
				});
		class_286.DRAWN.clear();
		// With BlockOutline off the handler returns true and draws nothing.
		assertTrue(onBlockOutline(ctx));
		assertEquals(0, drawnLineVertices());
		outline.setEnabled(true);
		// With BlockOutline on it returns false and draws its own outline of 24 line vertices
		// during the call.
		assertFalse(onBlockOutline(ctx));
		assertEquals(24, drawnLineVertices());
		client.field_1687.method_8501(under, class_2680.AIR);
		// Over air it still returns false and draws nothing. Stone is put back afterwards for the
		// other tests.
		assertFalse(onBlockOutline(ctx));
		assertEquals(0, drawnLineVertices());
		client.field_1687.method_8501(under, class_2680.STONE);
		outline.setEnabled(false);
	}

	/** Vertices drawn since the last call: the outline is drawn inside the handler, while its line state is set. */
	static int drawnLineVertices() {
		// Sums and clears, so each call counts only what was drawn since the one before.
		int n = class_286.DRAWN.stream().mapToInt(b -> b.vertices().size()).sum();
		class_286.DRAWN.clear();
		return n;
	}

	static boolean onBlockOutline(Object ctx) {
		return WorldRenderEvents.BLOCK_OUTLINE.invoker().onBlockOutline((WorldRenderContext) ctx,
				(WorldRenderContext.BlockOutlineContext) ctx);
	}

	@Test
	void hitboxColorDrawsEntitiesAndHurtColours() {
		HitboxColor hitbox = mm.getModule(HitboxColor.class);
		class_1309 mob = new class_1309();
		mob.method_5814(3, 64, 3);
		mob.method_5814(3, 64, 3);
		client.field_1687.entities.add(mob);
		hitbox.setEnabled(true);
		// The local player is left out in first person.
		List<class_9801> boxes = frame(class_293.class_5596.field_29344);
		assertEquals(1, boxes.size());
		assertArrayEquals(new float[] {255, 255, 255, 255}, colour(boxes.get(0)));
		mob.field_6235 = 5;
		// With field_6235 set to 5, the box colour becomes 255, 85, 85, 255.
		assertArrayEquals(new float[] {0xFF, 0x55, 0x55, 0xFF}, colour(frame(class_293.class_5596.field_29344).get(0)));
		hitbox.setEnabled(false);
		client.field_1687.entities.remove(mob);
	}

	static float[] colour(class_9801 buffer) {
		// Reads floats 5 to 8 of the first vertex, the colour the boxes are compared on.
		return Arrays.copyOfRange(buffer.vertices().get(0), 5, 9);
	}
}
