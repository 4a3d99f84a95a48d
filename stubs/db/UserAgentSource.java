// Stand-in for Firebase components (not served by the registry), named as the app's copies of
// the Firebase registrars' merged callbacks (app/dispatch2) call it.
// Builds the user agent "name/version name/version" from the library versions.
package db;

import java.util.Set;

public final class UserAgentSource {
    public final Set libraryVersions;
    public final VersionRegistry registry;

    public UserAgentSource(Set libraryVersions, VersionRegistry registry) {
        this.libraryVersions = libraryVersions;
        this.registry = registry;
    }

    /**
     * This stub leaves out the registry's versions, which Firebase's user agent publisher appends
     * after these.
     */
    public String getUserAgent() {
        StringBuilder agent = new StringBuilder();
        for (Object item : libraryVersions) {
            LibraryInfo info = (LibraryInfo) item;
            agent.append(agent.length() == 0 ? "" : " ").append(info.name).append('/').append(info.version);
        }
        return agent.toString();
    }
}
