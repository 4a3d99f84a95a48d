package timer

/** When the last full-screen ad closed; interstitials wait safe_timeout_for_other_inters after it. */
object InterstitialSafeTimer {
    /**
     * 0 until a full-screen ad has closed. The tests reset it to 0 so one test's ad does not hold
     * back the next test's interstitial.
     */
    @JvmField var lastShownTime: Long = 0L
}
