// Stand-in for Minecraft's client (class_310): plain game state in public fields, the record of what the
// mod asked the game to do, and the host's own tick and frame.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;

import org.lwjgl.glfw.GLFW;

public class class_310 {
    private static class_310 instance;

    public class_746 field_1724 = new class_746();
    public final class_315 field_1690 = new class_315();
    public class_437 field_1755;
    public class_636 field_1761 = new class_636();
    public class_239 field_1765;
    public class_1937 field_1687 = new class_1937();
    public final class_327 field_1772 = new class_327();
    public final class_312 field_1729 = new class_312();
    private final class_634 networkHandler = new class_634();
    private final class_1041 window;
    private final class_9779 tickCounter = new class_9779();
    /** What the mod asked the game to do, in order. */
    public final List<String> log = new ArrayList<>();

    /** The client is made once, by the start, with its window. */
    public class_310() {
        instance = this;
        window = new class_1041(this);
    }

    public static class_310 method_1551() { return instance; }

    public class_634 method_1562() { return networkHandler; }
    public class_1041 method_22683() { return window; }

    public void method_1507(class_437 screen) {
        field_1755 = screen;
        if (screen != null) screen.init(window.method_4486(), window.method_4502());
    }

    /** The window was resized: as in the game, the open screen is initialised again at the new size. */
    public void onResolutionChanged() {
        if (field_1755 != null) field_1755.init(window.method_4486(), window.method_4502());
    }

    public void record(String line) { log.add(line); }

    /** Presses or releases every key binding bound to this key or button. */
    public void press(class_3675.class_307 type, int code, boolean down) {
        for (class_304 key : field_1690.field_1839) if (key.type == type && key.code == code) key.setPressed(down);
    }

    /** A key event: the bindings bound to it; with a screen open, Escape closes it and Backspace edits. */
    public void onKey(int key, int action) {
        // Bindings are pressed here even while a screen is open, while Minecraft gives keys to the
        // open screen instead of pressing bindings.
        press(class_3675.class_307.field_1668, key, action != GLFW.GLFW_RELEASE);
        if (field_1755 == null || action == GLFW.GLFW_RELEASE) return;
        if (key == GLFW.GLFW_KEY_ESCAPE) field_1755.method_25419();
        else if (key == GLFW.GLFW_KEY_BACKSPACE && field_1755.focusedField() != null) field_1755.focusedField().backspace();
    }

    /** One client tick: the use key on a block under the crosshair, then the end-of-tick listeners. */
    public void tick() {
        // Each counted press tries only the main hand and only on a block hit, while Minecraft
        // also tries the off hand, handles entity hits and misses, and applies a use cooldown.
        while (field_1690.useKey.method_1436()) {
            if (field_1765 instanceof class_3965 hit && field_1724 != null)
                field_1761.method_2896(field_1724, class_1268.field_5808, hit);
        }
        for (ClientTickEvents.EndTick listener : ClientTickEvents.END_CLIENT_TICK.listeners()) listener.onEndTick(this);
    }

    /** One frame: input events, the open screen at the cursor, then the HUD. Returns what was drawn. */
    public class_332 frame() {
        GLFW.glfwPollEvents();
        class_332 context = new class_332();
        if (field_1755 != null) {
            double[] mx = new double[1], my = new double[1];
            GLFW.glfwGetCursorPos(window.method_4490(), mx, my);
            field_1755.method_25394(context, (int) mx[0], (int) my[0], 0);
        }
        for (HudElementRegistry.HudElement element : HudElementRegistry.elements()) element.render(context, tickCounter);
        return context;
    }
}
