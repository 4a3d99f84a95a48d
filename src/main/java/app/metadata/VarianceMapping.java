/*
 * Fills, once at class load, an int table sized by KVariance's constant count, mapping ordinals 0,
 * 1 and 2 to 1, 2 and 3.
 */
package app.metadata;

import kotlin.reflect.KVariance;

// Switch table indexed by KVariance ordinal.
public abstract class VarianceMapping {
    public static final int[] $SwitchMap$kotlin$reflect$KVariance;

    static {
        // Any slot not written stays 0.
        int[] mapping = new int[KVariance.values().length];
        try {
            mapping[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[2] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$kotlin$reflect$KVariance = mapping;
    }
}
