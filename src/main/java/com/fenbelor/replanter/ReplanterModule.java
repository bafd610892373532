package com.fenbelor.replanter;

import com.fenbelor.mixin.PlayerInventoryAccessor;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1747;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2282;
import net.minecraft.class_2302;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_239;
import net.minecraft.class_2421;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_2868;
import net.minecraft.class_310;
import net.minecraft.class_3965;

/**
 * Auto-replant.
 *
 * When the player right-clicks a mature crop while a matching seed is in the
 * hotbar, the crop is broken and its position is recorded. Once the block has
 * turned to air, the seed is planted again, switching the hotbar slot for the
 * click and back afterwards. Entries that never clear are dropped after 40 ticks.
 */
public class ReplanterModule {

    /** Crop position → the crop waiting to be replanted there. */
    private static final Map<class_2338, ReplantEntry> tickets = new HashMap<>();

    /**
     * cropBlock and attackDir are fixed when the crop is broken. ticksWaited counts client ticks
     * since then.
     */
    private static class ReplantEntry {
        final class_2248 cropBlock;
        final class_2350 attackDir;
        int ticksWaited = 0;

        ReplantEntry(class_2248 cropBlock, class_2350 attackDir) {
            this.cropBlock = cropBlock;
            this.attackDir = attackDir;
        }
    }

    public static void init() {
        UseBlockCallback.EVENT.register(ReplanterModule::onUseBlock);
        ClientTickEvents.END_CLIENT_TICK.register(ReplanterModule::onClientTick);
    }

    // ── Crop interaction ──────────────────────────────────────────────────────

    private static class_1269 onUseBlock(
            class_1657 player, class_1937 world, class_1268 hand, class_3965 hit) {

        class_310 mc = class_310.method_1551();
        // Any other hand, a non-block hit or a missing player or interaction manager returns
        // field_5811 without breaking anything.
        if (hand != class_1268.field_5808) return class_1269.field_5811;
        if (hit.method_17783() != class_239.class_240.field_1332) return class_1269.field_5811;
        if (mc.field_1761 == null || mc.field_1724 == null) return class_1269.field_5811;

        class_2338 cropPos = hit.method_17777();
        class_2680 state = world.method_8320(cropPos);
        class_2248 block = state.method_26204();

        // ── Eligibility: crop must be fully grown ────────────────────────────
        class_2350 dir = getMatureCropDir(block, state);
        if (dir == null) return class_1269.field_5811;   // not a recognised mature crop

        // Seed must exist in hotbar before we clear the block
        if (findSeedHotbarSlot(mc.field_1724.method_31548(), block) == -1) return class_1269.field_5811;

        // ── Break the crop ───────────────────────────────────────────────────
        mc.field_1761.method_2910(cropPos, dir);

        // ── Record the pending replant ───────────────────────────────────────
        tickets.put(cropPos.method_10062(), new ReplantEntry(block, dir));

        return class_1269.field_5812;
    }

    // ── Maturity check ───────────────────────────────────────────────────────

    private static class_2350 getMatureCropDir(class_2248 block, class_2680 state) {
        // Wheat, carrots, potatoes, beetroot — fully grown
        if (block instanceof class_2302 cb && cb.method_9825(state)) {
            return class_2350.field_11036;
        }
        // Beetroot — AGE == 3
        if (block instanceof class_2421 && state.method_11654(class_2421.field_11306) == 3) {
            return class_2350.field_11036;
        }
        // Cocoa — AGE == 2; the facing points at the supporting log
        if (block instanceof class_2282 && state.method_11654(class_2282.field_10779) == 2) {
            // For cocoa, the facing is used as the break face and later as the offset from the
            // crop to the log.
            return state.method_11654(class_2282.field_11177);
        }
        return null;
    }

    // ── Tick: replant once the crop is gone ──────────────────────────────────

