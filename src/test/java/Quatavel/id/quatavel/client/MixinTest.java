/*
 * Starts the client once, then checks that the mixin config lists exactly the mixin sources and
 * that every method or target string in them has a refmap entry. It calls several mixin handlers
 * reflectively, with hand-built render states and callback objects, and asserts their effect on
 * the callback, a model part or a matrix stack. All tests share one ModuleManager, so each test
 * turns its modules and toggles back off when done.
 */
package Quatavel.id.quatavel.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import Quatavel.id.quatavel.client.module.ModuleManager;
import Quatavel.id.quatavel.client.module.impl.render.BabyBoy;
import Quatavel.id.quatavel.client.module.impl.render.SwingAnimation;
import Quatavel.id.quatavel.client.module.impl.render.ViewModel;
import Quatavel.id.quatavel.mixin.client.CapeFeatureRendererHideCapeMixin;
import Quatavel.id.quatavel.mixin.client.HeldItemRendererMixin;
import Quatavel.id.quatavel.mixin.client.LivingEntitySwingMixin;
import Quatavel.id.quatavel.mixin.client.PlayerCapeModelBabyMixin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.lang.invoke.MethodType;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.class_10055;
import net.minecraft.class_1268;
import net.minecraft.class_1306;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_310;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_630;
import net.minecraft.class_742;
import net.minecraft.client.main.Main;

import org.junit.jupiter.api.BeforeAll;
import org.joml.Matrix4f;
import org.junit.jupiter.api.Test;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/** The mixin config and refmap, and the swing-duration, cape-pivot, hide-cape and view-model handlers called directly. */
class MixinTest {

	static ModuleManager mm;

	@BeforeAll
	static void start() throws Exception {
		// Main.start on a fresh temporary directory, then exec("join") before any test. The cape
		// and view-model tests read the client's field_1724 afterwards.
		Main.start(Files.createTempDirectory("quatavel"));
		mm = QuatavelClient.getInstance().getModuleManager();
		Main.exec("join");
	}

	/**
	 * Resolves the name from the classpath root and parses the whole resource as one JSON object.
	 */
	static JsonObject resource(String name) {
		return JsonParser.parseReader(new InputStreamReader(MixinTest.class.getResourceAsStream("/" + name),
				StandardCharsets.UTF_8)).getAsJsonObject();
	}

	@Test
	void configNamesEveryMixinAndRefmapMapsEveryTarget() throws Exception {
		JsonObject config = resource("quatavel.mixins.json");
		JsonObject refmap = resource(config.get("refmap").getAsString());
		// The refmap's top-level mappings must equal its named:intermediary data block.
		assertEquals(refmap.get("mappings"), refmap.getAsJsonObject("data").get("named:intermediary"));
		Path dir = Path.of("src/main/java/Quatavel/id/quatavel/mixin/client");
		Set<String> sources = new HashSet<>();
		try (var files = Files.list(dir)) {
			files.forEach(f -> sources.add(f.getFileName().toString().replace(".java", "")));
		}
		Set<String> listed = new HashSet<>();
		// Captures the first quoted string after method = or target =, optionally after an opening
		// brace.
		Pattern ref = Pattern.compile("(?:method|target)\\s*=\\s*\\{?\"([^\"]+)\"");
		for (JsonElement e : config.getAsJsonArray("client")) {
			String name = config.get("package").getAsString() + "." + e.getAsString();
			// initialize false only checks that the listed class can be found, without running its
			// static initialisers.
			Class.forName(name, false, getClass().getClassLoader());
			listed.add(e.getAsString());
			Matcher m = ref.matcher(Files.readString(dir.resolve(e.getAsString() + ".java")));
			while (m.find()) {
				// Each captured string needs an entry under the mixin's slash-separated class
				// name.
				JsonObject refs = refmap.getAsJsonObject("mappings").getAsJsonObject(name.replace('.', '/'));
				assertTrue(refs.has(m.group(1)), name + ": " + m.group(1));
			}
		}
		// Set equality fails both for a source file the config omits and for a config entry
		// without a source. Every file in the directory counts, accessors included.
		assertEquals(sources, listed);
	}

