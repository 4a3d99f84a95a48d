package currency;

import saving.tracker.expense.planner.model.CurrencyItem;

/** Receives the currency picked in a CurrencyDialog. */
public interface CurrencyPickerListener {
    void onCurrencySelected(CurrencyItem currencyItem);
}
