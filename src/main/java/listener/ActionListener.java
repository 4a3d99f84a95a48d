package listener;

/** Told when a unit picker opens and closes. */
public interface ActionListener {
    /**
     * Called as the picker opens; onClose is its counterpart when it closes.
     */
    void onOpen();

    void onClose();
}
