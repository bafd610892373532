/*
 * Edits the timer module's settings: a duration in minutes, whether a sound plays on expiry, and
 * which name from TimerSounds.NAMES is used. The constructor copies the saved values into
 * soundEnabled and soundIndex. The buttons change only these fields and the duration text, so
 * TimerModule.settings is untouched until saveAndClose builds a new TimerSettings, writes it with
 * FileService and calls TimerModule.reloadSettings. The Done button and the close override both go
 * through saveAndClose, so leaving the screen either way saves the edits.
 */
package com.fenbelor.config;

import com.fenbelor.brewing.FileService;
import com.fenbelor.timer.TimerModule;
import com.fenbelor.timer.TimerSettings;
import com.fenbelor.timer.TimerSounds;

import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_7919;

/**
 * Config screen for the Timer module.
 *
 * Simple top-to-bottom layout:
 *   row 0  Duration (minutes)  [____]
 *   row 1  Sound on expiry:         [ON/OFF toggle]
 *   row 2  Sound:  ◀ [sound name] ▶  [▶ preview]
 *   row 3  [Done]
 */
public class TimerConfigScreen extends class_437 {

    private final class_437 parent;

    // Duration text field
    private class_342 durationField;

    // Sound toggle state
    private boolean soundEnabled;
    private class_4185 soundToggleBtn;
    private class_4185 soundNameBtn;
    /**
     * Position in TimerSounds.NAMES; cycleSound wraps it within the list size.
     */
    private int soundIndex;

    /**
     * Vertical offsets in pixels from the screen's middle. The render method draws each label at
     * the same offset plus 4, so labels line up with their widgets.
     */
    private static final int ROW_DURATION  = -60;
    private static final int ROW_TOGGLE    = -30;
    private static final int ROW_SOUND     =   0;
    private static final int ROW_DONE      =  50;

    public TimerConfigScreen(class_437 parent) {
        super(class_2561.method_43470("AllUtils — Timer Settings"));
        this.parent      = parent;
        // Working copies of the saved settings; the widgets change these until saveAndClose stores
        // them.
        this.soundEnabled = TimerModule.settings.soundOnExpiry;
        this.soundIndex   = TimerSounds.indexOf(TimerModule.settings.soundName);
    }

    @Override
    protected void method_25426() {
        int cx = this.field_22789 / 2;
        int midY = this.field_22790 / 2;

        // ── Duration field ────────────────────────────────────────
        // Init runs again when the window is resized: the duration typed so far stays.
        String duration = durationField == null
                ? String.valueOf(TimerModule.settings.timerDurationMinutes) : durationField.method_1882();
        durationField = new class_342(this.field_22793,
                cx - 20, midY + ROW_DURATION, 50, 18, class_2561.method_43470("minutes"));
        // Up to four characters are allowed, but parseDuration clamps the value on save, so 1500
        // is stored as 999.
        durationField.method_1880(4);
        durationField.method_1852(duration);
        // The placeholder matches the value parseDuration falls back to when the field is blank.
        durationField.method_47404(class_2561.method_43470("5"));
        this.method_37063(durationField);

        // ── Sound toggle ──────────────────────────────────────────
        soundToggleBtn = class_4185.method_46430(toggleLabel(), btn -> {
            // soundNameBtn is assigned later in init, but this lambda only runs on a click, after
            // init has finished, so the field is set by then.
            soundEnabled = !soundEnabled;
            btn.method_25355(toggleLabel());
            // The name button's field_22763 follows the toggle, as it is also set when init builds
            // the button.
            soundNameBtn.field_22763 = soundEnabled;
        }).method_46434(cx - 60, midY + ROW_TOGGLE, 120, 18)
          .method_46436(class_7919.method_47407(class_2561.method_43470("Enable or disable the expiry sound")))
          .method_46431();
        this.method_37063(soundToggleBtn);

        // ── Sound selector:  ◀ [name] ▶  ▶ Preview ────────────────
        int arrowW  = 20;
        int nameW   = 90;
        int previewW = 68;
        int gap     = 4;
        // 20 + 4 + 90 + 4 + 20 + 4 + 68 = 210, so rowLeft is cx - 105 and the row is centred.
        int rowW    = arrowW + gap + nameW + gap + arrowW + gap + previewW;
        int rowLeft = cx - rowW / 2;

        // The arrows cycle the sound even while the sound is turned off; only the automatic
        // preview depends on the toggle.
        class_4185 prev = class_4185.method_46430(class_2561.method_43470("◀"), btn -> cycleSound(-1))
                .method_46434(rowLeft, midY + ROW_SOUND, arrowW, 18)
                .method_46436(class_7919.method_47407(class_2561.method_43470("Previous sound")))
                .method_46431();
        this.method_37063(prev);

        soundNameBtn = class_4185.method_46430(
                soundNameLabel(), btn -> { /* click to do nothing — just a label */ })
                .method_46434(rowLeft + arrowW + gap, midY + ROW_SOUND, nameW, 18)
                .method_46431();
        // Set here too, because init builds a fresh button each time it runs.
        soundNameBtn.field_22763 = soundEnabled;
        this.method_37063(soundNameBtn);

        class_4185 next = class_4185.method_46430(class_2561.method_43470("▶"), btn -> cycleSound(1))
                .method_46434(rowLeft + arrowW + gap + nameW + gap, midY + ROW_SOUND, arrowW, 18)
                .method_46436(class_7919.method_47407(class_2561.method_43470("Next sound")))
                .method_46431();
        this.method_37063(next);

        // The Preview button plays the sound whether or not the expiry sound is enabled.
        class_4185 preview = class_4185.method_46430(class_2561.method_43470("▶ Preview"), btn -> previewSound())
                .method_46434(
                        rowLeft + arrowW + gap + nameW + gap + arrowW + gap,
                        midY + ROW_SOUND, previewW, 18)
                .method_46436(class_7919.method_47407(class_2561.method_43470("Play this sound so you can hear it")))
                .method_46431();
        this.method_37063(preview);

        // ── Done ──────────────────────────────────────────────────
        this.method_37063(class_4185.method_46430(class_2561.method_43470("Done"), btn -> saveAndClose())
                .method_46434(cx - 50, midY + ROW_DONE, 100, 20)
                .method_46436(class_7919.method_47407(class_2561.method_43470("Save and return")))
                .method_46431());
    }

