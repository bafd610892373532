/*
 * Binds a key, mouse button 4 by default, that loads the active recipe's ingredients into the
 * hotbar. A client tick listener drains the key's queued presses. Each press rereads the recipes
 * from disk through FileService and hands the selected recipe to CraftingService.loadToHotbar.
 */
package com.fenbelor.brewing;

import java.util.List;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.minecraft.class_304;
import net.minecraft.class_3675;

import org.lwjgl.glfw.GLFW;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FasterBrewingModule {

    private static final Logger LOGGER = LoggerFactory.getLogger("allutils/FasterBrewing");

    public static int activeRecipeIndex = 0; // index of the recipe the key loads
    public static List<Recipe> recipes   = List.of();
    public static class_304 keyLoadRecipe;

    public static void init() {
        keyLoadRecipe = KeyBindingHelper.registerKeyBinding(
                new class_304("key.allutils.load_recipe", class_3675.class_307.field_1672, GLFW.GLFW_MOUSE_BUTTON_4, class_304.class_11900.field_62556));

        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            if (client.field_1724 == null) return;

            while (keyLoadRecipe.method_1436()) {
                // Reload recipes from disk each keypress so edits take effect without restart
                recipes = FileService.readRecipes();
                // FileService also returns an empty list when reading or parsing fails. The return
                // ends this tick's listener call.
                if (recipes.isEmpty()) {
                    LOGGER.warn("No recipes found. Edit config/allutils/recipes.json");
                    return;
                }
                // Wrapping keeps the index valid when the file shrinks between presses: index 3
                // with 2 recipes selects index 1.
                activeRecipeIndex = activeRecipeIndex % recipes.size();
                Recipe recipe = recipes.get(activeRecipeIndex);
                LOGGER.info("FasterBrewing: loading '{}' (#{}/{})",
                        recipe.getName(), activeRecipeIndex + 1, recipes.size());
                CraftingService.loadToHotbar(recipe, client);
            }
        });

        LOGGER.info("FasterBrewing ready. Mouse Button 4 loads the active recipe to hotbar.");
    }
}
