// Stand-in for Firebase Realtime Database's DatabaseReference in this project (reads the local JSON tree).
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import java.io.File;
import java.io.FileReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;

public class DatabaseReference {
    private final String path;

    DatabaseReference(String path) {
        this.path = path;
    }

    public DatabaseReference child(String pathString) {
        return new DatabaseReference(path.isEmpty() ? pathString : path + "/" + pathString);
    }

    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        // Reads the file and calls back only once, whereas Firebase keeps the listener attached
        // and calls onDataChange again after each change.
        new Handler(Looper.getMainLooper()).post(() -> {
            JsonElement node;
            File file = new File(System.getProperty("firebase.db.file", "stubs/firebase-db.json"));
            try (Reader r = new FileReader(file, StandardCharsets.UTF_8)) {
                node = JsonParser.parseReader(r);
            } catch (Exception e) {
                listener.onCancelled(new DatabaseError("Cannot read " + file + ": " + e));
                return;
            }
            for (String key : path.split("/")) {
                if (key.isEmpty()) continue;
                node = node != null && node.isJsonObject() ? node.getAsJsonObject().get(key) : null;
            }
            listener.onDataChange(new DataSnapshot(toValue(node)));
        });
        return listener;
    }

    /** Objects and arrays are given as their JSON text, leaves as String, Long, Double or Boolean. */
    private static Object toValue(JsonElement e) {
        if (e == null || e.isJsonNull()) return null;
        // Firebase would give a Map or List here instead.
        if (!e.isJsonPrimitive()) return e.toString();
        JsonPrimitive p = e.getAsJsonPrimitive();
        if (p.isBoolean()) return p.getAsBoolean();
        if (p.isString()) return p.getAsString();
        return p.getAsString().matches("-?\\d+") ? (Object) p.getAsLong() : (Object) p.getAsDouble();
    }
}
