// Stand-in for Firebase Remote Config (not served by the registry). There is no config server
// here: the stand-in's server holds the values a test gives it (setStandInServerValues, none by
// default); fetchAndActivate copies them into the active values and answers through the Task.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;
import java.util.HashMap;
import java.util.Map;

public class FirebaseRemoteConfig {
    private static final Map<String, String> server = new HashMap<>();
    private final Map<String, String> active = new HashMap<>();
    private FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder().build();

    public static FirebaseRemoteConfig getInstance() { return FirebaseApp.getInstance().get(FirebaseRemoteConfig.class); }

    public static void setStandInServerValues(Map<String, String> values) {
        server.clear();
        server.putAll(values);
    }

    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        this.settings = settings;
        return Tasks.forResult(null);
    }

    public FirebaseRemoteConfigSettings getConfigSettings() { return settings; }

    /**
     * Firebase honours the minimum fetch interval, but this stub ignores the stored settings and
     * copies the server values on every call.
     */
    public Task<Boolean> fetchAndActivate() {
        boolean changed = !active.equals(server);
        active.clear();
        active.putAll(server);
        return Tasks.forResult(changed);
    }

    public Map<String, FirebaseRemoteConfigValue> getAll() {
        Map<String, FirebaseRemoteConfigValue> all = new HashMap<>();
        for (String key : active.keySet()) all.put(key, getValue(key));
        return all;
    }

    public FirebaseRemoteConfigValue getValue(String key) {
        String raw = active.get(key);
        return new FirebaseRemoteConfigValue() {
            // Firebase throws IllegalArgumentException for a value that is neither a true nor a
            // false word; this stub returns false for anything that does not match the true words.
            public boolean asBoolean() { return raw != null && raw.matches("(?i)1|true|t|yes|y|on"); }
            public long asLong() { try { return raw == null ? 0L : Long.parseLong(raw.trim()); } catch (NumberFormatException e) { throw new IllegalArgumentException("[Value: " + raw + "] cannot be converted to a long."); } }
            public double asDouble() { return raw == null ? 0.0 : Double.parseDouble(raw.trim()); }
            public String asString() { return raw == null ? "" : raw; }
        };
    }

    public boolean getBoolean(String key) { return getValue(key).asBoolean(); }
    public long getLong(String key) { return getValue(key).asLong(); }
    public String getString(String key) { return getValue(key).asString(); }
}
