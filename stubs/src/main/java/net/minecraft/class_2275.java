// Stand-in for Minecraft's cauldron block (class_2275).
package net.minecraft;

public class class_2275 extends class_2248 {}
