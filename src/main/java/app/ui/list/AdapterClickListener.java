package app.ui.list;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import dialog.ReportDialog;

/**
 * Click on a list row's control, by kind. Kind 3: the report button of a chat answer opens the
 * report dialog, whose choice goes to the chat adapter's host.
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
            case 3:
                ChatAdapter chatAdapter = (ChatAdapter) this.adapter;
                if (chatAdapter.host != null) {
                    ReportDialog reportDialog = new ReportDialog();
                    reportDialog.listener = chatAdapter.host;
                    reportDialog.show(chatAdapter.host.activity.getSupportFragmentManager(), "ReportDialog");
                }
                return;
            default:
        }
    }
}
