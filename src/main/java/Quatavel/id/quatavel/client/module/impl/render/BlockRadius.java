/*
 * Draws expanding rings of block outlines around a point fixed when a wave spawns. onClientTick
 * watches two edges: method_24828 of field_1724 going from true to false, and ClickGUI3 becoming
 * the open screen. On either edge it spawns a WavePulse through spawnWave, and on every tick it
 * prunes expired pulses. onWorldRender turns each pulse's age into a radius, keeps the columns
 * whose horizontal distance from the origin lies within the thickness of that radius, and outlines
 * each non-skipped block down each column through BlockOutlineWorldRenderer.renderWithStyle. The
 * waves list is shared by both paths, and onDisable clears it along with the edge flags.
 */
package Quatavel.id.quatavel.client.module.impl.render;

import Quatavel.id.quatavel.client.gui.ClickGUI3;
import Quatavel.id.quatavel.client.module.Category;
import Quatavel.id.quatavel.client.module.Module;
import Quatavel.id.quatavel.client.render.BlockOutlineWorldRenderer;
import Quatavel.id.quatavel.client.settings.BooleanSetting;
import Quatavel.id.quatavel.client.settings.ColorSetting;
import Quatavel.id.quatavel.client.settings.ModeSetting;
import Quatavel.id.quatavel.client.settings.NumberSetting;
import Quatavel.id.quatavel.client.theme.ThemeAllHelper;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderContext;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2680;
import net.minecraft.class_310;
import net.minecraft.class_3532;
import net.minecraft.class_4587;
import net.minecraft.class_638;
import net.minecraft.class_746;

import org.lwjgl.glfw.GLFW;

@Environment(EnvType.CLIENT)
public class BlockRadius extends Module {

    /**
     * spawnWave discards the oldest pulses beyond this cap, so rapid triggers replace old waves
     * instead of piling up.
     */
    private static final int MAX_CONCURRENT_WAVES = 5;

    private final BooleanSetting waveOnJump = addSetting(new BooleanSetting("Волна при прыжке", this, true));
    private final BooleanSetting waveOnClickGui = addSetting(new BooleanSetting("Волна при ClickGUI", this, false));
    private final ModeSetting mode = addSetting(new ModeSetting("Mode", this, "Line", "Line", "Fill"));
    private final ColorSetting lineColor = addSetting(new ColorSetting("Line", this, 0xFF66EEFF));
    private final ColorSetting fillColor = addSetting(new ColorSetting("Fill", this, 0x4422AAFF) {
        @Override
        public boolean isVisibleInClickGui() {
            return "Fill".equals(mode.get());
        }
    });
    private final NumberSetting lineWidth = addSetting(new NumberSetting("Толщина линии", this, 2.0, 0.5, 5.0, 0.25));
    private final BooleanSetting seeThrough = addSetting(new BooleanSetting("Сквозь блоки", this, false));
    private final NumberSetting waveSpeed = addSetting(new NumberSetting("Скорость волны", this, 4.5, 0.8, 14.0, 0.1));
    private final NumberSetting maxRadius = addSetting(new NumberSetting("Макс. радиус", this, 9.0, 2.0, 18.0, 0.5));
    private final NumberSetting waveThickness = addSetting(new NumberSetting("Толщина волны", this, 0.42, 0.12, 1.2, 0.02));
    private final NumberSetting waveLifeExtra = addSetting(new NumberSetting("Хвост (сек)", this, 0.35, 0.0, 1.5, 0.05));
    private final NumberSetting waveDownBlocks = addSetting(new NumberSetting("Вниз, блоков", this, 16.0, 0.0, 48.0, 1.0));

    /**
     * Starts true, so a first tick that already reads airborne counts as a jump edge.
     */
    private boolean wasOnGround = true;
    private boolean wasClickGuiOpen;

    private final List<WavePulse> waves = new ArrayList<>();

    public BlockRadius() {
        super(
                "BlockRadius",
                "Волна обводки по кольцу и вниз по столбцу; прыжок / ClickGUI",
                Category.RENDER,
                GLFW.GLFW_KEY_UNKNOWN
        );
    }

