package com.fenbelor;

import com.fenbelor.brewing.FasterBrewingModule;
import com.fenbelor.mixin.KeyBindingAccessor;
import com.fenbelor.replanter.ReplanterModule;
import com.fenbelor.timer.TimerModule;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.minecraft.class_10298;
import net.minecraft.class_1703;
import net.minecraft.class_1713;
import net.minecraft.class_1792;
import net.minecraft.class_2840;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_3675;
import net.minecraft.class_465;

import org.lwjgl.glfw.GLFW;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Client entry point. It registers the instant-craft key and starts the three modules. One
 * end-of-tick handler then drives both the mouse-to-key mirroring and the quickcraft state
 * machine.
 */
public class AllUtilsMod implements ClientModInitializer {

    public static final String MOD_ID = "allutils";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    /**
     * Written from outside through setRightMouseHeld. prevRightMouseHeld keeps the last mirrored
     * value, so bindings are touched only on a change, not every tick.
     */
    private static boolean rightMouseHeld = false;
    private static boolean prevRightMouseHeld = false;

    // ── Quickcraft state ───────────────────────────────────────────────────
    private enum QCMode { IDLE, ONCE, UNTIL_EMPTY }
    /**
     * IDLE runs nothing. ONCE stops after the first collected output. UNTIL_EMPTY repeats until
     * the cap, the idle timeout, an unexpected item or a cancel.
     */
    private static QCMode qcMode = QCMode.IDLE;
    private static boolean qcForceDrop = false;
    private static int qcIterations = 0;
    private static int qcIdleTicks = 0;
    // Until-empty mode only: consecutive ticks with a filled output. Only after this many in a row
    // is the inventory treated as full (otherwise a one-tick hiccup would trigger the drop path).
    private static int qcFilledStreak = 0;
    private static boolean qcRequestSent = false;  // throttle: one refill request per empty stretch
    private static boolean qcDropWarned = false;   // log "inventory full" once per run
    /**
     * The first output item seen in a run; a different item later stops the run.
     */
    private static class_1792 qcExpectedItem = null;
    // Remembered recipe, used to refill the grid whenever the output is empty
    private static class_10298 qcRefillRecipeId = null;
    /**
     * 200 ticks, which is the "10 s" in the timeout log at 20 ticks per second.
     */
    private static final int QC_IDLE_TIMEOUT = 200;
    private static final int QC_MAX_ITERS    = 32768; // hard cap
    private static final int QC_DROP_THRESHOLD = 5;   // filled ticks in a row to assume "inventory full"
    /**
     * Kept as an instance field because it is registered in onInitializeClient and polled in
     * onEndTick.
     */
    private class_304 instantCraftKey;

    @Override
    public void onInitializeClient() {
        LOGGER.info("AllUtils loading…");
        instantCraftKey = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.allutils.instant_craft", class_3675.class_307.field_1668, GLFW.GLFW_KEY_UNKNOWN, class_304.class_11900.field_62556));

        FasterBrewingModule.init();
        TimerModule.init();
        ReplanterModule.init();

        ClientTickEvents.END_CLIENT_TICK.register(this::onEndTick);

        LOGGER.info("AllUtils ready! Modules: MouseToKey | Quickcraft | FasterBrewing | BrewTimer | Replanter");
    }

