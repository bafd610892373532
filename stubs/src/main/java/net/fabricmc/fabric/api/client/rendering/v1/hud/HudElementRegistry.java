// Stand-in for Fabric API's HUD element registry: the host draws the elements, in order, every frame.
package net.fabricmc.fabric.api.client.rendering.v1.hud;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_9779;

public final class HudElementRegistry {
    private static final Map<class_2960, HudElement> ELEMENTS = new LinkedHashMap<>();

    public interface HudElement {
        void render(class_332 context, class_9779 tickCounter);
    }

    private HudElementRegistry() {}

    public static void addLast(class_2960 id, HudElement element) { ELEMENTS.put(id, element); }

    /**
     * Not part of Fabric API; the host reads the registered elements through it.
     */
    public static List<HudElement> elements() { return List.copyOf(ELEMENTS.values()); }

    public static boolean has(class_2960 id) { return ELEMENTS.containsKey(id); }
}
