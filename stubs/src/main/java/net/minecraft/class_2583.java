// Stand-in for Minecraft's text style (class_2583): only a colour.
package net.minecraft;

public record class_2583(Integer color) {
    public static final class_2583 field_24360 = new class_2583(null);

    public class_2583 method_36139(int rgb) { return new class_2583(rgb); }
}
