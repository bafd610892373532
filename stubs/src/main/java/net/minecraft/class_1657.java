// Stand-in for Minecraft's player (class_1657): inventory, screen handlers, status effects; sounds go to the record.
package net.minecraft;

import java.util.ArrayList;
import java.util.Collection;

public class class_1657 {
    private final class_1661 inventory = new class_1661();
    public final class_1723 field_7498 = new class_1723(inventory);
    public class_1703 field_7512 = field_7498;
    public final Collection<Object> statusEffects = new ArrayList<>();

    public class_1661 method_31548() { return inventory; }
    public Collection<Object> method_6026() { return statusEffects; }

    public void method_5783(class_3414 sound, float volume, float pitch) {
        // Records the sound id only; Minecraft plays the sound, using volume and pitch.
        class_310.method_1551().record("sound " + sound.id());
    }
}
