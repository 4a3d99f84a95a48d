package com.fenvano.ads.base

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.LoadAdError

/**
 * The listener every ad unit and pool reports to. Subclasses override what they need; the
 * callers name some events differently (onFailed/onLoadFailed, onClosed/onClose, onShowFailed,
 * update), and those forms forward to the one event they stand for.
 */
open class AdController {
    open fun onAdLoaded(adUnitId: String) {}
    open fun onAdFailedToLoad(adUnitId: String, error: AdError) {}
    open fun onClicked(adUnitId: String) {}
    open fun onImpression(adUnitId: String) {}
    open fun onAdShowed(adUnitId: String) {}
    open fun onAdDismissed(adUnitId: String) {}
    open fun onAdFailedToShow(adUnitId: String, error: AdError) {}
    open fun onTimeout() {}
    /** The load gave up (the splash's load timeout): a failed load with that message. */
    open fun onError(message: String) = onAdFailedToLoad("", AdError(3, message, "app"))
    open fun preloadAds() {}
    open fun reset() {}

    /**
     * These forms are final. To react, override onAdFailedToLoad, onAdDismissed or onAdShowed.
     */
    fun onFailed(adUnitId: String, error: LoadAdError) = onAdFailedToLoad(adUnitId, error)
    fun onLoadFailed(adUnitId: String, error: LoadAdError) = onAdFailedToLoad(adUnitId, error)
    fun onClosed(adUnitId: String) = onAdDismissed(adUnitId)
    fun onClose(adUnitId: String) = onAdDismissed(adUnitId)
    fun update(adUnitId: String) = onAdShowed(adUnitId)
    /**
     * No unit id is known here, so the id is "".
     */
    fun onShowFailed() = onAdFailedToShow("", AdError(-1, "The ad could not be shown.", "app"))
}
