/*
 * Dialog that shows a time computed from AppPreferences. setupViews parses the stored time string,
 * adds the stored number of hours and formats the result into the cash_counting_limit text.
 * onCreateDialog centres the window after the base class has built the dialog. Any throwable from
 * setup, including the checked ParseException, is rethrown unchanged through rethrow.
 */
package dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import saving.tracker.expense.planner.R;

import saving.tracker.expense.planner.databinding.DialogLimitBinding;
import app.prefs.AppPreferences;

public final class LimitDialog extends BindingDialogFragment<DialogLimitBinding> {
    public LimitDialog() {
    }

    @NonNull
    @Override
    public final androidx.viewbinding.ViewBinding createBinding() {
        View rootView = getLayoutInflater().inflate(R.layout.dialog_limit, null, false);
        TextView detailView = (TextView) rootView.findViewById(R.id.tv_detail);

        if (detailView != null) {
            return DialogLimitBinding.bind(rootView);
        }
        String idResource = rootView.getResources().getResourceName(R.id.tv_detail);
        throw new NullPointerException("Missing required view with ID: ".concat(idResource));
    }

    @Override
    public final void setupViews() {
        try {
            // The stored text must match this pattern; any other text makes parse throw
            // ParseException, which the catch passes on.
            DateFormat parser = new SimpleDateFormat("yyyy/MM/dd, HH:mm");
            String savedTime = AppPreferences.getTimeChat();
            Date parsedDate = parser.parse(savedTime);

            Calendar calendar = Calendar.getInstance();
            calendar.setTime(parsedDate);
            // For example, a stored 09:30 with a limit of 3 gives 12:30.
            calendar.add(Calendar.HOUR, AppPreferences.getTimeLimitChat());

            DialogLimitBinding dialogBinding = (DialogLimitBinding) this.getBinding();

            String template = this.getResources().getString(R.string.cash_counting_limit);
            checks.Checks.checkNotNullExpressionValue(template, "resources.getString(R.string.cash_counting_limit)");

            // Output uses a day-first layout and a 12-hour clock with a marker, so 14:30 shows as
            // 02:30 PM.
            Object[] formatArgs = new Object[]{new SimpleDateFormat("dd/MM/yyyy hh:mm a").format(calendar.getTime())};
            String formattedText = String.format(template, formatArgs);

            dialogBinding.tvDetail.setText(formattedText);
        } catch (Throwable thrown) {
            // Nothing is wrapped: rethrow throws the same object, so callers see the original
            // exception type.
            throw rethrow(thrown);
        }
    }

    @NonNull
    @Override
    public final Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        setCancelable(true);
        Window window = dialog.getWindow();
        checks.Checks.checkNotNull(window);
        // The window is read only after the base dialog is built; Gravity.CENTER centres it both
        // ways.
        window.setGravity(Gravity.CENTER);

        return dialog;
    }

    @Override
    public final void onDismiss(@NonNull DialogInterface dialog) {
        checks.Checks.checkNotNullParameter(dialog, "dialog");
        super.onDismiss(dialog);
    }

    // Rethrows any throwable, checked ones included, without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased and unchecked, so no cast happens at runtime and the throwable
        // leaves unchanged.
        throw (T) thrown;
    }

}
