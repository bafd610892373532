package com.fenbelor.config;

import com.fenbelor.brewing.FasterBrewingModule;
import com.fenbelor.brewing.FileService;
import com.fenbelor.brewing.Recipe;
import com.fenbelor.brewing.RecipeItem;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_11909;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_2583;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_5250;
import net.minecraft.class_7919;
import net.minecraft.class_7923;

/**
 * Config screen — paginated editor.  One recipe is shown per page
 * with prev / next buttons to navigate between them.
 *
 * Opened from the "Brew Recipes" button of {@link AllUtilsMainConfigScreen}.
 */
public class AllUtilsConfigScreen extends class_437 {

    private final class_437 parent;

    // Working copy of all recipes
    private List<Recipe> recipes;
    /** Index of the recipe currently shown on this page. */
    private int pageIndex = 0;

    // Widgets for the current page
    private class_342 recipeNameField;
    private final List<ItemRowWidgets> itemRows = new ArrayList<>();
    /** The current recipe's items past the MAX_VISIBLE rows: saveCurrent keeps them after the rows and drops blank ones as it drops blank rows. */
    private List<RecipeItem> hiddenItems = new ArrayList<>();

    // ── Layout constants ─────────────────────────────────────────
    private static final int ROW_HEIGHT    = 22;
    private static final int FIELD_TOP     = 90;
    private static final int MAX_VISIBLE   = 7;  // max item rows per page

    private static class ItemRowWidgets {
        class_342 itemId;
        class_342 count;
        class_342 hotbar;
    }

    // ── Autocomplete state ────────────────────────────────────────
    private int        acFocusedRow   = -1;
    private List<String> acSuggestions = new ArrayList<>();
    private static final int AC_MAX_SHOW = 8;
    private static final int AC_ROW_H    = 12;

    public AllUtilsConfigScreen(class_437 parent) {
        super(class_2561.method_43470("AllUtils — Brew Recipes"));
        this.parent = parent;
    }

    // ── Init ──────────────────────────────────────────────────────

    @Override
    protected void method_25426() {
        // Init runs again when the window is resized: the working copy, its unsaved edits and the page stay.
        if (this.recipes != null) {
            saveCurrent(true);
            rebuildWidgets();
            return;
        }
        // Work on a copy of the recipes read from disk
        this.recipes   = new ArrayList<>(FileService.readRecipes());
        // Clamps the saved active index into range. With 3 recipes, 5 becomes 2 and -1 becomes 0.
        // An empty list gives 0.
        this.pageIndex = Math.max(0, Math.min(FasterBrewingModule.activeRecipeIndex,
                Math.max(0, recipes.size() - 1)));
        rebuildWidgets();
    }

