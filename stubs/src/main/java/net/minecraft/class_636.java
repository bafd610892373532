// Stand-in for Minecraft's client interaction manager (class_636): what the mod asks goes to the record; the
// game's server is not rebuilt, so only an attacked block changes (crops break at once).
package net.minecraft;

import net.fabricmc.fabric.api.event.player.UseBlockCallback;

public class class_636 {
    public void method_2906(int syncId, int slotId, int button, class_1713 action, class_1657 player) {
        String name = action == class_1713.field_7790 ? "pickup" : action == class_1713.field_7794 ? "quick_move" : "throw";
        class_310.method_1551().record("click sync=" + syncId + " slot=" + slotId + " button=" + button + " " + name);
    }

    public boolean method_2910(class_2338 pos, class_2350 side) {
        class_310 client = class_310.method_1551();
        client.record("attack " + pos + " " + side);
        client.field_1687.set(pos, class_2246.AIR.state());
        return true;
    }

    public class_1269 method_2896(class_746 player, class_1268 hand, class_3965 hit) {
        class_310 client = class_310.method_1551();
        // Any answer other than field_5811 ends the use and comes back as field_5812, while Fabric
        // returns the listener's own result.
        for (UseBlockCallback callback : UseBlockCallback.EVENT.listeners())
            if (callback.interact(player, client.field_1687, hand, hit) != class_1269.field_5811) return class_1269.field_5812;
        client.record("use " + hit + " slot=" + player.method_31548().selectedSlot());
        return class_1269.field_5812;
    }
}
