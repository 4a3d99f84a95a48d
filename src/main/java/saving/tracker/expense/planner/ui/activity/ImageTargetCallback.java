/*
 * Receives a loaded bitmap from the SizedTarget image pipeline and places it in a header or
 * background image on one of fourteen targets, picked by the mode. onResourceReady casts the
 * resource to Bitmap and hands it to applyBitmap. applyBitmap casts the stored target to the
 * activity or view the mode names and writes into that screen's binding. The target is typed as
 * KeyEvent.Callback because both Activity and View implement that interface, so one field can hold
 * either. Most modes call setImageBitmap on an ImageView, while the default mode sets a drawable
 * background.
 */
package saving.tracker.expense.planner.ui.activity;

import android.graphics.Bitmap;
import android.view.KeyEvent;
import android.widget.ImageView;

import checks.Checks;
import saving.tracker.expense.planner.databinding.ActivityCreateBudgetBinding;
import saving.tracker.expense.planner.databinding.ActivityDetailBinding;
import saving.tracker.expense.planner.databinding.ActivityIncomeBinding;
import saving.tracker.expense.planner.databinding.ActivityMainBinding;
import saving.tracker.expense.planner.databinding.AddMoneyBinding;
import saving.tracker.expense.planner.databinding.ActivityChatHistoryBinding;
import saving.tracker.expense.planner.databinding.ActivityCurrencyExchangeBinding;
import saving.tracker.expense.planner.databinding.DetailBudgetBinding;
import saving.tracker.expense.planner.databinding.ExpenseBinding;
import saving.tracker.expense.planner.databinding.ActivityHistoryBinding;
import saving.tracker.expense.planner.databinding.SavingCalculatorBinding;
import saving.tracker.expense.planner.databinding.SavingCalculatorResultBinding;
import saving.tracker.expense.planner.databinding.SavingHistoryBinding;
import app.image.target.SizedTarget;

public final class ImageTargetCallback extends SizedTarget {
    /**
     * Values 0 to 12 each name one target; anything else, negatives included, goes to the
     * saving-calculator result screen.
     */
    public final int mode;
    /**
     * Must be the type the mode expects (an ImageView for mode 1, the matching activity
     * otherwise), or applyBitmap throws ClassCastException.
     */
    public final KeyEvent.Callback target;

    public ImageTargetCallback(KeyEvent.Callback callback, int mode) {
        this.mode = mode;
        this.target = callback;
    }

