// Stand-in for Fabric API's event: the listeners registered, in order.
package net.fabricmc.fabric.api.event;

import java.util.ArrayList;
import java.util.List;

public class Event<T> {
    private final List<T> listeners = new ArrayList<>();

    public void register(T listener) { listeners.add(listener); }

    /**
     * Not in Fabric API, whose events are called through invoker() instead.
     */
    public List<T> listeners() { return List.copyOf(listeners); }
}
