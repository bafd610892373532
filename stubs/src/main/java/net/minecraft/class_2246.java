// Stand-in for Minecraft's blocks (class_2246): the ones the host's world and items use.
package net.minecraft;

public final class class_2246 {
    public static final class_2248 AIR = new class_2248();
    public static final class_2248 FARMLAND = new class_2248();
    public static final class_2248 JUNGLE_LOG = new class_2248();
    public static final class_2302 WHEAT = new class_2302();
    public static final class_2302 CARROTS = new class_2302();
    public static final class_2302 POTATOES = new class_2302();
    public static final class_2421 BEETROOTS = new class_2421();
    public static final class_2282 COCOA = new class_2282();
    public static final class_2275 CAULDRON = new class_2275();

    private class_2246() {}
}
