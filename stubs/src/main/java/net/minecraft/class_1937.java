// Stand-in for Minecraft's world (class_1937): a map of block states, air elsewhere.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_1937 {
    public final Map<class_2338, class_2680> blocks = new HashMap<>();

    public class_2680 method_8320(class_2338 pos) {
        return blocks.getOrDefault(pos, class_2246.AIR.state());
    }

    public void set(class_2338 pos, class_2680 state) { blocks.put(pos, state); }
}
