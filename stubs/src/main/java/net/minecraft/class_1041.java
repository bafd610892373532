// Stand-in for Minecraft's window (class_1041): a real GLFW window without a client API, 854x480 at GUI
// scale 1. Its callbacks are the host's input path, and a resize lays the open screen out again.
package net.minecraft;

import org.lwjgl.glfw.GLFW;

public class class_1041 {
    public static final String TITLE = "AllUtils host";
    private final long handle;
    public int scaledWidth = 854;
    public int scaledHeight = 480;

    class_1041(class_310 client) {
        if (!GLFW.glfwInit()) throw new IllegalStateException("GLFW cannot start: is there an X display?");
        GLFW.glfwDefaultWindowHints();
        GLFW.glfwWindowHint(GLFW.GLFW_CLIENT_API, GLFW.GLFW_NO_API);
        handle = GLFW.glfwCreateWindow(scaledWidth, scaledHeight, TITLE, 0, 0);
        if (handle == 0) throw new IllegalStateException("GLFW made no window");
        GLFW.glfwSetMouseButtonCallback(handle, (w, button, action, mods) ->
                client.field_1729.method_1601(w, new class_11910(button, mods), action));
        GLFW.glfwSetKeyCallback(handle, (w, key, scancode, action, mods) -> client.onKey(key, action));
        GLFW.glfwSetCharCallback(handle, (w, codepoint) -> {
            class_342 field = client.field_1755 == null ? null : client.field_1755.focusedField();
            if (field != null) field.type((char) codepoint);
        });
        GLFW.glfwSetWindowSizeCallback(handle, (w, width, height) -> {
            // The scaled size becomes the raw window size; Minecraft divides the framebuffer size
            // by the GUI scale.
            scaledWidth = width;
            scaledHeight = height;
            client.onResolutionChanged();
        });
    }

    public long method_4490() { return handle; }
    public int method_4486() { return scaledWidth; }
    public int method_4502() { return scaledHeight; }
}
