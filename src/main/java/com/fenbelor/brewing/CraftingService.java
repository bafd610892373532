/*
 * Moves the ingredients of one recipe from the player's inventory into hotbar slots by simulating
 * container clicks. For each ingredient, loadToHotbar first picks a hotbar position: either the
 * given 1–9 slot or the first free, unclaimed one from findFreeHotbarSlot. It maps that position
 * to a handler index with findHotbarHandlerSlot and skips the ingredient if it is already
 * satisfied. Otherwise it finds a source stack with findInInventory and clicks the exact count
 * across. The claimed array, local to one call, stops automatic choices from reusing positions
 * that earlier ingredients took.
 */
package com.fenbelor.brewing;

import net.minecraft.class_1713;
import net.minecraft.class_1723;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_310;
import net.minecraft.class_746;
import net.minecraft.class_7923;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CraftingService {

    private static final Logger LOGGER = LoggerFactory.getLogger("allutils/CraftingService");

    public static void loadToHotbar(Recipe recipe, class_310 client) {
        class_746 player = client.field_1724;
        if (player == null) return;
        if (client.field_1761 == null) return;

        class_1723 handler = player.field_7498;
        boolean[] hotbarClaimed = new boolean[9]; // track slots we filled this run

        for (RecipeItem ingredient : recipe.getItems()) {
            String rawId = ingredient.getItem().toLowerCase().trim();
            // Clamping means a count of 0 or less loads one item and a count of 100 loads 64.
            int needed = Math.min(Math.max(1, ingredient.getCount()), 64);
            int target = ingredient.getHotbarSlot();

            if (rawId.isEmpty()) continue;

            if (target < 0) {
                target = findFreeHotbarSlot(handler, player, hotbarClaimed);
                if (target < 0) {
                    LOGGER.warn("No free hotbar slot for '{}'", rawId);
                    continue;
                }
            } else {
                // Explicit slots are 1-based, so 0 becomes -1 and 10 becomes 9, and the range
                // check below rejects both. Auto slots from findFreeHotbarSlot are already 0-based
                // and skip this step.
                target--; // convert 1–9 display to 0–8
            }
            if (target < 0 || target > 8) {
                LOGGER.warn("hotbarSlot out of range (use 1–9) for '{}'", rawId);
                continue;
            }

            // ── Locate destination slot ────────────────────────────────
            int dstHandlerIdx = findHotbarHandlerSlot(handler, player, target);
            if (dstHandlerIdx < 0) {
                LOGGER.warn("Could not locate hotbar slot {} in handler", target);
                continue;
            }

            // ── Already loaded? Skip ───────────────────────────────────
            class_1799 existing = handler.method_7611(dstHandlerIdx).method_7677();
            // Ids match exactly or by suffix, so "sugar" matches "minecraft:sugar". A matching
            // slot holding too few, or a slot with any other item, falls through and is emptied
            // before loading.
            if (!existing.method_7960() && existing.method_7947() >= needed) {
                String existingId = class_7923.field_41178.method_10221(existing.method_7909()).toString().toLowerCase();
                if (existingId.equals(rawId) || existingId.endsWith(":" + rawId)) {
                    hotbarClaimed[target] = true;
                    LOGGER.info("'{}' ×{} already in hotbar slot {} — skipping", rawId, needed, target + 1);
                    continue;
                }
            }

            // ── Find source slot in inventory ─────────────────────────
            int srcHandlerIdx = findInInventory(handler, player, rawId, needed, dstHandlerIdx);
            if (srcHandlerIdx < 0) {
                LOGGER.warn("Missing ingredient: {} ×{}", rawId, needed);
                continue;
            }

            // ── Clear destination (unlikely, but just in case) ─────────
            if (!existing.method_7960()) {
                client.field_1761.method_2906(handler.field_7763, dstHandlerIdx, 0, class_1713.field_7794, player);
            }

            // ── Pick up source stack ───────────────────────────────────
            client.field_1761.method_2906(handler.field_7763, srcHandlerIdx, 0, class_1713.field_7790, player);

            // ── Place exact count one by one ───────────────────────────
            for (int n = 0; n < needed; n++) {
                // The cursor holds the picked-up stack, and each button-1 click here places one
                // item. With 20 sugar and 3 needed, 3 land in the slot and the next click returns
                // 17 to the now-empty source slot.
                client.field_1761.method_2906(handler.field_7763, dstHandlerIdx, 1, class_1713.field_7790, player);
            }

            // ── Return any leftover ────────────────────────────────────
            client.field_1761.method_2906(handler.field_7763, srcHandlerIdx, 0, class_1713.field_7790, player);

            hotbarClaimed[target] = true;
            LOGGER.info("Loaded '{}' ×{} → hotbar slot {}", rawId, needed, target + 1);
        }
    }

    // ── Find the handler slot index that maps to the player inventory hotbar position ──

    private static int findHotbarHandlerSlot(class_1723 handler, class_746 player, int hotbarIndex) {
        // Clicks address handler indices, so each hotbar position is found by scanning for the
        // player-inventory slot with that index; the result is -1 if no slot matches.
        for (int i = 0; i < handler.field_7761.size(); i++) {
            class_1735 s = handler.field_7761.get(i);
            if (s.field_7871 == player.method_31548() && s.method_34266() == hotbarIndex) return i;
        }
        return -1;
    }

    // ── Search non-hotbar inventory slots first, then hotbar as fallback ──────────────

    private static int findInInventory(class_1723 handler, class_746 player,
                                       String itemId, int needed, int skipHandlerSlot) {
        // 2-pass: main inventory first, hotbar second
        for (int pass = 0; pass < 2; pass++) {
            // Only a single stack holding at least the needed count qualifies, so two stacks of 2
            // cannot supply 3. Skipping the destination keeps the source and the target distinct.
            for (int i = 0; i < handler.field_7761.size(); i++) {
                if (i == skipHandlerSlot) continue;
                class_1735 s = handler.field_7761.get(i);
                if (s.field_7871 != player.method_31548()) continue;
                // Indices below 9 count as hotbar, so hotbar stacks are taken only when pass 0
                // finds nothing.
                boolean isHotbar = s.method_34266() < 9;
                if (pass == 0 && isHotbar) continue;
                if (pass == 1 && !isHotbar) continue;

                class_1799 stack = s.method_7677();
                if (stack.method_7960() || stack.method_7947() < needed) continue;
                String registryId = class_7923.field_41178.method_10221(stack.method_7909()).toString().toLowerCase();
                if (registryId.equals(itemId) || registryId.endsWith(":" + itemId)) return i;
            }
        }
        return -1;
    }

    private static int findFreeHotbarSlot(class_1723 handler, class_746 player, boolean[] claimed) {
        // Returns a position from 0 to 8, not a handler index: the first slot that is unclaimed,
        // present in the handler and empty, or -1 if there is none.
        for (int h = 0; h < 9; h++) {
            if (claimed[h]) continue;
            int idx = findHotbarHandlerSlot(handler, player, h);
            if (idx < 0) continue;
            if (!handler.method_7611(idx).method_7681()) return h;
        }
        return -1;
    }
}
