package app.ui.list;

/** The type of a budget page's item listener, as BudgetItemClickListener declares it. */
public interface OnBudgetClickListener {
}
