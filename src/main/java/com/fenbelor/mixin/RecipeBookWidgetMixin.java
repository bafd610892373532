/*
 * Hooks method_25402 of class_507 at both ends. At its start, holding Ctrl or Alt schedules a
 * quickcraft in AllUtilsMod with the Shift and Alt states. At its return, the recipe in
 * field_53832 goes to AllUtilsMod, but only while a quickcraft is active and the method returned
 * true.
 */
package com.fenbelor.mixin;

import com.fenbelor.AllUtilsMod;

import net.minecraft.class_10298;
import net.minecraft.class_11909;
import net.minecraft.class_310;
import net.minecraft.class_507;

import org.lwjgl.glfw.GLFW;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_507.class)
public class RecipeBookWidgetMixin {

    // Recipe chosen by the click handled in method_25402.
    @Shadow private class_10298 field_53832;

    @Inject(method = "method_25402", at = @At("HEAD"))
    private void allutils_scheduleQuickcraft(class_11909 click, boolean focused,
                                             CallbackInfoReturnable<Boolean> cir) {
        long win = class_310.method_1551().method_22683().method_4490();
        boolean ctrl = GLFW.glfwGetKey(win, GLFW.GLFW_KEY_LEFT_CONTROL)  == GLFW.GLFW_PRESS
                    || GLFW.glfwGetKey(win, GLFW.GLFW_KEY_RIGHT_CONTROL) == GLFW.GLFW_PRESS;
        boolean alt  = GLFW.glfwGetKey(win, GLFW.GLFW_KEY_LEFT_ALT)     == GLFW.GLFW_PRESS
                    || GLFW.glfwGetKey(win, GLFW.GLFW_KEY_RIGHT_ALT)     == GLFW.GLFW_PRESS;
        // Returns before reading Shift, so with neither Ctrl nor Alt nothing is scheduled; Ctrl
        // and Alt together still schedule, with alt true.
        if (!ctrl && !alt) return;
        boolean shift = GLFW.glfwGetKey(win, GLFW.GLFW_KEY_LEFT_SHIFT)  == GLFW.GLFW_PRESS
                     || GLFW.glfwGetKey(win, GLFW.GLFW_KEY_RIGHT_SHIFT) == GLFW.GLFW_PRESS;
        // Ctrl itself is not passed on; only whether Shift and Alt are down.
        AllUtilsMod.scheduleQuickcraft(shift, alt);
    }

    @Inject(method = "method_25402", at = @At("RETURN"))
    private void allutils_rememberRecipe(class_11909 click, boolean focused,
                                         CallbackInfoReturnable<Boolean> cir) {
        if (!AllUtilsMod.isQuickcraftActive()) return;
        // Null and false both skip, since Boolean.TRUE.equals is false for null.
        if (!Boolean.TRUE.equals(cir.getReturnValue())) return;
        // Remember the clicked recipe for refilling the crafting grid.
        AllUtilsMod.setRefillRecipe(field_53832);
    }
}
