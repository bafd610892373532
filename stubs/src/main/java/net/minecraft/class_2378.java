// Stand-in for Minecraft's registry (class_2378): ids to entries, in registration order.
package net.minecraft;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class class_2378<T> implements Iterable<T> {
    private final Map<class_2960, T> entries = new LinkedHashMap<>();

    public T register(String path, T value) {
        // A repeated path silently replaces its entry, while Minecraft throws on a duplicate id.
        entries.put(class_2960.method_60655("minecraft", path), value);
        return value;
    }

    public class_2960 method_10221(T value) {
        for (Map.Entry<class_2960, T> e : entries.entrySet()) if (e.getValue() == value) return e.getKey();
        return null;
    }

    public T method_63535(class_2960 id) { return entries.get(id); }

    @Override
    public Iterator<T> iterator() { return entries.values().iterator(); }
}
