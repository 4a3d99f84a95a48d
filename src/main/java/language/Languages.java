/*
 * Supplies the fixed list of languages that the language screen shows, each with its flag, code
 * and native name.
 */
package language;

import java.util.ArrayList;

import saving.tracker.expense.planner.R;

/**
 * The languages offered on the language screen, one per code in AppPreferences.supportedLanguages.
 */
public final class Languages {
    public static ArrayList<Object> getLanguageList() {
        // A new list on each call, so a caller may change it freely. The add order is the order
        // shown.
        ArrayList<Object> list = new ArrayList<>();
        list.add(new LanguageItem(R.drawable.flag_en, "en", "English"));
        list.add(new LanguageItem(R.drawable.flag_hi, "hi", "हिन्दी"));
        list.add(new LanguageItem(R.drawable.flag_es, "es", "Español"));
        list.add(new LanguageItem(R.drawable.flag_th, "th", "ไทย"));
        list.add(new LanguageItem(R.drawable.flag_pt, "pt", "Português"));
        return list;
    }
}
