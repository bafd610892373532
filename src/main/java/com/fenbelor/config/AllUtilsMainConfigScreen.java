/*
 * Shows a menu screen with two buttons that each open a sub-screen (the brew recipe editor and the
 * timer settings screen) and a Done button that returns to the screen this one was opened from.
 * Each sub-screen receives this screen as its parent, so it can come back here. The render method
 * draws the title and a gray hint above the buttons. The close override does the same as Done, and
 * nothing is saved here because this screen holds no settings of its own.
 */
package com.fenbelor.config;

import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;

/**
 * Main AllUtils config screen.
 * Acts as a module picker — each feature gets its own sub-screen.
 * Opened by ModMenu's config button for AllUtils.
 */
public class AllUtilsMainConfigScreen extends class_437 {

    /**
     * The screen shown again when Done is pressed or this screen closes.
     */
    private final class_437 parent;

    public AllUtilsMainConfigScreen(class_437 parent) {
        super(class_2561.method_43470("AllUtils Settings"));
        this.parent = parent;
    }

    @Override
    protected void method_25426() {
        // The buttons and the hint are placed from the screen centre each time init runs, so the
        // layout follows the current width and height.
        int cx = this.field_22789  / 2;
        int mid = this.field_22790 / 2;

        // ── Brew Recipes button ───────────────────────────────────
        this.method_37063(class_4185.method_46430(
                class_2561.method_43470("🍺  Brew Recipes"),
                btn -> class_310.method_1551().method_1507(new AllUtilsConfigScreen(this)))
                .method_46434(cx - 80, mid - 28, 160, 20)
                .method_46431());

        // ── Timer Settings button ─────────────────────────────────
        this.method_37063(class_4185.method_46430(
                class_2561.method_43470("⏱  Timer Settings"),
                btn -> class_310.method_1551().method_1507(new TimerConfigScreen(this)))
                .method_46434(cx - 80, mid + 2, 160, 20)
                .method_46431());

        // ── Done ──────────────────────────────────────────────────
        this.method_37063(class_4185.method_46430(
                class_2561.method_43470("Done"),
                btn -> class_310.method_1551().method_1507(parent))
                .method_46434(cx - 50, mid + 38, 100, 20)
                .method_46431());

    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        // The superclass draws the widgets first, and the title and hint are drawn after them.
        super.method_25394(context, mouseX, mouseY, delta);

        int cx = this.field_22789 / 2;
        int mid = this.field_22790 / 2;

        context.method_27534(this.field_22793, this.field_22785, cx, 14, 0xFFFFFFFF);
        // §7 is the Minecraft gray formatting code, applied to the text ahead of the 0xFFFFFFFF
        // color argument.
        context.method_27534(this.field_22793,
                class_2561.method_43470("§7Choose a module to configure"),
                cx, mid - 50, 0xFFFFFFFF);
    }

    @Override
    public void method_25419() {
        // Same as the Done button: it only switches back to the parent screen.
        class_310.method_1551().method_1507(parent);
    }
}
