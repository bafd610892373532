// Stand-in for Minecraft's mouse input (class_11910): the button of a mouse event.
package net.minecraft;

public record class_11910(int method_74228, int modifiers) {}