	@Test
	void swingDurationOnlyWithSlowSwingOn() throws Exception {
		SwingAnimation swing = mm.getModule(SwingAnimation.class);
		Method handler = LivingEntitySwingMixin.class.getDeclaredMethod("quatavel$customSwingDuration", CallbackInfoReturnable.class);
		handler.setAccessible(true);
		swing.setEnabled(true);
		// One cancellable callback is reused for both calls, so the second assertion reads the
		// value the second call set.
		CallbackInfoReturnable<Integer> cir = new CallbackInfoReturnable<>("getHandSwingDuration", true);
		handler.invoke(new LivingEntitySwingMixin(), cir);
		// SwingAnimation on but slowAnim not yet toggled: the handler leaves the callback alone.
		assertFalse(cir.isCancelled());
		swing.slowAnim.toggle();
		swing.slowAnimValue.set(6.0);
		handler.invoke(new LivingEntitySwingMixin(), cir);
		// After slowAnim is toggled and slowAnimValue is 6.0, the handler returns 6 as an int.
		assertEquals(6, cir.getReturnValue());
		swing.setEnabled(false);
	}

	@Test
	void capePivotFollowsBabyScaleAndSneak() throws Exception {
		PlayerCapeModelBabyMixin model = new PlayerCapeModelBabyMixin();
		// The mixin instance has no real model, so its field_52927 part is filled by reflection
		// with a fresh class_630.
		Field partField = PlayerCapeModelBabyMixin.class.getDeclaredField("field_52927");
		partField.setAccessible(true);
		class_630 cape = new class_630();
		partField.set(model, cape);
		Method handler = PlayerCapeModelBabyMixin.class.getDeclaredMethod("quatavel$babyCapePivotOnTorso", class_10055.class, CallbackInfo.class);
		handler.setAccessible(true);
		class_10055 state = new class_10055();
		// Gives the state the local player's id from method_5628.
		state.field_53528 = class_310.method_1551().field_1724.method_5628();
		state.field_53454 = 0.5F;
		BabyBoy baby = mm.getModule(BabyBoy.class);
		baby.setEnabled(true);
		handler.invoke(model, state, null);
		// With BabyBoy on, the handler writes field_3656 and field_3655 from the state; 1e-4
		// absorbs float rounding.
		assertEquals(21.25F, cape.field_3656, 1e-4);
		assertEquals(1.40F, cape.field_3655, 1e-4);
		state.field_53410 = true;
		handler.invoke(model, state, null);
		assertEquals(25.625F, cape.field_3656, 1e-4);
		assertEquals(3.19F, cape.field_3655, 1e-4);
		assertEquals(Math.toRadians(-39), cape.field_3654, 1e-4);
		baby.setEnabled(false);
		// With BabyBoy off the handler still writes the part, to 0 and 2, so values from the
		// earlier calls are not left behind.
		handler.invoke(model, state, null);
		assertEquals(0.0F, cape.field_3656);
		assertEquals(2.0F, cape.field_3655);
	}

	/**
	 * Passes null matrices and buffers, which the hide-cape handler never reads, and reports
	 * whether it cancelled a fresh cancellable callback.
	 */
	static boolean capeHidden(class_10055 state) throws Exception {
		Method handler = CapeFeatureRendererHideCapeMixin.class.getDeclaredMethod("quatavel$hideCape", class_4587.class, class_4597.class,
				int.class, class_10055.class, float.class, float.class, CallbackInfo.class);
		handler.setAccessible(true);
		CallbackInfo ci = new CallbackInfo("render", true);
		handler.invoke(new CapeFeatureRendererHideCapeMixin(), null, null, 0, state, 0F, 0F, ci);
		return ci.isCancelled();
	}

