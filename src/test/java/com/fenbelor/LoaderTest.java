/*
 * Starts the client and checks what the mod registered from fabric.mod.json: its three key
 * bindings with their default keys, its HUD element, and that the KeyBindingAccessor mixin is
 * applied to class_304. Writing the press count and held flag through the accessor must then show
 * up in the binding's own isPressed.
 */
package com.fenbelor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fenbelor.mixin.KeyBindingAccessor;

import java.util.Arrays;
import java.util.Map;
import java.util.stream.Collectors;

import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.minecraft.class_2960;
import net.minecraft.class_304;
import net.minecraft.class_310;

import org.junit.jupiter.api.Test;

class LoaderTest {

    @Test
    void modLoadsFromFabricModJsonWithItsBindingsHudAndMixins() throws Exception {
        class_310 client = Host.start();
        // toMap throws on a duplicate translation key, so this also fails if any binding is
        // registered twice.
        Map<String, class_304> keys = Arrays.stream(client.field_1690.field_1839)
                .collect(Collectors.toMap(class_304::getTranslationKey, k -> k));
        assertEquals("key.mouse.4", keys.get("key.allutils.load_recipe").method_1428());
        assertEquals("key.mouse.5", keys.get("key.allutils.brew_timer").method_1428());
        assertEquals("key.keyboard.unknown", keys.get("key.allutils.instant_craft").method_1428());
        assertTrue(HudElementRegistry.has(class_2960.method_60655("allutils", "brew_timer")));

        KeyBindingAccessor accessor = (KeyBindingAccessor) keys.get("key.allutils.brew_timer");
        accessor.setTimesPressed(2);
        accessor.setKeyDown(true);
        assertEquals(2, accessor.getTimesPressed());
        assertTrue(accessor.isKeyDown() && keys.get("key.allutils.brew_timer").isPressed());
    }
}
