// Stand-in for Minecraft's handled screen (class_465): a screen over a screen handler, at x and y, with an
// optional recipe book widget that gets a click first.
package net.minecraft;

public class class_465<T extends class_1703> extends class_437 {
    protected T field_2797;
    protected int field_2776;
    protected int field_2800;
    private final class_507 recipeBook;

    public class_465(T handler, int x, int y, class_507 recipeBook) {
        super(class_2561.method_43470("Container"));
        this.field_2797 = handler;
        this.field_2776 = x;
        this.field_2800 = y;
        this.recipeBook = recipeBook;
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        super.method_25394(context, mouseX, mouseY, delta);
        method_71085(context, mouseX, mouseY, delta);
    }

    /** Draws the slots, as part of every frame's render. */
    protected void method_71085(class_332 context, int mouseX, int mouseY, float delta) {
        for (class_1735 slot : field_2797.field_7761)
            if (slot.method_7681()) context.method_25294(field_2776 + slot.field_7873, field_2800 + slot.field_7872,
                    field_2776 + slot.field_7873 + 16, field_2800 + slot.field_7872 + 16, 0xFF8B8B8B);
    }

    @Override
    public boolean method_25402(class_11909 click, boolean focused) {
        if (recipeBook != null && recipeBook.method_25402(click, focused)) return true;
        // A click on a slot does nothing here, while Minecraft's handled screen turns it into a
        // slot click sent through the interaction manager.
        return super.method_25402(click, focused);
    }
}
