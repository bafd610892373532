/*
 * Registers two extra bindings on R and T, feeds right-button events in through Host.mouse and
 * checks tick by tick that only the R binding follows the button.
 */
package com.fenbelor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.minecraft.class_304;
import net.minecraft.class_3675;

import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

/** The right mouse button (GLFW button 1), held, holds every key binding bound to R. */
class MouseToKeyTest {

    @Test
    void rightMouseHeldMirrorsOntoBindingsBoundToR() throws Exception {
        Host.start();
        class_304 onR = KeyBindingHelper.registerKeyBinding(new class_304("key.other.on_r",
                class_3675.class_307.field_1668, GLFW.GLFW_KEY_R, class_304.class_11900.field_62556));
        class_304 onT = KeyBindingHelper.registerKeyBinding(new class_304("key.other.on_t",
                class_3675.class_307.field_1668, GLFW.GLFW_KEY_T, class_304.class_11900.field_62556));

        Host.mouse(1, true);
        Host.ticks(1);
        assertTrue(onR.isPressed());
        Host.ticks(1);
        // method_1436 consumes one pending press: true once after the press, false on the next
        // call.
        assertTrue(onR.method_1436());
        assertFalse(onR.method_1436());
        Host.mouse(1, false);
        // Two ticks after the release both the held state and any pending press are gone.
        Host.ticks(2);
        assertFalse(onR.isPressed());
        assertFalse(onR.method_1436());
        // T keeps its own key and is never touched, so the mirroring is limited to R.
        assertEquals("key.keyboard.t", onT.method_1428());
        assertFalse(onT.isPressed() || onT.method_1436());
    }
}
