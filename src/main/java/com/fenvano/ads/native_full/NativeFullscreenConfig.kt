/*
 * Holds mutable settings with defaults for a fullscreen native ad: enabling, loading-dialog and
 * close-button timings, spacing between ads, layout, last show time, auto-skip, and loading or
 * reload behavior.
 */
package com.fenvano.ads.native_full

import androidx.annotation.Keep
import saving.tracker.expense.planner.R

/**
 * Keep stops code shrinking from removing or renaming this class and its fields.
 */
@Keep
data class NativeFullscreenConfig(
    var enable: Boolean = true,

    var loadingDialogTimeout: Long = 1200L,

    /**
     * delay time to display close-icon button
     */
    var timeToShowCloseBtn: Long = 15_000L,

    var intervalTimeBetweenAds: Long = 15_000,

    var screenLayoutId: Int = R.layout.activity_native_fullscreen,

    var lastTimeShow: Long = 0L,

    var autoSkipAfter: Long = -1L,

    var shouldShowLoadingScreen: Boolean = true,

    /**
     * should reload ad when screen closed
     */
    var shouldLoadWhenCloseAd: Boolean = true,
)
