/*
 * Each Tool tab button gets its own instance built with that button's index. A click starts the
 * chosen screen from the fragment's host activity.
 */
package saving.tracker.expense.planner.ui.fragment;

import android.content.Intent;
import android.view.View;

import saving.tracker.expense.planner.ui.activity.ChatActivity;
import saving.tracker.expense.planner.ui.activity.CurrencyExchangeActivity;
import saving.tracker.expense.planner.ui.activity.SavingCalculatorActivity;

/** Tool tab buttons by index: 0 the AI chat, 1 the saving calculator, 2 the currency exchange. */
public final class ToolClickListener implements View.OnClickListener {
    public final ToolFragment fragment;
    public final int index;

    public ToolClickListener(ToolFragment fragment, int index) {
        this.fragment = fragment;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        // Any index other than 0 or 1 falls to the last branch; e.g. 5 opens
        // CurrencyExchangeActivity.
        Class<?> screen = index == 0 ? ChatActivity.class : index == 1 ? SavingCalculatorActivity.class : CurrencyExchangeActivity.class;
        fragment.startActivity(new Intent(fragment.requireActivity(), screen));
    }
}
