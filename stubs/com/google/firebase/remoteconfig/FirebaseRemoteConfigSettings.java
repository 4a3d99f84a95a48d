// Stand-in for Firebase Remote Config (not served by the registry).
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfigSettings {
    private final long minimumFetchIntervalInSeconds;

    private FirebaseRemoteConfigSettings(Builder builder) { minimumFetchIntervalInSeconds = builder.minimumFetchInterval; }

    public long getMinimumFetchIntervalInSeconds() { return minimumFetchIntervalInSeconds; }

    public static class Builder {
        private long minimumFetchInterval = 43200L;
        /**
         * Negative seconds are kept here; Remote Config rejects them.
         */
        public Builder setMinimumFetchIntervalInSeconds(long seconds) { minimumFetchInterval = seconds; return this; }
        public long getMinimumFetchIntervalInSeconds() { return minimumFetchInterval; }
        public FirebaseRemoteConfigSettings build() { return new FirebaseRemoteConfigSettings(this); }
    }
}
