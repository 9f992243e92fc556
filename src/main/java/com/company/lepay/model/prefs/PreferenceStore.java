/*
 * Wraps one named private SharedPreferences file. Each write uses commit, so every put blocks
 * until the change is on disk. Objects are stored as Gson JSON strings and read back through
 * getObject with a caller-given Type, which lets generic types such as lists round-trip. Each
 * getInstance call returns a new wrapper over the same file.
 */
package com.company.lepay.model.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * One named SharedPreferences file. Objects are stored as their Gson JSON.
 */
public final class PreferenceStore {

    private final SharedPreferences preferences;

    private PreferenceStore(Context context, String name) {
        preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /**
     * Creates a new wrapper on every call. Android hands back the same underlying preferences
     * object for the same name.
     */
    public static PreferenceStore getInstance(Context context, String name) {
        return new PreferenceStore(context, name);
    }

    /**
     * Another name for getInstance.
     */
    public static PreferenceStore get(Context context, String name) {
        return getInstance(context, name);
    }

    /**
     * Another name for putBoolean.
     */
    public void put(String key, boolean value) {
        putBoolean(key, value);
    }

    public void putBoolean(String key, boolean value) {
        // commit writes to disk synchronously before returning, so avoid calling this in a tight
        // loop on the main thread.
        preferences.edit().putBoolean(key, value).commit();
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).commit();
    }

    public void putInt(String key, int value) {
        preferences.edit().putInt(key, value).commit();
    }

    /**
     * Passing null stores a null string, which SharedPreferences treats as removing the key.
     */
    public void putObject(String key, Object value) {
        putString(key, value == null ? null : new Gson().toJson(value));
    }

    public boolean getBoolean(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }

    public String getString(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    public int getInt(String key, int defValue) {
        return preferences.getInt(key, defValue);
    }

    /** The stored JSON read back as the given type, or null when nothing is stored. */
    public Object getObject(String key, Type type) {
        String json = preferences.getString(key, null);
        // Pass a TypeToken type for generic values; a plain class would lose the element type of a
        // list.
        return json == null ? null : new Gson().fromJson(json, type);
    }

    public void clear() {
        // Removes every key in this file, not just the ones written through this wrapper.
        preferences.edit().clear().commit();
    }
}
