package dialog;

import androidx.recyclerview.widget.z_2;

public final class DefaultItemViewTypeAdapter extends z_2 {

    protected DefaultItemViewTypeAdapter() {
        super(null);
    }

    @Override
    public final int e() {
        // Always -1, whatever the state. The superclass receives null.
        return -1;
    }
}
