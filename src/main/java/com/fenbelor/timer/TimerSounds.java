package com.fenbelor.timer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.class_2960;
import net.minecraft.class_3414;
import net.minecraft.class_7923;

/**
 * Fixed menu of timer-done sounds.
 *
 *   Name           sound path
 *   ─────────────────────────────────────────────────────────────────────────
 *   Bell           block.bell.use
 *   Note Pling     block.note_block.pling
 *   Note Bell      block.note_block.bell
 *   XP Pickup      entity.experience_orb.pickup
 *   Level Up       entity.player.levelup
 *   Totem          item.totem.use
 *   Anvil          block.anvil.use
 *   Explosion      entity.generic.explode
 *   TNT Fuse       entity.tnt.primed
 *
 * All are vanilla sound registry entries.
 */
public final class TimerSounds {

    /** Ordered map of display name → sound event. Never null after class load. */
    public static final Map<String, class_3414> ALL;

    /** Display names in menu order. */
    public static final List<String> NAMES;

    static {
        // Insertion order is kept, so NAMES and the fallback in get follow the listed order.
        Map<String, class_3414> m = new LinkedHashMap<>();
        m.put("Bell",        sound("block.bell.use"));
        m.put("Note Pling",  sound("block.note_block.pling"));
        m.put("Note Bell",   sound("block.note_block.bell"));
        m.put("XP Pickup",   sound("entity.experience_orb.pickup"));
        m.put("Level Up",    sound("entity.player.levelup"));
        m.put("Totem",       sound("item.totem.use"));
        m.put("Anvil",       sound("block.anvil.use"));
        m.put("Explosion",   sound("entity.generic.explode"));
        m.put("TNT Fuse",    sound("entity.tnt.primed"));
        // Filter out anything that somehow didn't resolve
        m.values().removeIf(v -> v == null);
        // Entries that resolved to null were dropped just above, so NAMES can be shorter than the
        // table and later indices shift.
        ALL   = Collections.unmodifiableMap(m);
        // Copied after filtering, so NAMES matches the keys of ALL in the same order.
        NAMES = Collections.unmodifiableList(new ArrayList<>(m.keySet()));
    }

    private static class_3414 sound(String path) {
        return class_7923.field_41172.method_63535(class_2960.method_60655("minecraft", path));
    }

    /**
     * Returns the sound event for the given name, or the first in ALL if not found.
     * Never returns null as long as ALL is non-empty.
     */
    public static class_3414 get(String name) {
        class_3414 e = ALL.get(name);
        // Unknown or dropped names fall back to the first remaining entry; the result is null only
        // if every lookup failed.
        if (e != null) return e;
        // Fallback: return whatever is first
        return ALL.isEmpty() ? null : ALL.values().iterator().next();
    }

    /** Returns the index of `name` in NAMES, or 0 if not found. */
    public static int indexOf(String name) {
        int i = NAMES.indexOf(name);
        // Unknown names map to 0, the same entry that get falls back to.
        return i < 0 ? 0 : i;
    }

    /**
     * Static members only; no instances are made.
     */
    private TimerSounds() {}
}
