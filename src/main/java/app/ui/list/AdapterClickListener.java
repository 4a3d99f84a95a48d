/*
 * Serves several list adapters with one listener class, picking its behaviour by kind. Each branch
 * casts adapter and item to the types that kind expects, so a kind paired with the wrong adapter
 * throws ClassCastException. Kinds 1 and 2 reach their dialog through the adapter's suggestions
 * field, record the tapped category in both the dialog and the adapter, and refresh the list. Any
 * kind not handled here does nothing.
 */
package app.ui.list;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import dialog.CategoryDialog;
import dialog.CategoryDialogRef;
import dialog.CategorySelectDialog;
import dialog.CategorySelectDialogRef;
import dialog.ReportDialog;
import saving.tracker.expense.planner.data.local.entities.Transaction;
import saving.tracker.expense.planner.model.TransactionItem;

/**
 * A row tap in a list adapter, by kind: 1 marks a category in CategoryDialog's grid, 2 picks a
 * category in CategorySelectDialog and closes it, 3 (the report button of a chat answer) opens the
 * report dialog, whose choice goes to the chat adapter's host, 5 hands a transaction row to the
 * adapter's listener.
 */
public final class AdapterClickListener implements View.OnClickListener {
    public final int kind;
    public final RecyclerView.Adapter adapter;
    public final Object item;

    public AdapterClickListener(int kind, RecyclerView.Adapter adapter, Object item) {
        this.kind = kind;
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 1: {
                TransactionAdapter categoryAdapter = (TransactionAdapter) this.adapter;
                // suggestions must hold a CategoryDialogRef for this kind; the dialog it holds
                // receives the selection.
                CategoryDialog dialog = ((CategoryDialogRef) categoryAdapter.suggestions).holder;
                dialog.selectedCategory = (TransactionItem) this.item;
                categoryAdapter.selectedItem = this.item;
                // Rebinds every row so that each one is redrawn against the new selectedItem.
                categoryAdapter.notifyDataSetChanged();
                return;
            }
            case 2: {
                TransactionAdapter categoryAdapter = (TransactionAdapter) this.adapter;
                CategorySelectDialog dialog = ((CategorySelectDialogRef) categoryAdapter.suggestions).holder;
                dialog.selectedCategory = (TransactionItem) this.item;
                categoryAdapter.selectedItem = this.item;
                categoryAdapter.notifyDataSetChanged();
                // The callback receives the item before the dialog closes.
                if (dialog.onCategorySelected != null) {
                    dialog.onCategorySelected.invoke(this.item);
                }
                dialog.dismiss();
                return;
            }
            case 3:
                ChatAdapter chatAdapter = (ChatAdapter) this.adapter;
                // With no host set, the tap is ignored.
                if (chatAdapter.host != null) {
                    ReportDialog reportDialog = new ReportDialog();
                    // The chat adapter's host becomes the report dialog's listener, so the chosen
                    // report goes back to it.
                    reportDialog.listener = chatAdapter.host;
                    reportDialog.show(chatAdapter.host.activity.getSupportFragmentManager(), "ReportDialog");
                }
                return;
            case 5: {
                TransactionAdapter.Listener listener = ((TransactionAdapter) this.adapter).listener;
                if (listener != null) {
                    // The tapped transaction goes to the listener only when one is set; otherwise
                    // the tap does nothing.
                    listener.select((Transaction) this.item);
                }
                return;
            }
            default:
        }
    }
}