    private void rebuildWidgets() {
        this.method_37067();
        // itemRows must only hold the rows added below, because saveCurrent and the autocomplete
        // code both index into it by row number.
        itemRows.clear();
        // Autocomplete state refers to row indices of the previous page, so it is reset whenever
        // the rows are rebuilt.
        acFocusedRow   = -1;
        acSuggestions  = new ArrayList<>();

        int cx = this.field_22789 / 2;

        // ── Recipe name + page navigation ────────────────────────
        recipeNameField = new class_342(this.field_22793, cx - 105, 40, 210, 18,
                class_2561.method_43470("Recipe name"));
        recipeNameField.method_1880(64);
        if (!recipes.isEmpty()) recipeNameField.method_1852(currentRecipe().getName());
        this.method_37063(recipeNameField);

        // Prev / Next page buttons
        this.method_37063(class_4185.method_46430(class_2561.method_43470("◀"), btn -> {
            saveCurrent();
            // Adds the size before the modulo so stepping back from 0 wraps to the last page. With
            // 3 recipes, (0 - 1 + 3) % 3 = 2. Math.max(1, …) avoids a modulo by zero when the list
            // is empty.
            pageIndex = (pageIndex - 1 + Math.max(1, recipes.size())) % Math.max(1, recipes.size());
            rebuildWidgets();
        }).method_46434(cx - 125, 40, 18, 18)
          .method_46436(class_7919.method_47407(class_2561.method_43470("Previous recipe"))).method_46431());

        this.method_37063(class_4185.method_46430(class_2561.method_43470("▶"), btn -> {
            // Writes the field values into the current recipe before pageIndex changes, otherwise
            // the edits would go to the wrong recipe or be lost.
            saveCurrent();
            pageIndex = (pageIndex + 1) % Math.max(1, recipes.size());
            rebuildWidgets();
        }).method_46434(cx + 107, 40, 18, 18)
          .method_46436(class_7919.method_47407(class_2561.method_43470("Next recipe"))).method_46431());

        // ── Item rows for the one current recipe ─────────────────
        List<RecipeItem> items = recipes.isEmpty() ? List.of() : currentRecipe().getItems();
        // At most MAX_VISIBLE rows are built. The buttons below are placed from MAX_VISIBLE, not
        // from this count.
        int rowCount = Math.min(items.size(), MAX_VISIBLE);
        hiddenItems = new ArrayList<>(items.subList(rowCount, items.size()));

        for (int i = 0; i < rowCount; i++) {
            RecipeItem ri = items.get(i);
            ItemRowWidgets row = new ItemRowWidgets();

            int ry = FIELD_TOP + i * ROW_HEIGHT;
            // Effectively final copy of i for capture by the listener lambda.
            final int rowIndex = i;

            row.itemId = new class_342(this.field_22793, cx - 155, ry, 160, 16, class_2561.method_43473());
            row.itemId.method_1880(64);
            row.itemId.method_1852(ri.getItem());
            row.itemId.method_47404(class_2561.method_43470("type to search items…"));
            // Listen for changes to trigger autocomplete
            row.itemId.method_1863(text -> {
                // Marks this row as the one the dropdown is drawn under and that clicks pick into.
                acFocusedRow  = rowIndex;
                acSuggestions = searchRegistry(text);
            });

            row.count = new class_342(this.field_22793, cx + 12, ry, 40, 16, class_2561.method_43473());
            row.count.method_1880(4);
            row.count.method_1852(String.valueOf(ri.getCount()));

            row.hotbar = new class_342(this.field_22793, cx + 58, ry, 30, 16, class_2561.method_43473());
            row.hotbar.method_1880(2);
            row.hotbar.method_1852(String.valueOf(ri.getHotbarSlot()));
            row.hotbar.method_47404(class_2561.method_43470("-1"));

            this.method_37063(row.itemId);
            this.method_37063(row.count);
            this.method_37063(row.hotbar);
            itemRows.add(row);
        }

        // ── Add / Remove / Load from Hotbar ──────────────────────
        int btnY = FIELD_TOP + MAX_VISIBLE * ROW_HEIGHT + 8;

        this.method_37063(class_4185.method_46430(class_2561.method_43470("+ Add Item"), btn -> {
            if (recipes.isEmpty()) return;
            // Keeps the rows shown so far with their edits, blank ones too. A new row starts with an
            // empty id. If it is left blank, paging, saving or closing drops it.
            saveCurrent(true);
            currentRecipe().getItems().add(new RecipeItem("", 1, -1));
            rebuildWidgets();
        }).method_46434(cx - 155, btnY, 90, 18).method_46431());

        this.method_37063(class_4185.method_46430(class_2561.method_43470("- Remove Last"), btn -> {
            if (recipes.isEmpty()) return;
            List<RecipeItem> it = currentRecipe().getItems();
            // Removing from an empty list is skipped, so the button does nothing on a recipe with
            // no items. The last item's row (or hidden item) goes, then saveCurrent keeps the rows
            // before it with their edits, blank ones too.
            if (!it.isEmpty()) {
                if (hiddenItems.isEmpty()) itemRows.remove(itemRows.size() - 1);
                else hiddenItems.remove(hiddenItems.size() - 1);
                saveCurrent(true);
                rebuildWidgets();
            }
        }).method_46434(cx - 60, btnY, 100, 18).method_46431());

        this.method_37063(class_4185.method_46430(class_2561.method_43470("⬇ Load from Hotbar"), btn -> {
            if (recipes.isEmpty()) return;
            class_310 mc = class_310.method_1551();
            if (mc.field_1724 == null) return;

            List<RecipeItem> loaded = new ArrayList<>();
            for (int hotbar = 0; hotbar < 9; hotbar++) {
                class_1799 stack =
                        mc.field_1724.method_31548().method_5438(hotbar);
                // Empty hotbar slots produce no row, so the loaded list can be shorter than 9.
                if (stack.method_7960()) continue;

                String id = class_7923.field_41178
                        .method_10221(stack.method_7909()).toString();
                // hotbarSlot stored as 1-indexed; 0 = hotbar slot 1, 8 = hotbar slot 9
                loaded.add(new RecipeItem(id, stack.method_7947(), hotbar + 1));
            }
            // When the whole hotbar is empty, the current items are kept rather than replaced with
            // nothing.
            if (!loaded.isEmpty()) {
                // Saves the name field first. The items are then replaced wholesale by the hotbar
                // contents.
                saveCurrent();
                currentRecipe().setItems(loaded);
                rebuildWidgets();
            }
        }).method_46434(cx - 155, btnY + 22, 210, 18)
          .method_46436(class_7919.method_47407(class_2561.method_43470("Fill rows from your current hotbar contents")))
          .method_46431());

        // ── Save / New / Delete / Done ────────────────────────────
        int btn2Y = btnY + 46;

        this.method_37063(class_4185.method_46430(class_2561.method_43470("Save Recipe"), btn -> {
            saveCurrent();
            FileService.writeRecipes(recipes);
            // Shallow copy. Adding or removing recipes on this screen does not change the module's
            // list, but the Recipe objects are shared.
            FasterBrewingModule.recipes = new ArrayList<>(recipes);
        }).method_46434(cx - 155, btn2Y, 90, 18)
          .method_46436(class_7919.method_47407(class_2561.method_43470("Save changes to disk"))).method_46431());

        this.method_37063(class_4185.method_46430(class_2561.method_43470("New Recipe"), btn -> {
            saveCurrent();
            Recipe r = new Recipe();
            r.setName("New Recipe");
            r.setItems(new ArrayList<>());
            recipes.add(r);
            pageIndex = recipes.size() - 1; // jump to the new recipe
            rebuildWidgets();
        }).method_46434(cx - 60, btn2Y, 80, 18).method_46431());

        this.method_37063(class_4185.method_46430(class_2561.method_43470("Delete"), btn -> {
            if (recipes.isEmpty()) return;
            // Removes the recipe without calling saveCurrent first, since that page's edits leave
            // with it. The change is written to disk at once.
            recipes.remove(pageIndex);
            // Stays on the previous recipe. Deleting index 0 keeps 0, which is the new first
            // recipe, or an empty list.
            pageIndex = Math.max(0, pageIndex - 1);
            FileService.writeRecipes(recipes);
            FasterBrewingModule.recipes = new ArrayList<>(recipes);
            rebuildWidgets();
        }).method_46434(cx + 25, btn2Y, 60, 18)
          .method_46436(class_7919.method_47407(class_2561.method_43470("Delete current recipe"))).method_46431());

        this.method_37063(class_4185.method_46430(class_2561.method_43470("Done"), btn -> {
            saveCurrent();
            FileService.writeRecipes(recipes);
            FasterBrewingModule.recipes = new ArrayList<>(recipes);
            // Stores the page for the next open of this screen, where init clamps it back into
            // range.
            FasterBrewingModule.activeRecipeIndex = pageIndex;
            class_310.method_1551().method_1507(parent);
        }).method_46434(cx - 50, btn2Y + 28, 100, 20).method_46431());

        // Render autocomplete dropdown on top of everything (registered after the widgets)
        this.method_37060((ctx, mouseX, mouseY, delta) ->
                renderAutocomplete(ctx, mouseX, mouseY));
    }

