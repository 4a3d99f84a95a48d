// Stand-in for Firebase components (not served by the registry), named as the app's copies of
// the Firebase registrars' merged callbacks (app/dispatch2) call it.
// The shared registry of library versions, created once.
package db;

import java.util.HashSet;
import java.util.Set;

public final class VersionRegistry {
    public static VersionRegistry instance;
    public final Set<LibraryInfo> versions = new HashSet<>();

    public VersionRegistry(Object unused) {
    }
}
