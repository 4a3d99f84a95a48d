/*
 * Static entry points for the unit pickers. Both term menus go through showUnitMenu, which opens a
 * PopupMenu at the anchor and reports the chosen title and the open and close events to
 * ActivityCallbacks. Each currency method opens a CurrencyDialog bottom sheet and ignores the
 * anchor. Passing ActivityCallbacks straight to CurrencyDialog only compiles because it can be
 * used as a CurrencyPickerListener.
 */
package ads;

import android.widget.LinearLayout;
import android.widget.PopupMenu;

import app.ui.dialog.CurrencyDialog;
import currency.CurrencyPickerListener;
import saving.tracker.expense.planner.R;
import saving.tracker.expense.planner.ui.activity.ActivityCallbacks;
import saving.tracker.expense.planner.ui.activity.BaseActivity;

/**
 * The pickers behind an InputView's unit button: the
 * term unit menu (months / years) anchored at the button, or the currency sheet.
 */
public final class UnitPickers {
    /**
     * Holds only static methods, so it is never instantiated.
     */
    private UnitPickers() {
    }

    /** Loan term unit. */
    public static void showLoanTermMenu(BaseActivity activity, LinearLayout anchor, ActivityCallbacks callbacks) {
        showUnitMenu(activity, anchor, callbacks);
    }

    /** Loan amount currency. */
    public static void showLoanCurrencyDialog(BaseActivity activity, LinearLayout anchor, ActivityCallbacks callbacks) {
        new CurrencyDialog(activity, callbacks).show();
    }

    /** Saving deposit currency. */
    public static void showDepositCurrencyDialog(BaseActivity activity, LinearLayout anchor, ActivityCallbacks callbacks) {
        new CurrencyDialog(activity, callbacks).show();
    }

    /** Saving period unit. */
    public static void showSavingTermMenu(BaseActivity activity, LinearLayout anchor, ActivityCallbacks callbacks) {
        showUnitMenu(activity, anchor, callbacks);
    }

    /** Currency exchange side. */
    public static void showCurrencyDialog(BaseActivity activity, LinearLayout anchor, CurrencyPickerListener listener) {
        new CurrencyDialog(activity, listener).show();
    }

    /**
     * Both term menus share this method, so the loan and saving screens offer the same two units.
     */
    private static void showUnitMenu(BaseActivity activity, LinearLayout anchor, ActivityCallbacks callbacks) {
        PopupMenu menu = new PopupMenu(activity, anchor);
        menu.getMenu().add(activity.getString(R.string.months));
        menu.getMenu().add(activity.getString(R.string.years));
        menu.setOnMenuItemClickListener(item -> {
            // The localized title text itself is passed on, so the receiver must compare it
            // against the same R.string.months and R.string.years strings.
            callbacks.onUnitSelected(item.getTitle().toString());
            return true;
        });
        // onClose runs whenever the menu is dismissed, however that happens.
        menu.setOnDismissListener(popup -> callbacks.onClose());
        // onOpen runs before the menu appears, so the caller's open state is set first.
        callbacks.onOpen();
        menu.show();
    }
}
