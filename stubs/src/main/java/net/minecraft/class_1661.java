// Stand-in for Minecraft's player inventory (class_1661): 36 stacks, 0..8 the hotbar.
package net.minecraft;

public class class_1661 implements class_1263 {
    public final class_1799[] stacks = new class_1799[36];
    private int field_7545;

    public class_1661() { java.util.Arrays.fill(stacks, class_1799.field_8037); }

    public int selectedSlot() { return field_7545; }

    @Override
    public class_1799 method_5438(int index) { return stacks[index]; }
}
