/*
 * Caches the views of one row in the monthly totals table: the day, expense, income and balance
 * texts and the row layout. MonthlyTableAdapter fills the texts, colors the balance text and
 * stripes the row layout's background.
 */
package app.ui.list;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;
import saving.tracker.expense.planner.R;

public final class TableRowViewHolder extends RecyclerView.ViewHolder {
        public final TextView dayText;
        public final TextView expenseText;
        public final TextView incomeText;
        public final TextView balanceText;
        public final LinearLayout rowLayout;

        public TableRowViewHolder(View itemView) {
            super(itemView);
            View dayText = itemView.findViewById(R.id.tvDay);
            // Each id is checked before the cast; a layout missing one throws at construction, and
            // a view of another widget type throws ClassCastException.
            Intrinsics.checkNotNullExpressionValue(dayText, "itemView.findViewById(R.id.tvDay)");
            this.dayText = (TextView) dayText;
            View expenseText = itemView.findViewById(R.id.tvExpense);
            Intrinsics.checkNotNullExpressionValue(expenseText, "itemView.findViewById(R.id.tvExpense)");
            this.expenseText = (TextView) expenseText;
            View incomeText = itemView.findViewById(R.id.tvIncome);
            Intrinsics.checkNotNullExpressionValue(incomeText, "itemView.findViewById(R.id.tvIncome)");
            this.incomeText = (TextView) incomeText;
            View balanceText = itemView.findViewById(R.id.tvBalance);
            Intrinsics.checkNotNullExpressionValue(balanceText, "itemView.findViewById(R.id.tvBalance)");
            this.balanceText = (TextView) balanceText;
            // The row layout is kept so that its background can be striped by position.
            View rowLayout = itemView.findViewById(R.id.itemViewTable);
            Intrinsics.checkNotNullExpressionValue(rowLayout, "itemView.findViewById(R.id.itemViewTable)");
            this.rowLayout = (LinearLayout) rowLayout;
        }
    }
