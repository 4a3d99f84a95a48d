/*
 * Gives each Lifecycle.Event ordinal a switch case number from 1 to 7 in the order listed; any
 * event left out keeps 0. onStateChanged switches on the enum directly and does not read this
 * table.
 */
package app.appopen;

import androidx.lifecycle.Lifecycle;

// Maps each Lifecycle.Event ordinal to a switch case number.
public abstract class LifecycleEventMap {
    public static final int[] $SwitchMap$androidx$lifecycle$Lifecycle$Event;

    static {
        int[] cases = new int[Lifecycle.Event.values().length];
        cases[Lifecycle.Event.ON_CREATE.ordinal()] = 1;
        cases[Lifecycle.Event.ON_START.ordinal()] = 2;
        cases[Lifecycle.Event.ON_RESUME.ordinal()] = 3;
        cases[Lifecycle.Event.ON_PAUSE.ordinal()] = 4;
        cases[Lifecycle.Event.ON_STOP.ordinal()] = 5;
        cases[Lifecycle.Event.ON_DESTROY.ordinal()] = 6;
        cases[Lifecycle.Event.ON_ANY.ordinal()] = 7;
        $SwitchMap$androidx$lifecycle$Lifecycle$Event = cases;
    }
}
