// Stand-in for Minecraft's game options (class_315): every key binding, with the vanilla use key.
package net.minecraft;

public class class_315 {
    public final class_304 useKey = new class_304("key.use", class_3675.class_307.field_1672, 1, class_304.class_11900.field_62556);
    /**
     * Holds only the use key, not Minecraft's other bindings.
     */
    public class_304[] field_1839 = {useKey};
}
