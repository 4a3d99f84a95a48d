package app.work.constraints;

import java.util.ArrayList;
import java.util.List;

/**
 * Receives the ids whose constraints are all met, and the ids a controller holds back.
 */
public interface WorkConstraintsCallback {
    void onConstraintsMet(ArrayList arrayList);
    void onConstraintsNotMet(List list);
}
