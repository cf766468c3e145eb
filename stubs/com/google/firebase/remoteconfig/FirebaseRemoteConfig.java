// Stand-in for Firebase Remote Config: fetch(long) reads a flat JSON object of string values
// from the file named by the system property "remote.config.file" into fetchedConfigsCache; no
// property or no readable file fetches nothing and the task fails. getString(key) reads
// activatedConfigsCache, "" for a missing key.
package com.google.firebase.remoteconfig;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.Executor;

import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.internal.ConfigCacheClient;
import com.google.firebase.remoteconfig.internal.ConfigContainer;

public class FirebaseRemoteConfig {
    private static final FirebaseRemoteConfig INSTANCE = new FirebaseRemoteConfig();

    public final Executor executor = Runnable::run;
    public final ConfigCacheClient fetchedConfigsCache = new ConfigCacheClient();
    public final ConfigCacheClient activatedConfigsCache = new ConfigCacheClient();

    public static FirebaseRemoteConfig getInstance() {
        return INSTANCE;
    }

    public void setConfigSettings(FirebaseRemoteConfigSettings settings) {
    }

    /**
     * The interval is ignored; the SDK serves cached values within it instead of fetching.
     */
    public Task<Void> fetch(long minimumFetchIntervalSeconds) {
        String path = System.getProperty("remote.config.file", "");
        try {
            JSONObject json = new JSONObject(new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8));
            Map<String, String> values = new HashMap<>();
            for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                String key = keys.next();
                values.put(key, json.getString(key));
            }
            fetchedConfigsCache.set(new ConfigContainer(values));
            return new Task<>(true, null);
        } catch (IOException | JSONException e) {
            return new Task<>(false, null);
        }
    }

    public String getString(String key) {
        ConfigContainer activated = activatedConfigsCache.get();
        String value = activated == null ? null : activated.configs.get(key);
        return value == null ? "" : value;
    }
}
