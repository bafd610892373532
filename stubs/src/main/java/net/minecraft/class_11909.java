// Stand-in for Minecraft's click (class_11909): the cursor position of a mouse press.
package net.minecraft;

public record class_11909(double comp_4798, double comp_4799) {}
