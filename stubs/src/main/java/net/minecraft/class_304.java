// Stand-in for Minecraft's key binding (class_304) and its category (class_11900).
package net.minecraft;

public class class_304 {
    public static final class class_11900 {
        public static final class_11900 field_62556 = new class_11900();
    }

    private final String translationKey;
    public final class_3675.class_307 type;
    /** The bound key or button, as the player sets it in the controls. */
    public int code;
    private int field_1661;
    private boolean field_1653;

    public class_304(String translationKey, class_3675.class_307 type, int code, class_11900 category) {
        this.translationKey = translationKey;
        this.type = type;
        this.code = code;
    }

    public String getTranslationKey() { return translationKey; }

    /** The bound key's translation key: "key.keyboard.r", "key.keyboard.unknown", "key.mouse.4". */
    public String method_1428() {
        if (type == class_3675.class_307.field_1672) return "key.mouse." + (code + 1);
        if (code == -1) return "key.keyboard.unknown";
        // GLFW's letter and digit key codes are their ASCII capitals and digits.
        boolean named = code >= 'A' && code <= 'Z' || code >= '0' && code <= '9';
        return "key.keyboard." + (named ? String.valueOf((char) code).toLowerCase() : "keycode." + code);
    }

    /** Consumes one counted press. */
    public boolean method_1436() {
        if (field_1661 == 0) return false;
        field_1661--;
        return true;
    }

    public boolean isPressed() { return field_1653; }

    /** A press or release of the bound key, as the game's input path hands it on. */
    public void setPressed(boolean down) {
        // Every down call counts a press here, while Minecraft's setPressed only sets the held
        // flag and counts presses elsewhere in its key handling.
        if (down) field_1661++;
        field_1653 = down;
    }
}
