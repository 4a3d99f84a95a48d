/*
 * Holds a SuggestDialog reference for code that needs to reach that dialog.
 */
package dialog;

public final class HolderRef {
    public final SuggestDialog holder;

    public HolderRef(SuggestDialog holder) {
        this.holder = holder;
    }
}
