// Stand-in for Fabric API's client tick events: the host runs END_CLIENT_TICK at the end of every tick.
package net.fabricmc.fabric.api.client.event.lifecycle.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_310;

public final class ClientTickEvents {
    public static final Event<EndTick> END_CLIENT_TICK = new Event<>();

    public interface EndTick {
        void onEndTick(class_310 client);
    }

    private ClientTickEvents() {}
}
