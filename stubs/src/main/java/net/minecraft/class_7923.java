// Stand-in for Minecraft's registries (class_7923): the vanilla items and sound events the mod, its defaults
// and the host use.
package net.minecraft;

public final class class_7923 {
    public static final class_2378<class_1792> field_41178 = new class_2378<>();
    public static final class_2378<class_3414> field_41172 = new class_2378<>();

    static {
        for (String item : new String[] {"sugar", "spider_eye", "glass_bottle", "wheat", "egg", "blaze_powder",
                "nether_wart", "fermented_spider_eye", "glistering_melon_slice", "sugar_cane", "stick"})
            field_41178.register(item, new class_1792());
        field_41178.register("wheat_seeds", new class_1747(class_2246.WHEAT));
        field_41178.register("carrot", new class_1747(class_2246.CARROTS));
        field_41178.register("potato", new class_1747(class_2246.POTATOES));
        field_41178.register("beetroot_seeds", new class_1747(class_2246.BEETROOTS));
        field_41178.register("cocoa_beans", new class_1747(class_2246.COCOA));
        for (String sound : new String[] {"block.bell.use", "block.note_block.pling", "block.note_block.bell",
                "entity.experience_orb.pickup", "entity.player.levelup", "item.totem.use", "block.anvil.use",
                "entity.generic.explode", "entity.tnt.primed"})
            field_41172.register(sound, new class_3414(class_2960.method_60655("minecraft", sound)));
    }

    private class_7923() {}

    /**
     * An unknown path gives null, since this registry has no default, while Minecraft's item
     * registry gives air for an unknown id.
     */
    public static class_1792 item(String path) { return field_41178.method_63535(class_2960.method_60655("minecraft", path)); }
}
