// Stand-in for Minecraft's recipe book widget (class_507): a grid of recipes, five a row, 25 pixels each.
// A click on one keeps it and asks the server to fill the grid with it, as the game does.
package net.minecraft;

import java.util.List;

import org.lwjgl.glfw.GLFW;

public class class_507 {
    private final class_1703 handler;
    private final int x, y;
    private final List<class_10298> recipes;
    private class_10298 field_53832;

    public class_507(class_1703 handler, int x, int y, List<class_10298> recipes) {
        this.handler = handler;
        this.x = x;
        this.y = y;
        this.recipes = recipes;
    }

    public boolean method_25402(class_11909 click, boolean focused) {
        double dx = click.comp_4798() - x, dy = click.comp_4799() - y;
        int index = (int) (dy / 25) * 5 + (int) (dx / 25);
        if (dx < 0 || dy < 0 || dx >= 125 || index >= recipes.size()) return false;
        field_53832 = recipes.get(index);
        class_310 client = class_310.method_1551();
        // Only the left Shift key counts here, while Minecraft's shift check accepts either Shift
        // key.
        boolean shift = GLFW.glfwGetKey(client.method_22683().method_4490(), GLFW.GLFW_KEY_LEFT_SHIFT) == GLFW.GLFW_PRESS;
        client.method_1562().method_52787(new class_2840(handler.field_7763, field_53832, shift));
        return true;
    }
}
