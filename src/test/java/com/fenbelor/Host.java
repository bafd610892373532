/*
 * Starts one client per JVM and drives it: config makes a temp game directory and points
 * fabric.gameDir at it, start creates the client and launches the loader once, and the input
 * helpers either inject events into the client or make real X input with xdotool and poll GLFW
 * until the window sees it. taken drains the client's log of requested actions, so tests drain it
 * after setup and compare what follows. client and gameDir are static, so state left by one test
 * class carries into the next.
 */
package com.fenbelor;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1041;
import net.minecraft.class_11910;
import net.minecraft.class_310;

import org.lwjgl.glfw.GLFW;

/**
 * Runs the mod in the stand-in host, once per test JVM: the client with its window, the mod loaded through the
 * loader stand-in from fabric.mod.json, in a fresh game directory. Input goes through the host's input path;
 * modifier keys and the held left button are real X input under Xvfb (xdotool).
 */
public final class Host {
    public static class_310 client;
    /**
     * Created on the first config call and reused for the JVM; start calls config before creating
     * the client, so the property is already set when the loader launches.
     */
    private static Path gameDir;

    private Host() {}

    /** A file of config/allutils in the game directory; written before start, a test's files are read at start. */
    public static Path config(String name) throws IOException {
        if (gameDir == null) {
            gameDir = Files.createTempDirectory("allutils-game");
            System.setProperty("fabric.gameDir", gameDir.toString());
        }
        Path dir = Files.createDirectories(gameDir.resolve("config/allutils"));
        return dir.resolve(name);
    }

    public static class_310 start() throws Exception {
        // Later calls return the same client without launching again, so only the first start sees
        // an untouched game directory.
        if (client == null) {
            config("recipes.json");
            client = new class_310();
            FabricLoader.getInstance().launch();
        }
        return client;
    }

    /** A mouse button event, as the window's GLFW callback hands it to the game's mouse. */
    public static void mouse(int button, boolean down) {
        // down maps to 1 and up to 0, the values GLFW uses for press and release.
        client.field_1729.method_1601(client.method_22683().method_4490(), new class_11910(button, 0), down ? 1 : 0);
    }

    /** A press of a mouse button with a tick, then its release with a tick. */
    public static void click(int button) {
        mouse(button, true);
        ticks(1);
        mouse(button, false);
        ticks(1);
    }

    public static void ticks(int n) {
        for (int i = 0; i < n; i++) client.tick();
    }

    /** What the game was asked to do since the last call. */
    public static List<String> taken() {
        // Copies, then clears, so two calls in a row give the actions once and then an empty list.
        List<String> lines = new ArrayList<>(client.log);
        client.log.clear();
        return lines;
    }

    /** Runs xdotool on the window's X display: "key" names such as ctrl, shift, alt; "mousedown 1". */
    public static void x(String... args) throws Exception {
        List<String> command = new ArrayList<>(List.of("xdotool"));
        command.addAll(List.of(args));
        Process p = new ProcessBuilder(command).inheritIO().start();
        // A nonzero exit aborts the test at once instead of leaving await to time out on input
        // that never arrived.
        if (p.waitFor() != 0) throw new IllegalStateException("xdotool failed: " + command);
    }

    /** Focuses the window and puts the X cursor at a point of it. */
    public static void pointAt(int x, int y) throws Exception {
        // %1 is the first window the search found; --sync makes xdotool wait for the focus change
        // before moving the cursor.
        x("search", "--name", class_1041.TITLE, "windowfocus", "--sync", "mousemove", "--window", "%1",
                String.valueOf(x), String.valueOf(y));
        long w = client.method_22683().method_4490();
        double[] cx = new double[1], cy = new double[1];
        await(() -> {
            GLFW.glfwGetCursorPos(w, cx, cy);
            // Compares truncated coordinates, so a cursor reported at 216.7 counts as 216.
            return (int) cx[0] == x && (int) cy[0] == y;
        });
    }

    /** Resizes the window through X, as a player drags its border, and waits until the game has the new size. */
    public static void resize(int width, int height) throws Exception {
        x("search", "--name", class_1041.TITLE, "windowsize", "%1", String.valueOf(width), String.valueOf(height));
        await(() -> client.method_22683().method_4486() == width && client.method_22683().method_4502() == height);
    }

    /** Presses or releases a real X key and waits until GLFW reports it. */
    public static void key(String name, int glfwKey, boolean down) throws Exception {
        x(down ? "keydown" : "keyup", name);
        // Polls until GLFW's key state equals the requested one, so the next step sees the key
        // already down or up.
        await(() -> GLFW.glfwGetKey(client.method_22683().method_4490(), glfwKey) == (down ? 1 : 0));
    }

    /** Presses or releases the real X left button and waits until GLFW reports it. */
    public static void leftButton(boolean down) throws Exception {
        x(down ? "mousedown" : "mouseup", "1");
        await(() -> GLFW.glfwGetMouseButton(client.method_22683().method_4490(), 0) == (down ? 1 : 0));
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        // Up to 500 rounds with 10 ms sleeps, about five seconds; polling events each round is
        // what lets GLFW's state catch up with X.
        for (int i = 0; i < 500; i++) {
            GLFW.glfwPollEvents();
            if (condition.getAsBoolean()) return;
            Thread.sleep(10);
        }
        throw new IllegalStateException("X input did not reach the window");
    }
}
