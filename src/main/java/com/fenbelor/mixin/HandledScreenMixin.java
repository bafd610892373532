/*
 * Adds inventory shortcuts by polling GLFW after each method_71085 call instead of handling click
 * events. A fresh left press over a slot picks an item. With Ctrl as the only modifier, every
 * matching stack from that slot's field_7871 is moved at once. With no modifier, a sweep is armed,
 * and pressing Shift later in the same hold moves that item the same way, once per hold. Every
 * path after the client check ends by clearing the drag fields.
 */
package com.fenbelor.mixin;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.class_1263;
import net.minecraft.class_1703;
import net.minecraft.class_1713;
import net.minecraft.class_1735;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_465;

import org.jetbrains.annotations.Nullable;
import org.lwjgl.glfw.GLFW;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_465.class)
public abstract class HandledScreenMixin<T extends class_1703> {

    @Shadow protected T field_2797;
    /**
     * Together with field_2800, offsets each slot's field_7873 and field_7872 in allutils$slotAt
     * so slots compare against the mouse coordinates.
     */
    @Shadow protected int field_2776;
    @Shadow protected int field_2800;

    // Left-drag
    @Unique private int allutils$dragMode = 0;
    @Unique private @Nullable class_1735 allutils$prevSlot = null;
    @Unique private final Set<Integer> allutils$seen = new HashSet<>();

    // Shift+click sweep tracking
    @Unique private @Nullable class_1792 allutils$sweepItem = null;
    @Unique private @Nullable class_1263 allutils$sweepSrcInv = null;
    @Unique private boolean allutils$sweepFired = false;
    /**
     * Shift state captured at the press edge; a sweep fires only if Shift goes down after the
     * press.
     */
    @Unique private boolean allutils$shiftAtPress = false;
    /**
     * Left button state from the previous call; a press edge is leftDown true while this is false.
     */
    @Unique private boolean allutils$wasLeftDown = false;

    @Unique private static boolean allutils$shift() {
        long w = class_310.method_1551().method_22683().method_4490();
        return GLFW.glfwGetKey(w, GLFW.GLFW_KEY_LEFT_SHIFT) == GLFW.GLFW_PRESS
                || GLFW.glfwGetKey(w, GLFW.GLFW_KEY_RIGHT_SHIFT) == GLFW.GLFW_PRESS;
    }

    @Unique private static boolean allutils$alt() {
        long w = class_310.method_1551().method_22683().method_4490();
        return GLFW.glfwGetKey(w, GLFW.GLFW_KEY_LEFT_ALT) == GLFW.GLFW_PRESS
                || GLFW.glfwGetKey(w, GLFW.GLFW_KEY_RIGHT_ALT) == GLFW.GLFW_PRESS;
    }

    @Unique private static boolean allutils$ctrl() {
        long w = class_310.method_1551().method_22683().method_4490();
        return GLFW.glfwGetKey(w, GLFW.GLFW_KEY_LEFT_CONTROL) == GLFW.GLFW_PRESS
                || GLFW.glfwGetKey(w, GLFW.GLFW_KEY_RIGHT_CONTROL) == GLFW.GLFW_PRESS;
    }

    /**
     * Returns the first slot in field_7761 order whose 16x16 box holds the point, or null; e.g.
     * field_2776 100 and field_7873 8 cover x 108 to 123, so 124 misses.
     */
    @Unique private @Nullable class_1735 allutils$slotAt(double mouseX, double mouseY) {
        for (class_1735 slot : field_2797.field_7761) {
            int sx = field_2776 + slot.field_7873;
            int sy = field_2800 + slot.field_7872;
            if (mouseX >= sx && mouseX < sx + 16 && mouseY >= sy && mouseY < sy + 16) return slot;
        }
        return null;
    }

    /**
     * Makes one method_2906 call with button 0 and class_1713.field_7794 for each slot that shares
     * srcInv, passes method_7681 and holds exactly this item.
     */
    @Unique private void allutils$moveAll(class_310 client, class_1263 srcInv, class_1792 item) {
        for (class_1735 s : field_2797.field_7761) {
            if (s.field_7871 == srcInv && s.method_7681() && s.method_7677().method_7909() == item)
                client.field_1761.method_2906(field_2797.field_7763, s.field_7874, 0,
                        class_1713.field_7794, client.field_1724);
        }
    }

    @Inject(method = "method_71085", at = @At("TAIL"))
    private void allutils_render(class_332 ctx, int mouseX, int mouseY, float delta, CallbackInfo ci) {
        class_310 client = class_310.method_1551();
        if (client == null || client.field_1724 == null) return;

        long w = client.method_22683().method_4490();
        boolean leftDown = GLFW.glfwGetMouseButton(w, GLFW.GLFW_MOUSE_BUTTON_LEFT) == GLFW.GLFW_PRESS;

        boolean shift = allutils$shift();
        boolean alt   = allutils$alt();
        boolean ctrl  = allutils$ctrl();

        // On fresh left-press: set up shift sweep state and handle ctrl move-all
        if (leftDown && !allutils$wasLeftDown) {
            allutils$shiftAtPress = shift;
            allutils$sweepFired   = false;
            allutils$sweepItem    = null;
            allutils$sweepSrcInv  = null;

            class_1735 hovered = allutils$slotAt(mouseX, mouseY);
            if (hovered != null) {
                class_1799 cursor = field_2797.method_34255();
                // A non-empty cursor stack wins over the hovered slot, so the chosen item can
                // differ from the slot's; with both empty nothing happens.
                class_1792 item = !cursor.method_7960() ? cursor.method_7909()
                        : hovered.method_7681() ? hovered.method_7677().method_7909() : null;

                if (item != null) {
                    if (ctrl && !shift && !alt) {
                        allutils$moveAll(client, hovered.field_7871, item);
                    } else if (!shift && !alt && !ctrl) {
                        allutils$sweepItem   = item;
                        allutils$sweepSrcInv = hovered.field_7871;
                    }
                }
            }
        }
        // Updated before the held branch so its early returns cannot leave a stale value that
        // would detect the same press again.
        allutils$wasLeftDown = leftDown;

        if (leftDown) {
            // Both sweep fields are set only by a no-modifier press, and shiftAtPress blocks a
            // press made with Shift already down.
            if (shift && !allutils$shiftAtPress && !allutils$sweepFired && allutils$sweepItem != null && allutils$sweepSrcInv != null) {
                // Shift was pressed after mouse-down — move all of the sweep item if a slot is hovered
                allutils$sweepFired = true;
                // Any hovered slot suffices; stacks come from the inventory armed at the press,
                // not the one now hovered.
                class_1735 s = allutils$slotAt(mouseX, mouseY);
                if (s != null) allutils$moveAll(client, allutils$sweepSrcInv, allutils$sweepItem);
                allutils$resetDrag();
                return;
            }
            // sweepFired stays true until release, so the rest of the hold does nothing more.
            if (allutils$sweepFired) {
                allutils$resetDrag();
                return;
            }
        } else {
            allutils$sweepFired   = false;
            allutils$sweepItem    = null;
            allutils$sweepSrcInv  = null;
        }

        // Drag state is always cleared
        allutils$resetDrag();
    }

    /**
     * Clears the drag fields on every exit of allutils_render after the client check.
     */
    @Unique private void allutils$resetDrag() {
        allutils$dragMode = 0;
        allutils$prevSlot = null;
        allutils$seen.clear();
    }
}
