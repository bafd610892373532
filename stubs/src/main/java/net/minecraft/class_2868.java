// Stand-in for Minecraft's selected slot packet (class_2868).
package net.minecraft;

public record class_2868(int slot) {}
