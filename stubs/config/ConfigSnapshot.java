// Stand-in for an internal of Firebase (not served by the registry), named as the app's copy of
// its merged callbacks (app/dispatch/TaskRunner) calls it.
// The Remote Config values a parameter listener is handed.
package config;

public class ConfigSnapshot {
}
