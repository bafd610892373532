// Stand-in for Minecraft's tooltip (class_7919).
package net.minecraft;

public record class_7919(class_2561 text) {
    public static class_7919 method_47407(class_2561 text) { return new class_7919(text); }
}
