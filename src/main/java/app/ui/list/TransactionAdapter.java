/*
 * Serves four different lists through one adapter, with the mode fixed by the constructor: a
 * category picker, a budget category picker, a transaction history and a list of suggestions. Each
 * method switches on the mode, so every row of one adapter uses the same holder class and
 * onBindViewHolder casts to it. The two picker modes compare each row with selectedItem to mark
 * the chosen category. The transaction mode looks up each transaction's category and the preferred
 * currency on every bind. Clicks are handed to AdapterClickListener or SuggestClickListener
 * objects built with this adapter and the row's data.
 */
package app.ui.list;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

import repository.CategoryRepository;
import android.view.LayoutInflater;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import app.prefs.AppPreferences;
import saving.tracker.expense.planner.R;
import saving.tracker.expense.planner.data.local.entities.Transaction;
import saving.tracker.expense.planner.model.CurrencyItem;
import saving.tracker.expense.planner.model.TransactionItem;
import saving.tracker.expense.planner.utils.MoneyFormatter;

public final class TransactionAdapter extends RecyclerView.Adapter {
    /**
     * The picker modes hold TransactionItem rows, the transaction mode holds Transaction rows, and
     * the suggestion mode holds string resource ids used as titles.
     */
    public ArrayList items;
    public final Context context;
    // 0: category picker, 1: budget category picker, 2: transactions, 3: suggestions
    public final int viewType;
    /**
     * The chosen category is set by the picker constructor and cast to TransactionItem in modes 0
     * and 1, so it must be set before those rows bind.
     */
    public Object selectedItem;
    /**
     * Only the suggestion mode sets this: a list of numbers read in parallel with items, one value
     * per title.
     */
    public Object suggestions;
    /**
     * Told when a row of the transaction history mode (viewType 2) is tapped.
     */
    public Listener listener;

    public interface Listener {
        void select(Transaction transaction);
    }

    /**
     * Shows a new list in the transaction history mode.
     */
    public final void updateList(ArrayList list) {
        // Swaps the list reference and notifies a full data change, so every visible row is
        // rebound.
        this.items = list;
        notifyDataSetChanged();
    }

    /**
     * Suggestion mode: items holds the title resource ids and suggestions holds the matching
     * values. The row count comes from suggestions, so items needs at least as many entries.
     */
    public TransactionAdapter(Context context, ArrayList items, ArrayList suggestions) {
        this.viewType = 3;
        this.context = context;
        this.items = items;
        this.suggestions = suggestions;
    }
    /**
     * Transaction history mode; selectedItem and suggestions stay null, and this mode never reads
     * them.
     */
    public TransactionAdapter(Context context, ArrayList listTransaction) {
        this.viewType = 2;
        Intrinsics.checkNotNullParameter(listTransaction, "listTransaction");
        this.context = context;
        this.items = listTransaction;
    }

