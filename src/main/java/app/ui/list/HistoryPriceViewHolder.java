/*
 * Caches the container, image, name, date and price views of one history row that shows a price.
 * The constructor resolves every id against the passed item view and casts it, so a layout that
 * lacks one of these ids gives a null field.
 */
package app.ui.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import saving.tracker.expense.planner.R;

public final class HistoryPriceViewHolder extends RecyclerView.ViewHolder {
    public final LinearLayout itemLayout;
    public final ImageView itemImage;
    public final TextView nameText;
    public final TextView dateText;
    public final TextView priceText;

    public HistoryPriceViewHolder(View itemView) {
        super(itemView);
        View layoutView = itemView.findViewById(R.id.item);
        this.itemLayout = (LinearLayout) layoutView;

        View imageView = itemView.findViewById(R.id.imgItem);
        this.itemImage = (ImageView) imageView;

        View nameView = itemView.findViewById(R.id.nameItem);
        this.nameText = (TextView) nameView;

        View dateView = itemView.findViewById(R.id.date);
        this.dateText = (TextView) dateView;

        // This row shares the item, imgItem, nameItem and date ids with HistoryItemViewHolder, and
        // the price id replaces that holder's left, money and progress views.
        View priceView = itemView.findViewById(R.id.price);
        this.priceText = (TextView) priceView;
    }
}
