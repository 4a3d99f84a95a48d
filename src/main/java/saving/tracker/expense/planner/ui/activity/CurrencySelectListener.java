package saving.tracker.expense.planner.ui.activity;

import saving.tracker.expense.planner.model.CurrencyItem;

/** What a tap on a currency row reaches (ItemClickAction kind 0); CurrencyUnitSelectListener is the one. */
public interface CurrencySelectListener {
    /**
     * Called once per tap with the currency of the tapped row.
     */
    void onCurrencySelected(CurrencyItem currencyItem);
}
