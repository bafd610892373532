/*
 * Opens the mod's config screens through ModMenu and drives them as a player would: clicks land at
 * a widget's centre, text goes in by Backspace and typed characters, and results are read back
 * from the drawn frame, the text fields and the files FileService and TimerModule write. Before
 * each test recipes.json is deleted, the active recipe index reset to 0, the inventory emptied and
 * any screen closed, so every test starts from the two default recipes.
 */
package com.fenbelor.config;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fenbelor.Host;
import com.fenbelor.brewing.FasterBrewingModule;
import com.fenbelor.brewing.FileService;
import com.fenbelor.brewing.Recipe;
import com.fenbelor.brewing.RecipeItem;
import com.fenbelor.timer.TimerModule;
import com.terraformersmc.modmenu.ModMenu;

import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import net.minecraft.class_11909;
import net.minecraft.class_1799;
import net.minecraft.class_310;
import net.minecraft.class_339;
import net.minecraft.class_342;
import net.minecraft.class_7923;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

/** The config screens, opened through ModMenu's config button; clicks at the widgets' bounds, typed text. */
class ConfigScreensTest {
    private class_310 client;

    @BeforeEach
    void defaults() throws Exception {
        client = Host.start();
        Files.deleteIfExists(Host.config("recipes.json"));
        FasterBrewingModule.activeRecipeIndex = 0;
        Arrays.fill(client.field_1724.method_31548().stacks, class_1799.field_8037);
        client.method_1507(null);
        Host.taken();
    }

    /**
     * Goes to whatever screen is current, so after a click that switches screens the next click
     * hits the new one.
     */
    private void clickAt(double x, double y) { client.field_1755.method_25402(new class_11909(x, y), false); }

    private void click(class_339 widget) {
        // Takes the midpoint of the box these four values give, so a widget is hit wherever the
        // screen laid it out.
        clickAt(widget.method_46426() + widget.method_25368() / 2.0, widget.method_46427() + widget.method_25364() / 2.0);
    }

    private void click(String label) {
        // The label must match exactly, including the menu buttons' leading symbol and two spaces;
        // a missing label throws.
        click(client.field_1755.children().stream().filter(w -> w.getMessage().getString().equals(label)).findFirst().orElseThrow());
    }

    private List<class_342> fields() {
        // Fields come in screen order: on a recipe page the name, then item id, count and hotbar
        // slot for each row.
        return client.field_1755.children().stream().filter(w -> w instanceof class_342).map(w -> (class_342) w).toList();
    }

    /** Focuses the field, deletes its text with Backspace and types the new text, as the window's callbacks do. */
    private void retype(class_342 field, String text) {
        click(field);
        while (!field.method_1882().isEmpty()) client.onKey(GLFW.GLFW_KEY_BACKSPACE, GLFW.GLFW_PRESS);
        for (char c : text.toCharArray()) client.field_1755.focusedField().type(c);
    }

    private void openBrewRecipes() {
        ModMenu.openConfigScreen();
        click("🍺  Brew Recipes");
    }

    private List<String> suggestionsDrawn() {
        // Keeps only drawn lines with the ffffffff marker and a minecraft: id, cut to start at the
        // id, giving the suggestions in drawn order.
        return client.frame().drawn.stream().filter(l -> l.contains("ffffffff minecraft:")).map(l -> l.substring(l.indexOf("minecraft:"))).toList();
    }

    @Test
    void brewRecipesEditsAreSavedAndDoneMakesThatPageTheLoadedRecipe() throws Exception {
        openBrewRecipes();
        retype(fields().get(0), "Speed Brew");
        class_342 id = fields().get(1);
        retype(id, "spid");
        // Both ids contain spid; the one that starts with it comes first.
        assertEquals(List.of("minecraft:{ffff55:spid}er_eye", "minecraft:fermented_{ffff55:spid}er_eye"), suggestionsDrawn());
        // Five pixels in and seven below the field's bottom edge, on the first suggestion, which
        // fills in minecraft:spider_eye.
        clickAt(id.method_46426() + 5, id.method_46427() + id.method_25364() + 1 + 6);
        assertEquals("minecraft:spider_eye", id.method_1882());
        click("Save Recipe");
        Recipe saved = FileService.readRecipes().get(0);
        assertEquals("Speed Brew", saved.getName());
        assertEquals("minecraft:spider_eye", saved.getItems().get(0).getItem());

        // ▶ moves to the second default recipe, and the two Done clicks close both screens with
        // that page active, so button 4 starts by picking up the wheat in slot 12.
        click("▶");
        click("Done");
        click("Done");
        assertNull(client.field_1755);
        client.field_1724.method_31548().stacks[12] = new class_1799(class_7923.item("wheat"), 5);
        Host.click(3);
        assertEquals("click sync=0 slot=12 button=0 pickup", Host.taken().get(0));
    }

