/*
 * Wraps the default SharedPreferences in typed getters and setters. The setters write through
 * apply, so they return before the data reaches disk. Each constructor call also stores the
 * preferences in a static field that getHiddenPostIds reads, so that static method sees cached ids
 * only after an instance exists.
 */
package com.norladex.cloudCommunity.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.HashSet;
import java.util.Set;

import app.util.PrefsStore;

/**
 * Key-value cache of the signed-in user's data in the app's default preferences (the same file
 * PrefsStore uses). Keys passed to commit are kept by clear, like PrefsStore's not-clear keys.
 */
public class LocalCacheHelper {
    private static final String KEY_HIDDEN_POST_IDS = "hiddenPostIds";
    /**
     * Set by every constructor call; it stays null until the first LocalCacheHelper is created.
     */
    private static SharedPreferences shared;
    private final SharedPreferences prefs;

    public LocalCacheHelper(Context context) {
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        shared = prefs;
        // Obtains PrefsStore's instance with this context before commit and clear use its static
        // methods.
        PrefsStore.getInstance(context);
    }

    /** Ids of posts the user chose to hide; empty before any cache exists. */
    public static Set<String> getHiddenPostIds() {
        if (shared == null) return new HashSet<>();
        // Copied because callers must not modify the set that getStringSet returns.
        return new HashSet<>(shared.getStringSet(KEY_HIDDEN_POST_IDS, new HashSet<>()));
    }

    /**
     * Returns null for an absent key, whereas getString returns an empty string.
     */
    public String get(String key) {
        return prefs.getString(key, null);
    }

    public void put(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    public String getString(String key) {
        return prefs.getString(key, "");
    }

    public void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    public long getLong(String key, long defaultValue) {
        return prefs.getLong(key, defaultValue);
    }

    public void putLong(String key, long value) {
        prefs.edit().putLong(key, value).apply();
    }

    public boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return prefs.getBoolean(key, defaultValue);
    }

    public void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    /**
     * An absent key reads as 0.
     */
    public int getInt(String key) {
        return prefs.getInt(key, 0);
    }

    public void putInt(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }

    public void setInt(String key, int value) {
        putInt(key, value);
    }

    public void remove(String key) {
        prefs.edit().remove(key).apply();
    }

    /** Keeps key's value through clear (e.g. the last login account). */
    public void commit(String key) {
        PrefsStore.addNotClearKey(null, key);
    }

    /** Removes every entry except the keys kept with commit or PrefsStore.addNotClearKey. */
    public void clear() {
        Set<?> kept = PrefsStore.getNotClearKeys();
        SharedPreferences.Editor editor = prefs.edit();
        // Iterates a snapshot taken from getAll and makes all edits through one editor, so the
        // removals land together.
        for (String key : prefs.getAll().keySet()) {
            if (!kept.contains(key)) editor.remove(key);
        }
        // commit writes synchronously, so the cleared state is on disk when clear returns, unlike
        // the apply-based setters.
        editor.commit();
    }
}
