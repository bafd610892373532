/*
 * Keeps a static list of brew timers that run on a tick counter, which the end-of-client-tick
 * handler advances and BrewTimer reads through now(). Each tick, the handler advances the clock
 * and plays the sound once for each newly expired timer. It then prunes timers whose shouldRemove
 * is true and turns each key press into a startTimer call. startTimer either dismisses the timer
 * already bound to the targeted cauldron block or appends a new one, evicting the oldest at the
 * cap. renderHud draws the list in insertion order in up to two right-aligned columns. settings is
 * replaced wholesale by init and reloadSettings.
 */
package com.fenbelor.timer;

import com.fenbelor.AllUtilsMod;
import com.fenbelor.brewing.FileService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.minecraft.class_2275;
import net.minecraft.class_2338;
import net.minecraft.class_2960;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_3414;
import net.minecraft.class_3675;
import net.minecraft.class_3965;
import net.minecraft.class_9779;

import org.lwjgl.glfw.GLFW;

/**
 * Brew Timer module.
 *
 * Pressing the timer key (Mouse Button 5 by default) starts a new timer,
 * bound to the looked-at cauldron if there is one. Pressing it again on a
 * cauldron that already has a timer dismisses that timer.
 */
public class TimerModule {

    /**
     * When the cap is reached, startTimer removes index 0, which is the oldest timer because new
     * timers are always appended, so the list never grows past 30.
     */
    private static final int MAX_TIMERS = 30;
    private static final List<BrewTimer> timers = new ArrayList<>();
    /**
     * Never reset or reused, even after a dismissal or an eviction, so a label such as #31 can
     * appear while only 30 timers exist.
     */
    private static int nextIndex = 1;
    /**
     * The only clock BrewTimer uses; it rises on every tick, including ticks where field_1724 is
     * null, so timers keep counting down then.
     */
    private static long clientTicks = 0;

    private static class_304 timerKey;
    public static TimerSettings settings = new TimerSettings();

    public static long now() { return clientTicks; }

