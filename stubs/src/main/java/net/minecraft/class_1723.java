// Stand-in for Minecraft's player screen handler (class_1723): crafting output 0, grid 1..4, armour 5..8,
// main inventory 9..35 (inventory 9..35), hotbar 36..44 (inventory 0..8), offhand 45 left out.
package net.minecraft;

public class class_1723 extends class_1703 {
    public class_1723(class_1661 inventory) {
        super(0);
        // The crafting and armour slots are always empty here, unlike Minecraft's.
        class_1263 none = i -> class_1799.field_8037;
        for (int i = 0; i < 9; i++) addSlot(new class_1735(none, i, 0, 0));
        for (int i = 9; i < 36; i++) addSlot(new class_1735(inventory, i, 8 + (i % 9) * 18, 84 + (i / 9 - 1) * 18));
        for (int i = 0; i < 9; i++) addSlot(new class_1735(inventory, i, 8 + i * 18, 142));
    }
}