    // ── Render ────────────────────────────────────────────────────

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        super.method_25394(context, mouseX, mouseY, delta);

        int cx = this.field_22789 / 2;

        context.method_27534(this.field_22793, this.field_22785, cx, 14, 0xFFFFFFFF);

        // Page counter between the nav buttons
        String counter = recipes.isEmpty() ? "(no recipes)" : "#" + (pageIndex + 1) + " / " + recipes.size();
        // Drawn just right of the next button, which ends at cx + 125.
        context.method_51433(this.field_22793, counter, cx + 128, 45, 0xFFAAAAAA, false);

        // Column headers — only if there are rows
        if (!recipes.isEmpty()) {
            context.method_51433(this.field_22793, "Item ID",  cx - 155, FIELD_TOP - 12, 0xFFAAAAAA, false);
            context.method_51433(this.field_22793, "Cnt",      cx + 12,  FIELD_TOP - 12, 0xFFAAAAAA, false);
            context.method_51433(this.field_22793, "Slot",     cx + 58,  FIELD_TOP - 12, 0xFFAAAAAA, false);
        }

        // Shown in place of rows and headers when nothing is loaded.
        if (recipes.isEmpty()) {
            context.method_27534(this.field_22793,
                    class_2561.method_43470("No recipes — click 'New Recipe' to start"),
                    cx, this.field_22790 / 2 - 10, 0xFFAAAAAA);
        }

