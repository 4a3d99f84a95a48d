/*
 * Holds a CategorySelectDialog so an adapter can refer back to it.
 */
package dialog;

public final class CategorySelectDialogRef {
    public final CategorySelectDialog holder;

    public CategorySelectDialogRef(CategorySelectDialog dialog) {
        this.holder = dialog;
    }
}
