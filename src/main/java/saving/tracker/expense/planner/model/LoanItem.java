/*
 * Holds a loan type as two Android resource ids, one for its label string and one for its icon.
 * The fixed set of three types is built through the shared Companion instance.
 */
package saving.tracker.expense.planner.model;

import java.io.Serializable;
import java.util.ArrayList;

import saving.tracker.expense.planner.R;

public final class LoanItem implements Serializable {

    /**
     * A string resource id, not text. Resolve it with getString before display.
     */
    private final int name;


    private final int iconRes;

    public LoanItem(int name, int iconRes) {
        this.name = name;
        this.iconRes = iconRes;
    }

    public final int getIconRes() {
        return this.iconRes;
    }

    public final int getName() {
        return this.name;
    }
    /**
     * A shared holder for getLoans. LoanTypes keeps no state, so each call builds a fresh list of
     * three items.
     */
    public static final LoanTypes Companion = new LoanTypes();

    /** The loan types offered by the loan calculator, in menu order. */
    public static final class LoanTypes {
        public ArrayList<LoanItem> getLoans() {
            ArrayList<LoanItem> loans = new ArrayList<>();
            loans.add(new LoanItem(R.string.personal_loan, R.drawable.ic_loan_personal));
            loans.add(new LoanItem(R.string.car_loan, R.drawable.ic_car_loan));
            loans.add(new LoanItem(R.string.business_loan, R.drawable.ic_business_loan));
            return loans;
        }
    }
}
