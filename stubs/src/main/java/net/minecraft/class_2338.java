// Stand-in for Minecraft's block position (class_2338).
package net.minecraft;

public record class_2338(int x, int y, int z) {
    public class_2338 method_10062() { return this; }
    public class_2338 method_10074() { return method_10093(class_2350.field_11033); }
    public class_2338 method_10093(class_2350 dir) {
        return new class_2338(x + dir.method_10148(), y + dir.method_10164(), z + dir.method_10165());
    }

    /**
     * Prints [x, y, z], unlike Minecraft's block position, which prints its named fields.
     */
    @Override
    public String toString() { return "[" + x + ", " + y + ", " + z + "]"; }
}
