/*
 * Feeds seven kinds of RecyclerView list from one adapter class: the final type field, fixed by
 * the constructor, picks the row layout in onCreateViewHolder, the element class expected in
 * items, and the binding branch in onBindViewHolder. Budget rows (types 0 and 3) look up their
 * category icon and name in CategoryRepository and format amounts in the currency saved in
 * AppPreferences. Loan and saving history rows use the currency stored on each record instead.
 * Each bound row gets a click listener, either BudgetRowClickListener or ItemClickAction, built
 * from the adapter, the row's item and a kind number, so taps can reach the host objects held in
 * the public fields. Callers replace the data with setItems or setHistoryItems, which redraw the
 * whole list.
 */
package app.ui.list;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.prefs.AppPreferences;
import android.view.LayoutInflater;
import androidx.core.content.ContextCompat;
import checks.Checks;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DateFormat;
import java.util.ArrayList;
import repository.CategoryRepository;
import saving.tracker.expense.planner.R;
import saving.tracker.expense.planner.data.local.entities.Budget;
import saving.tracker.expense.planner.data.local.entities.HistoryMoneyManager;
import saving.tracker.expense.planner.data.local.entities.HistorySaving;
import saving.tracker.expense.planner.model.CurrencyItem;
import saving.tracker.expense.planner.model.LoanItem;
import saving.tracker.expense.planner.model.TransactionItem;
import saving.tracker.expense.planner.ui.activity.BaseActivity;
import saving.tracker.expense.planner.utils.MoneyFormatter;
import saving.tracker.expense.planner.utils.loan.LoanCurrencyFormatter;

public final class BudgetAdapter extends RecyclerView.Adapter {

   /**
    * Held as Object and cast to Context wherever a string, resource or asset is needed; it stays
    * null when the (items, currency) constructor is used.
    */
   public Object context;
   /** The dialog or screen a row tap reports to (CurrencyDialog, LoanDialog, history holders). */
   public Object host;
   /** The currency screen's row listener (a CurrencySelectListener), read by ItemClickAction kind 0. */
   public Object currencyListener;
   /**
    * Row data whose element class depends on type: Budget for 0 and 3, CurrencyItem for 1 and 2,
    * HistoryMoneyManager for 4, LoanItem for 5 and HistorySaving otherwise; onBindViewHolder casts
    * each element without checking, so a list of the wrong class fails with ClassCastException
    * when that row is bound.
    */
   public ArrayList items;
   /**
    * Code of the currently chosen currency, a String compared with each row's code in type 1 to
    * pick the checked or unchecked mark.
    */
   public Object currencySelect;

   /** The budget pages' item listener (BudgetItemClickListener). */
   public Object clickListener;
   /**
    * Fixed at construction and read by every switch in the class, so it must agree both with the
    * class of the elements in items and with the layout each holder expects.
    */
   public final int type;

   /**
    * Swaps in new history rows and redraws the whole list; type 4 and all other types behave the
    * same apart from the name given to the null check, and the caller's list object itself becomes
    * items.
    */
   public final void setHistoryItems(ArrayList newData) {
      switch (type) {
         case 4:
            Checks.checkNotNullParameter(newData, "listHistoryLoan");
            items = newData;
            notifyDataSetChanged();
            return;
         default:
            Checks.checkNotNullParameter(newData, "listHistorySaving");
            items = newData;
            notifyDataSetChanged();
            return;
      }
   }

   /**
    * Same replacement as setHistoryItems for the non-history lists: the caller's list becomes
    * items and notifyDataSetChanged makes RecyclerView rebind every visible row.
    */
   public final void setItems(ArrayList newData) {
      switch (type) {
         case 0:
            Checks.checkNotNullParameter(newData, "newData");
            items = newData;
            notifyDataSetChanged();
            return;
         default:
            Checks.checkNotNullParameter(newData, "newData");
            items = newData;
            notifyDataSetChanged();
            return;
      }
   }

