/*
 * Builds one item_chart row per element of items, so the element type must match kind. Kind 1
 * casts each element to TransactionDraft and shows its category with the amount. Any other kind
 * casts to TransactionItem and leaves the amount blank.
 */
package app.ui.list;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.model.TransactionDraft;
import saving.tracker.expense.planner.R;
import saving.tracker.expense.planner.model.TransactionItem;

/**
 * The charts' legend on the Statistics pages: kind 1 lists the pie's categories with their
 * month totals (TransactionDraft items), kind 0 every category of the bar chart (TransactionItem
 * items), each behind a dot in the category's colour.
 */
public final class ChartItemAdapter extends RecyclerView.Adapter<ChartItemAdapter.Holder> {
    public final Context context;
    public final int kind;
    /**
     * A raw, reassignable list. getItemCount reads its size on every call, and each element must
     * be a TransactionDraft when kind is 1, otherwise a TransactionItem.
     */
    public List items;

    public ChartItemAdapter(Context context, int kind, List items) {
        this.context = context;
        this.kind = kind;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself; parent only
        // supplies the layout params.
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chart, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        Object item = items.get(position);
        // Kind 1 unwraps the draft's transactionItem, and every other kind uses the element
        // directly; an element of the other type throws ClassCastException here.
        TransactionItem category = kind == 1 ? ((TransactionDraft) item).transactionItem : (TransactionItem) item;
        // Color.parseColor throws IllegalArgumentException unless getColor returns a colour string
        // it can parse, such as "#RRGGBB".
        holder.colorView.setBackgroundColor(Color.parseColor(category.getColor()));
        holder.nameItem.setText(context.getString(category.getTransactionResource()));
        // toPlainString avoids exponent form, so a BigDecimal of 1E+3 shows as "1000". Setting ""
        // for other kinds clears text left on a recycled holder.
        holder.money.setText(kind == 1 ? ((TransactionDraft) item).amount.toPlainString() : "");
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        public final View colorView;
        public final TextView nameItem;
        public final TextView money;

        public Holder(View view) {
            super(view);
            colorView = view.findViewById(R.id.colorView);
            nameItem = view.findViewById(R.id.nameItem);
            money = view.findViewById(R.id.money);
        }
    }
}
