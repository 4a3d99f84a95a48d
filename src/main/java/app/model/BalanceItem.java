/*
 * Immutable summary of one transaction date's income, expense and balance, compared and hashed by
 * value over all four fields.
 */
package app.model;

import checks.Checks;

public final class BalanceItem {

    public final String transactionDate;
    public final double totalIncome;
    public final double totalExpense;
    public final double balance;

    /**
     * Amounts come first and the date last, unlike the field order. Balance is stored as given,
     * not derived from income and expense.
     */
    public BalanceItem(double totalIncome, double totalExpense, double balance,  String transactionDate) {
        this.transactionDate = transactionDate;
        this.totalIncome = totalIncome;
        this.totalExpense = totalExpense;
        this.balance = balance;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof BalanceItem)) return false;
        BalanceItem balanceItem = (BalanceItem) other;

        if (!Checks.areEqual(transactionDate, balanceItem.transactionDate)) return false;
        // Double.compare treats NaN as equal to NaN but 0.0 as unequal to -0.0, matching
        // Double.hashCode, so equal items hash alike.
        if (Double.compare(totalIncome, balanceItem.totalIncome) != 0) return false;
        if (Double.compare(totalExpense, balanceItem.totalExpense) != 0) return false;
        return Double.compare(balance, balanceItem.balance) == 0;
    }

    @Override
    public int hashCode() {
        int result;
        // A null date contributes 0 before the three amounts are folded in with the multiplier 31.
        result = transactionDate != null ? transactionDate.hashCode() : 0;
        result = 31 * result + Double.hashCode(totalIncome);
        result = 31 * result + Double.hashCode(totalExpense);
        result = 31 * result + Double.hashCode(balance);
        return result;
    }

    @Override
    public String toString() {
        return "DailyTransactionSummary(transaction_date=" + transactionDate + ", total_income=" + totalIncome +
                ", total_expense=" + totalExpense + ", balance=" + balance + ")";
    }

}
