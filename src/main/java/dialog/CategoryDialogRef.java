/*
 * Holds a CategoryDialog so an adapter can refer back to it.
 */
package dialog;

public final class CategoryDialogRef {
    public final CategoryDialog holder;

    public CategoryDialogRef(CategoryDialog dialog) {
        this.holder = dialog;
    }
}
