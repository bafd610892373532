// Stand-in for Minecraft's slot (class_1735): a view on one index of an inventory.
package net.minecraft;

public class class_1735 {
    public final class_1263 field_7871;
    public final int field_7873;
    public final int field_7872;
    public int field_7874;
    private final int index;

    public class_1735(class_1263 inventory, int index, int x, int y) {
        this.field_7871 = inventory;
        this.index = index;
        this.field_7873 = x;
        this.field_7872 = y;
    }

    public int method_34266() { return index; }
    public class_1799 method_7677() { return field_7871.method_5438(index); }
    public boolean method_7681() { return !method_7677().method_7960(); }
}
