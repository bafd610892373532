// Stand-in for Minecraft's draw context (class_332): records what is drawn as lines of text,
// "text X Y AARRGGBB string" (X is the centre for centred text) and "fill X1 Y1 X2 Y2 AARRGGBB".
// As in the game, text with an alpha of 0 is not drawn.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_332 {
    public final List<String> drawn = new ArrayList<>();

    public int method_51433(class_327 renderer, String text, int x, int y, int color, boolean shadow) {
        if (color >>> 24 == 0) return x;
        drawn.add(String.format("text %d %d %08x %s", x, y, color, text));
        // Every character counts as 6 pixels wide here, while Minecraft measures each glyph with
        // the font.
        return x + text.length() * 6;
    }

    public int method_51439(class_327 renderer, class_2561 text, int x, int y, int color, boolean shadow) {
        return method_51433(renderer, text.describe(), x, y, color, shadow);
    }

    public void method_27534(class_327 renderer, class_2561 text, int centerX, int y, int color) {
        method_51439(renderer, text, centerX, y, color, true);
    }

    public void method_27535(class_327 renderer, class_2561 text, int x, int y, int color) {
        method_51439(renderer, text, x, y, color, true);
    }

    public void method_25294(int x1, int y1, int x2, int y2, int color) {
        drawn.add(String.format("fill %d %d %d %d %08x", x1, y1, x2, y2, color));
    }
}