    @Override
    public final int getItemCount() {
        // Modes 0 to 2 count items, and any other mode counts suggestions.
        switch (this.viewType) {
            case 0:
                return this.items.size();
            case 1:
                return this.items.size();
            case 2:
                return this.items.size();
            default:
                return ((ArrayList) this.suggestions).size();
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Reset on every bind, so a category found for an earlier row never carries over.
        TransactionItem selectedCategory = null;
        switch (this.viewType) {
            case 0: {
                CategorySelectViewHolder categoryViewHolder = (CategorySelectViewHolder) holder;
                Intrinsics.checkNotNullParameter(categoryViewHolder, "holder");
                Object element = this.items.get(position);
                Intrinsics.checkNotNullExpressionValue(element, "listCategory[position]");
                TransactionItem rowCategory = (TransactionItem) element;
                categoryViewHolder.imageView.setImageResource(rowCategory.getIconRes());
                categoryViewHolder.nameText.setText(this.context.getString(rowCategory.getTransactionResource()));
                // A row counts as selected when the ids match. For example, with a selectedItem id
                // of 4, only the row whose category id is 4 gets the selected background, and
                // every other row gets the plain one.
                TransactionItem transactionItem = (TransactionItem) selectedItem;
                if (transactionItem.getId() == rowCategory.getId()) {
                    categoryViewHolder.backgroundLayout.setBackgroundResource(R.drawable.background_category_selected);
                } else {
                    categoryViewHolder.backgroundLayout.setBackgroundResource(R.drawable.background_category);
                }

                // The shared click listener class gets code 1 and this row's category; the budget
                // picker uses code 2 and transactions use code 5.
                categoryViewHolder.itemLayout.setOnClickListener(new AdapterClickListener(1, this, rowCategory));
                break;
            }
            case 1: {
                BudgetCategoryViewHolder budgetViewHolder = (BudgetCategoryViewHolder) holder;
                Intrinsics.checkNotNullParameter(budgetViewHolder, "holder");
                Object element = this.items.get(position);
                Intrinsics.checkNotNullExpressionValue(element, "listCategory[position]");
                TransactionItem item = (TransactionItem) element;
                budgetViewHolder.imageView.setImageResource(item.getIconRes());
                budgetViewHolder.nameText.setText(this.context.getString(item.getTransactionResource()));
                TransactionItem transactionItem = (TransactionItem) selectedItem;
                // Unlike mode 0, the match compares icon resources rather than ids, so two
                // categories sharing an icon would both show the tick.
                if (transactionItem.getIconRes() == item.getIconRes()) {
                    budgetViewHolder.checkImage.setImageResource(R.drawable.ic_tick);
                } else {
                    // Clearing the drawable matters because holders are recycled and may still
                    // show a tick from an earlier row.
                    budgetViewHolder.checkImage.setImageDrawable(null);
                }

                budgetViewHolder.itemLayout.setOnClickListener(new AdapterClickListener(2, this, item));
                break;
            }
            case 2: {
                HistoryPriceViewHolder historyPriceViewHolder = (HistoryPriceViewHolder) holder;
                Intrinsics.checkNotNullParameter(historyPriceViewHolder, "holder");
                Object element = this.items.get(position);
                Intrinsics.checkNotNullExpressionValue(element, "listTransaction[position]");
                Transaction transaction = (Transaction) element;
                // Each bind scans all currencies for the one whose code equals the stored
                // preference; first() throws NoSuchElementException if none matches.
                Iterable currencies = CurrencyItem.getCurrencies();
                ArrayList matchingCurrencies = new ArrayList();
                for (Object currency : currencies) {
                    if (Intrinsics.areEqual(((CurrencyItem) currency).getCode(), AppPreferences.getCurrency())) {
                        matchingCurrencies.add(currency);
                    }
                }

                CurrencyItem unitCurrency = (CurrencyItem) CollectionsKt.first(CollectionsKt.toList(matchingCurrencies));
                // Type 1 selects the income categories and R.color.green, and any other type
                // selects the expense categories and R.color.red.
                Iterable listCategories = transaction.getType() == 1
                        ? CategoryRepository.getIncomeCategories()
                        : CategoryRepository.getExpenseCategories();
                int color = this.context.getResources().getColor(transaction.getType() == 1 ? R.color.green : R.color.red);
                TextView priceHistory = historyPriceViewHolder.priceText;
                priceHistory.setTextColor(color);
                // Takes the first category whose id equals the transaction's category; for
                // example, a category value of 7 picks the entry with id 7.
                for (Object category : listCategories) {
                    if (((TransactionItem) category).getId() == transaction.getCategory()) {
                        selectedCategory = (TransactionItem) category;
                        break;
                    }
                }

                // With no match the icon and name are not set, so the recycled holder keeps what
                // it showed before.
                if (selectedCategory != null) {
                    historyPriceViewHolder.itemImage.setImageResource(selectedCategory.getIconRes());
                    historyPriceViewHolder.nameText.setText(this.context.getString(selectedCategory.getTransactionResource()));
                }

                // MMMM gives the full month name in the default locale, and dd gives a two-digit
                // day.
                String date = new SimpleDateFormat("MMMM dd", Locale.getDefault()).format(transaction.getTime());
                historyPriceViewHolder.dateText.setText(date);
                priceHistory.setText(MoneyFormatter.formatDecimal(transaction.getAmount(), unitCurrency.getCode(), true, 24));
                // Code 5 carries this row's Transaction to the click handler.
                historyPriceViewHolder.itemLayout.setOnClickListener(new AdapterClickListener(5, this, transaction));
                break;
            }
            default: {
                SuggestViewHolder suggestViewHolder = (SuggestViewHolder) holder;
                Intrinsics.checkNotNullParameter(suggestViewHolder, "holder");
                // items and suggestions are read at the same position: the first holds the title's
                // string resource id, and the second holds the value passed on when the row is
                // tapped.
                Object title = this.items.get(position);
                Intrinsics.checkNotNullExpressionValue(title, "listTitle[position]");
                int titleRes = ((Number) title).intValue();
                Object suggest = ((ArrayList) this.suggestions).get(position);
                Intrinsics.checkNotNullExpressionValue(suggest, "listSuggest[position]");
                int suggestValue = ((Number) suggest).intValue();
                // The id is resolved as a string resource, and a number that is not one throws
                // Resources.NotFoundException.
                suggestViewHolder.suggestText.setText(this.context.getResources().getString(titleRes));
                suggestViewHolder.selectButton.setOnClickListener(new SuggestClickListener(this, suggestValue));
            }
        }

    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The mode field, not the viewType argument, decides which holder and layout are built.
        switch (this.viewType) {
            case 0:
                Intrinsics.checkNotNullParameter(parent, "parent");
                return new CategorySelectViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_category, parent, false));
            case 1:
                Intrinsics.checkNotNullParameter(parent, "parent");
                return new BudgetCategoryViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_category_create_budget, parent, false));
            case 2:
                Intrinsics.checkNotNullParameter(parent, "parent");
                return new HistoryPriceViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_transaction, parent, false));
            default:
                Intrinsics.checkNotNullParameter(parent, "parent");
                return new SuggestViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_suggest, parent, false));
        }

    }

    /**
     * Stores the given viewType unchanged, so passing 0 or 1 gives the picker modes. Both branches
     * do the same work, and a null categorySelect throws.
     */
    public TransactionAdapter(FragmentActivity context, ArrayList items, TransactionItem categorySelect, int viewType) {
        switch (viewType) {
            case 1:
                Intrinsics.checkNotNullParameter(categorySelect, "categorySelect");
                this.viewType = viewType;
                this.context = context;
                this.items = items;
                selectedItem = categorySelect;
                break;
            default:
                Intrinsics.checkNotNullParameter(categorySelect, "categorySelect");
                this.viewType = viewType;
                this.context = context;
                this.items = items;
                selectedItem = categorySelect;
        }

    }
}
