// Stand-in for Minecraft's mouse (class_312): a button event goes to the open screen at the cursor, or else
// presses or releases the key bindings bound to that button.
package net.minecraft;

import org.lwjgl.glfw.GLFW;

public class class_312 {
    public void method_1601(long window, class_11910 input, int action) {
        class_310 client = class_310.method_1551();
        if (client.field_1755 == null) {
            client.press(class_3675.class_307.field_1672, input.method_74228(), action != GLFW.GLFW_RELEASE);
        } else if (action == GLFW.GLFW_PRESS) {
            double[] mx = new double[1], my = new double[1];
            GLFW.glfwGetCursorPos(window, mx, my);
            client.field_1755.method_25402(new class_11909(mx[0], my[0]), false);
        }
    }
}
