/*
 * Lets mod code read and write an int field of class_1661 by casting an instance to this
 * interface; Mixin generates both method bodies.
 */
package com.fenbelor.mixin;

import net.minecraft.class_1661;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(class_1661.class)
public interface PlayerInventoryAccessor {
    /**
     * Getter and setter read and write the same field, field_7545, the selected hotbar slot.
     */
    @Accessor("field_7545")
    int getSelectedSlot();

    @Accessor("field_7545")
    void setSelectedSlot(int value);
}