    @Override
    public void onDisable() {
        // Re-enabling starts with no pulses and fresh edge state, so no stale transition fires a
        // wave.
        waves.clear();
        wasOnGround = true;
        wasClickGuiOpen = false;
    }

    @Override
    public void onClientTick() {
        class_310 client = class_310.method_1551();
        if (client.field_1687 == null || client.field_1724 == null) {
            return;
        }

        class_746 p = client.field_1724;
        boolean clickGuiOpen = client.field_1755 instanceof ClickGUI3;
        // Spawns only on the closed-to-open transition, so a GUI kept open yields one wave.
        if (waveOnClickGui.isEnabled() && clickGuiOpen && !wasClickGuiOpen) {
            spawnWave(client);
        }
        // The flag updates even with the setting off, so turning the setting on while the GUI is
        // open does not fire a wave.
        wasClickGuiOpen = clickGuiOpen;

        boolean onGround = p.method_24828();
        if (waveOnJump.isEnabled() && wasOnGround && !onGround) {
            spawnWave(client);
        }
        wasOnGround = onGround;

        long now = System.currentTimeMillis();
        float maxR = maxRadius.get().floatValue();
        float spd = waveSpeed.get().floatValue();
        float extraMs = waveLifeExtra.get().floatValue() * 1000f;
        // Lifetime in ms is the travel time to maxR (speed floored at 0.15) plus 0.35 s plus the
        // tail. With the defaults: (9 / 4.5 + 0.35) · 1000 + 350 = 2700 ms.
        float maxLife = (maxR / Math.max(0.15f, spd) + 0.35f) * 1000f + extraMs;
        // Pruning runs only on ticks; between ticks, onWorldRender separately skips rings past
        // maxR + thick + 0.5.
        waves.removeIf(w -> now - w.spawnMs > maxLife);
    }

    private void spawnWave(class_310 client) {
        if (client.field_1687 == null || client.field_1724 == null) {
            return;
        }
        // The origin is captured once, so the wave stays where it started rather than following
        // the player.
        class_2338 origin = groundBlockBelow(client.field_1687, client.field_1724);
        waves.add(new WavePulse(origin, System.currentTimeMillis()));
        // add appends, so index 0 is always the oldest pulse.
        while (waves.size() > MAX_CONCURRENT_WAVES) {
            waves.remove(0);
        }
    }

