/*
 * Caches the views of a saving history row: the container plus the texts for the initial deposit,
 * interest rate and saving period. Each is found once by id when the row is created, so binding
 * only has to set values.
 */
package app.ui.list;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;
import saving.tracker.expense.planner.R;

public final class SavingHistoryViewHolder extends RecyclerView.ViewHolder {
        public final LinearLayout itemLayout;
        public final TextView initialDepositText;
        public final TextView interestRateText;
        public final TextView savingPeriodText;

        public SavingHistoryViewHolder(View itemView) {
            super(itemView);
            View itemLayout = itemView.findViewById(R.id.itemHistorySaving);
            // Every lookup is checked for null before its cast; a missing id throws an exception
            // here, and a view that is not the expected widget type throws ClassCastException.
            Intrinsics.checkNotNullExpressionValue(itemLayout, "itemView.findViewById(R.id.itemHistorySaving)");
            this.itemLayout = (LinearLayout) itemLayout;
            View initialDepositText = itemView.findViewById(R.id.valueInitialDeposit);
            Intrinsics.checkNotNullExpressionValue(initialDepositText, "itemView.findViewById(R.id.valueInitialDeposit)");
            this.initialDepositText = (TextView) initialDepositText;
            View interestRateText = itemView.findViewById(R.id.valueInterestRate);
            Intrinsics.checkNotNullExpressionValue(interestRateText, "itemView.findViewById(R.id.valueInterestRate)");
            this.interestRateText = (TextView) interestRateText;
            // All three value fields are plain TextViews, so any formatting of the numbers happens
            // wherever this holder is bound.
            View savingPeriodText = itemView.findViewById(R.id.valueSavingPeriod);
            Intrinsics.checkNotNullExpressionValue(savingPeriodText, "itemView.findViewById(R.id.valueSavingPeriod)");
            this.savingPeriodText = (TextView) savingPeriodText;
        }
    }
