/*
 * Holds the clickable area, label and icon of one loan type option row. The three views are found
 * by id in the constructor and cast to their widget types.
 */
package app.ui.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import saving.tracker.expense.planner.R;

public final class LoanTypeViewHolder extends RecyclerView.ViewHolder {
    public final LinearLayout loanTypeLayout;
    public final TextView loanTypeText;
    public final ImageView loanIcon;

    /**
     * The btn_loanType view must be a LinearLayout; any other type throws ClassCastException here.
     */
    public LoanTypeViewHolder(View itemView) {
        super(itemView);
        View buttonView = itemView.findViewById(R.id.btn_loanType);
        this.loanTypeLayout = (LinearLayout) buttonView;

        View typeView = itemView.findViewById(R.id.tv_loanType);
        this.loanTypeText = (TextView) typeView;

        View iconView = itemView.findViewById(R.id.ic_loan);
        this.loanIcon = (ImageView) iconView;
    }
}
