// Stand-in for Minecraft's input util (class_3675) and its input type (class_307): keyboard or mouse.
package net.minecraft;

public final class class_3675 {
    public enum class_307 { field_1668, field_1672 }

    private class_3675() {}
}
