// Stand-in for Minecraft's block (class_2248).
package net.minecraft;

public class class_2248 {
    /**
     * Gives a new state with no property values on every call, unlike Minecraft, which returns one
     * shared default state with every property set.
     */
    public class_2680 state() { return new class_2680(this); }
}
