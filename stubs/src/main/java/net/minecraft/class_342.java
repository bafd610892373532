// Stand-in for Minecraft's text field (class_342).
package net.minecraft;

import java.util.function.Consumer;

public class class_342 extends class_339 {
    private String text = "";
    private int maxLength = 32;
    private Consumer<String> listener;
    private class_2561 placeholder;

    public class_342(class_327 renderer, int x, int y, int width, int height, class_2561 message) {
        super(x, y, width, height, message);
    }

    public void method_1880(int maxLength) {
        this.maxLength = maxLength;
        if (text.length() > maxLength) method_1852(text);
    }

    public void method_1852(String value) {
        String next = value.length() > maxLength ? value.substring(0, maxLength) : value;
        if (next.equals(text)) return;
        text = next;
        if (listener != null) listener.accept(text);
    }

    public String method_1882() { return text; }
    public void method_1863(Consumer<String> listener) { this.listener = listener; }
    public void method_47404(class_2561 placeholder) { this.placeholder = placeholder; }

    /** A typed character, as the game's input path hands it to the focused field. */
    public void type(char c) { if (text.length() < maxLength) method_1852(text + c); }

    /**
     * Always removes the last character, since there is no cursor here, while Minecraft erases
     * before its cursor or deletes a selection.
     */
    public void backspace() { if (!text.isEmpty()) method_1852(text.substring(0, text.length() - 1)); }

    @Override
    public void onClick() { setFocused(true); }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        if (!text.isEmpty() || placeholder == null) context.method_51433(null, text, x + 4, y + (height - 8) / 2, 0xFFE0E0E0, true);
        else context.method_51439(null, placeholder, x + 4, y + (height - 8) / 2, 0xFF707070, false);
    }
}