    public static void init() {
        settings = FileService.readTimerSettings();

        timerKey = KeyBindingHelper.registerKeyBinding(new class_304(
            "key.allutils.brew_timer",
            class_3675.class_307.field_1672,
            GLFW.GLFW_MOUSE_BUTTON_5,
            class_304.class_11900.field_62556
        ));

        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            clientTicks++;

            // Sound detection
            if (client.field_1724 != null && settings.soundOnExpiry) {
                // Runs before removeIf so that an expiring timer gets its sound before it can be
                // pruned. If soundOnExpiry is off when a timer expires, its trigger stays
                // unconsumed, and the sound plays if the setting is turned on while the timer
                // lingers.
                for (BrewTimer t : timers) {
                    if (t.consumeSoundTrigger()) {
                        class_3414 snd = TimerSounds.get(settings.soundName);
                        client.field_1724.method_5783(snd, 1.0f, 1.0f);
                        AllUtilsMod.LOGGER.info("Brew timer #{} — DONE! (sound: {})",
                            t.getIndex(), settings.soundName);
                    }
                }
            }

            // shouldRemove also records when expiry is first seen, so calling it every tick is
            // what starts the 60-tick linger.
            timers.removeIf(BrewTimer::shouldRemove);

            if (client.field_1724 == null) return;

            // Calls startTimer once for each true result, so several presses reported in one tick
            // act in order.
            while (timerKey.method_1436()) {
                startTimer(client);
            }
        });

        HudElementRegistry.addLast(
            class_2960.method_60655(AllUtilsMod.MOD_ID, "brew_timer"),
            TimerModule::renderHud
        );

        AllUtilsMod.LOGGER.info("TimerModule ready — Mouse Button 5 starts a brew timer.");
    }

    // ── Input handling ────────────────────────────────────────────────────────

    private static void startTimer(class_310 client) {
        class_2338 cauldronPos = null;

        if (client.field_1765 instanceof class_3965 blockHit && client.field_1687 != null) {
            class_2338 pos = blockHit.method_17777();
            if (client.field_1687.method_8320(pos).method_26204() instanceof class_2275) {
                cauldronPos = pos;
            }
        }

        // A press on a cauldron that already has a timer dismisses that timer
        if (cauldronPos != null) {
            // Only the first match is dismissed, and lingering expired timers match too. A
            // dismissed timer stays listed until the next tick's removeIf, so a second press in
            // the same tick dismisses it again instead of starting a new timer.
            for (BrewTimer t : timers) {
                if (cauldronPos.equals(t.getCauldronPos())) {
                    t.dismiss();
                    AllUtilsMod.LOGGER.info("Brew timer #{} dismissed (cauldron at {})",
                        t.getIndex(), cauldronPos);
                    return;
                }
            }
        }

        // Cap check
        if (timers.size() >= MAX_TIMERS) {
            AllUtilsMod.LOGGER.info("Timer cap ({}) reached — removing oldest.", MAX_TIMERS);
            timers.remove(0);
        }

        // Casting to long before multiplying keeps large minute values from overflowing int. For
        // example, 5 minutes gives 5*60*20 = 6000 ticks, and BrewTimer raises zero or negative
        // results to 1.
        long durationTicks = (long) settings.timerDurationMinutes * 60 * 20;
        int idx = nextIndex++;
        timers.add(new BrewTimer(idx, cauldronPos, durationTicks));

        if (cauldronPos != null) {
            AllUtilsMod.LOGGER.info("Brew timer #{} → cauldron at {}", idx, cauldronPos);
        } else {
            AllUtilsMod.LOGGER.info("Brew timer #{} → HUD only", idx);
        }
    }

    // ── HUD rendering (column-based, one timer per line) ──

    private static void renderHud(class_332 drawContext, class_9779 tickCounter) {
        class_310 client = class_310.method_1551();
        if (client.field_1724 == null || timers.isEmpty()) return;

        int screenW = client.method_22683().method_4486();
        int screenH = client.method_22683().method_4502();

        int lineH     = 10;
        int headerH   = 14; // space reserved for "Brew Timers" title
        int colWidth  = 95;
        int rightEdge = screenW - 4; // 4 px from right screen edge

        // Start below the status effect icons so the timers don't overlap them.
        int numEffects = client.field_1724.method_6026().size();
        // For example, 2 active effects give topY = 30 + 2*25 = 80.
        int topY = numEffects > 0 ? 30 + numEffects * 25 : 10;

        // Max rows per column: fill between the header and the bottom of the screen.
        int availableH = screenH - topY - headerH - 4;
        // For example, screenH 240 and topY 10 give availableH = 240-10-14-4 = 212, so rowsPerCol
        // is 21.
        int rowsPerCol = Math.max(1, availableH / lineH);

        int totalTimers = timers.size();
        // For example, 30 timers with 21 rows per column put 21 in column 1 and 9 in column 2.
        int col2Count   = Math.max(0, totalTimers - rowsPerCol);
        int col1Count   = totalTimers - col2Count;

        int col1X = rightEdge - colWidth;
        int col2X = col1X - colWidth - 2; // 2px gap between columns

        // Header label
        drawContext.method_51433(client.field_1772, "⏱ Brew Timers", col1X, topY,
                0xFFFFAA00, true);

        // Column 1
        int y = topY + headerH;
        for (int i = 0; i < col1Count; i++) {
            drawRow(drawContext, client, timers.get(i), col1X, y);
            y += lineH;
        }

        // Column 2 (spillover)
        if (col2Count > 0) {
            y = topY + headerH;
            for (int i = col1Count; i < totalTimers; i++) {
                drawRow(drawContext, client, timers.get(i), col2X, y);
                y += lineH;
            }
        }
    }

    private static void drawRow(class_332 ctx, class_310 client,
                                  BrewTimer t, int x, int y) {
        // "#N[c] M:SS" for cauldron-bound timers, "#N    M:SS" otherwise.
        String label = "#" + t.getIndex()
            + (t.getCauldronPos() != null ? "[c] " : "    ")
            + t.getFormattedTime();

        ctx.method_51433(client.field_1772, label, x, y, t.getColor(), true);
    }

    // ── Settings reload ───────────────────────────────────────────────────────

    public static void reloadSettings() {
        // Existing timers keep the duration they started with, because BrewTimer fixes its
        // duration at construction.
        settings = FileService.readTimerSettings();
        AllUtilsMod.LOGGER.info("TimerModule: settings reloaded (duration={}m, sound={})",
            settings.timerDurationMinutes, settings.soundOnExpiry);
    }

    public static List<BrewTimer> getTimers() {
        // A read-only view of the live list, so it reflects later adds and removals.
        return Collections.unmodifiableList(timers);
    }
}
