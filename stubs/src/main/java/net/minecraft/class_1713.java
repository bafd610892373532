// Stand-in for Minecraft's slot action type (class_1713): pickup, quick move, throw.
package net.minecraft;

/**
 * Only three of Minecraft's seven slot action types.
 */
public enum class_1713 { field_7790, field_7794, field_7795 }
