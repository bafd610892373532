package com.fenbelor.timer;

import net.minecraft.class_2338;

import org.jetbrains.annotations.Nullable;

/**
 * A single client-side countdown timer.
 *
 * The remaining time is computed from the global client tick clock rather
 * than by decrementing a counter. An expired timer lingers briefly on the
 * HUD before it is removed; a dismissed timer is removed on the next tick.
 */
public class BrewTimer {

    /** Ticks until an expired (done) timer disappears from the HUD. 3 seconds. */
    private static final long LINGER_TICKS = 60L;

    private final long   startTick;
    private final long   durationTicks;
    private final int    index;          // displayed as #N in HUD

    @Nullable private final class_2338 cauldronPos;

    private long    expiredAtTick   = -1;
    private boolean soundTriggered  = false;
    private boolean dismissed       = false;

    public BrewTimer(int index, @Nullable class_2338 cauldronPos, long durationTicks) {
        this.startTick    = TimerModule.now();
        // Clamped to at least 1 tick, so a zero or negative duration still makes a timer and
        // getColor never divides by zero.
        this.durationTicks = Math.max(1, durationTicks);
        this.index        = index;
        this.cauldronPos  = cauldronPos;
    }

    // ── State queries ─────────────────────────────────────────────────────────

    public long getRemainingTicks() {
        // Elapsed time comes from the shared tick counter and is clamped at 0 once overdue.
        // Example: a 6000-tick timer with 1500 ticks elapsed has 4500 left.
        return Math.max(0, durationTicks - (TimerModule.now() - startTick));
    }

    public boolean isExpired() { return getRemainingTicks() == 0; }

    public boolean shouldRemove() {
        if (dismissed) return true;
        if (!isExpired()) return false;
        // Expiry is recorded on the first call that sees the timer expired, so the linger counts
        // from then; removal happens once more than LINGER_TICKS have passed.
        if (expiredAtTick < 0) expiredAtTick = TimerModule.now();
        return TimerModule.now() - expiredAtTick > LINGER_TICKS;
    }

    // ── HUD helpers ───────────────────────────────────────────────────────────

    public String getFormattedTime() {
        if (isExpired()) return "DONE!";
        // Integer division truncates: 1219 ticks gives 60 s and "1:00", while 1199 ticks gives 59
        // s and "0:59".
        long totalSecs = getRemainingTicks() / 20;
        return String.format("%d:%02d", totalSecs / 60, totalSecs % 60);
    }

    public int getColor() {
        if (isExpired()) return 0xFFFF5555;
        // Example with 6000 ticks: more than 3000 left is green, more than 1500 is yellow,
        // otherwise red.
        float pct = (float) getRemainingTicks() / durationTicks;
        return pct > 0.50f ? 0xFF55FF55 : pct > 0.25f ? 0xFFFFFF55 : 0xFFFF5555;
    }

    public boolean consumeSoundTrigger() {
        // Returns true only once per timer, so the expiry sound plays a single time.
        if (!soundTriggered && isExpired()) { soundTriggered = true; return true; }
        return false;
    }

    // ── Mutators ──────────────────────────────────────────────────────────────

    public void dismiss() { this.dismissed = true; }

    // ── Getters ───────────────────────────────────────────────────────────────

    public int  getIndex()           { return index; }
    @Nullable public class_2338 getCauldronPos() { return cauldronPos; }
}