	@Test
	void capeHiddenForTheLocalPlayerOnlyWithHideCapeOn() throws Exception {
		JsonObject refs = resource("quatavel.refmap.json").getAsJsonObject("mappings")
				.getAsJsonObject("Quatavel/id/quatavel/mixin/client/CapeFeatureRendererHideCapeMixin");
		// Resolves the target class and the render descriptor through the refmap, so the mixin's
		// method string must name a real method of the target.
		Class<?> target = Class.forName(refs.get("net/minecraft/client/render/entity/feature/CapeFeatureRenderer").getAsString().replace('/', '.'));
		String render = refs.get("render(Lnet/minecraft/client/util/math/MatrixStack;Lnet/minecraft/client/render/VertexConsumerProvider;"
				+ "ILnet/minecraft/client/render/entity/state/PlayerEntityRenderState;FF)V").getAsString();
		// Rebuilds each declared method's name plus JVM descriptor from its reflected return and
		// parameter types, for comparison with the refmap value.
		assertTrue(Arrays.stream(target.getDeclaredMethods()).anyMatch(m -> render.equals(m.getName()
				+ MethodType.methodType(m.getReturnType(), m.getParameterTypes()).toMethodDescriptorString())), render);

		class_10055 own = new class_10055();
		own.field_53528 = class_310.method_1551().field_1724.method_5628();
		class_10055 stranger = new class_10055();
		// An id one above the local player's guarantees the two states never share an id.
		stranger.field_53528 = own.field_53528 + 1;
		stranger.field_53529 = "Stranger";
		BabyBoy baby = mm.getModule(BabyBoy.class);
		baby.setEnabled(true);
		// hideCape starts off, so even with BabyBoy on the own cape is drawn.
		assertFalse(capeHidden(own));
		baby.hideCape.toggle();
		assertTrue(capeHidden(own));
		// Only the local player's cape is hidden; a different id keeps it.
		assertFalse(capeHidden(stranger));
		baby.setEnabled(false);
		assertFalse(capeHidden(own));
		// Toggles hideCape back so later tests start from its initial value.
		baby.hideCape.toggle();
	}

	@Test
	void viewModelPoseStaysWithItsHand() throws Exception {
		Class<?>[] params = {class_742.class, float.class, float.class, class_1268.class, float.class, class_1799.class, float.class,
				class_4587.class, class_4597.class, int.class, CallbackInfo.class};
		Method head = HeldItemRendererMixin.class.getDeclaredMethod("quatavel$onRenderFirstPersonItem", params);
		Method ret = HeldItemRendererMixin.class.getDeclaredMethod("quatavel$popViewModel", params);
		head.setAccessible(true);
		ret.setAccessible(true);
		// No-op overrides of method_3218 and method_3224 let the handlers run on a bare instance
		// without drawing.
		HeldItemRendererMixin renderer = new HeldItemRendererMixin() {
			protected void method_3218(class_4587 m, float t, class_1306 a, class_1799 s, class_1657 p) {
			}

			protected void method_3224(class_4587 m, class_1306 a, float e) {
			}
		};
		ViewModel vm = mm.getModule(ViewModel.class);
		vm.posMainX.set(0.5);
		vm.setEnabled(true);
		class_4587 matrices = new class_4587();
		// The same argument array feeds both handlers: the main hand field_5808, an empty
		// class_1799, and one matrix stack shared by both.
		Object[] args = {class_310.method_1551().field_1724, 0F, 0F, class_1268.field_5808, 0F, new class_1799(null), 0F, matrices, null, 0,
				new CallbackInfo("renderFirstPersonItem", true)};
		head.invoke(renderer, args);
		// The head handler applies posMainX as the translation in m30.
		assertEquals(0.5F, matrices.method_23760().method_23761().m30(), 1e-6);
		ret.invoke(renderer, args);
		// The off hand is drawn next on the same stack, which must hold none of the main hand's pose.
		assertTrue(matrices.method_22911());
		// The matrix left after the return handler is the identity.
		assertEquals(new Matrix4f(), matrices.method_23760().method_23761());
		vm.setEnabled(false);
	}
}
