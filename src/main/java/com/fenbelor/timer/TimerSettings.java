package com.fenbelor.timer;

/**
 * Defaults apply until a file is loaded; a new duration only affects timers started after loading.
 */
public class TimerSettings {
    /** Duration of each brew timer in minutes. */
    public int timerDurationMinutes = 5;

    /** Whether to play a sound when a timer reaches zero. */
    public boolean soundOnExpiry = true;

    /**
     * Human-readable sound name from {@link TimerSounds}.
     * Default: "Bell" (block.bell.use).
     */
    public String soundName = "Bell";
}
