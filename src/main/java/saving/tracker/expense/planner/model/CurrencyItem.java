package saving.tracker.expense.planner.model;

import checks.Checks;
import repository.CategoryRepository;

import java.io.Serializable;

import saving.tracker.expense.planner.R;

public final class CurrencyItem implements Serializable {

    private final String name;

    private final int iconRes;

    private final String code;


    private final String unit;

    /**
     * The no-argument form builds Indian Rupee with code INR, symbol ₹ and its icon, so callers
     * get a usable currency without passing anything.
     */
    public CurrencyItem() {
        this("Indian Rupee", "INR", "₹", R.drawable.ic_currency_inr);
    }

    /**
     * name, code and unit must not be null or this throws; iconRes is not checked.
     */
    public CurrencyItem(String name, String code, String unit, int iconRes) {
        Checks.checkNotNullParameter(name, "name");
        Checks.checkNotNullParameter(code, "code");
        Checks.checkNotNullParameter(unit, "unit");
        this.name = name;
        this.code = code;
        this.unit = unit;
        this.iconRes = iconRes;
    }

    public final String getCode() {
        return this.code;
    }

    public final int getIconRes() {
        return this.iconRes;
    }

    public final String getName() {
        return this.name;
    }

    public final String getUnit() {
        return this.unit;
    }
    public static final CategoryRepository Companion = new CategoryRepository(18, 0);
}
