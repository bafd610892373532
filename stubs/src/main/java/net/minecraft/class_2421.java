// Stand-in for Minecraft's beetroots block (class_2421): a crop mature at age 3.
package net.minecraft;

public class class_2421 extends class_2302 {
    public static final class_2769<Integer> field_11306 = new class_2769<>("age");

    public class_2421() { super(field_11306, 3); }
}
