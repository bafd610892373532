// Stand-in for Fabric API's use-block callback: the interaction manager fires it before a block is used,
// and a result other than pass stops the use.
package net.fabricmc.fabric.api.event.player;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_3965;

public interface UseBlockCallback {
    /**
     * A plain listener list here; Fabric API's event calls them through an invoker.
     */
    Event<UseBlockCallback> EVENT = new Event<>();

    class_1269 interact(class_1657 player, class_1937 world, class_1268 hand, class_3965 hit);
}
