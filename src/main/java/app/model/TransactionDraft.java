/*
 * Mutable draft pairing a TransactionItem built as (0, 0, 0, 15) with an amount that starts at
 * zero.
 */
package app.model;

import java.math.BigDecimal;

import saving.tracker.expense.planner.model.TransactionItem;

public final class TransactionDraft {

    public TransactionItem transactionItem;
    public BigDecimal amount;

    public TransactionDraft() {
        transactionItem = new TransactionItem(0, 0, 0, 15);
        amount = new BigDecimal(0.0);
    }

}
