// Stand-in for Minecraft's Window (net/minecraft/client/util/Window): a hidden GLFW window with a
// current OpenGL context (real LWJGL), 1280x720 at GUI scale 2.
package net.minecraft;

import org.lwjgl.glfw.GLFW;
import org.lwjgl.opengl.GL;

public class class_1041 {
    private final long handle;
    private final int width;
    private final int height;
    private final double scaleFactor;

    public class_1041(int width, int height, double scaleFactor) {
        this.width = width;
        this.height = height;
        this.scaleFactor = scaleFactor;
        if (!GLFW.glfwInit()) {
            throw new IllegalStateException("GLFW cannot start (is there a display? run under xvfb-run)");
        }
        GLFW.glfwDefaultWindowHints();
        GLFW.glfwWindowHint(GLFW.GLFW_VISIBLE, GLFW.GLFW_FALSE);
        handle = GLFW.glfwCreateWindow(width, height, "Minecraft", 0L, 0L);
        if (handle == 0L) {
            throw new IllegalStateException("GLFW cannot open a window");
        }
        GLFW.glfwMakeContextCurrent(handle);
        GL.createCapabilities();
    }

    /** getHandle */
    public long method_4490() {
        return handle;
    }

    /** getWidth */
    public int method_4480() {
        return width;
    }

    /** getHeight */
    public int method_4507() {
        return height;
    }

    /** getFramebufferWidth */
    public int method_4489() {
        // Gives the window width in this stub, unlike Minecraft, which keeps the framebuffer size
        // GLFW reports, and that size can differ on high-DPI screens.
        return width;
    }

    /** getFramebufferHeight */
    public int method_4506() {
        return height;
    }

    /** getScaleFactor */
    public double method_4495() {
        return scaleFactor;
    }

    /** getScaledWidth */
    public int method_4486() {
        return (int) Math.ceil(width / scaleFactor);
    }

    /** getScaledHeight */
    public int method_4502() {
        return (int) Math.ceil(height / scaleFactor);
    }
}
