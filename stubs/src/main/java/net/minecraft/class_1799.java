// Stand-in for Minecraft's item stack (class_1799).
package net.minecraft;

public class class_1799 {
    public static final class_1799 field_8037 = new class_1799(null, 0);
    private final class_1792 item;
    private final int count;

    public class_1799(class_1792 item, int count) { this.item = item; this.count = count; }

    public boolean method_7960() { return item == null || count <= 0; }
    public int method_7947() { return count; }
    /**
     * Empty stacks return their item, not air.
     */
    public class_1792 method_7909() { return item; }
}
