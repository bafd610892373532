// Stand-in for Minecraft's cocoa block (class_2282): age 0..2, facing the log it grows on.
package net.minecraft;

public class class_2282 extends class_2248 {
    public static final class_2769<Integer> field_10779 = new class_2769<>("age");
    public static final class_2769<class_2350> field_11177 = new class_2769<>("facing");
}
