/*
 * Fills a table of per-date totals, where each row shows the date, income, expense and balance of
 * one BalanceItem formatted in the currency chosen in the app preferences. Row backgrounds
 * alternate by position, and the balance text takes one color when negative and another otherwise.
 */
package app.ui.list;

import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import android.view.LayoutInflater;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import app.model.BalanceItem;
import app.prefs.AppPreferences;
import saving.tracker.expense.planner.R;
import saving.tracker.expense.planner.model.CurrencyItem;
import saving.tracker.expense.planner.utils.MoneyFormatter;

public final class MonthlyTableAdapter extends RecyclerView.Adapter {
    /**
     * Kept by reference, so changes to the list show only after the adapter is notified.
     */
    public List items;

    public MonthlyTableAdapter(List listTransaction) {
        Intrinsics.checkNotNullParameter(listTransaction, "listTransaction");
        this.items = listTransaction;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int color;
        TableRowViewHolder tableRowViewHolder = (TableRowViewHolder) holder;
        Intrinsics.checkNotNullParameter(tableRowViewHolder, "holder");
        BalanceItem item = (BalanceItem) this.items.get(position);
        Iterable currencies = CurrencyItem.getCurrencies();
        ArrayList matchingCurrencies = new ArrayList();
        // Scans the full currency list on every bind to find the entry whose code equals the
        // stored preference.
        for (Object currency : currencies) {
            if (Intrinsics.areEqual(((CurrencyItem) currency).getCode(), AppPreferences.getCurrency())) {
                matchingCurrencies.add(currency);
            }
        }

        // first() throws NoSuchElementException when no currency matches; when several match, the
        // earliest in list order wins.
        CurrencyItem unitCurrency = (CurrencyItem) CollectionsKt.first(CollectionsKt.toList(matchingCurrencies));
        tableRowViewHolder.dayText.setText(item.transactionDate);
        // Amounts are turned into text with String.valueOf before formatting, so 1500.0 reaches
        // the formatter as "1500.0".
        tableRowViewHolder.incomeText.setText(
                MoneyFormatter.formatString(String.valueOf(item.totalIncome), unitCurrency.getCode(), false, 24));
        tableRowViewHolder.expenseText.setText(
                MoneyFormatter.formatString(String.valueOf(item.totalExpense), unitCurrency.getCode(), false, 24));
        double balance = item.balance;
        TextView balanceText = tableRowViewHolder.balanceText;
        balanceText.setText(MoneyFormatter.formatString(String.valueOf(balance), unitCurrency.getCode(), false, 24));
        // Position 0 gets the first color, position 1 the second, and position 2 the first again.
        color = position % 2 == 0 ? Color.parseColor("#FFFFFF") : Color.parseColor("#F6F6F6");
        tableRowViewHolder.rowLayout.setBackgroundColor(color);
        // Example: a balance of -12.5 takes the first color, while 0.0 or 40.0 take the second.
        color = balance < 0.0 ? Color.parseColor("#E74C3C") : Color.parseColor("#1C4341");
        balanceText.setTextColor(color);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        return new TableRowViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_table, parent, false));
    }
}
