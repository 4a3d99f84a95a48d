package app.work.constraints;

import java.util.ArrayList;
import java.util.List;

/**
 * Receives constraint notifications. The two methods differ in list type, ArrayList versus List.
 */
public interface WorkConstraintsCallback {
    void onConstraintsChanged(ArrayList arrayList);
    void onWorkConstrained(List list);
}
