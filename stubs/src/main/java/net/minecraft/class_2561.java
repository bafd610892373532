// Stand-in for Minecraft's text (class_2561).
package net.minecraft;

public interface class_2561 {
    static class_5250 method_43470(String literal) { return new class_5250(literal); }
    static class_5250 method_43473() { return new class_5250(""); }

    /** The plain text. */
    String getString();

    /** The text with each coloured part written as {rrggbb:part}, as the draw context records it. */
    String describe();
}