   @Override
   public final int getItemCount() {
      // Every type counts the same way, so the row count is the size of items; an empty list shows
      // no rows and never reaches onBindViewHolder.
      switch (type) {
         case 0:
            return items.size();
         case 1:
            return items.size();
         case 2:
            return items.size();
         case 3:
            return items.size();
         case 4:
            return items.size();
         case 5:
            return items.size();
         default:
            return items.size();
      }
   }

   @Override
   public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
      // Binds one row according to type rather than the position's view type, so the holder class
      // created in onCreateViewHolder matches the branch taken here.
      switch (this.type) {
         case 0: {
            BudgetViewHolder budgetHolder = (BudgetViewHolder) viewHolder;
            Checks.checkNotNullParameter(budgetHolder, "holder");
            Object row = this.items.get(position);
            Checks.checkNotNullExpressionValue(row, "listBudget[position]");
            Budget budget = (Budget) row;
            // The currency for budget rows is the one saved in AppPreferences; the filter keeps
            // every currency with that code and first() takes the earliest, throwing
            // NoSuchElementException if the saved code matches none.
            Iterable currencies = CurrencyItem.getCurrencies();
            ArrayList matchingCurrencies = new ArrayList<>();
            for (Object element : currencies) {
               if (Checks.areEqual(((CurrencyItem) element).getCode(), AppPreferences.getCurrency())) {
                  matchingCurrencies.add(element);
               }
            }
            CurrencyItem currencyHelper = (CurrencyItem) kotlin.collections.CollectionsKt.first(kotlin.collections.CollectionsKt.toList(matchingCurrencies));
            // The budget's category id is matched against each TransactionItem id to get the icon
            // and the name resource; as with the currency, an id with no match makes first()
            // throw.
            Iterable transactions = CategoryRepository.getAllCategories();
            ArrayList matchingTransactions = new ArrayList<>();
            for (Object element : transactions) {
               if (((TransactionItem) element).getId() == budget.getCategory()) {
                  matchingTransactions.add(element);
               }
            }
            TransactionItem transactionItem = (TransactionItem) kotlin.collections.CollectionsKt.first(kotlin.collections.CollectionsKt.toList(matchingTransactions));
            int resId = transactionItem.getIconRes();
            budgetHolder.imgItem.setImageResource(resId);
            String name = ((Context) this.context).getString(transactionItem.getTransactionResource());
            budgetHolder.nameItem.setText(name);
            String amountText = MoneyFormatter.formatDecimal(
               budget.getAmount(),
               currencyHelper.getCode(),
               true,
               24
            );
            budgetHolder.money.setText(amountText);
            // Remaining is amount minus spend and goes negative when spending exceeds the budget,
            // e.g. amount 100 with spend 130 gives -30.
            BigDecimal remaining = budget.getAmount().subtract(budget.getSpend());
            Checks.checkNotNullExpressionValue(remaining, "this.subtract(other)");
            amountText = MoneyFormatter.formatDecimal(remaining, currencyHelper.getCode(), true, 24);
            budgetHolder.left.setText(amountText);
            // A zero amount skips the progress update, because dividing by zero would throw
            // ArithmeticException.
            if (budget.getAmount().compareTo(BigDecimal.ZERO) != 0) {
               // Percent spent is spend × 100 / amount, rounded half-even at the dividend's scale
               // (the spend's scale, since 100 has scale zero), and intValue then drops any
               // fraction: spend 33.33 of amount 100 gives 33.33, shown as 33, while spend 250 of
               // 200 gives 125, which ProgressBar clamps to its maximum.
               BigDecimal scaled = budget.getSpend().multiply(new BigDecimal(100));
               Checks.checkNotNullExpressionValue(scaled, "this.multiply(other)");
               BigDecimal percent = scaled.divide(budget.getAmount(), RoundingMode.HALF_EVEN);
               Checks.checkNotNullExpressionValue(percent, "this.divide(other, RoundingMode.HALF_EVEN)");
               int progress = percent.intValue();
               budgetHolder.progress.setProgress(progress);
            }

            // Kind 0 ties the tap to this budget; the budget history branch below uses kind 4 with
            // the same listener class.
            BudgetRowClickListener clickListener = new BudgetRowClickListener(0, this, budget);
            budgetHolder.item.setOnClickListener(clickListener);
            return;
         }
         case 1: {
            LanguageCodeViewHolder holder = (LanguageCodeViewHolder) viewHolder;
            Checks.checkNotNullParameter(holder, "holder");
            Object currency = this.items.get(position);
            Checks.checkNotNullExpressionValue(currency, "listCurrency[position]");
            CurrencyItem currencyItem = (CurrencyItem) currency;
            int iconRes = currencyItem.getIconRes();
            holder.countryImage.setImageResource(iconRes);
            String code = currencyItem.getCode();
            holder.codeText.setText(code);
            // Only rows whose code equals currencySelect get the check drawable and all others get
            // the uncheck drawable, so a recycled view never keeps a stale mark.
            boolean selected = Checks.areEqual((String) this.currencySelect, currencyItem.getCode());
            ImageView imageView = holder.selectImage;
            if (selected) {
               // Takes the context from the row's own view rather than this.context, which is null
               // for adapters built with the (items, currency) constructor.
               Context context = imageView.getContext();
               imageView.setImageDrawable(ContextCompat.getDrawable(
                  context,
                  R.drawable.language_check
               ));
            } else {
               Context context = imageView.getContext();
               imageView.setImageDrawable(ContextCompat.getDrawable(
                  context,
                  R.drawable.language_uncheck
               ));
            }

            holder.nameText.setText(currencyItem.getName());
            ItemClickAction clickAction = new ItemClickAction(this, currencyItem, 0);
            holder.selectLangLayout.setOnClickListener(clickAction);
            return;
         }
         case 2: {
            CurrencyViewHolder currencyHolder = (CurrencyViewHolder) viewHolder;
            Checks.checkNotNullParameter(currencyHolder, "holder");
            Object currency = this.items.get(position);
            Checks.checkNotNullExpressionValue(currency, "listCurrency[position]");
            CurrencyItem item = (CurrencyItem) currency;
            Context context = (Context) this.context;
            Checks.checkNotNull(context);
            // Flag images are read from the app's assets by currency code, e.g. code USD opens
            // flags/USD.png.
            String fileName = "flags/" + item.getCode() + ".png";
            Checks.checkNotNullParameter(fileName, "strName");
            AssetManager assets = context.getAssets();
            Checks.checkNotNullExpressionValue(assets, "context.assets");
            InputStream stream;
            // A failure to open the asset is only logged, and the stream is left null before
            // decoding.
            try {
               stream = assets.open(fileName);
            } catch (IOException e) {
               e.printStackTrace();
               stream = null;
            }

            Bitmap flag = BitmapFactory.decodeStream(stream);
            // The stream is closed as soon as decoding finishes, since the bitmap does not need it
            // afterwards; a failing close is only logged.
            try {
               if (stream != null) stream.close();
            } catch (IOException e) {
               e.printStackTrace();
            }
            Checks.checkNotNullExpressionValue(flag, "decodeStream(istr)");
            currencyHolder.countryImage.setImageBitmap(flag);
            String currencyName = item.getName();
            currencyHolder.nameText.setText(currencyName);
            String unit = item.getUnit();
            currencyHolder.formatText.setText(unit);
            ItemClickAction clickAction = new ItemClickAction(this, item, 1);
            currencyHolder.selectButton.setOnClickListener(clickAction);
            return;
         }
         case 3: {
            HistoryItemViewHolder historyHolder = (HistoryItemViewHolder) viewHolder;
            Checks.checkNotNullParameter(historyHolder, "holder");
            Object budget = this.items.get(position);
            Checks.checkNotNullExpressionValue(budget, "listBudget[position]");
            Budget historyBudget = (Budget) budget;
            // Same currency and category lookups as type 0, with the same NoSuchElementException
            // when nothing matches.
            Iterable currencies = CurrencyItem.getCurrencies();
            ArrayList matchingCurrencies = new ArrayList<>();
            for (Object element : currencies) {
               if (Checks.areEqual(((CurrencyItem) element).getCode(), AppPreferences.getCurrency())) {
                  matchingCurrencies.add(element);
               }
            }
            CurrencyItem currency = (CurrencyItem) kotlin.collections.CollectionsKt.first(kotlin.collections.CollectionsKt.toList(matchingCurrencies));
            Iterable transactions = CategoryRepository.getAllCategories();
            ArrayList matchingTransactions = new ArrayList<>();
            for (Object element : transactions) {
               if (((TransactionItem) element).getId() == historyBudget.getCategory()) {
                  matchingTransactions.add(element);
               }
            }
            TransactionItem transactionItem = (TransactionItem) kotlin.collections.CollectionsKt.first(kotlin.collections.CollectionsKt.toList(matchingTransactions));
            int resId = transactionItem.getIconRes();
            historyHolder.itemImage.setImageResource(resId);
            String name = ((Context) this.context).getString(transactionItem.getTransactionResource());
            historyHolder.nameText.setText(name);
            String text = MoneyFormatter.formatDecimal(
               historyBudget.getAmount(),
               currency.getCode(),
               true,
               24
            );
            historyHolder.moneyText.setText(text);
            // Dates use the MEDIUM style in the default locale, joined as "from - to".
            text = DateFormat.getDateInstance(DateFormat.MEDIUM).format(historyBudget.getTimeFrom()) + " - " +
               DateFormat.getDateInstance(DateFormat.MEDIUM).format(historyBudget.getTimeTo());
            historyHolder.dateText.setText(text);
            // Remaining amount and percent follow the type 0 rules, including leaving the bar
            // untouched when the amount is zero.
            BigDecimal remaining = historyBudget.getAmount().subtract(historyBudget.getSpend());
            Checks.checkNotNullExpressionValue(remaining, "this.subtract(other)");
            text = MoneyFormatter.formatDecimal(remaining, currency.getCode(), true, 24);
            historyHolder.leftText.setText(text);
            if (historyBudget.getAmount().compareTo(BigDecimal.ZERO) != 0) {
               BigDecimal scaled = historyBudget.getSpend().multiply(new BigDecimal(100));
               Checks.checkNotNullExpressionValue(scaled, "this.multiply(other)");
               BigDecimal percent = scaled.divide(historyBudget.getAmount(), RoundingMode.HALF_EVEN);
               Checks.checkNotNullExpressionValue(percent, "this.divide(other, RoundingMode.HALF_EVEN)");
               int progress = percent.intValue();
               historyHolder.progressBar.setProgress(progress);
            }

            // Kind 4 marks this as a budget history tap for BudgetRowClickListener.
            BudgetRowClickListener clickListener = new BudgetRowClickListener(4, this, historyBudget);
            historyHolder.itemLayout.setOnClickListener(clickListener);
            return;
         }
         case 4: {
            LoanHistoryViewHolder loanHolder = (LoanHistoryViewHolder) viewHolder;
            Checks.checkNotNullParameter(loanHolder, "holder");
            Object history = this.items.get(position);
            Checks.checkNotNullExpressionValue(history, "listHistoryLoan[position]");
            HistoryMoneyManager historyMoneyManagerLoan = (HistoryMoneyManager) history;
            // Loan rows use the currency stored on the record rather than the app's saved
            // currency; a code with no match makes first() throw.
            Iterable currencies = CurrencyItem.getCurrencies();
            ArrayList matchingCurrencies = new ArrayList<>();
            for (Object element : currencies) {
               if (Checks.areEqual(((CurrencyItem) element).getCode(), historyMoneyManagerLoan.getCurrency())) {
                  matchingCurrencies.add(element);
               }
            }
            CurrencyItem loanCurrency = (CurrencyItem) kotlin.collections.CollectionsKt.first(kotlin.collections.CollectionsKt.toList(matchingCurrencies));
            // The sign of typeLoan is ignored, so -1 and 1 both get the car loan icon and label; 0
            // gets the personal loan styling, 2 the business loan styling, and any other value
            // leaves icon, label, color and rate row as the recycled view last had them.
            int loanType = Math.abs(historyMoneyManagerLoan.getTypeLoan());
            View rateLayout = loanHolder.rateLayout;
            ImageView imageView = loanHolder.loanTypeIcon;
            TextView loanTypeText = loanHolder.loanTypeText;
            String text;
            if (loanType != 0) {
               if (loanType != 1) {
                  if (loanType == 2) {
                     imageView.setImageResource(R.drawable.ic_business_loan);
                     text = ((Context) this.context).getResources().getString(R.string.business_loan);
                     loanTypeText.setText(text);
                     loanTypeText.setTextColor(Color.parseColor("#7000FF"));
                     rateLayout.setVisibility(View.VISIBLE);
                  }
               } else {
                  imageView.setImageResource(R.drawable.ic_car_loan);
                  text = ((Context) this.context).getResources().getString(R.string.car_loan);
                  loanTypeText.setText(text);
                  loanTypeText.setTextColor(Color.parseColor("#FFA600"));
                  rateLayout.setVisibility(View.VISIBLE);
               }
            } else {
               imageView.setImageResource(R.drawable.ic_loan_personal);
               text = ((Context) this.context).getResources().getString(R.string.personal_loan);
               loanTypeText.setText(text);
               loanTypeText.setTextColor(Color.parseColor("#1C4341"));
               rateLayout.setVisibility(View.VISIBLE);
            }

            // Loan amounts go through LoanCurrencyFormatter.formatDouble, unlike the
            // MoneyFormatter used for budget rows.
            text = LoanCurrencyFormatter.formatDouble(
               historyMoneyManagerLoan.getAmount(),
               loanCurrency.getCode(),
               12
            );
            loanHolder.loanAmountText.setText(text);
            // The rate is shown as its plain string form followed by a percent sign.
            text = historyMoneyManagerLoan.getInterestRate() + "%";
            loanHolder.interestRateText.setText(text);
            int loanTerm = historyMoneyManagerLoan.getLoanTerm();
            TextView termTimeLoan = loanHolder.loanTenureText;
            // A term of exactly 1 takes the singular unit string and any other value the plural;
            // termTime equal to "months" picks months and any other value picks years, e.g. term 1
            // with "months" gives "1 " plus month1, and term 24 with "years" gives "24 " plus
            // years.
            if (loanTerm == 1) {
               if (Checks.areEqual(historyMoneyManagerLoan.getTermTime(), "months")) {
                  text = historyMoneyManagerLoan.getLoanTerm() + " " + ((Context) this.context).getResources().getString(R.string.month1);
                  termTimeLoan.setText(text);
               } else {
                  text = historyMoneyManagerLoan.getLoanTerm() + " " + ((Context) this.context).getResources().getString(R.string.year1);
                  termTimeLoan.setText(text);
               }
            } else if (Checks.areEqual(historyMoneyManagerLoan.getTermTime(), "months")) {
               text = historyMoneyManagerLoan.getLoanTerm() + " " + ((Context) this.context).getResources().getString(R.string.months);
               termTimeLoan.setText(text);
            } else {
               text = historyMoneyManagerLoan.getLoanTerm() + " " + ((Context) this.context).getResources().getString(R.string.years);
               termTimeLoan.setText(text);
            }

            // Kind 3 is the ItemClickAction kind used for loan history rows.
            ItemClickAction clickAction = new ItemClickAction(this, historyMoneyManagerLoan, 3);
            loanHolder.itemLayout.setOnClickListener(clickAction);
            return;
         }
         case 5: {
            LoanTypeViewHolder loanTypeHolder = (LoanTypeViewHolder) viewHolder;
            Checks.checkNotNullParameter(loanTypeHolder, "holder");
            Object item = this.items.get(position);
            Checks.checkNotNullExpressionValue(item, "listLoan[position]");
            LoanItem loanItem = (LoanItem) item;
            // Loan type rows need only the icon and the name string resource from each LoanItem.
            loanTypeHolder.loanIcon.setImageResource(loanItem.getIconRes());
            String loanName = ((Context) this.context).getResources().getString(loanItem.getName());
            loanTypeHolder.loanTypeText.setText(loanName);
            // Kind 5 is the ItemClickAction kind used for loan type rows.
            ItemClickAction clickAction = new ItemClickAction(this, loanItem, 5);
            loanTypeHolder.loanTypeLayout.setOnClickListener(clickAction);
            return;
         }
         default: {
            // The default branch covers type 6 and every type not listed above, all bound as
            // saving history rows.
            SavingHistoryViewHolder savingHolder = (SavingHistoryViewHolder) viewHolder;
            Checks.checkNotNullParameter(savingHolder, "holder");
            Object history = this.items.get(position);
            Checks.checkNotNullExpressionValue(history, "listHistorySaving[position]");
            HistorySaving historySaving = (HistorySaving) history;
            // Saving rows, like loan rows, take their currency from the record, and first() throws
            // if the code matches no currency.
            Iterable currencies = CurrencyItem.getCurrencies();
            ArrayList matchingCurrencies = new ArrayList<>();
            for (Object element : currencies) {
               if (Checks.areEqual(((CurrencyItem) element).getCode(), historySaving.getCurrency())) {
                  matchingCurrencies.add(element);
               }
            }
            CurrencyItem savingCurrency = (CurrencyItem) kotlin.collections.CollectionsKt.first(kotlin.collections.CollectionsKt.toList(matchingCurrencies));
            String text = LoanCurrencyFormatter.formatDouble(
               historySaving.getInitial_deposit(),
               savingCurrency.getCode(),
               12
            );
            savingHolder.initialDepositText.setText(text);
            text = historySaving.getInterestRate() + "%";
            savingHolder.interestRateText.setText(text);
            // The bare period is written first and then always replaced below by the period plus a
            // unit, following the same singular and plural rules as the loan term.
            text = String.valueOf(historySaving.getPeriod());
            TextView savingPeriodText = savingHolder.savingPeriodText;
            savingPeriodText.setText(text);
            if (historySaving.getPeriod() == 1) {
               if (Checks.areEqual(historySaving.getTermTime(), "months")) {
                  text = historySaving.getPeriod() + " " + ((Context) this.context).getResources().getString(R.string.month1);
                  savingPeriodText.setText(text);
               } else {
                  text = historySaving.getPeriod() + " " + ((Context) this.context).getResources().getString(R.string.year1);
                  savingPeriodText.setText(text);
               }
            } else if (Checks.areEqual(historySaving.getTermTime(), "months")) {
               text = historySaving.getPeriod() + " " + ((Context) this.context).getResources().getString(R.string.months);
               savingPeriodText.setText(text);
            } else {
               text = historySaving.getPeriod() + " " + ((Context) this.context).getResources().getString(R.string.years);
               savingPeriodText.setText(text);
            }

            // Kind 6 is the ItemClickAction kind used for saving history rows.
            ItemClickAction clickAction = new ItemClickAction(this, historySaving, 6);
            savingHolder.itemLayout.setOnClickListener(clickAction);
            return;
         }
      }
   }

   @Override
   public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      // The layout also depends only on type: item_budget for 0, item_currency for 1,
      // item_popup_currentcy for 2, item_history for 3, item_history_loan for 4,
      // item_popup_loantype for 5 and item_hisory_saving for the rest. Each inflates with
      // attachToRoot false because RecyclerView attaches row views itself.
      switch (this.type) {
         case 0:
            Checks.checkNotNullParameter(parent, "parent");
            BudgetViewHolder viewHolder = new BudgetViewHolder(
               LayoutInflater.from(parent.getContext()).inflate(R.layout.item_budget, parent, false))
            ;
            return viewHolder;
         case 1:
            Checks.checkNotNullParameter(parent, "parent");
            LanguageCodeViewHolder currencyCheckHolder = new LanguageCodeViewHolder(
               LayoutInflater.from(parent.getContext()).inflate(
                  R.layout.item_currency,
                  parent,
                  false
               )
            );
            return currencyCheckHolder;
         case 2:
            Checks.checkNotNullParameter(parent, "parent");
            CurrencyViewHolder currencyHolder = new CurrencyViewHolder(
               LayoutInflater.from(parent.getContext()).inflate(
                  R.layout.item_popup_currentcy,
                  parent,
                  false
               )
            );
            return currencyHolder;
         case 3:
            Checks.checkNotNullParameter(parent, "parent");
            HistoryItemViewHolder historyHolder = new HistoryItemViewHolder(
               LayoutInflater.from(parent.getContext()).inflate(
                  R.layout.item_history,
                  parent,
                  false
               )
            );
            return historyHolder;
         case 4:
            Checks.checkNotNullParameter(parent, "parent");
            LoanHistoryViewHolder loanHolder = new LoanHistoryViewHolder(
               LayoutInflater.from(parent.getContext()).inflate(
                  R.layout.item_history_loan,
                  parent,
                  false
               )
            );
            return loanHolder;
         case 5:
            Checks.checkNotNullParameter(parent, "parent");
            LoanTypeViewHolder loanTypeHolder = new LoanTypeViewHolder(
               LayoutInflater.from(parent.getContext()).inflate(
                  R.layout.item_popup_loantype,
                  parent,
                  false
               )
            );
            return loanTypeHolder;
         default:
            Checks.checkNotNullParameter(parent, "parent");
            SavingHistoryViewHolder savingHolder = new SavingHistoryViewHolder(
               LayoutInflater.from(parent.getContext()).inflate(
                  R.layout.item_hisory_saving,
                  parent,
                  false
               )
            );
            return savingHolder;
      }
   }

   /**
    * Builds a picker over a fixed list: type 5 starts with LoanItem's loans, and every other type
    * starts with the full currency list from CurrencyItem.
    */
   public BudgetAdapter(BaseActivity context, int type) {
      super();
      this.type = type;
      switch (type) {
         default:
            Checks.checkNotNullParameter(context, "context");
            this.context = context;
            items = CurrencyItem.getCurrencies();
            return;
         case 5:
            Checks.checkNotNullParameter(context, "context");
            this.context = context;
            items = LoanItem.Companion.getLoans();
            return;
      }
   }

   /**
    * Stores the caller's list for history and budget screens; types 3, 4 and 6 differ only in the
    * name given to the list's null check.
    */
   public BudgetAdapter(Context context, int type, ArrayList list) {
      this.type = type;
      switch (type) {
         case 4:
            Checks.checkNotNullParameter(context, "context");
            Checks.checkNotNullParameter(list, "listHistoryLoan");
            this.context = context;
            this.items = list;
            return;
         case 3:
            Checks.checkNotNullParameter(context, "context");
            Checks.checkNotNullParameter(list, "listBudget");
            this.context = context;
            this.items = list;
            return;
         case 6:
            Checks.checkNotNullParameter(context, "context");
            Checks.checkNotNullParameter(list, "listHistorySaving");
            this.context = context;
            this.items = list;
            return;
      }

      // Reached for type 0 and any type not matched above, with the same effect as the cases in
      // the switch.
      Checks.checkNotNullParameter(context, "context");
      Checks.checkNotNullParameter(list, "listBudget");
      this.context = context;
      this.items = list;
   }

   /**
    * Creates the type 1 currency chooser, with the given code as the row that starts checked;
    * context is not set here, so it stays null.
    */
   public BudgetAdapter(ArrayList items, String currency) {
      super();
      this.type = 1;
      Checks.checkNotNullParameter(currency, "currencySelect");
      this.items = items;
      this.currencySelect = currency;
   }
}
