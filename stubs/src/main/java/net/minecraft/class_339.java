// Stand-in for Minecraft's clickable widget (class_339): bounds, message, focus and the active flag.
package net.minecraft;

public abstract class class_339 implements class_4068 {
    protected int x, y, width, height;
    protected class_2561 message;
    private boolean focused;
    public boolean field_22763 = true;

    protected class_339(int x, int y, int width, int height, class_2561 message) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.message = message;
    }

    public int method_46426() { return x; }
    public int method_46427() { return y; }
    public int method_25368() { return width; }
    public int method_25364() { return height; }
    public boolean method_25370() { return focused; }
    public void setFocused(boolean focused) { this.focused = focused; }
    public void method_25355(class_2561 message) { this.message = message; }
    public class_2561 getMessage() { return message; }

    /**
     * Ignores the active flag, while in Minecraft an inactive widget is not under the mouse, so
     * clicks pass it by.
     */
    public boolean isMouseOver(double mx, double my) { return mx >= x && mx < x + width && my >= y && my < y + height; }

    /** A click inside the bounds. */
    public abstract void onClick();
}
