// Stand-in for Firebase Remote Config (com.google.firebase:firebase-config, not served by the Maven
// registry here). The values come from the settings file of the stand-ins on this machine
// (stubs/settings.properties, or the file the system property stubs.settings names): each key
// remote.NAME there is the config value NAME (remote.api_url -> api_url).
// This class: the fetch settings.
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfigSettings {
    private final long minimumFetchIntervalInSeconds;

    private FirebaseRemoteConfigSettings(Builder builder) {
        minimumFetchIntervalInSeconds = builder.minimumFetchIntervalInSeconds;
    }

    public long getMinimumFetchIntervalInSeconds() {
        return minimumFetchIntervalInSeconds;
    }

    /**
     * The library's builder also sets a fetch timeout through setFetchTimeoutInSeconds, while this
     * one holds only the minimum fetch interval.
     */
    public static class Builder {
        private long minimumFetchIntervalInSeconds = FirebaseRemoteConfig.DEFAULT_MINIMUM_FETCH_INTERVAL_IN_SECONDS;

        /** The least time between two fetches that really read the values; 0 reads every time. */
        public Builder setMinimumFetchIntervalInSeconds(long seconds) {
            if (seconds < 0) {
                throw new IllegalArgumentException("Minimum interval between fetches has to be a non-negative number. "
                        + seconds + " is an invalid argument");
            }
            minimumFetchIntervalInSeconds = seconds;
            return this;
        }

        public FirebaseRemoteConfigSettings build() {
            return new FirebaseRemoteConfigSettings(this);
        }
    }
}
