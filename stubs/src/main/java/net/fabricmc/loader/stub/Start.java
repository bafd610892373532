// The host's start, standing in for launching Minecraft with Fabric: it makes the client and its window, loads
// the mods, lays out a small world, hands a few mouse inputs through the input path, runs ticks and frames,
// opens the config screen through ModMenu and prints what the game was asked to do and what was drawn.
package net.fabricmc.loader.stub;

import com.terraformersmc.modmenu.ModMenu;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_11910;
import net.minecraft.class_1799;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_3965;
import net.minecraft.class_7923;

public final class Start {
    private Start() {}

    public static void main(String[] args) throws Exception {
        class_310 client = new class_310();
        FabricLoader.getInstance().launch();

        client.field_1724.method_31548().stacks[9] = new class_1799(class_7923.item("sugar"), 16);
        client.field_1724.method_31548().stacks[10] = new class_1799(class_7923.item("spider_eye"), 8);
        client.field_1724.method_31548().stacks[11] = new class_1799(class_7923.item("glass_bottle"), 8);
        client.field_1724.method_31548().stacks[3] = new class_1799(class_7923.item("wheat_seeds"), 10);
        class_2338 crop = new class_2338(0, 64, 0), cauldron = new class_2338(2, 64, 0);
        client.field_1687.set(crop.method_10074(), class_2246.FARMLAND.state());
        client.field_1687.set(crop, class_2246.WHEAT.withAge(7));
        client.field_1687.set(cauldron, class_2246.CAULDRON.state());

        click(client, 3, "mouse button 4 (load the active recipe into the hotbar)");
        client.field_1765 = new class_3965(class_243.method_24953(cauldron), class_2350.field_11036, cauldron, false);
        click(client, 4, "mouse button 5 (brew timer, looking at the cauldron)");
        client.field_1765 = new class_3965(class_243.method_24953(crop), class_2350.field_11036, crop, false);
        click(client, 1, "right click on the mature wheat (replant)");

        System.out.println("== HUD");
        client.frame().drawn.forEach(System.out::println);
        ModMenu.openConfigScreen();
        System.out.println("== config screen opened through ModMenu");
        client.frame().drawn.forEach(System.out::println);
    }

    private static void click(class_310 client, int button, String what) {
        long window = client.method_22683().method_4490();
        // The press goes straight to the mouse handler with no modifiers, whereas a real press
        // arrives through the window's GLFW callback.
        client.field_1729.method_1601(window, new class_11910(button, 0), 1);
        client.tick();
        client.field_1729.method_1601(window, new class_11910(button, 0), 0);
        client.tick();
        System.out.println("== " + what);
        client.log.forEach(line -> System.out.println("  " + line));
        client.log.clear();
    }
}
