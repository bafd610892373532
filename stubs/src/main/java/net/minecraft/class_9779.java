// Stand-in for Minecraft's render tick counter (class_9779).
package net.minecraft;

/**
 * Declares no members, unlike the game's class, which provides tick-delta getters.
 */
public class class_9779 {}
