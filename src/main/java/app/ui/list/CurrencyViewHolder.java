/*
 * Holds direct references to a currency row's select area, name text, format text and flag image.
 * The constructor resolves each one by id against the given item view, so that view must come from
 * a layout that defines all four ids.
 */
package app.ui.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import saving.tracker.expense.planner.R;

public final class CurrencyViewHolder extends RecyclerView.ViewHolder {
    public final LinearLayout selectButton;
    public final TextView nameText;
    public final TextView formatText;
    public final ImageView countryImage;

    /**
     * The views are found once here, so binding a recycled holder only reads these fields. The
     * casts fix the widget type each id must have in the inflated layout.
     */
    public CurrencyViewHolder(View itemView) {
        super(itemView);
        View buttonView = itemView.findViewById(R.id.btn_select);
        this.selectButton = (LinearLayout) buttonView;

        View nameView = itemView.findViewById(R.id.tv_name);
        this.nameText = (TextView) nameView;

        View formatView = itemView.findViewById(R.id.tv_format);
        this.formatText = (TextView) formatView;

        View flagView = itemView.findViewById(R.id.img_country);
        this.countryImage = (ImageView) flagView;
    }
}
