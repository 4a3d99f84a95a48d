package listener;

/** Told the new text of a field on every edit. */
public interface TextChangeListener {
    /**
     * Called on each edit with the field's current text.
     */
    void onTextChanged(String text);
}