    // ── Main tick ──────────────────────────────────────────────────────────
    private void onEndTick(class_310 client) {
        // Without a player nothing runs, and quickcraft state is kept as it is.
        if (client.field_1724 == null) return;

        // MOUSE TO KEY: mirror the right mouse button onto every binding bound to R
        if (rightMouseHeld != prevRightMouseHeld) {
            for (class_304 key : client.field_1690.field_1839) {
                // Bindings are matched by their bound-key string, so any binding set to R follows
                // the mouse button.
                if ("key.keyboard.r".equals(key.method_1428())) {
                    KeyBindingAccessor acc = (KeyBindingAccessor) key;
                    acc.setKeyDown(rightMouseHeld);
                    if (rightMouseHeld) acc.setTimesPressed(acc.getTimesPressed() + 1);
                }
            }
            prevRightMouseHeld = rightMouseHeld;
        }

        // Hotkey quickcraft: once a recipe is remembered, the instant-craft key
        // starts / cancels mass-crafting without the mouse held.
        while (instantCraftKey.method_1436()) {
            if (qcMode != QCMode.IDLE) {
                LOGGER.info("Quickcraft: cancelled by hotkey after {} crafts.", qcIterations);
                resetQuickcraft();
            } else if (qcRefillRecipeId != null && client.field_1755 instanceof class_465) {
                startRememberedQuickcraft();
                LOGGER.info("Quickcraft: hotkey started (until empty).");
            } else if (qcRefillRecipeId == null) {
                LOGGER.info("Quickcraft: no recipe remembered yet — Ctrl+Shift+click a recipe in the recipe book first.");
            }
        }
        
        if (qcMode == QCMode.IDLE) return;         // nothing to do
        // Leaving the screen ends the run. A null field_1761 below only waits a tick and keeps the
        // state.
        if (!(client.field_1755 instanceof class_465)) { resetQuickcraft(); return; }
        if (client.field_1761 == null) return;

        class_1703 handler = client.field_1724.field_7512;
        // Slot 0 is treated as the craft output.
        if (handler.field_7761.isEmpty()) return;

        boolean outputFilled = handler.field_7761.get(0).method_7681();

        if (outputFilled) {
            class_1792 outItem = handler.field_7761.get(0).method_7677().method_7909();
            // The first filled output fixes the expected item for the rest of the run.
            if (qcExpectedItem == null) {
                qcExpectedItem = outItem;
            } else if (outItem != qcExpectedItem) {
                LOGGER.info("Quickcraft: unexpected item in output — stopping.");
                resetQuickcraft(); return;
            }
            qcIdleTicks = 0;
            qcFilledStreak++;

            // Shift-click the result into the inventory; drop it instead when
            // dropping is forced or the inventory looks full.
            boolean inventoryFull = qcFilledStreak >= QC_DROP_THRESHOLD && qcMode == QCMode.UNTIL_EMPTY;
            if (qcForceDrop || inventoryFull) {
                if (inventoryFull && !qcForceDrop && !qcDropWarned) {
                    LOGGER.info("Quickcraft: inventory appears full — now dropping crafted items on the ground.");
                    qcDropWarned = true;
                }
                client.field_1761.method_2906(handler.field_7763, 0, 1,
                        class_1713.field_7795, client.field_1724);
                // Resetting lets the next output try the inventory first. With a full inventory,
                // each item therefore takes 5 ticks before it is dropped.
                qcFilledStreak = 0;
            } else {
                client.field_1761.method_2906(handler.field_7763, 0, 0,
                        class_1713.field_7794, client.field_1724);
            }
            qcIterations++;
            // Re-arms the refill request for the next empty stretch.
            qcRequestSent = false;

            if (qcMode == QCMode.ONCE) { resetQuickcraft(); return; }
            // The cap is checked only after a craft, never on empty ticks.
            if (qcIterations >= QC_MAX_ITERS) {
                LOGGER.info("Quickcraft: limit reached ({} crafts).", QC_MAX_ITERS);
                resetQuickcraft();
            }
            return;
        }

        // Output empty: ask the server to refill the grid from the remembered recipe
        if (!qcRequestSent && qcRefillRecipeId != null && client.method_1562() != null) {
            client.method_1562().method_52787(
                    new class_2840(handler.field_7763, qcRefillRecipeId, false));
            qcRequestSent = true;
        }

        // An empty tick breaks the filled streak.
        qcFilledStreak = 0;
        qcIdleTicks++;
        if (qcIdleTicks >= QC_IDLE_TIMEOUT) {
            LOGGER.info("Quickcraft: no output for 10 s — stopping after {} crafts.", qcIterations);
            resetQuickcraft();
        }
    }

    /**
     * Also clears the remembered recipe, so callers that need the recipe must save it first.
     */
    private static void clearQcState() {
        qcForceDrop = false;
        qcIterations = 0;
        qcIdleTicks = 0;
        qcFilledStreak = 0;
        qcRequestSent = false;
        qcDropWarned = false;
        qcExpectedItem = null;
        qcRefillRecipeId = null;
    }

    private static void resetQuickcraft() {
        qcMode = QCMode.IDLE;
        // The recipe stays remembered for the instant-craft key.
        class_10298 remembered = qcRefillRecipeId;
        clearQcState();
        qcRefillRecipeId = remembered;
    }

    public static void setRightMouseHeld(boolean held) {
        rightMouseHeld = held;
    }

    /**
     * This clears the remembered recipe. setRefillRecipe must therefore be called after this, not
     * before.
     */
    public static void scheduleQuickcraft(boolean untilEmpty, boolean forceDrop) {
        clearQcState();
        qcMode = untilEmpty ? QCMode.UNTIL_EMPTY : QCMode.ONCE;
        qcForceDrop = forceDrop;
    }

    // Hotkey start: keep the remembered recipe, reset per-run state
    // and craft until the ingredients run out.
    private static void startRememberedQuickcraft() {
        // Saved because clearQcState wipes it.
        class_10298 saved = qcRefillRecipeId;
        clearQcState();
        qcRefillRecipeId = saved;
        qcMode = QCMode.UNTIL_EMPTY;
    }

    public static void setRefillRecipe(class_10298 recipe) {
        qcRefillRecipeId = recipe;
    }

    public static boolean isQuickcraftActive() {
        return qcMode != QCMode.IDLE;
    }
}
