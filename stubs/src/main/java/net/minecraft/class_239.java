// Stand-in for Minecraft's hit result (class_239) and its type (class_240).
package net.minecraft;

public abstract class class_239 {
    public enum class_240 { field_1333, field_1332, field_1331 }

    public abstract class_240 method_17783();
}
