// Stand-in for Fabric Loader's FabricLoader: the game and config folders, and this mod's metadata
// read from the fabric.mod.json files on the classpath.
package net.fabricmc.loader.api;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Optional;

import net.fabricmc.loader.api.metadata.ModMetadata;

public final class FabricLoader {
    private static final FabricLoader INSTANCE = new FabricLoader();

    /** The game folder; the launcher and tests may point it elsewhere. */
    public static Path gameDir = Paths.get(System.getProperty("fabric.gameDir", "run")).toAbsolutePath();

    private FabricLoader() {
    }

    public static FabricLoader getInstance() {
        return INSTANCE;
    }

    public Path getGameDir() {
        return gameDir;
    }

    public Path getConfigDir() {
        return gameDir.resolve("config");
    }

    public Optional<ModContainer> getModContainer(String id) {
        // Each call re-reads and reparses every fabric.mod.json, and the first one with a matching
        // id wins, whereas Fabric Loader looks up the mods it loaded once at startup.
        return mods().stream().filter(m -> m.id.equals(id)).findFirst()
                .map(m -> (ModContainer) () -> m);
    }

    /** Every fabric.mod.json on the classpath, parsed. */
    public List<Json> mods() {
        List<Json> out = new ArrayList<>();
        try {
            // Only classpath resources are read; Fabric Loader also finds mods in the mods folder.
            for (URL url : Collections.list(FabricLoader.class.getClassLoader().getResources("fabric.mod.json"))) {
                try (Reader r = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                    out.add(new Json(JsonParser.parseReader(r).getAsJsonObject()));
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("Cannot read fabric.mod.json", e);
        }
        return out;
    }

    /** One parsed fabric.mod.json. */
    public static final class Json implements ModMetadata {
        public final JsonObject json;
        public final String id;

        Json(JsonObject json) {
            this.json = json;
            this.id = json.get("id").getAsString();
        }

        @Override
        public String getId() {
            return id;
        }

        @Override
        public String getName() {
            return json.has("name") ? json.get("name").getAsString() : id;
        }

        @Override
        public Version getVersion() {
            String v = json.get("version").getAsString();
            return () -> v;
        }
    }
}
