/*
 * Starts, dismisses and draws brew timers through TimerModule, pressing mouse button 5 through the
 * host and then reading the HUD frame and the record of sounds. The settings file is written
 * before the client starts, and the client is shared, so timers, their running index and the
 * settings all carry across tests. letAllTimersGo runs enough ticks after each test for every
 * timer to expire and leave, and the tests read indices from TimerModule rather than fixing them.
 * HUD lines read as text, x, y, ARGB colour and then the string.
 */
package com.fenbelor.timer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fenbelor.Host;

import java.nio.file.Files;
import java.util.List;

import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_3965;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Mouse button 5 (GLFW button 4) starts or dismisses brew timers; the HUD draws them. */
class TimerTest {
    private static final int MOUSE_5 = 4;
    private static final class_2338 CAULDRON = new class_2338(2, 64, 0);
    private static class_310 client;

    @BeforeAll
    static void startWithOneMinuteTimers() throws Exception {
        // Written before Host.start, so the module reads one-minute timers with sound on when it
        // starts.
        Files.writeString(Host.config("timer_settings.json"),
                "{\"timerDurationMinutes\": 1, \"soundOnExpiry\": true, \"soundName\": \"Bell\"}");
        client = Host.start();
        client.field_1687.set(CAULDRON, class_2246.CAULDRON.state());
    }

    @AfterEach
    void letAllTimersGo() {
        // 1300 ticks cover the 1200-tick minute plus the 61 ticks a finished timer stays drawn
        // (see the first test), so no timer reaches the next test; taken() then drops their
        // sounds.
        Host.ticks(1300);
        Host.taken();
        client.field_1765 = null;
    }

    private static void pressLookingAt(class_2338 pos) {
        // A null position clears the crosshair target, so the timer that starts is bound to no
        // block.
        client.field_1765 = pos == null ? null : new class_3965(class_243.method_24953(pos), class_2350.field_11036, pos, false);
        Host.click(MOUSE_5);
    }

    /**
     * Draws one frame and returns the lines it drew.
     */
    private static List<String> hud() { return client.frame().drawn; }

    @Test
    void cauldronAndHudTimersAreDrawnThenExpireWithOneSoundEachAndGo() {
        pressLookingAt(CAULDRON);
        pressLookingAt(new class_2338(9, 64, 9));
        int first = TimerModule.getTimers().get(0).getIndex(), second = first + 1;
        // [c] marks the timer started at the cauldron; the one at (9, 64, 9), where no block was
        // set, gets spaces in its place. Rows start at y 24 and are 10 apart, below the title at y
        // 10.
        assertEquals(List.of("text 755 10 ffffaa00 ⏱ Brew Timers", "text 755 24 ff55ff55 #" + first + "[c] 0:59",
                "text 755 34 ff55ff55 #" + second + "    0:59"), hud());

        Host.ticks(1196);
        assertEquals(List.of(), Host.taken());
        // The first timer sounds at tick 1197 after the presses and the second two ticks later,
        // each exactly once.
        Host.ticks(1);
        assertEquals(List.of("sound minecraft:block.bell.use"), Host.taken());
        assertTrue(hud().contains("text 755 24 ffff5555 #" + first + "[c] DONE!"));
        Host.ticks(2);
        assertEquals(List.of("sound minecraft:block.bell.use"), Host.taken());

        // The first timer is drawn in red as DONE up to tick 1257 and is gone at 1258. At 1260,
        // also 61 ticks after its own sound, the second timer leaves, and the title goes with it.
        Host.ticks(58);
        assertEquals(3, hud().size());
        Host.ticks(1);
        assertEquals(List.of("text 755 10 ffffaa00 ⏱ Brew Timers", "text 755 24 ffff5555 #" + second + "    DONE!"), hud());
        Host.ticks(2);
        assertEquals(List.of(), hud());
    }

    @Test
    void aSecondPressOnTheSameCauldronDismissesItsTimer() {
        pressLookingAt(CAULDRON);
        assertEquals(1, TimerModule.getTimers().size());
        // Pressing again on the same cauldron removes its timer rather than starting a second one.
        pressLookingAt(CAULDRON);
        assertEquals(List.of(), TimerModule.getTimers());
    }

    @Test
    void theThirtyFirstTimerDropsTheOldest() {
        pressLookingAt(null);
        int oldest = TimerModule.getTimers().get(0).getIndex();
        // 30 more presses make 31 timers in all. The list stays at 30 by dropping the earliest, so
        // the first index is now oldest + 1.
        for (int i = 0; i < 30; i++) pressLookingAt(null);
        assertEquals(30, TimerModule.getTimers().size());
        assertEquals(oldest + 1, TimerModule.getTimers().get(0).getIndex());
    }

    @Test
    void rowsPastTheScreenHeightSpillIntoASecondColumnAndEffectsPushTheListDown() {
        client.method_22683().scaledHeight = 100;
        for (int i = 0; i < 8; i++) pressLookingAt(null);
        List<String> drawn = hud();
        // Restored straight after drawing, so later tests get the 480-high screen.
        client.method_22683().scaledHeight = 480;
        // (100 - 10 - 14 - 4) / 10 = 7 rows in the first column, the eighth at the top of the second.
        assertTrue(drawn.get(7).startsWith("text 755 84 "), drawn.get(7));
        // drawn.get(0) is the title, so index 7 is the seventh timer row at y 24 + 6 × 10 = 84,
        // and index 8 opens the second column 97 to the left, at x 658.
        assertTrue(drawn.get(8).startsWith("text 658 24 "), drawn.get(8));

        // Any active status effect moves the title from y 10 down to 55; the effect is cleared
        // straight after so other tests see none.
        client.field_1724.statusEffects.add("speed");
        drawn = hud();
        client.field_1724.statusEffects.clear();
        assertEquals("text 755 55 ffffaa00 ⏱ Brew Timers", drawn.get(0));
    }

    @Test
    void noSoundPlaysWhenSoundOnExpiryIsOff() throws Exception {
        Files.writeString(Host.config("timer_settings.json"), "{\"timerDurationMinutes\": 1, \"soundOnExpiry\": false}");
        TimerModule.reloadSettings();
        // The timer expires within the 1300 ticks, and with sound off nothing may be recorded.
        pressLookingAt(null);
        Host.ticks(1300);
        // Sound is switched back on before the assertion, so the shared settings are restored even
        // when the assertion fails.
        Files.writeString(Host.config("timer_settings.json"), "{\"timerDurationMinutes\": 1, \"soundOnExpiry\": true}");
        TimerModule.reloadSettings();
        assertEquals(List.of(), Host.taken());
    }
}
