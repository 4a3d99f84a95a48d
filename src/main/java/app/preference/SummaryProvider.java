/*
 * Given a preference, returns the summary text to show for it.
 */
package app.preference;

import androidx.preference.Preference;

public interface SummaryProvider {
    CharSequence getSummary(Preference preference);
}
