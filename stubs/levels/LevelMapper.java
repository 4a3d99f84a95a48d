// Stand-in for an internal of Firebase datatransport (not served by the registry), named as the
// app's copies of its merged callbacks (app/dispatch2) call it.
// The transport priorities by number: 0 default, 1 very low, 2 highest.
package levels;

public enum LevelMapper {
    DEFAULT, VERY_LOW, HIGHEST;

    /**
     * An unknown value throws ArrayIndexOutOfBoundsException here, unlike datatransport, which
     * throws IllegalArgumentException.
     */
    public static LevelMapper fromInt(int value) {
        return values()[value];
    }
}
