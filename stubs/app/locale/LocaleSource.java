// Stand-in for an unknown SDK's device-info interface that app.locale.SystemLocale implements.
package app.locale;

public interface LocaleSource {
    String getLanguage();

    String getTimeZoneId();
}
