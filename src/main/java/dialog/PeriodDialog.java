/*
 * Inflates the period dialog and wires its four buttons by position, so button i stands for
 * TypePeriod.values()[i]. Each button gets a PeriodClickListener holding its index. Closing the
 * dialog by any route runs onDismissed after the fragment's own dismissal.
 */
package dialog;

import android.content.DialogInterface;
import android.graphics.Typeface;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import saving.tracker.expense.planner.databinding.DialogPeriodBinding;
import saving.tracker.expense.planner.ui.activity.TypePeriod;

/**
 * The period picker of the budget screens: week, month,
 * quarter or year, the current one in bold. A pick goes to callback; a dismissal to onDismissed.
 */
public final class PeriodDialog extends BindingDialogFragment<DialogPeriodBinding> {
    public final TypePeriod period;
    public final Function1<TypePeriod, Unit> callback;
    public final Function0<Unit> onDismissed;

    public PeriodDialog(TypePeriod period, Function1<TypePeriod, Unit> callback, Function0<Unit> onDismissed) {
        this.period = period;
        this.callback = callback;
        this.onDismissed = onDismissed;
    }

    @Override
    public ViewBinding createBinding() {
        return DialogPeriodBinding.inflate(getLayoutInflater());
    }

    @Override
    public void setupViews() {
        DialogPeriodBinding b = (DialogPeriodBinding) getBinding();
        // The order must match TypePeriod's declaration order (week, month, quarter, year),
        // because index i picks both the listener's index and the constant compared below.
        // TypePeriod needs at least four constants.
        TextView[] buttons = {b.btnWeek, b.btnMonth, b.btnQuarter, b.btnYear};
        for (int i = 0; i < buttons.length; i++) {
            buttons[i].setOnClickListener(new PeriodClickListener(this, i));
            // Only the button whose constant equals period is bold; a null period leaves all four
            // normal. The typeface is set explicitly both ways, so no bold state is left over.
            buttons[i].setTypeface(null, TypePeriod.values()[i] == period ? Typeface.BOLD : Typeface.NORMAL);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // onDismissed may be null, in which case dismissal only closes the dialog.
        if (onDismissed != null) {
            onDismissed.invoke();
        }
    }
}
