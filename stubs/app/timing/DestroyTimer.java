// Stand-in for the holder of an unknown library's destroy delay, read by app.timing.DelayConfig.
// The value is a setting that whoever runs the timer sets; it starts at no delay.
package app.timing;

public final class DestroyTimer {
    public static long DESTROY_DELAY_MS = 0L;
}
