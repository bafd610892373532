/*
 * Drives the replanter through the host's mouse path and checks the exact calls it makes, as read
 * back from Host.taken(). Each test puts blocks into the stub world, aims the crosshair with a
 * block hit on the top face, presses a button and compares the recorded list. A replant shows as
 * four calls in order: an attack on the crop, a class_2868 packet naming the seed's slot when that
 * slot is not selected, a use on the block the crop stands on, and a packet back to slot 0. Every
 * other case shows as a single use.
 */
package com.fenbelor.replanter;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.fenbelor.Host;
import com.fenbelor.mixin.PlayerInventoryAccessor;

import java.util.Arrays;
import java.util.List;

import net.minecraft.class_1799;
import net.minecraft.class_2246;
import net.minecraft.class_2282;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_3965;
import net.minecraft.class_636;
import net.minecraft.class_7923;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** A right click (GLFW button 1) on a mature crop with its seed in the hotbar breaks and replants it. */
class ReplanterTest {
    private static final int RIGHT = 1;
    private static final class_2338 CROP = new class_2338(0, 64, 0);
    private class_310 client;

    @BeforeEach
    void farm() throws Exception {
        client = Host.start();
        // Set anew before every test, because aCropThatNeverClearsIsDroppedAfterFortyTicks swaps
        // in a subclass here.
        client.field_1761 = new class_636();
        Arrays.fill(client.field_1724.method_31548().stacks, class_1799.field_8037);
        // With every other stack emptied, the seeds in slot 3 are the only item while slot 0 stays
        // selected, so a replant has to switch slots and then switch back.
        client.field_1724.method_31548().stacks[3] = new class_1799(class_7923.item("wheat_seeds"), 10);
        ((PlayerInventoryAccessor) client.field_1724.method_31548()).setSelectedSlot(0);
        client.field_1687.set(CROP.method_10074(), class_2246.FARMLAND.state());
        // Drops what setup recorded, so each test's list starts empty.
        Host.taken();
    }

    private void rightClick(class_2338 pos) {
        // method_24953 puts the hit at the block's centre, for example (0.5, 64.5, 0.5) for CROP,
        // which is the point a plain use reports.
        client.field_1765 = new class_3965(class_243.method_24953(pos), class_2350.field_11036, pos, false);
        Host.click(RIGHT);
    }

    @Test
    void matureWheatIsBrokenAndReplantedFromItsHotbarSlot() {
        client.field_1687.set(CROP, class_2246.WHEAT.withAge(7));
        rightClick(CROP);
        // The planting use targets the farmland at (0, 63, 0): its top face lies at y 64.0 and its
        // centre at x and z 0.5, and the seed comes from slot 3; slot 0 is selected again at the
        // end.
        assertEquals(List.of("attack [0, 64, 0] up", "packet class_2868[slot=3]",
                "use [0, 63, 0] up at class_243[x=0.5, y=64.0, z=0.5] slot=3", "packet class_2868[slot=0]"), Host.taken());
        assertEquals(0, ((PlayerInventoryAccessor) client.field_1724.method_31548()).getSelectedSlot());
    }

    @Test
    void carrotsAreReplantedOnlyFromTheCarrotsSlot() {
        client.field_1687.set(CROP, class_2246.CARROTS.withAge(7));
        // No carrot item exists yet, and the wheat seeds in slot 3 are not taken for carrots, so
        // this click is only a use from slot 0.
        rightClick(CROP);
        client.field_1724.method_31548().stacks[6] = new class_1799(class_7923.item("carrot"), 5);
        // The carrots are still there and mature, and now a carrot sits in slot 6, so this click
        // replants from that slot.
        rightClick(CROP);
        assertEquals(List.of("use [0, 64, 0] up at class_243[x=0.5, y=64.5, z=0.5] slot=0",
                "attack [0, 64, 0] up", "packet class_2868[slot=6]",
                "use [0, 63, 0] up at class_243[x=0.5, y=64.0, z=0.5] slot=6", "packet class_2868[slot=0]"), Host.taken());
    }

    @Test
    void cocoaIsReplantedOnTheSideOfItsLog() {
        class_2338 cocoa = new class_2338(5, 64, 5);
        // The log goes on the cocoa's field_11043 side, at z 4, and the cocoa faces it.
        client.field_1687.set(cocoa.method_10093(class_2350.field_11043), class_2246.JUNGLE_LOG.state());
        client.field_1687.set(cocoa, class_2246.COCOA.state().with(class_2282.field_10779, 2)
                .with(class_2282.field_11177, class_2350.field_11043));
        client.field_1724.method_31548().stacks[0] = new class_1799(class_7923.item("cocoa_beans"), 4);
        rightClick(cocoa);
        // The attack uses the cocoa's facing side, not the clicked top face. The planting use hits
        // the log's south face, whose centre is (5.5, 64.5, 5.0). The beans are already in the
        // selected slot 0, so no packets are sent.
        assertEquals(List.of("attack [5, 64, 5] north", "use [5, 64, 4] south at class_243[x=5.5, y=64.5, z=5.0] slot=0"),
                Host.taken());
    }

    @Test
    void anImmatureCropOrOneWithoutItsSeedIsOnlyUsed() {
        client.field_1687.set(CROP, class_2246.WHEAT.withAge(6));
        // Age 6 is not mature, so the wheat seeds in slot 3 play no part.
        rightClick(CROP);
        client.field_1687.set(new class_2338(1, 64, 0), class_2246.COCOA.state().with(class_2282.field_10779, 2)
                .with(class_2282.field_11177, class_2350.field_11043));
        // This cocoa has no log and the inventory holds no cocoa beans, so this click is also only
        // a use.
        rightClick(new class_2338(1, 64, 0));
        assertEquals(List.of("use [0, 64, 0] up at class_243[x=0.5, y=64.5, z=0.5] slot=0",
                "use [1, 64, 0] up at class_243[x=1.5, y=64.5, z=0.5] slot=0"), Host.taken());
    }

    @Test
    void aCropThatNeverClearsIsDroppedAfterFortyTicks() {
        client.field_1761 = new class_636() {
            @Override
            public boolean method_2910(class_2338 pos, class_2350 side) {
                // Records the attempt instead of breaking the block; returning false reports that
                // the attack did not happen.
                client.record("attack refused");
                return false;
            }
        };
        client.field_1687.set(CROP, class_2246.WHEAT.withAge(7));
        client.field_1765 = new class_3965(class_243.method_24953(CROP), class_2350.field_11036, CROP, false);
        Host.mouse(RIGHT, true);
        Host.mouse(RIGHT, false);
        Host.ticks(41);
        client.field_1687.set(CROP, class_2246.AIR.state());
        Host.ticks(1);
        // Only one attack is recorded over 41 ticks, and the crop clearing after that brings no
        // use, so the pending replant was given up rather than kept waiting for the block to go.
        assertEquals(List.of("attack refused"), Host.taken());
    }
}