    private static void onClientTick(class_310 client) {
        // Pending tickets are dropped whenever world, player or interaction manager is missing, so
        // none outlive the world they came from.
        if (client.field_1687 == null || client.field_1724 == null || client.field_1761 == null) {
            tickets.clear();
            return;
        }

        Iterator<Map.Entry<class_2338, ReplantEntry>> iter = tickets.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry<class_2338, ReplantEntry> entry = iter.next();
            class_2338 pos = entry.getKey();
            ReplantEntry pending = entry.getValue();
            // Incremented before the air check, so an entry is tested 41 times and removed on the
            // 41st tick if the block is still not air.
            pending.ticksWaited++;
            if (client.field_1687.method_8320(pos).method_26215()) {
                // Crop is gone → replant at the ticket position
                doReplant(client, pos, pending.cropBlock, pending.attackDir);
                // Removal goes through the iterator because the map is being traversed.
                iter.remove();
                continue;
            }
            // Give up if the crop never breaks
            if (pending.ticksWaited > 40) {
                iter.remove();
            }
        }
    }

    // ── Replant implementation ────────────────────────────────────────────────

    /**
     * Finds the matching seed item in the hotbar and plants it.
     */
    private static void doReplant(class_310 client, class_2338 cropPos,
                                   class_2248 cropBlock, class_2350 interactDir) {
        class_1661 inv = client.field_1724.method_31548();
        // The seed is looked up again. If it has left the hotbar since the break, the ticket is
        // consumed with no replant.
        int seedSlot = findSeedHotbarSlot(inv, cropBlock);
        if (seedSlot == -1) return;

        PlayerInventoryAccessor acc = (PlayerInventoryAccessor) inv;
        int prevSlot = acc.getSelectedSlot();
        boolean needSwitch = seedSlot != prevSlot;

        if (needSwitch) {
            acc.setSelectedSlot(seedSlot);
            // Both the local selected slot and the server are switched, and both are restored
            // after the click in the same order.
            client.method_1562().method_52787(new class_2868(seedSlot));
        }

        // Determine the plant position: for floor crops interactDir=UP so we click the
        // top face of the block below; for cocoa interactDir points at the log, so we
        // click the log's side that faces the crop position.
        class_2350 face;
        class_2338 plantPos;
        if (interactDir == class_2350.field_11036) {
            plantPos = cropPos.method_10074();
            face     = class_2350.field_11036;
        } else {
            plantPos = cropPos.method_10093(interactDir);
            face     = interactDir.method_10153();
        }
        // Hit point is the center of plantPos moved half a block along the face. Example: face up
        // on block (10,64,10) gives (10.5,64.5,10.5)+(0,0.5,0) = (10.5,65,10.5).
        class_243 hitVec = class_243.method_24953(plantPos)
                .method_1031(face.method_10148() * 0.5, face.method_10164() * 0.5, face.method_10165() * 0.5);
        client.field_1761.method_2896(
                client.field_1724, class_1268.field_5808,
                new class_3965(hitVec, face, plantPos, false));

        if (needSwitch) {
            acc.setSelectedSlot(prevSlot);
            client.method_1562().method_52787(new class_2868(prevSlot));
        }
    }

    /**
     * Scans only indices 0 to 8 and returns the first stack whose item places the crop's own
     * block (for wheat, carrots and potatoes) or a block of its class (beetroot, cocoa).
     * Returns -1 when none matches.
     */
    private static int findSeedHotbarSlot(class_1661 inv, class_2248 cropBlock) {
        for (int i = 0; i < 9; i++) {
            class_1799 stack = inv.method_5438(i);
            if (stack.method_7960() || !(stack.method_7909() instanceof class_1747 bi)) continue;
            class_2248 itemBlock = bi.method_7711();
            // Matching crop type
            if (cropBlock instanceof class_2302 && itemBlock == cropBlock) return i;
            if (cropBlock instanceof class_2421 && itemBlock instanceof class_2421) return i;
            if (cropBlock instanceof class_2282 && itemBlock instanceof class_2282) return i;
        }
        return -1;
    }

}