    /**
     * In every branch except mode 1, a null binding means the bitmap is dropped and the method
     * returns with no error.
     */
    public final void applyBitmap(Bitmap bitmap) {
        ImageView background;
        int mode = this.mode;
        KeyEvent.Callback callback = this.target;
        switch (mode) {
            case 0:
                Checks.checkNotNullParameter(bitmap, "resource");
                AddMoneyBinding addMoneyBinding = ((AddMoneyActivity) callback).binding;
                if (!(addMoneyBinding == null || (background = addMoneyBinding.imgBackground) == null)) {
                    background.setImageBitmap(bitmap);
                    return;
                }
                return;
            case 1:
                Checks.checkNotNullParameter(bitmap, "resource");
                ((ImageView) callback).setImageBitmap(bitmap);
                return;
            case 2:
                Checks.checkNotNullParameter(bitmap, "resource");
                ActivityChatHistoryBinding chatHistoryBinding = ((ChatHistoryActivity) callback).binding;
                if (!(chatHistoryBinding == null || (background = chatHistoryBinding.imgBackground) == null)) {
                    background.setImageBitmap(bitmap);
                    return;
                }
                return;
            case 3:
                Checks.checkNotNullParameter(bitmap, "resource");
                ActivityCreateBudgetBinding activityCreateBudgetBinding = ((CreateBudgetActivity) callback).binding;
                if (!(activityCreateBudgetBinding == null || (background = activityCreateBudgetBinding.imgBackground) == null)) {
                    background.setImageBitmap(bitmap);
                    return;
                }
                return;
            case 4:
                Checks.checkNotNullParameter(bitmap, "resource");
                ActivityCurrencyExchangeBinding currencyExchangeBinding = ((CurrencyExchangeActivity) callback).binding;
                if (!(currencyExchangeBinding == null || (background = currencyExchangeBinding.imgBackground) == null)) {
                    background.setImageBitmap(bitmap);
                    return;
                }
                return;
            case 5:
                Checks.checkNotNullParameter(bitmap, "resource");
                DetailBudgetBinding detailBudgetBinding = ((DetailBudgetActivity) callback).binding;
                if (!(detailBudgetBinding == null || (background = detailBudgetBinding.imgBackground) == null)) {
                    background.setImageBitmap(bitmap);
                    return;
                }
                return;
            case 6:
                Checks.checkNotNullParameter(bitmap, "resource");
                ActivityDetailBinding activityDetailBinding = ((DetailItemActivity) callback).binding;
                // Detail item, expense, saving history and saving calculator put the image on
                // bgTitle; add-money, chat history, create budget, currency exchange, detail
                // budget, history, income and main use imgBackground.
                if (!(activityDetailBinding == null || (background = activityDetailBinding.bgTitle) == null)) {
                    background.setImageBitmap(bitmap);
                    return;
                }
                return;
            case 7:
                Checks.checkNotNullParameter(bitmap, "resource");
                ExpenseBinding expenseBinding = ((ExpenseActivity) callback).binding;
                if (!(expenseBinding == null || (background = expenseBinding.bgTitle) == null)) {
                    background.setImageBitmap(bitmap);
                    return;
                }
                return;
            case 8:
                Checks.checkNotNullParameter(bitmap, "resource");
                ActivityHistoryBinding historyBinding = ((HistoryActivity) callback).binding;
                if (!(historyBinding == null || (background = historyBinding.imgBackground) == null)) {
                    background.setImageBitmap(bitmap);
                    return;
                }
                return;
            case 9:
                Checks.checkNotNullParameter(bitmap, "resource");
                SavingHistoryBinding savingHistoryBinding = ((HistorySavingActivity) callback).binding;
                if (!(savingHistoryBinding == null || (background = savingHistoryBinding.bgTitle) == null)) {
                    background.setImageBitmap(bitmap);
                    return;
                }
                return;
            case 10:
                Checks.checkNotNullParameter(bitmap, "resource");
                ActivityIncomeBinding activityIncomeBinding = ((IncomeActivity) callback).binding;
                if (!(activityIncomeBinding == null || (background = activityIncomeBinding.imgBackground) == null)) {
                    background.setImageBitmap(bitmap);
                    return;
                }
                return;
            case 11:
                Checks.checkNotNullParameter(bitmap, "resource");
                ActivityMainBinding activityMainBinding = ((MainActivity) callback).binding;
                if (!(activityMainBinding == null || (background = activityMainBinding.imgBackground) == null)) {
                    background.setImageBitmap(bitmap);
                    return;
                }
                return;
            case 12:
                Checks.checkNotNullParameter(bitmap, "resource");
                SavingCalculatorBinding savingCalculatorBinding = ((SavingCalculatorActivity) callback).binding;
                if (!(savingCalculatorBinding == null || (background = savingCalculatorBinding.bgTitle) == null)) {
                    background.setImageBitmap(bitmap);
                    return;
                }
                return;
            default:
                Checks.checkNotNullParameter(bitmap, "resource");
                SavingCalculatorResultBinding savingCalculatorResultBinding = ((SavingCalculatorResultActivity) callback).binding;
                // Its header is a plain View, so the bitmap becomes the view's background.
                if (savingCalculatorResultBinding != null) {
                    // The BitmapDrawable is built with the view's Resources, so the bitmap is
                    // scaled for the screen density rather than drawn at its raw pixel size.
                    savingCalculatorResultBinding.bgTitle.setBackground(new android.graphics.drawable.BitmapDrawable(savingCalculatorResultBinding.bgTitle.getResources(), bitmap));
                    return;
                }
                return;
        }
    }

    @Override
    public final void onResourceReady(Object resource) {
        // Every mode takes the same path, so a resource that is not a Bitmap throws
        // ClassCastException here. For example, a callback built with mode 9 casts the resource,
        // and applyBitmap then casts the target to HistorySavingActivity and sets the bitmap on
        // its bgTitle.
        switch (this.mode) {
            case 0:
                applyBitmap((Bitmap) resource);
                return;
            case 1:
                applyBitmap((Bitmap) resource);
                return;
            case 2:
                applyBitmap((Bitmap) resource);
                return;
            case 3:
                applyBitmap((Bitmap) resource);
                return;
            case 4:
                applyBitmap((Bitmap) resource);
                return;
            case 5:
                applyBitmap((Bitmap) resource);
                return;
            case 6:
                applyBitmap((Bitmap) resource);
                return;
            case 7:
                applyBitmap((Bitmap) resource);
                return;
            case 8:
                applyBitmap((Bitmap) resource);
                return;
            case 9:
                applyBitmap((Bitmap) resource);
                return;
            case 10:
                applyBitmap((Bitmap) resource);
                return;
            case 11:
                applyBitmap((Bitmap) resource);
                return;
            case 12:
                applyBitmap((Bitmap) resource);
                return;
            default:
                applyBitmap((Bitmap) resource);
                return;
        }
    }
}
