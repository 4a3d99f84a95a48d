// Stand-in for Firebase Remote Config's FirebaseRemoteConfigSettings (not served by the registry),
// under the name the app's code gives it: the fetch settings, made from their builder. The
// defaults are the library's: fetches time out after 60 s and are at most one per 12 hours.
package app.dispatch;

public final class ConfigSettings {
    public final long fetchTimeoutInSeconds;
    public final long minimumFetchIntervalInSeconds;

    public ConfigSettings(Builder builder) {
        this.fetchTimeoutInSeconds = builder.fetchTimeoutInSeconds;
        this.minimumFetchIntervalInSeconds = builder.minimumFetchIntervalInSeconds;
    }

    public static final class Builder {
        /**
         * Set directly, unlike Firebase's setters, which reject negative values.
         */
        public long fetchTimeoutInSeconds = 60L;
        public long minimumFetchIntervalInSeconds = 12 * 60 * 60L;

        public ConfigSettings build() {
            return new ConfigSettings(this);
        }
    }
}
