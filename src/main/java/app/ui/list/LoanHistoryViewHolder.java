/*
 * Keeps references to the widgets of one saved-loan row: the row container, loan type icon and
 * label, and the amount, interest rate and tenure values. It also holds a separate rate container.
 * Every view is found once by id in the constructor, so the adapter only assigns content when it
 * binds.
 */
package app.ui.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import saving.tracker.expense.planner.R;

public final class LoanHistoryViewHolder extends RecyclerView.ViewHolder {
    public final LinearLayout itemLayout;
    public final ImageView loanTypeIcon;
    public final TextView loanTypeText;
    public final TextView loanAmountText;
    public final TextView interestRateText;
    public final TextView loanTenureText;
    public final LinearLayout rateLayout;

    public LoanHistoryViewHolder(View itemView) {
        super(itemView);

        View layoutView = itemView.findViewById(R.id.itemHistoryLoan);
        this.itemLayout = (LinearLayout) layoutView;

        View iconView = itemView.findViewById(R.id.icLoanType);
        this.loanTypeIcon = (ImageView) iconView;

        View typeView = itemView.findViewById(R.id.tvLoanType);
        this.loanTypeText = (TextView) typeView;

        View amountView = itemView.findViewById(R.id.valueLoanAmount);
        this.loanAmountText = (TextView) amountView;

        View rateValueView = itemView.findViewById(R.id.valueInterestRate);
        this.interestRateText = (TextView) rateValueView;

        View tenureView = itemView.findViewById(R.id.valueLoanTenure);
        this.loanTenureText = (TextView) tenureView;

        // The viewRate container is kept apart from the interest rate value text. A binder can
        // therefore show or hide the whole rate block through this one view.
        View rateView = itemView.findViewById(R.id.viewRate);
        this.rateLayout = (LinearLayout) rateView;
    }
}
