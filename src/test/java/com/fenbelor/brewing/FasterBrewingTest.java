/*
 * Clicks mouse button 4 through Host.click and compares the clicks the mod sends with sequences
 * built by load. Each test empties the inventory, then writes, deletes or corrupts recipes.json
 * before the click it checks.
 */
package com.fenbelor.brewing;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.fenbelor.Host;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraft.class_1661;
import net.minecraft.class_1799;
import net.minecraft.class_7923;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Mouse button 4 (GLFW button 3) loads the active recipe of recipes.json into the hotbar. */
class FasterBrewingTest {
    /**
     * GLFW numbers mouse buttons from 0, so the fourth button is 3.
     */
    private static final int MOUSE_4 = 3;
    private class_1661 inventory;

    @BeforeEach
    void emptyInventory() throws Exception {
        inventory = Host.start().field_1724.method_31548();
        Arrays.fill(inventory.stacks, class_1799.field_8037);
        Host.taken();
    }

    private void put(int index, String item, int count) {
        inventory.stacks[index] = new class_1799(class_7923.item(item), count);
    }

    /** The clicks of one ingredient: pick up the source, place one per right click, put the rest back. */
    private static List<String> load(int source, int target, int count) {
        List<String> clicks = new ArrayList<>();
        clicks.add("click sync=0 slot=" + source + " button=0 pickup");
        for (int i = 0; i < count; i++) clicks.add("click sync=0 slot=" + target + " button=1 pickup");
        clicks.add("click sync=0 slot=" + source + " button=0 pickup");
        return clicks;
    }

    @Test
    void firstPressWritesTheDefaultsAndLoadsTheActiveRecipe() throws Exception {
        Files.deleteIfExists(Host.config("recipes.json"));
        put(9, "sugar", 16);
        put(10, "spider_eye", 8);
        put(11, "glass_bottle", 8);
        Host.click(MOUSE_4);
        assertEquals(2, FileService.readRecipes().size());
        // Hotbar index i is slot 36 + i here; the first default recipe places 3 sugar, 2 spider
        // eyes and 3 bottles in hotbar order.
        List<String> expected = new ArrayList<>(load(9, 36, 3));
        expected.addAll(load(10, 37, 2));
        expected.addAll(load(11, 38, 3));
        assertEquals(expected, Host.taken());

        // The second default recipe: its auto-slot ingredients take the first empty hotbar slots in order.
        FasterBrewingModule.activeRecipeIndex = 1;
        put(12, "wheat", 5);
        put(13, "egg", 2);
        Host.click(MOUSE_4);
        expected = new ArrayList<>(load(12, 36, 3));
        expected.addAll(load(13, 37, 1));
        // Wheat and egg take slots 36 and 37, so the third ingredient, 2 sugar from slot 9, goes
        // to the next empty one, 38.
        expected.addAll(load(9, 38, 2));
        assertEquals(expected, Host.taken());
    }

    @Test
    void loadedMissingAndOutOfRangeIngredientsAreSkippedAndTheRestLoaded() throws Exception {
        Files.writeString(Host.config("recipes.json"), "[{\"name\": \"Skips\", \"items\": ["
                + "{\"item\": \"sugar\", \"count\": 3, \"hotbarSlot\": 1},"
                + "{\"item\": \"minecraft:nether_wart\", \"count\": 1, \"hotbarSlot\": 2},"
                + "{\"item\": \"spider_eye\", \"count\": 2, \"hotbarSlot\": 10},"
                + "{\"item\": \"glass_bottle\", \"count\": 2, \"hotbarSlot\": 4}]}]");
        put(0, "sugar", 5);
        put(3, "egg", 1);
        put(10, "spider_eye", 8);
        put(11, "glass_bottle", 8);
        Host.click(MOUSE_4);
        // hotbarSlot counts from 1, so 4 is slot 39, where the egg is quick-moved out before two
        // bottles are placed; sugar already sits in hotbar slot 1, the wart is absent and slot 10
        // is past the hotbar, so those make no clicks.
        List<String> expected = new ArrayList<>(List.of("click sync=0 slot=39 button=0 quick_move"));
        expected.addAll(load(11, 39, 2));
        assertEquals(expected, Host.taken());
    }

    @Test
    void anUnreadableRecipesFileGivesNoRecipes() throws Exception {
        Path recipes = Host.config("recipes.json");
        Files.writeString(recipes, "[{\"name\": ");
        put(9, "sugar", 16);
        Host.click(MOUSE_4);
        assertEquals(List.of(), Host.taken());
        // A parse failure leaves the module's recipe list empty and the click sends nothing.
        assertEquals(List.of(), FasterBrewingModule.recipes);
    }
}
