/*
 * Holds one ingredient line of a recipe as Gson reads it from or writes it to recipes.json.
 */
package com.fenbelor.brewing;

public class RecipeItem {
    private String item;     // e.g. "minecraft:sugar"
    private int count;    // clamped to 1..64 when loading
    private int hotbarSlot;           // 1..9, negative = auto

    public RecipeItem() {
        
    }
    
    public RecipeItem(String item, int count, int hotbarSlot) {
        this.item = item;
        this.count=count;
        this.hotbarSlot=hotbarSlot;
    }
    
    /**
     * A null item becomes an empty string, which loadToHotbar skips, and surrounding whitespace is
     * trimmed.
     */
    public String getItem() { return item != null ? item.trim() : ""; }
    public int getCount() { return count; }
    public int getHotbarSlot() { return hotbarSlot; }

    public void setItem(String item) { this.item = item; }
    public void setCount(int count) { this.count = count; }
    public void setHotbarSlot(int hotbarSlot) { this.hotbarSlot = hotbarSlot; }
}
