/*
 * Stores the recipe list and the timer settings as pretty-printed JSON in one directory under the
 * loader's config folder. Reads create that directory, write a default file when none exists, and
 * fall back to an empty list or a fresh TimerSettings on any failure, so callers always get a
 * non-null value. Every write goes through writeJsonAtomic, which writes a temporary sibling file
 * and then moves it over the target.
 */
package com.fenbelor.brewing;

import com.fenbelor.timer.TimerSettings;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.nio.file.AtomicMoveNotSupportedException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;

import net.fabricmc.loader.api.FabricLoader;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Reads/writes the mod's JSON files under the config/allutils/ directory.
 *
 * recipes.json       — list of named ingredient recipes (editable by the player)
 * timer_settings.json — brew-timer settings (written with defaults on first run, hand-editable)
 */
public class FileService {

    private static final Logger LOGGER = LoggerFactory.getLogger("allutils/FileService");
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    /**
     * Captures the generic List<Recipe> type so that Gson builds Recipe objects rather than maps.
     */
    private static final Type  LIST_TYPE = new TypeToken<List<Recipe>>(){}.getType();

    // ── Paths ──────────────────────────────────────────────────────────────

    public static Path getConfigDir() {
        return FabricLoader.getInstance().getConfigDir().resolve("allutils");
    }

    private static Path getRecipesPath() {
        // A failure here is only logged; the path is still returned, and the later read or write
        // reports its own error.
        try { Files.createDirectories(getConfigDir()); } catch (IOException e) { LOGGER.error("Cannot create config dir: {}", e.getMessage()); }
        return getConfigDir().resolve("recipes.json");
    }

    // ── Recipes ────────────────────────────────────────────────────────────

    public static List<Recipe> readRecipes() {
        Path path = getRecipesPath();
        // A missing file is first filled with the two default recipes and is then read back like
        // any other.
        if (!Files.exists(path)) { writeDefaultRecipes(path); }
        try (Reader r = Files.newBufferedReader(path, StandardCharsets.UTF_8)) {
            List<Recipe> list = GSON.fromJson(r, LIST_TYPE);
            // Gson yields null for an empty file, and that case becomes an empty list.
            return list != null ? list : new ArrayList<>();
        } catch (Exception e) {
            LOGGER.error("Failed to read recipes.json: {}", e.getMessage());
            return new ArrayList<>();
        }
    }

    public static void writeRecipes(List<Recipe> recipes) {
        writeJsonAtomic(getRecipesPath(), recipes, "recipes.json");
    }

    // ── Timer settings ─────────────────────────────────────────────────────

    private static Path getTimerSettingsPath() {
        try { Files.createDirectories(getConfigDir()); } catch (IOException e) { LOGGER.error("Cannot create config dir: {}", e.getMessage()); }
        return getConfigDir().resolve("timer_settings.json");
    }

    public static TimerSettings readTimerSettings() {
        Path path = getTimerSettingsPath();
        // On first run the defaults are saved so the file can be hand-edited, and they are
        // returned without rereading the file.
        if (!Files.exists(path)) {
            TimerSettings defaults = new TimerSettings();
            writeTimerSettings(defaults);
            return defaults;
        }
        try (Reader r = Files.newBufferedReader(path, StandardCharsets.UTF_8)) {
            TimerSettings s = GSON.fromJson(r, TimerSettings.class);
            return s != null ? s : new TimerSettings();
        } catch (Exception e) {
            LOGGER.error("Failed to read timer_settings.json: {}", e.getMessage());
            return new TimerSettings();
        }
    }

    public static void writeTimerSettings(TimerSettings settings) {
        writeJsonAtomic(getTimerSettingsPath(), settings, "timer_settings.json");
    }

    // ── Internal ───────────────────────────────────────────────────────────

    private static void writeJsonAtomic(Path target, Object value, String label) {
        // For example, recipes.json is first written as recipes.json.tmp. Where the filesystem
        // supports it, the move replaces the target in one step, so a reader never sees a
        // half-written file; otherwise it falls back to a plain replacing move.
        Path tmp = target.resolveSibling(target.getFileName() + ".tmp");
        try {
            try (Writer w = Files.newBufferedWriter(tmp, StandardCharsets.UTF_8)) {
                GSON.toJson(value, w);
            }
            try {
                Files.move(tmp, target, StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.ATOMIC_MOVE);
            } catch (AtomicMoveNotSupportedException e) {
                Files.move(tmp, target, StandardCopyOption.REPLACE_EXISTING);
            }
        } catch (IOException e) {
            LOGGER.error("Failed to write {}: {}", label, e.getMessage());
            // Removing the temporary file on failure means no stray .tmp is left for the next
            // write to overwrite.
            try { Files.deleteIfExists(tmp); } catch (IOException ignored) {}
        }
    }

    private static void writeDefaultRecipes(Path path) {
        List<Recipe> defaults = new ArrayList<>();

        Recipe brew = new Recipe();
        brew.setName("Cauldron Brew Setup");
        brew.setItems(List.of(
                new RecipeItem("minecraft:sugar",        3, 1),
                new RecipeItem("minecraft:spider_eye",   2, 2),
                new RecipeItem("minecraft:glass_bottle", 3, 3)));
        defaults.add(brew);

        // The first recipe gives slots 1–3 explicitly, while this one uses -1 so that
        // CraftingService picks free hotbar slots.
        Recipe gather = new Recipe();
        gather.setName("Quick Gather (auto slots)");
        gather.setItems(List.of(
                new RecipeItem("minecraft:wheat",  3, -1),
                new RecipeItem("minecraft:egg",    1, -1),
                new RecipeItem("minecraft:sugar",  2, -1)));
        defaults.add(gather);

        writeRecipes(defaults);
        LOGGER.info("Created default recipes.json at {}", path);
    }
}
