// Stand-in for ModMenu's config button: opens the config screen of the modmenu entrypoints, over the current screen.
package com.terraformersmc.modmenu;

import com.terraformersmc.modmenu.api.ModMenuApi;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_310;

public final class ModMenu {
    private ModMenu() {}

    public static void openConfigScreen() {
        class_310 client = class_310.method_1551();
        for (ModMenuApi api : FabricLoader.getInstance().getEntrypoints("modmenu", ModMenuApi.class))
            client.method_1507(api.getModConfigScreenFactory().create(client.field_1755));
    }
}
