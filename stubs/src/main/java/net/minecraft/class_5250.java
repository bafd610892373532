// Stand-in for Minecraft's mutable text (class_5250): a literal with a style and appended parts.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_5250 implements class_2561 {
    private final String literal;
    private class_2583 style = class_2583.field_24360;
    private final List<class_2561> siblings = new ArrayList<>();

    class_5250(String literal) { this.literal = literal; }

    public class_5250 method_10852(class_2561 text) { siblings.add(text); return this; }
    public class_5250 method_10862(class_2583 style) { this.style = style; return this; }

    @Override
    public String getString() {
        StringBuilder b = new StringBuilder(literal);
        for (class_2561 s : siblings) b.append(s.getString());
        return b.toString();
    }

    @Override
    public String describe() {
        StringBuilder b = new StringBuilder(style.color() == null ? literal : String.format("{%06x:%s}", style.color(), literal));
        // Siblings are described with their own style only, while in Minecraft an unstyled sibling
        // takes its parent's colour.
        for (class_2561 s : siblings) b.append(s.describe());
        return b.toString();
    }
}
