/*
 * Static facade over the default SharedPreferences. Each accessor first calls getInstance, which
 * binds the shared prefs and a single shared editor to the first non-null context. Reads then go
 * directly to prefs, and writes go through that editor with a synchronous commit. Missing values
 * read as an empty string, 0 or an empty JSON container, and unparsable JSON is replaced by an
 * empty one. The string set under PREF_NOT_CLEAR_DATA collects keys added through addNotClearKey
 * and always contains its own key.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.HashSet;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;


public class PrefsStore {
	public static Context appContext;
	private static PrefsStore instance;
	public static SharedPreferences prefs;
	public static SharedPreferences.Editor prefsEditor;
	private PrefsStore() {}
	public static void addNotClearKey(Context ctx, String key) {
		// Must run first so prefs and prefsEditor exist before getNotClearKeys reads them.
		getInstance(ctx);
		Set notClearKeys = getNotClearKeys();
		notClearKeys.add(key);
		prefsEditor.putStringSet("PREF_NOT_CLEAR_DATA", notClearKeys);
		prefsEditor.commit();
	}

	public static Boolean hasKey(Context ctx, String key) {
		getInstance(ctx);
		return prefs.contains(key);
	}

	public static boolean getBoolean(Context ctx, String key, boolean defaultValue) {
		getInstance(ctx);
		boolean result = prefs.getBoolean(key, defaultValue);
		return result;
	}

	public static PrefsStore getInstance(Context ctx) {
		// Only the first non-null context is stored; later contexts are ignored, and a null
		// context before that leaves prefs unset.
		if ((appContext == null) && (ctx != null)) {
			appContext = ctx;
			prefs = PreferenceManager.getDefaultSharedPreferences(ctx);
			prefsEditor = prefs.edit();
		}

		if (instance == null) {
			synchronized (PrefsStore.class) {
				if (instance == null) {
					instance = new PrefsStore();
				}
			}
		}

		return instance;
	}

	public static JSONArray getJsonArray(Context ctx, String key) {
		getInstance(ctx);
		// An absent key and a stored empty string both yield an empty array.
		String valArrayStr = prefs.getString(key, "");
		JSONArray resultArray = new JSONArray();

		if (!valArrayStr.equals("")) {
			try {
				// On malformed JSON the exception is swallowed and the empty array created above
				// is returned.
				resultArray = new JSONArray(valArrayStr);
			} catch (JSONException e) {   }
		}

		return resultArray;
	}

	public static JSONObject getJsonObject(Context ctx, String key) {
		getInstance(ctx);
		JSONObject resultJsonObject;
		String result = prefs.getString(key, "");
		resultJsonObject = new JSONObject();

		if (!result.equals("")) {
			try {
				resultJsonObject = new JSONObject(result);
			} catch (JSONException e) {}
		}
		return resultJsonObject;
	}

	public static long getLong(Context ctx, String key) {
		getInstance(ctx);
		// A missing key reads as 0.
		return prefs.getLong(key, 0);
	}

	public static Set getNotClearKeys() {
		// copy the stored set, the instance returned by getStringSet must not be modified
		Set notClearKeys = new HashSet<String>(prefs.getStringSet("PREF_NOT_CLEAR_DATA", new HashSet<String>()));
		// The set's own key is always added, so it lists itself.
		notClearKeys.add("PREF_NOT_CLEAR_DATA");
		return notClearKeys;
	}

	public static String getString(Context ctx, String key) {
		getInstance(ctx);
		return prefs.getString(key, "");
	}

	public static String popString(Context ctx, String key) {
		getInstance(ctx);
		String result = prefs.getString(key, "");
		// Reads, then removes and commits at once; a missing key returns an empty string.
		prefsEditor.remove(key);
		prefsEditor.commit();
		return result;
	}

	public static void putBoolean(Context ctx, String key, boolean value) {
		getInstance(ctx);
		prefsEditor.putBoolean(key, value);
		prefsEditor.commit();
	}

	public static void putInt(Context ctx, String key, int value) {
		getInstance(ctx);
		prefsEditor.putInt(key, value);
		prefsEditor.commit();
	}

	public static void putJsonArray(Context ctx, String key, JSONArray array) {
		// A null array is ignored, leaving any stored value intact.
		if (array == null) return;

		getInstance(ctx);
		String result = array.toString();
		prefsEditor.putString(key, result);
		prefsEditor.commit();
	}

	public static void putJsonObject(Context ctx, String key, JSONObject obj) {
		if (obj == null) return;

		String objStr = obj.toString();
		getInstance(ctx);
		prefsEditor.putString(key, objStr);
		prefsEditor.commit();
	}

	public static void putLong(Context ctx, String key, long value) {
		getInstance(ctx);
		prefsEditor.putLong(key, value);
		prefsEditor.commit();
	}

	public static void remove(Context ctx, String key) {
		getInstance(ctx);
		prefsEditor.remove(key);
		prefsEditor.commit();
	}

	public static void putString(Context ctx, String key, String value) {
		getInstance(ctx);
		prefsEditor.putString(key, value);
		prefsEditor.commit();
	}

	public int getInt(String key, int defaultValue)
	{
		// Instance methods reuse appContext, so they depend on an earlier static call having
		// supplied a context.
		getInstance(appContext);
		return prefs.getInt(key, defaultValue);
	}

	public void setInt(String key, int value)
	{
		getInstance(appContext);
		prefsEditor.putInt(key, value);
		prefsEditor.commit();
	}
}
