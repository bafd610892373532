// Stand-in for Minecraft's text renderer (class_327): drawing goes through the draw context's record.
package net.minecraft;

public class class_327 {}
