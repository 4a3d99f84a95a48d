package app.ui.list;

import android.view.View;

import dialog.HolderRef;
import dialog.SuggestDialog;

/**
 * Click on a quick-help row: the dialog hands the row's question to its callback and closes.
 */
public final class SuggestClickListener implements View.OnClickListener {
    public final TransactionAdapter adapter;
    public final int suggestRes;

    public SuggestClickListener(TransactionAdapter adapter, int suggestRes) {
        this.adapter = adapter;
        this.suggestRes = suggestRes;
    }

    @Override
    public final void onClick(View view) {
        // selectedItem must hold a HolderRef whose holder is the open SuggestDialog, or the cast
        // fails.
        SuggestDialog dialog = ((HolderRef) this.adapter.selectedItem).holder;
        // The dialog is dismissed first, so it closes even when no callback is set.
        dialog.dismiss();
        if (dialog.callback != null) {
            dialog.callback.onSuggest(this.adapter.context.getString(this.suggestRes));
        }
    }
}