    @Test
    void timerSettingsAreWrittenAndTheNextTimerTakesTheNewDuration() throws Exception {
        ModMenu.openConfigScreen();
        assertTrue(client.frame().drawn.contains("text 427 14 ffffffff AllUtils Settings"));
        click("⏱  Timer Settings");
        assertTrue(client.frame().drawn.contains("text 427 14 ffffffff AllUtils — Timer Settings"));
        retype(fields().get(0), "2");
        // Each ▶ steps the sound and plays it, pling then bell, so the saved sound is Note Bell.
        click("▶");
        click("▶");
        click("Done");
        click("Done");
        assertEquals(List.of("sound minecraft:block.note_block.pling", "sound minecraft:block.note_block.bell"), Host.taken());
        String written = Files.readString(Host.config("timer_settings.json"));
        assertTrue(written.contains("\"timerDurationMinutes\": 2") && written.contains("\"soundName\": \"Note Bell\""), written);
        Host.click(4);
        // Button 5 starts a timer, whose drawn line ends with 1:59, just under the new two
        // minutes.
        assertTrue(client.frame().drawn.get(1).endsWith("1:59"));
    }

    @Test
    void suggestionsArePrefixMatchesFirstAndAtMostEightWithTheMatchHighlighted() {
        openBrewRecipes();
        retype(fields().get(1), "s");
        // Four prefix matches come before four inner ones, and the list stops at eight.
        assertEquals(List.of("minecraft:{ffff55:s}ugar", "minecraft:{ffff55:s}pider_eye", "minecraft:{ffff55:s}ugar_cane",
                "minecraft:{ffff55:s}tick", "minecraft:gla{ffff55:s}s_bottle", "minecraft:fermented_{ffff55:s}pider_eye",
                "minecraft:gli{ffff55:s}tering_melon_slice", "minecraft:wheat_{ffff55:s}eeds"), suggestionsDrawn());
    }

    @Test
    void pagingWrapsBothWaysAndKeepsEdits() {
        openBrewRecipes();
        // ◀ on the first page wraps to page 2, which is renamed; ▶ then wraps to #1 and again to
        // #2, where the rename is still in the field.
        click("◀");
        retype(fields().get(0), "Edited");
        click("▶");
        assertTrue(client.frame().drawn.contains("text 555 45 ffaaaaaa #1 / 2"));
        click("▶");
        assertTrue(client.frame().drawn.contains("text 555 45 ffaaaaaa #2 / 2"));
        assertEquals("Edited", fields().get(0).method_1882());
    }

    @Test
    void unsavedEditsSurviveAddItemRemoveLastAndAResize() throws Exception {
        openBrewRecipes();
        click("◀");
        retype(fields().get(0), "Edited");
        click("+ Add Item");
        click("+ Add Item");
        // The second default recipe is wheat 3, egg 1 and sugar 2, all with slot -1; each added
        // row starts with a blank id, count 1 and slot -1.
        assertEquals(List.of("Edited", "minecraft:wheat", "3", "-1", "minecraft:egg", "1", "-1", "minecraft:sugar", "2", "-1", "", "1", "-1", "", "1", "-1"),
                fields().stream().map(class_342::method_1882).toList());
        retype(fields().get(1), "minecraft:stick");
        click("- Remove Last");
        assertEquals(List.of("Edited", "minecraft:stick", "3", "-1", "minecraft:egg", "1", "-1", "minecraft:sugar", "2", "-1", "", "1", "-1"),
                fields().stream().map(class_342::method_1882).toList());
        retype(fields().get(0), "Resized");
        // After the resize the fields keep the typed text and the page label is drawn at x 578
        // instead of 555.
        Host.resize(900, 500);
        assertEquals(List.of("Resized", "minecraft:stick", "3", "-1", "minecraft:egg", "1", "-1", "minecraft:sugar", "2", "-1", "", "1", "-1"),
                fields().stream().map(class_342::method_1882).toList());
        assertTrue(client.frame().drawn.contains("text 578 45 ffaaaaaa #2 / 2"));

        // Done writes the page's unsaved edits, which is why the rename and the three rows are
        // read back below.
        click("Done");
        click("⏱  Timer Settings");
        retype(fields().get(0), "7");
        Host.resize(854, 480);
        click("Done");
        assertEquals(7, TimerModule.settings.timerDurationMinutes);
        assertEquals("Resized", FileService.readRecipes().get(1).getName());
        assertEquals(3, FileService.readRecipes().get(1).getItems().size());
    }

