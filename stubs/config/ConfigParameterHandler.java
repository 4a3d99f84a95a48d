// Stand-in for an internal of Firebase (not served by the registry), named as the app's copy of
// its merged callbacks (app/dispatch/TaskRunner) calls it.
// Remote Config's parameter listener holder and its pattern for boolean-true values.
package config;

import java.util.regex.Pattern;

public final class ConfigParameterHandler {
    public static final Pattern PATTERN = Pattern.compile("^(1|true|t|yes|y|on)$", Pattern.CASE_INSENSITIVE);
}
