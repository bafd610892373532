/*
 * For every event reaching method_1601, the right button's state is forwarded to AllUtilsMod
 * before the method runs; other buttons are ignored.
 */
package com.fenbelor.mixin;

import com.fenbelor.AllUtilsMod;

import net.minecraft.class_11910;
import net.minecraft.class_312;

import org.lwjgl.glfw.GLFW;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Tracks whether the right mouse button is held from raw mouse button events.
 */
@Mixin(class_312.class)
public class MouseMixin {
    @Inject(method = "method_1601", at = @At("HEAD"))
    private void onMouseButton(long window, class_11910 mouseInput, int action, CallbackInfo ci) {
        if (mouseInput.method_74228() == GLFW.GLFW_MOUSE_BUTTON_RIGHT) {
            // GLFW_REPEAT counts as held; release or any other action records false.
            AllUtilsMod.setRightMouseHeld(action == GLFW.GLFW_PRESS || action == GLFW.GLFW_REPEAT);
        }
    }
}
