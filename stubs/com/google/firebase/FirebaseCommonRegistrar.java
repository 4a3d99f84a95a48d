// Stand-in for Firebase common (not served by the registry): the installer-name cleaner of its
// user-agent registrar, which makes a name safe for a user-agent string.
package com.google.firebase;

public final class FirebaseCommonRegistrar {
    public static String a(String name) {
        return name.replace(' ', '_').replace('/', '_');
    }
}
