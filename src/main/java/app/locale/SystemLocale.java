/*
 * Reads the JVM default locale's language code and default time zone ID fresh on each call,
 * serving them through LocaleSource.
 */
package app.locale;

import java.util.Locale;
import java.util.TimeZone;

public final class SystemLocale implements LocaleSource {
    @Override
    public String getLanguage() {
        String language = Locale.getDefault().getLanguage();
        return language;
    }

    @Override
    public String getTimeZoneId() {
        String id = TimeZone.getDefault().getID();
        return id;
    }

}
