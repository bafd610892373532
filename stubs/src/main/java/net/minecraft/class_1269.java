// Stand-in for Minecraft's action result (class_1269).
package net.minecraft;

/**
 * Only two of Minecraft's action results.
 */
public enum class_1269 { field_5811, field_5812 }
