package com.fenbelor.config;

import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

/**
 * ModMenu integration entry point.
 *
 * The {@link ConfigScreenFactory} returned here lets ModMenu open
 * {@link AllUtilsMainConfigScreen} as the AllUtils config screen.
 */
public class AllUtilsModMenuApi implements ModMenuApi {

    @Override
    public ConfigScreenFactory<?> getModConfigScreenFactory() {
        // The constructor takes the parent screen, so it matches the factory signature ModMenu
        // calls.
        return AllUtilsMainConfigScreen::new;
    }
}
