// Stand-in for Minecraft's craft request packet (class_2840).
package net.minecraft;

public record class_2840(int syncId, class_10298 recipe, boolean craftAll) {}
