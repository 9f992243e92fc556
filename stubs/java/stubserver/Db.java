// Replacement server (stands in for the app's unpublished back end): its data, kept in memory.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Every data/*.json file is a JSON object whose members are named collections (arrays of objects);
 * all of them are loaded into one map. Changes stay in memory until the next load.
 */
public class Db {
    private final Map<String, JsonArray> lists = new HashMap<>();

    Db(File dir) {
        File[] files = dir.listFiles((d, name) -> name.endsWith(".json"));
        if (files == null) {
            throw new IllegalStateException("no data folder: " + dir.getAbsolutePath());
        }
        Arrays.sort(files);
        for (File file : files) {
            try (Reader in = new InputStreamReader(Files.newInputStream(file.toPath()), StandardCharsets.UTF_8)) {
                for (Map.Entry<String, JsonElement> e : JsonParser.parseReader(in).getAsJsonObject().entrySet()) {
                    if (lists.put(e.getKey(), e.getValue().getAsJsonArray()) != null) {
                        throw new IllegalStateException("collection " + e.getKey() + " defined twice (" + file + ")");
                    }
                }
            } catch (IOException | RuntimeException e) {
                throw new IllegalStateException("cannot load " + file + ": " + e, e);
            }
        }
    }

    /** The named collection; an empty one is created when it does not exist. */
    public JsonArray list(String name) {
        return lists.computeIfAbsent(name, k -> new JsonArray());
    }

    /** The first object of the collection whose field, as a string, equals value; or null. */
    public JsonObject find(String list, String field, String value) {
        List<JsonObject> found = where(list, field, value);
        return found.isEmpty() ? null : found.get(0);
    }

    /** Every object of the collection whose field, as a string, equals value (null matches null/missing). */
    public List<JsonObject> where(String list, String field, String value) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : list(list)) {
            JsonElement f = e.getAsJsonObject().get(field);
            String s = f == null || f.isJsonNull() ? null : f.isJsonPrimitive() ? f.getAsString() : f.toString();
            if (value == null ? s == null : value.equals(s)) {
                found.add(e.getAsJsonObject());
            }
        }
        return found;
    }

    /** One more than the largest numeric "id" of the collection (1 for an empty one). */
    public int nextId(String list) {
        int max = 0;
        for (JsonElement e : list(list)) {
            JsonElement id = e.getAsJsonObject().get("id");
            try {
                max = Math.max(max, Integer.parseInt(id.getAsString()));
            } catch (RuntimeException ignored) {
                // ids that are not numbers do not count
            }
        }
        return max + 1;
    }

    /** The field as text; "" when it is missing or null. */
    static String text(JsonObject o, String field) {
        JsonElement e = o.get(field);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }
}
