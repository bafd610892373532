// Stand-in for Minecraft's block state (class_2680): a block and its property values.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_2680 {
    private final class_2248 block;
    private final Map<class_2769<?>, Object> values = new HashMap<>();

    public class_2680(class_2248 block) { this.block = block; }

    /**
     * Changes this state and returns it, unlike Minecraft, whose states are immutable and whose
     * with returns another state.
     */
    public <T> class_2680 with(class_2769<T> property, T value) {
        values.put(property, value);
        return this;
    }

    public class_2248 method_26204() { return block; }

    @SuppressWarnings("unchecked")
    public <T> T method_11654(class_2769<T> property) {
        if (!values.containsKey(property)) throw new IllegalArgumentException("no property " + property.name());
        return (T) values.get(property);
    }

    public boolean method_26215() { return block == class_2246.AIR; }
}
