/*
 * Exposes field_1661 and field_1653 of class_304 as a Mixin-generated getter and setter each, so
 * other code can read and overwrite them.
 */
package com.fenbelor.mixin;

import net.minecraft.class_304;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(class_304.class)
public interface KeyBindingAccessor {
    @Accessor("field_1661")
    int getTimesPressed();

    @Accessor("field_1661")
    void setTimesPressed(int value);

    @Accessor("field_1653")
    boolean isKeyDown();

    @Accessor("field_1653")
    void setKeyDown(boolean value);
}
