/*
 * Keeps the four child views of one currency row, so an adapter can fill the row on bind without
 * searching it again. Each field is looked up once by resource id in the constructor and cast to
 * its widget type.
 */
package app.ui.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import saving.tracker.expense.planner.R;

public final class CurrencyListViewHolder extends RecyclerView.ViewHolder {
    public final LinearLayout selectButton;
    public final TextView nameText;
    public final TextView formatText;
    public final ImageView countryImage;

    public CurrencyListViewHolder(View itemView) {
        super(itemView);

        // If the layout gives this id a different widget type, the cast throws ClassCastException
        // when the holder is built. If the id is absent, the null from findViewById passes through
        // the cast, and the failure comes later on first use.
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
