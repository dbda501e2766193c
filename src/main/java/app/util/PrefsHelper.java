/*
 * Typed access to one private SharedPreferences file, "share_prefs", opened through the
 * application instance. A lazily created singleton holds the preferences. get picks the getter
 * from the requested boxed class, and put picks the setter from the value's runtime type. Both
 * cover String, Boolean, Float, Integer and Long.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.free.musicz.download.App;

public class PrefsHelper {
    public static PrefsHelper instance;
    public SharedPreferences prefs;

    public PrefsHelper() {
        // App.instance must already be set before the first getInstance call, or this dereference
        // throws.
        this.prefs = App.instance.getSharedPreferences("share_prefs", Context.MODE_PRIVATE);
    }

    /**
     * Get singleton instance
     */
    public static PrefsHelper getInstance() {
        if (instance == null) {
            instance = new PrefsHelper();
        }

        return instance;
    }

    @SuppressWarnings("unchecked")
    public <T> T get(String key, Class<T> clazz) {
        // Matching is by exact Class identity, so primitive classes such as int.class fall through
        // to null. Missing keys yield "", false, 0.0f, 0 or 0L.
        if (clazz == String.class) {
            return (T) prefs.getString(key, "");
        } else if (clazz == Boolean.class) {
            return (T) Boolean.valueOf(prefs.getBoolean(key, false));
        } else if (clazz == Float.class) {
            return (T) Float.valueOf(prefs.getFloat(key, 0.0f));
        } else if (clazz == Integer.class) {
            return (T) Integer.valueOf(prefs.getInt(key, 0));
        } else if (clazz == Long.class) {
            return (T) Long.valueOf(prefs.getLong(key, 0L));
        } else {
            return null;
        }
    }

    public <T> void put(String key, T data) {
        SharedPreferences.Editor editor = prefs.edit();

        // Any other type, including null, writes nothing, yet apply below still runs on the empty
        // edit.
        if (data instanceof String) {
            editor.putString(key, (String) data);
        } else if (data instanceof Boolean) {
            editor.putBoolean(key, (Boolean) data);
        } else if (data instanceof Float) {
            editor.putFloat(key, (Float) data);
        } else if (data instanceof Integer) {
            editor.putInt(key, (Integer) data);
        } else if (data instanceof Long) {
            editor.putLong(key, (Long) data);
        }

        // apply updates the in-memory values at once and writes to disk in the background.
        editor.apply();
    }
}
