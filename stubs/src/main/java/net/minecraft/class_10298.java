// Stand-in for Minecraft's network recipe id (class_10298): passed on only.
package net.minecraft;

public record class_10298(int index) {}
