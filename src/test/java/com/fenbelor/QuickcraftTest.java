/*
 * Opens a screen with a single output slot and a recipe book holding recipe index 7, clicks the
 * recipe with real modifier keys, then answers as the server would: a craft request while crafts
 * remain fills the output with one crafted item, and a drop, or a quick-move when inventoryTakes,
 * empties it. Every action goes into seen, so each test compares the whole sequence. The hotkey
 * test runs first because it expects that no recipe has been clicked yet, and every test must
 * leave quickcraft inactive once the screen closes.
 */
package com.fenbelor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraft.class_10298;
import net.minecraft.class_1703;
import net.minecraft.class_1735;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_465;
import net.minecraft.class_507;
import net.minecraft.class_7923;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;
import org.lwjgl.glfw.GLFW;

/**
 * Modifier clicks on a recipe of the crafting screen's recipe book, with real X modifier keys. The test plays the
 * game's server: a craft request fills the output while crafts remain; taking or dropping the output empties it.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class QuickcraftTest {
    /**
     * Prefix of a craft request; the suffix is true] on the first request of a Ctrl+Shift run and
     * false] everywhere else.
     */
    private static final String REQUEST = "packet class_2840[syncId=3, recipe=class_10298[index=7], craftAll=";
    private static final String SHIFT_CLICK = "click sync=3 slot=0 button=0 quick_move";
    private static final String DROP = "click sync=3 slot=0 button=1 throw";
    /**
     * A one-element array, so the slot's lambda reads whatever output answer last put there.
     */
    private final class_1799[] output = {class_1799.field_8037};
    private final List<String> seen = new ArrayList<>();
    private class_310 client;
    private int crafts;
    /**
     * When false, quick-moves leave the output in place, which is how a test makes an output stay.
     */
    private boolean inventoryTakes = true;
    private class_1792 crafted = class_7923.item("sugar");

    @BeforeEach
    void craftingScreen() throws Exception {
        client = Host.start();
        class_1703 handler = new class_1703(3);
        handler.addSlot(new class_1735(i -> output[0], 0, 124, 35));
        client.field_1724.field_7512 = handler;
        client.method_1507(new class_465<>(handler, 300, 100, new class_507(handler, 10, 10, List.of(new class_10298(7)))));
        Host.taken();
    }

    @AfterEach
    void leaveTheScreen() {
        client.method_1507(null);
        Host.ticks(1);
        assertFalse(AllUtilsMod.isQuickcraftActive());
    }

    /** A left click on the recipe with these X modifiers held ("ctrl", "shift", "alt"). */
    private void clickRecipe(String... modifiers) throws Exception {
        Host.pointAt(20, 20);
        for (String m : modifiers) Host.key(m, glfwKey(m), true);
        // Press and release go in directly while the X modifiers are held, so the mod sees real
        // modifier state at the click.
        Host.mouse(0, true);
        Host.mouse(0, false);
        for (String m : modifiers) Host.key(m, glfwKey(m), false);
        // Answers the click's request at once, so the output is already filled before the first
        // served tick.
        answer();
    }

    private static int glfwKey(String modifier) {
        return switch (modifier) {
            case "ctrl" -> GLFW.GLFW_KEY_LEFT_CONTROL;
            case "shift" -> GLFW.GLFW_KEY_LEFT_SHIFT;
            default -> GLFW.GLFW_KEY_LEFT_ALT;
        };
    }

    /** Runs ticks, the server answering what the game was asked after each. */
    private void serve(int ticks) {
        for (int i = 0; i < ticks; i++) {
            Host.ticks(1);
            answer();
        }
    }

    private void answer() {
        for (String line : Host.taken()) {
            seen.add(line);
            // A request with no crafts left leaves the output empty; that is how a run is made to
            // run out of ingredients.
            if (line.startsWith(REQUEST) && crafts > 0) {
                crafts--;
                output[0] = new class_1799(crafted, 1);
            }
            // && binds tighter than ||: a drop always empties the output, a quick-move only when
            // inventoryTakes.
            if (line.equals(DROP) || line.equals(SHIFT_CLICK) && inventoryTakes) output[0] = class_1799.field_8037;
        }
    }

    private void pressInstantCraftKey() {
        client.onKey(GLFW.GLFW_KEY_K, GLFW.GLFW_PRESS);
        client.onKey(GLFW.GLFW_KEY_K, GLFW.GLFW_RELEASE);
    }

    @Test
    @Order(1)
    void theHotkeyNeedsARememberedRecipeThenStartsAndCancels() throws Exception {
        // Binds instant craft to K by writing the key code straight onto the matching binding.
        for (class_304 key : client.field_1690.field_1839)
            if (key.getTranslationKey().equals("key.allutils.instant_craft")) key.code = GLFW.GLFW_KEY_K;
        pressInstantCraftKey();
        serve(3);
        // No recipe has been clicked yet, so the hotkey sends nothing.
        assertEquals(List.of(), seen);

        crafts = 1;
        clickRecipe("ctrl");
        serve(3);
        seen.clear();
        crafts = 1;
        pressInstantCraftKey();
        serve(3);
        assertTrue(AllUtilsMod.isQuickcraftActive());
        // The hotkey replays the remembered recipe as a repeating run: request, take, then a
        // second request that finds no crafts, and the run stays active.
        assertEquals(List.of(REQUEST + "false]", SHIFT_CLICK, REQUEST + "false]"), seen);
        pressInstantCraftKey();
        serve(1);
        assertFalse(AllUtilsMod.isQuickcraftActive());
    }

    @Test
    void ctrlShiftClickCraftsUntilTheIngredientsRunOut() throws Exception {
        crafts = 3;
        clickRecipe("ctrl", "shift");
        serve(6);
        // Three crafts give three take cycles; the fourth request finds no crafts and the output
        // stays empty.
        assertEquals(List.of(REQUEST + "true]", SHIFT_CLICK, REQUEST + "false]", SHIFT_CLICK, REQUEST + "false]",
                SHIFT_CLICK, REQUEST + "false]"), seen);
        // The last of those ticks was the first with no output: 200 of them stop the run.
        serve(198);
        assertTrue(AllUtilsMod.isQuickcraftActive());
        serve(1);
        assertFalse(AllUtilsMod.isQuickcraftActive());
        // Still seven actions, so the idle ticks sent no further requests.
        assertEquals(7, seen.size());
    }

    @Test
    void ctrlClickCraftsOnce() throws Exception {
        crafts = 5;
        clickRecipe("ctrl");
        serve(5);
        // Plain Ctrl stops after one request and one take even though five crafts remain.
        assertEquals(List.of(REQUEST + "false]", SHIFT_CLICK), seen);
        assertFalse(AllUtilsMod.isQuickcraftActive());
    }

    @Test
    void anOutputThatStaysForFiveTicksIsDroppedAndLeavingTheScreenStops() throws Exception {
        crafts = 1;
        inventoryTakes = false;
        clickRecipe("ctrl", "shift");
        serve(6);
        // The output never leaves, so after four quick-moves it is dropped and a new request goes
        // out.
        assertEquals(List.of(REQUEST + "true]", SHIFT_CLICK, SHIFT_CLICK, SHIFT_CLICK, SHIFT_CLICK, DROP,
                REQUEST + "false]"), seen);
        client.method_1507(null);
        serve(1);
        assertFalse(AllUtilsMod.isQuickcraftActive());
    }

    @Test
    void aDifferentOutputItemStops() throws Exception {
        crafts = 3;
        clickRecipe("ctrl", "shift");
        serve(1);
        crafted = class_7923.item("glass_bottle");
        serve(5);
        // The request answered after the switch fills the output with glass_bottle, not the sugar
        // the run started with, so it is never taken and the run ends.
        assertEquals(List.of(REQUEST + "true]", SHIFT_CLICK, REQUEST + "false]"), seen);
        assertFalse(AllUtilsMod.isQuickcraftActive());
    }

    @Test
    void altClickDropsTheOutput() throws Exception {
        crafts = 1;
        clickRecipe("alt");
        serve(3);
        // Alt throws the crafted output instead of quick-moving it.
        assertEquals(List.of(REQUEST + "false]", DROP), seen);
    }
}