    @Override
    public void onWorldRender(WorldRenderContext context) {
        if (waves.isEmpty()) {
            return;
        }
        class_310 client = class_310.method_1551();
        if (client.field_1687 == null || client.field_1724 == null) {
            return;
        }

        class_4587 matrices = context.matrixStack();
        if (matrices == null) {
            return;
        }

        class_746 player = client.field_1724;
        double camX = context.camera().method_19326().field_1352;
        double camY = context.camera().method_19326().field_1351;
        double camZ = context.camera().method_19326().field_1350;

        int lineArgbBase = ThemeAllHelper.unifyArgb(lineColor.resolveArgb());
        int fillArgbBase = ThemeAllHelper.unifyArgb(fillColor.resolveArgb());
        boolean fillMode = "Fill".equals(mode.get());
        float lw = lineWidth.get().floatValue();
        boolean through = seeThrough.isEnabled();
        float maxR = maxRadius.get().floatValue();
        float spd = waveSpeed.get().floatValue();
        float thick = waveThickness.get().floatValue();
        // The setting stops at 48; the bounds 0 and 64 passed here also cap the column scan.
        int downBlocks = class_3532.method_15340(waveDownBlocks.get().intValue(), 0, 64);

        long now = System.currentTimeMillis();

        for (WavePulse w : waves) {
            float ageSec = (now - w.spawnMs) / 1000f;
            // Radius grows linearly with age; at the default speed 4.5, a pulse 1 s old has r =
            // 4.5 blocks.
            float r = ageSec * spd;
            if (r > maxR + thick + 0.5f) {
                continue;
            }
            // Before method_15363 with bounds 0.2 and 1, the expression is at least 1 while r ≤
            // 0.35·maxR and then falls linearly. With maxR 9 the divisor is 5.86, so r = 6.075
            // gives about 0.5 and r = 9 gives about 0.002. The +0.01 keeps the divisor non-zero.
            float fade = class_3532.method_15363(1f - (r - maxR * 0.35f) / (maxR * 0.65f + 0.01f), 0.2f, 1f);
            int lineArgb = fadeArgb(lineArgbBase, fade);
            int fillArgb = fadeArgb(fillArgbBase, fade);

            // The scan square's half-width comes from r + thick + 1.5, reaching past the ring's
            // outer edge at r + thick.
            int ri = class_3532.method_15386(r + thick + 1.5f);
            class_2338.class_2339 mut = new class_2338.class_2339();
            int ox0 = w.origin.method_10263();
            int oz0 = w.origin.method_10260();
            int yTop = w.origin.method_10264();

            for (int dx = -ri; dx <= ri; dx++) {
                for (int dz = -ri; dz <= ri; dz++) {
                    double dist = Math.sqrt((double) dx * dx + (double) dz * dz);
                    // Keeps cells whose centre distance is within thick of r. For r = 4.5 and
                    // thick 0.42, (4,2) at 4.47 passes, while (5,0) at 0.5 away and (3,2) at 3.61
                    // fail.
                    if (Math.abs(dist - r) > thick) {
                        continue;
                    }
                    int ox = ox0 + dx;
                    int oz = oz0 + dz;
                    // The column runs from the origin's y down downBlocks levels inclusive, so 16
                    // checks 17 positions.
                    int yMin = yTop - downBlocks;
                    for (int y = yTop; y >= yMin; y--) {
                        mut.method_10103(ox, y, oz);
                        class_2680 st = client.field_1687.method_8320(mut);
                        // Blocks whose state reports method_26215 are skipped, and every other
                        // block in the column is drawn, not only the top one.
                        if (st.method_26215()) {
                            continue;
                        }
                        // Outside fill mode the fill color passed is 0, and fillMode false is
                        // passed with it.
                        BlockOutlineWorldRenderer.renderWithStyle(
                                matrices,
                                client,
                                player,
                                camX,
                                camY,
                                camZ,
                                mut.method_10062(),
                                st,
                                lineArgb,
                                fillMode ? fillArgb : 0,
                                lw,
                                fillMode,
                                through
                        );
                    }
                }
            }
        }
    }

    /**
     * Scales only the alpha byte and keeps RGB; for example 0xFF66EEFF with m 0.5 gives alpha
     * round(127.5) = 128, so 0x8066EEFF.
     */
    private static int fadeArgb(int argb, float m) {
        int a = (argb >>> 24) & 0xFF;
        a = Math.round(a * m);
        return (class_3532.method_15340(a, 0, 255) << 24) | (argb & 0x00FFFFFF);
    }

    /**
     * Starts at the floored player coordinates and moves m by class_2350.field_11033 after each
     * check, for at most 28 checks. It returns the first position whose state is not method_26215.
     * If all 28 are, it falls back to a position built from the raw player coordinates.
     */
    private static class_2338 groundBlockBelow(class_638 world, class_746 p) {
        int x = class_3532.method_15357(p.method_23317());
        int z = class_3532.method_15357(p.method_23321());
        int y = class_3532.method_15357(p.method_23318());
        class_2338.class_2339 m = new class_2338.class_2339(x, y, z);
        for (int i = 0; i < 28; i++) {
            if (!world.method_8320(m).method_26215()) {
                return m.method_10062();
            }
            m.method_10098(class_2350.field_11033);
        }
        return class_2338.method_49637(p.method_23317(), p.method_23318(), p.method_23321());
    }

    /**
     * One ring's origin and spawn time in epoch ms; both tick pruning and render age read spawnMs
     * against System.currentTimeMillis.
     */
    @Environment(EnvType.CLIENT)
    private static final class WavePulse {
        final class_2338 origin;
        final long spawnMs;

        WavePulse(class_2338 origin, long spawnMs) {
            this.origin = origin;
            this.spawnMs = spawnMs;
        }
    }
}
