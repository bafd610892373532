// Stand-in for Minecraft's screen handler (class_1703): its slots, sync id and cursor stack.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_1703 {
    public final List<class_1735> field_7761 = new ArrayList<>();
    public final int field_7763;
    public class_1799 cursor = class_1799.field_8037;

    public class_1703(int syncId) { this.field_7763 = syncId; }

    /** Adds a slot and gives it its id in this handler. */
    public class_1735 addSlot(class_1735 slot) {
        slot.field_7874 = field_7761.size();
        field_7761.add(slot);
        return slot;
    }

    public class_1735 method_7611(int index) { return field_7761.get(index); }
    public class_1799 method_34255() { return cursor; }
}
