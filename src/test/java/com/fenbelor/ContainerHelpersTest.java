/*
 * Builds a chest of 27 slots plus 27 player slots under sync id 5, opens it as a screen with the
 * real cursor over chest slot 0, and checks through Host.taken which quick-move clicks the mod
 * sends. Each test starts with the log drained and ends with the button and both modifiers
 * released, so X state does not carry into the next test.
 */
package com.fenbelor;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Arrays;
import java.util.List;

import net.minecraft.class_1263;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_310;
import net.minecraft.class_465;
import net.minecraft.class_7923;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

/** On a chest screen, with the real X left button and modifiers: Ctrl+click moves all; press then Shift sweeps. */
class ContainerHelpersTest {
    /**
     * One quick-move per chest slot holding sugar; handler indices equal chest indices because the
     * chest slots are added first.
     */
    private static final List<String> CHEST_SUGAR = List.of("click sync=5 slot=0 button=0 quick_move",
            "click sync=5 slot=5 button=0 quick_move", "click sync=5 slot=10 button=0 quick_move");
    private class_310 client;

    @BeforeEach
    void chestScreen() throws Exception {
        client = Host.start();
        class_1799[] chest = new class_1799[27];
        Arrays.fill(chest, class_1799.field_8037);
        // The egg in slot 1 and the player's own sugar must stay out of the clicks, so a sweep
        // touches exactly these three slots.
        chest[0] = chest[5] = chest[10] = new class_1799(class_7923.item("sugar"), 16);
        chest[1] = new class_1799(class_7923.item("egg"), 4);
        class_1263 chestInventory = i -> chest[i];
        class_1661 inventory = client.field_1724.method_31548();
        Arrays.fill(inventory.stacks, class_1799.field_8037);
        inventory.stacks[9] = new class_1799(class_7923.item("sugar"), 16);
        class_1703 handler = new class_1703(5);
        // Chest slot i sits at x 8 + (i % 9) * 18 and y 18 + (i / 9) * 18, so slot 10 lands at
        // (26, 36).
        for (int i = 0; i < 27; i++) handler.addSlot(new class_1735(chestInventory, i, 8 + i % 9 * 18, 18 + i / 9 * 18));
        // Player slots 9 to 35 become handler indices 27 to 53, with rows starting at y 84; player
        // slot 9 lands at (8, 84).
        for (int i = 9; i < 36; i++) handler.addSlot(new class_1735(inventory, i, 8 + i % 9 * 18, 84 + (i / 9 - 1) * 18));
        client.field_1724.field_7512 = handler;
        client.method_1507(new class_465<>(handler, 200, 100, null));
        Host.pointAt(216, 126); // over chest slot 0
        // Drains what setup produced, so each test's assertion sees only its own clicks.
        Host.taken();
    }

    @AfterEach
    void releaseAll() throws Exception {
        Host.leftButton(false);
        Host.key("ctrl", GLFW.GLFW_KEY_LEFT_CONTROL, false);
        Host.key("shift", GLFW.GLFW_KEY_LEFT_SHIFT, false);
        frames(1);
        client.method_1507(null);
    }

    private void frames(int n) {
        for (int i = 0; i < n; i++) client.frame();
    }

    @Test
    void ctrlClickMovesAllOfThatItemFromTheChestOncePerPress() throws Exception {
        Host.key("ctrl", GLFW.GLFW_KEY_LEFT_CONTROL, true);
        Host.leftButton(true);
        // Three frames with the button held still give only three clicks, so a held press does not
        // repeat the move.
        frames(3);
        assertEquals(CHEST_SUGAR, Host.taken());
    }

    @Test
    void shiftPressedWhileTheButtonIsHeldSweepsOnce() throws Exception {
        Host.leftButton(true);
        frames(1);
        Host.key("shift", GLFW.GLFW_KEY_LEFT_SHIFT, true);
        frames(3);
        assertEquals(CHEST_SUGAR, Host.taken());
    }

    @Test
    void shiftDownAtThePressOrAReleaseBeforeShiftMovesNothing() throws Exception {
        Host.key("shift", GLFW.GLFW_KEY_LEFT_SHIFT, true);
        Host.leftButton(true);
        frames(2);
        Host.leftButton(false);
        Host.key("shift", GLFW.GLFW_KEY_LEFT_SHIFT, false);
        frames(1);

        // Second case: a full click released before Shift goes down; the later Shift must trigger
        // nothing.
        Host.leftButton(true);
        frames(1);
        Host.leftButton(false);
        frames(1);
        Host.key("shift", GLFW.GLFW_KEY_LEFT_SHIFT, true);
        frames(2);
        assertEquals(List.of(), Host.taken());
    }
}
