// Stand-in for Firebase Remote Config (not served by the registry).
package com.google.firebase.remoteconfig;

public interface FirebaseRemoteConfigValue {
    boolean asBoolean();
    long asLong();
    double asDouble();
    String asString();
}
