// Stand-in for Minecraft's button (class_4185), its press action (class_4241) and builder (class_7840).
package net.minecraft;

public class class_4185 extends class_339 {
    public interface class_4241 { void onPress(class_4185 button); }

    public static class class_7840 {
        private final class_2561 message;
        private final class_4241 action;
        private int x, y, width = 150, height = 20;

        class_7840(class_2561 message, class_4241 action) { this.message = message; this.action = action; }

        public class_7840 method_46434(int x, int y, int width, int height) {
            this.x = x;
            this.y = y;
            this.width = width;
            this.height = height;
            return this;
        }

        /**
         * The tooltip is dropped, so buttons here never show one, while Minecraft's builder keeps
         * it for the built button.
         */
        public class_7840 method_46436(class_7919 tooltip) { return this; }
        public class_4185 method_46431() { return new class_4185(x, y, width, height, message, action); }
    }

    private final class_4241 action;

    private class_4185(int x, int y, int width, int height, class_2561 message, class_4241 action) {
        super(x, y, width, height, message);
        this.action = action;
    }

    public static class_7840 method_46430(class_2561 message, class_4241 action) { return new class_7840(message, action); }

    @Override
    public void onClick() { if (field_22763) action.onPress(this); }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        context.method_27534(null, message, x + width / 2, y + (height - 8) / 2, field_22763 ? 0xFFFFFFFF : 0xFFA0A0A0);
    }
}
