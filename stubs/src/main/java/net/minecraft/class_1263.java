// Stand-in for Minecraft's inventory interface (class_1263).
package net.minecraft;

public interface class_1263 {
    class_1799 method_5438(int index);
}
