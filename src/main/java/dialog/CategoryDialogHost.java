package dialog;

/** An activity that wants to know when a CategoryDialog it showed has closed. */
public interface CategoryDialogHost {
    void onCategoryDialogDismissed();
}