    private class_2561 toggleLabel() {
        // §a and §c are Minecraft formatting codes for green and red.
        return class_2561.method_43470("Sound on expiry: " + (soundEnabled ? "§aON" : "§cOFF"));
    }

    private class_2561 soundNameLabel() {
        return class_2561.method_43470(TimerSounds.NAMES.get(soundIndex));
    }

    private void cycleSound(int dir) {
        // floorMod keeps the index non-negative: with 5 names, index 0 and dir -1 give 4, and
        // index 4 and dir 1 give 0.
        soundIndex = Math.floorMod(soundIndex + dir, TimerSounds.NAMES.size());
        soundNameBtn.method_25355(soundNameLabel());
        if (soundEnabled) previewSound();
    }

    private void previewSound() {
        class_310 mc = class_310.method_1551();
        // Nothing is played while field_1724 is null.
        if (mc.field_1724 == null) return;
        String name = TimerSounds.NAMES.get(soundIndex);
        mc.field_1724.method_5783(TimerSounds.get(name), 1.0f, 1.0f);
    }

    private void saveAndClose() {
        // TimerModule.settings is not changed in place; the new object is written first, and only
        // then is reloadSettings called.
        TimerSettings s = new TimerSettings();
        s.timerDurationMinutes = parseDuration();
        s.soundOnExpiry        = soundEnabled;
        s.soundName            = TimerSounds.NAMES.get(soundIndex);
        FileService.writeTimerSettings(s);
        TimerModule.reloadSettings();
        class_310.method_1551().method_1507(parent);
    }

    private int parseDuration() {
        try {
            int v = Integer.parseInt(durationField.method_1882().trim());
            // Clamped to 1..999, so 0 and -3 both become 1.
            return Math.max(1, Math.min(v, 999));
        } catch (NumberFormatException e) {
            // Blank or non-numeric text such as "abc" is stored as 5 minutes.
            return 5;
        }
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        super.method_25394(context, mouseX, mouseY, delta);

        // Recomputed on every frame, so the labels follow the same centre as the widgets after a
        // resize.
        int cx   = this.field_22789  / 2;
        int midY = this.field_22790 / 2;

        // Title
        context.method_27534(this.field_22793, this.field_22785, cx, 14, 0xFFFFFFFF);

        // Duration label
        context.method_51439(this.field_22793,
                class_2561.method_43470("Timer duration (minutes):"),
                cx - 155, midY + ROW_DURATION + 4, 0xFFAAAAAA, false);

        // Sound label, left of the sound row, which starts at cx - 105
        context.method_51439(this.field_22793,
                class_2561.method_43470("Expiry sound:"),
                cx - 180, midY + ROW_SOUND + 4, 0xFFAAAAAA, false);
    }

    @Override
    public void method_25419() {
        // Closing the screen saves the edits, the same as pressing Done.
        saveAndClose();
    }
}
