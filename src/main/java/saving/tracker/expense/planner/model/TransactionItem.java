/*
 * Immutable description of a transaction category: an id, a label string resource, an icon
 * resource and a colour string. A second constructor takes a bit mask that replaces chosen
 * arguments with defaults, then delegates to the main constructor.
 */
package saving.tracker.expense.planner.model;

import checks.Checks;

import java.io.Serializable;

import saving.tracker.expense.planner.R;

public final class TransactionItem implements Serializable {

    /**
     * Id 0 is read by the detail screen as meaning no category has been chosen.
     */
    private final int id;

    /**
     * String resource id of the category label. The add-money screen treats 0 here as meaning no
     * category was selected.
     */
    private final int transactionResource;


    private final int iconRes;

    private final String color;

    public TransactionItem(int id, int transactionResource, int iconRes, String color) {
        Checks.checkNotNullParameter(color, "color");
        this.id = id;
        this.transactionResource = transactionResource;
        this.iconRes = iconRes;
        this.color = color;
    }

    public final String getColor() {
        return this.color;
    }

    public final int getIconRes() {
        return this.iconRes;
    }

    public final int getId() {
        return this.id;
    }

    public final int getTransactionResource() {
        return this.transactionResource;
    }

    // Each set bit of defaultsMask replaces the matching argument by its default value
    public TransactionItem(int id, int transactionResource, int iconRes, int defaultsMask) {
        // Bit 1 resets the id to 0, bit 2 sets the label to R.string.food, bit 4 sets the icon to
        // R.drawable.ic_food, and bit 8 picks the colour. For example, mask 6 keeps the id and
        // uses the food label and icon. The fourth parameter carries the mask, so the colour comes
        // only from bit 8.
        this((defaultsMask & 1) != 0 ? 0 : id, (defaultsMask & 2) != 0 ? R.string.food : transactionResource, (defaultsMask & 4) != 0 ? R.drawable.ic_food : iconRes, (defaultsMask & 8) != 0 ? "" : null);
    }
}
