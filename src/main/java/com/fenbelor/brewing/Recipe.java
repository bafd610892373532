/*
 * Holds one recipe's name and its ingredient list; items starts as an empty list, so a recipe
 * whose data has no items key keeps that list, and setItems swaps in a new one.
 */
package com.fenbelor.brewing;

import java.util.ArrayList;
import java.util.List;

/**
 * One named recipe of recipes.json as mapped by Gson; the no-arg constructor is for Gson.
 */
public class Recipe {
    private String name;
    private List<RecipeItem> items = new ArrayList<>();

    public Recipe() {

    }

    public String getName() { return name; }
    public List<RecipeItem> getItems() { return items; }

    public void setName(String name) { this.name = name; }
    public void setItems(List<RecipeItem> items) { this.items = items; }
}
