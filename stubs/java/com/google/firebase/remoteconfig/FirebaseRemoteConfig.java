// Stand-in for Firebase Remote Config (com.google.firebase:firebase-config, not served by the Maven
// registry here). The values come from the settings file of the stand-ins on this machine
// (stubs/settings.properties, or the file the system property stubs.settings names): each key
// remote.NAME there is the config value NAME (remote.api_url -> api_url).
// This class: the config. fetchAndActivate reads the file (at most once per minimum fetch
// interval, kept in memory for the process) and activates what it read; getString/getAll give
// the active values.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class FirebaseRemoteConfig {
    public static final long DEFAULT_MINIMUM_FETCH_INTERVAL_IN_SECONDS = 43200L;

    private static final String PREFIX = "remote.";
    private static FirebaseRemoteConfig instance;

    private final Executor executor = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "remote-config");
        t.setDaemon(true);
        return t;
    });
    private long minimumFetchIntervalInSeconds = DEFAULT_MINIMUM_FETCH_INTERVAL_IN_SECONDS;
    private long lastFetchMillis = -1;
    private Map<String, String> fetched;
    private Map<String, String> active = Collections.emptyMap();

    public static synchronized FirebaseRemoteConfig getInstance() {
        // The instance is created on first use with no further setup, while the library's
        // getInstance needs an initialised default FirebaseApp and throws IllegalStateException
        // without one.
        if (instance == null) instance = new FirebaseRemoteConfig();
        return instance;
    }

    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        TaskCompletionSource<Void> source = new TaskCompletionSource<>();
        executor.execute(() -> {
            synchronized (this) {
                minimumFetchIntervalInSeconds = settings.getMinimumFetchIntervalInSeconds();
            }
            source.setResult(null);
        });
        return source.getTask();
    }

    /**
     * Fetches (reads the settings file unless the last read is younger than the minimum fetch
     * interval) and activates. The result is true when values other than the active ones were
     * activated. A missing or unreadable file fails the task.
     */
    public Task<Boolean> fetchAndActivate() {
        TaskCompletionSource<Boolean> source = new TaskCompletionSource<>();
        executor.execute(() -> {
            try {
                boolean activated;
                synchronized (this) {
                    long now = System.currentTimeMillis();
                    if (fetched == null || now - lastFetchMillis >= minimumFetchIntervalInSeconds * 1000L) {
                        fetched = readSettings();
                        lastFetchMillis = now;
                    }
                    activated = !fetched.equals(active);
                    active = fetched;
                }
                source.setResult(activated);
            } catch (Exception e) {
                source.setException(e);
            }
        });
        return source.getTask();
    }

    /** The active value of [key], or "" when there is none. */
    public synchronized String getString(String key) {
        String value = active.get(key);
        return value != null ? value : "";
    }

    public synchronized Map<String, FirebaseRemoteConfigValue> getAll() {
        Map<String, FirebaseRemoteConfigValue> all = new HashMap<>();
        for (Map.Entry<String, String> e : active.entrySet()) {
            String value = e.getValue();
            all.put(e.getKey(), () -> value);
        }
        return all;
    }

    private static Map<String, String> readSettings() throws IOException {
        File file = new File(System.getProperty("stubs.settings", "stubs/settings.properties"));
        Properties properties = new Properties();
        try (InputStream in = new FileInputStream(file)) {
            properties.load(in);
        }
        Map<String, String> values = new HashMap<>();
        for (String name : properties.stringPropertyNames()) {
            if (name.startsWith(PREFIX)) values.put(name.substring(PREFIX.length()), properties.getProperty(name).trim());
        }
        return values;
    }
}
