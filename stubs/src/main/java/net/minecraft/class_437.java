// Stand-in for Minecraft's screen (class_437): children take clicks at their bounds, drawables render after them.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_437 implements class_4068 {
    protected final class_2561 field_22785;
    public int field_22789;
    public int field_22790;
    protected class_327 field_22793;
    private final List<class_339> children = new ArrayList<>();
    private final List<class_4068> drawables = new ArrayList<>();

    protected class_437(class_2561 title) { this.field_22785 = title; }

    /** Called by the client when the screen is set, with the window's scaled size. */
    public final void init(int width, int height) {
        field_22789 = width;
        field_22790 = height;
        field_22793 = class_310.method_1551().field_1772;
        method_37067();
        method_25426();
    }

    protected void method_25426() {}

    public List<class_339> children() { return children; }

    public class_342 focusedField() {
        for (class_339 child : children) if (child.method_25370() && child instanceof class_342 field) return field;
        return null;
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        // Children are drawn before drawables added through method_37060, whatever order they were
        // added in, while Minecraft draws them all in the order added.
        for (class_339 child : List.copyOf(children)) child.method_25394(context, mouseX, mouseY, delta);
        for (class_4068 drawable : List.copyOf(drawables)) drawable.method_25394(context, mouseX, mouseY, delta);
    }

    public boolean method_25402(class_11909 click, boolean focused) {
        for (class_339 child : children) child.setFocused(false);
        for (class_339 child : List.copyOf(children)) {
            if (child.isMouseOver(click.comp_4798(), click.comp_4799())) {
                child.onClick();
                return true;
            }
        }
        return false;
    }

    public void method_25419() { class_310.method_1551().method_1507(null); }

    protected <T extends class_339> T method_37063(T child) {
        children.add(child);
        return child;
    }

    protected void method_37067() {
        children.clear();
        drawables.clear();
    }

    protected void method_37060(class_4068 drawable) { drawables.add(drawable); }
}
