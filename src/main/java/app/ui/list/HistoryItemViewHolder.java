/*
 * Gives an adapter typed handles to the seven widgets of one history row: a container, an image,
 * name, date, two more text fields and a progress bar. Each is found by id in the constructor and
 * kept in a final field, so later binds reuse the same views for whatever item the row shows.
 */
package app.ui.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import saving.tracker.expense.planner.R;

public final class HistoryItemViewHolder extends RecyclerView.ViewHolder {
    public final LinearLayout itemLayout;
    public final ImageView itemImage;
    public final TextView nameText;
    public final TextView dateText;
    public final TextView leftText;
    public final TextView moneyText;
    public final ProgressBar progressBar;

    public HistoryItemViewHolder(View itemView) {
        super(itemView);
        // The row root here is a LinearLayout with id item, separate from itemView itself. A click
        // listener set on this field covers only that child's area.
        View layoutView = itemView.findViewById(R.id.item);
        this.itemLayout = (LinearLayout) layoutView;

        View imageView = itemView.findViewById(R.id.imgItem);
        this.itemImage = (ImageView) imageView;

        View nameView = itemView.findViewById(R.id.nameItem);
        this.nameText = (TextView) nameView;

        View dateView = itemView.findViewById(R.id.date);
        this.dateText = (TextView) dateView;

        View leftView = itemView.findViewById(R.id.left);
        this.leftText = (TextView) leftView;

        View moneyView = itemView.findViewById(R.id.money);
        this.moneyText = (TextView) moneyView;

        // The cast requires the layout's progress id to be a ProgressBar or a subclass of it. Any
        // other type throws when the holder is created.
        View progressView = itemView.findViewById(R.id.progress);
        this.progressBar = (ProgressBar) progressView;
    }
}
