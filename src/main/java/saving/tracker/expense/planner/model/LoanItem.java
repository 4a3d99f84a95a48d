package saving.tracker.expense.planner.model;

import repository.CategoryRepository;

import java.io.Serializable;

/**
 * Immutable pair of ints. name is an int, not a String like CurrencyItem's name.
 */
public final class LoanItem implements Serializable {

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
    public static final CategoryRepository Companion = new CategoryRepository(19, 0);
}
