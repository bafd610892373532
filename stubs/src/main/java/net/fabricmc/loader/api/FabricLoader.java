// Stand-in for Fabric Loader: reads every fabric.mod.json on the class path, creates the mods' entrypoints
// and runs the client ones. The game directory is the working directory, or the fabric.gameDir property.
package net.fabricmc.loader.api;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.fabricmc.api.ClientModInitializer;

public final class FabricLoader {
    private static final FabricLoader INSTANCE = new FabricLoader();
    private final Map<String, List<Object>> entrypoints = new HashMap<>();

    private FabricLoader() {}

    public static FabricLoader getInstance() { return INSTANCE; }

    public Path getGameDir() { return Path.of(System.getProperty("fabric.gameDir", "")).toAbsolutePath(); }

    public Path getConfigDir() { return getGameDir().resolve("config"); }

    public <T> List<T> getEntrypoints(String key, Class<T> type) {
        List<T> result = new ArrayList<>();
        for (Object o : entrypoints.getOrDefault(key, List.of())) result.add(type.cast(o));
        return result;
    }

    /** Every fabric.mod.json of the class path. */
    public static List<JsonObject> mods() throws IOException {
        List<JsonObject> mods = new ArrayList<>();
        for (URL url : Collections.list(ClassLoader.getSystemClassLoader().getResources("fabric.mod.json"))) {
            try (Reader r = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                mods.add(JsonParser.parseReader(r).getAsJsonObject());
            }
        }
        return mods;
    }

    /** Creates the entrypoints of every mod, then calls the client ones. The client must exist. */
    public void launch() throws Exception {
        // Each entry is taken as a plain class name; Fabric Loader also accepts objects with an
        // adapter and a value.
        for (JsonObject mod : mods()) {
            JsonObject points = mod.getAsJsonObject("entrypoints");
            if (points == null) continue;
            for (String key : points.keySet())
                for (JsonElement name : points.getAsJsonArray(key))
                    entrypoints.computeIfAbsent(key, k -> new ArrayList<>())
                            .add(Class.forName(name.getAsString()).getDeclaredConstructor().newInstance());
        }
        // Only client entrypoints run here; Fabric Loader runs the main ones before them.
        for (ClientModInitializer init : getEntrypoints("client", ClientModInitializer.class)) init.onInitializeClient();
    }
}
