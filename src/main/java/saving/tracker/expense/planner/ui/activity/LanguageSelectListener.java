package saving.tracker.expense.planner.ui.activity;

import language.LanguageItem;

/** What a tap on a language row reaches (ItemClickAction kind 4); LanguageSelector is the one. */
public interface LanguageSelectListener {
    /**
     * Called once per tap with the language of the tapped row.
     */
    void onLanguageSelected(LanguageItem language);
}