        // Note: autocomplete is drawn by the drawable registered last in rebuildWidgets
        // so it renders on top of all widgets.
    }

    // ── Autocomplete dropdown renderer (registered drawable, always on top) ─

    private void renderAutocomplete(class_332 context, int mouseX, int mouseY) {
        // acFocusedRow is -1 until a row is edited, so the bounds check also covers "no row yet".
        if (acFocusedRow < 0 || acFocusedRow >= itemRows.size()) return;
        if (acSuggestions.isEmpty()) return;

        class_342 field = itemRows.get(acFocusedRow).itemId;
        // Clears the suggestions once the field loses focus, so the click handler stops treating
        // the hidden dropdown as clickable.
        if (!field.method_25370()) {
            acSuggestions = new ArrayList<>();
            return;
        }

        String query = field.method_1882().trim();
        if (query.isEmpty()) {
            acSuggestions = new ArrayList<>();
            return;
        }

        // Dropdown geometry — directly under the focused field
        int dropX = field.method_46426();
        // One pixel below the field's bottom edge. The click handler must use the same geometry.
        int dropY = field.method_46427() + field.method_25364() + 1;
        int dropW = field.method_25368();
        int count  = Math.min(acSuggestions.size(), AC_MAX_SHOW);
        // Two extra pixels for the 1px top and bottom border. For 8 suggestions this is 8 * 12 + 2
        // = 98.
        int dropH  = count * AC_ROW_H + 2;

        // Background
        context.method_25294(dropX, dropY, dropX + dropW, dropY + dropH, 0xFF101010);
        // Border
        int bc = 0xFF555555;
        context.method_25294(dropX,         dropY,         dropX + dropW,     dropY + 1,         bc);
        context.method_25294(dropX,         dropY + dropH - 1, dropX + dropW, dropY + dropH,     bc);
        context.method_25294(dropX,         dropY,         dropX + 1,         dropY + dropH,     bc);
        context.method_25294(dropX + dropW - 1, dropY,     dropX + dropW,     dropY + dropH,     bc);

        for (int i = 0; i < count; i++) {
            String suggestion = acSuggestions.get(i);
            // Offset by 1 to start inside the top border.
            int rowY = dropY + 1 + i * AC_ROW_H;

            // Highlight row under the mouse cursor
            boolean hovered = mouseX >= dropX && mouseX < dropX + dropW
                    && mouseY >= rowY && mouseY < rowY + AC_ROW_H;
            if (hovered) {
                context.method_25294(dropX + 1, rowY, dropX + dropW - 1, rowY + AC_ROW_H, 0xFF606060);
            }

            // -1 is 0xFFFFFFFF, opaque white in the same ARGB form as the colors above.
            context.method_27535(this.field_22793,
                    highlightMatch(suggestion, query),
                    dropX + 3, rowY + 1, -1);
        }
    }

    /** Highlights the matched query substring inside a suggestion string. */
    private static class_2561 highlightMatch(String full, String query) {
        // Both sides are lowercased, so the match ignores case while the substrings keep the
        // original case.
        int idx = full.toLowerCase().indexOf(query.toLowerCase());
        if (idx < 0) return class_2561.method_43470(full);

        class_5250 result = class_2561.method_43470(full.substring(0, idx));
        // matched part in yellow
        result.method_10852(class_2561.method_43470(full.substring(idx, idx + query.length()))
                .method_10862(class_2583.field_24360.method_36139(0xFFFF55)));
        result.method_10852(class_2561.method_43470(full.substring(idx + query.length())));
        return result;
    }

    // ── Mouse click ──────────────────────────────────────────────

    @Override
    public boolean method_25402(class_11909 click, boolean focused) {
        double mouseX = click.comp_4798();
        double mouseY = click.comp_4799();
        // If a suggestion row is clicked, pick it
        if (acFocusedRow >= 0 && acFocusedRow < itemRows.size() && !acSuggestions.isEmpty()) {
            class_342 field = itemRows.get(acFocusedRow).itemId;
            if (field.method_25370()) {
                int dropX = field.method_46426();
                int dropY = field.method_46427() + field.method_25364() + 1;
                int dropW = field.method_25368();
                int count  = Math.min(acSuggestions.size(), AC_MAX_SHOW);
                int dropH  = count * AC_ROW_H + 2;

                if (mouseX >= dropX && mouseX < dropX + dropW
                        && mouseY >= dropY && mouseY < dropY + dropH) {
                    // The int cast truncates toward zero, so the top border pixel maps to row 0.
                    // For a click at mouseY = dropY + 25, (25 - 1) / 12 = 2. The bottom border
                    // gives count and is rejected below.
                    int rowIndex = (int)((mouseY - dropY - 1) / AC_ROW_H);
                    if (rowIndex >= 0 && rowIndex < count) {
                        field.method_1852(acSuggestions.get(rowIndex));
                        // Cleared after the text is set, so the list ends empty even if setting
                        // the text triggers the row's change listener.
                        acSuggestions = new ArrayList<>();
                        return true;
                    }
                }
            }
        }
        // Clicks outside the dropdown go to the normal widget handling.
        return super.method_25402(click, focused);
    }

    // ── Registry search ───────────────────────────────────────────

    /**
     * Searches the Minecraft item registry for entries whose path or full id
     * starts with the given query, or whose full id contains it.  Returns up to
     * {@code AC_MAX_SHOW * 3} results, prefix matches first, then substring matches.
     */
    private static List<String> searchRegistry(String query) {
        // A null or blank query returns an empty list, which hides the dropdown.
        if (query == null || query.trim().isEmpty()) return new ArrayList<>();
        String q = query.trim().toLowerCase();

        List<String> startMatches  = new ArrayList<>();
        List<String> middleMatches = new ArrayList<>();

        for (class_1792 item : class_7923.field_41178) {
            class_2960 id = class_7923.field_41178.method_10221(item);
            String full = id.toString();      // e.g. "minecraft:diamond"
            String path = id.method_12832();  // e.g. "diamond"

            // Matching the path lets "dia" find "minecraft:diamond" without typing the namespace.
            if (path.startsWith(q) || full.startsWith(q)) {
                startMatches.add(full);
            } else if (full.contains(q)) {
                middleMatches.add(full);
            }
            // Scanning stops after 100 hits in registry order, so later prefix matches are not
            // collected once the cap is reached.
            if (startMatches.size() + middleMatches.size() >= 100) break; // early cap
        }

        List<String> result = new ArrayList<>(startMatches);
        result.addAll(middleMatches);
        // Keeps 8 * 3 = 24 entries. Only the first AC_MAX_SHOW are drawn.
        if (result.size() > AC_MAX_SHOW * 3) {
            result = result.subList(0, AC_MAX_SHOW * 3);
        }
        return result;
    }

    // ── Helpers ───────────────────────────────────────────────────

    private Recipe currentRecipe() {
        return recipes.get(pageIndex);
    }

    /**
     * Writes the text field values for the current recipe back into the
     * in‑memory {@code recipes} list so nothing is lost when navigating pages.
     */
    private void saveCurrent() {
        saveCurrent(false);
    }

    /** With keepBlank, items with a blank id stay too, for this page's rows built again. */
    private void saveCurrent(boolean keepBlank) {
        if (recipes.isEmpty()) return;
        Recipe r = currentRecipe();
        // recipeNameField is null only before the first rebuildWidgets.
        if (recipeNameField != null) r.setName(recipeNameField.method_1882());

        List<RecipeItem> newItems = new ArrayList<>();
        for (ItemRowWidgets row : itemRows) {
            String id = row.itemId.method_1882().trim();
            // Non-numeric text falls back to count 1 and hotbar -1. Numeric values are kept as
            // typed, including 0 or negatives.
            int count  = parseIntSafe(row.count.method_1882(),  1);
            int hotbar = parseIntSafe(row.hotbar.method_1882(), -1);
            newItems.add(new RecipeItem(id, count, hotbar));
        }
        newItems.addAll(hiddenItems);
        // Items with a blank id are dropped, not stored as empty items, unless they are kept.
        if (!keepBlank) newItems.removeIf(ri -> ri.getItem().isEmpty());
        r.setItems(newItems);
    }

    private static int parseIntSafe(String s, int fallback) {
        // s must be non-null. Surrounding spaces are ignored, so " 3 " parses as 3.
        try { return Integer.parseInt(s.trim()); }
        catch (NumberFormatException e) { return fallback; }
    }

    @Override
    public void method_25419() {
        // Saves and writes like Done, but leaves FasterBrewingModule.activeRecipeIndex unchanged.
        saveCurrent();
        FileService.writeRecipes(recipes);
        FasterBrewingModule.recipes = new ArrayList<>(recipes);
        class_310.method_1551().method_1507(parent);
    }
}