    @Test
    void itemsPastTheSeventhRowAreKeptAndRemoveLastTakesTheLast() {
        String[] hotbar = {"sugar", "spider_eye", "glass_bottle", "wheat", "egg", "blaze_powder", "nether_wart", "stick", "carrot"};
        for (int i = 0; i < 9; i++) client.field_1724.method_31548().stacks[i] = new class_1799(class_7923.item(hotbar[i]), 1);
        openBrewRecipes();
        click("⬇ Load from Hotbar");
        // Loading gives nine rows; Remove Last drops the carrot and the blank added row is left
        // out on save, leaving eight with stick last in hotbar slot 8.
        click("- Remove Last");
        click("+ Add Item");
        click("Save Recipe");
        click("Done");
        List<RecipeItem> items = FileService.readRecipes().get(0).getItems();
        assertEquals(8, items.size());
        assertEquals(List.of("minecraft:stick", 8), List.of(items.get(7).getItem(), items.get(7).getHotbarSlot()));
    }

    @Test
    void loadFromHotbarFillsTheRowsFromTheHotbarStacks() {
        client.field_1724.method_31548().stacks[0] = new class_1799(class_7923.item("sugar"), 3);
        client.field_1724.method_31548().stacks[4] = new class_1799(class_7923.item("egg"), 2);
        openBrewRecipes();
        click("⬇ Load from Hotbar");
        // Only non-empty hotbar stacks become rows; hotbarSlot is the index plus one, so index 4
        // becomes 5.
        assertEquals(List.of("Cauldron Brew Setup", "minecraft:sugar", "3", "1", "minecraft:egg", "2", "5"),
                fields().stream().map(class_342::method_1882).toList());
    }

    @Test
    void deleteWritesAtOnceUntilNoRecipesAreLeft() {
        openBrewRecipes();
        // Each Delete writes at once: the first removes the active first default, leaving Quick
        // Gather; the second leaves an empty file and the empty-page message.
        click("Delete");
        assertEquals("Quick Gather (auto slots)", FileService.readRecipes().get(0).getName());
        click("Delete");
        assertEquals(List.of(), FileService.readRecipes());
        assertTrue(client.frame().drawn.contains("text 427 230 ffaaaaaa No recipes — click 'New Recipe' to start"));
    }

    @Test
    void numberFallbacksBlankIdsAndTheDurationClamp() {
        openBrewRecipes();
        // Count x falls back to 1 and slot y to -1, and the blanked second row is dropped when
        // Escape saves the page.
        retype(fields().get(2), "x");
        retype(fields().get(3), "y");
        retype(fields().get(4), "");
        client.onKey(GLFW.GLFW_KEY_ESCAPE, GLFW.GLFW_PRESS);
        List<RecipeItem> items = FileService.readRecipes().get(0).getItems();
        assertEquals(2, items.size());
        assertEquals(List.of(1, -1), List.of(items.get(0).getCount(), items.get(0).getHotbarSlot()));

        click("⏱  Timer Settings");
        // 0 is raised to 1, and after abc the Escape leaves the duration at 5.
        retype(fields().get(0), "0");
        click("Done");
        assertEquals(1, TimerModule.settings.timerDurationMinutes);
        click("⏱  Timer Settings");
        retype(fields().get(0), "abc");
        client.onKey(GLFW.GLFW_KEY_ESCAPE, GLFW.GLFW_PRESS);
        assertEquals(5, TimerModule.settings.timerDurationMinutes);
    }
}
