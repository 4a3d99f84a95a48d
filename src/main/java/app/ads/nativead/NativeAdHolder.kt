/*
 * Loads one native ad through the Google Mobile Ads SDK and binds its assets into a layout.
 * fetchAd wraps a single AdLoader request in a cancellable coroutine that resumes with the ad from
 * the native-ad callback, and hands the same continuation to NativeAdListener. loadAd drives the
 * shared state field: it sets Loading, runs nativeAdRetry under a timeout, then stores the ad with
 * its load time and sets Ready, or sets Failure. showAd later reads that stored ad, hides the
 * shimmer placeholder and fills the NativeAdView. destroy releases the stored ad before the base
 * cleanup.
 */
package app.ads.nativead

import android.content.Context
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import app.ads.LoadCancelLogger
import app.ads.nativeAdRetry
import app.ads.tracking.PaidEventListener
import com.fenvano.ads.base.AdController
import com.fenvano.ads.base.LoadedAd
import com.fenvano.ads.base.AdStatus
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.android.gms.ads.nativead.NativeAdView
import java.util.Objects
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull
import saving.tracker.expense.planner.R

class NativeAdHolder(
    @JvmField val adUnitId: String,
    @JvmField val autoLoad: Boolean,
    @JvmField val label: String,
    @JvmField val listener: AdController
) : LoadedAd<NativeAd>(adUnitId) {

    @JvmField val logTag = "ads_NativeAdUnit"

    /**
     * Suspends until the continuation is resumed, either with the NativeAd from forNativeAd or by
     * whatever NativeAdListener does with the same continuation. The result is typed Any? because
     * both paths share that continuation.
     */
    suspend fun fetchAd(appContext: Context): Any? {
        return suspendCancellableCoroutine { continuation ->
            Log.i(logTag, "fetchAd $label")
            val adRequest = AdRequest.Builder().build()

            // Set its video options.
            val videoOptions = VideoOptions.Builder()
                .setStartMuted(true)
                .build()

            val adOptions =
                NativeAdOptions.Builder()
                    .setVideoOptions(videoOptions)
                    .build()

            // A paid-event listener is attached to every delivered ad before the resume check, so
            // it is attached even when the ad is then destroyed as late.
            val adLoader = AdLoader
                .Builder(appContext, adUnitId)
                .forNativeAd {
                    // The caller may already have cancelled or timed out. Resuming a finished
                    // continuation throws, so late ads are destroyed here.
                    it.setOnPaidEventListener(PaidEventListener(listener, it, adUnitId, 2))
                    if (continuation.isActive) continuation.resume(it) else it.destroy()
                }
                .withAdListener(NativeAdListener(this, appContext, continuation))
                .withNativeAdOptions(adOptions)
                .build()

            adLoader.loadAd(adRequest)
            // The handler is registered after loadAd is issued and receives this holder, not the
            // loader.
            continuation.invokeOnCancellation(LoadCancelLogger(this))
        }
    }

    /**
     * The cast to NativeAd? skips SDK cleanup when nothing was loaded. The SDK ad is released
     * before super.destroy() runs.
     */
    override fun destroy() {
        (ad as NativeAd?)?.destroy()
        super.destroy()
    }

    suspend fun loadAd(
        appContext: Context,
        timeout: Long,
        repeat: Int,
        callback: AdController
    ): Boolean {
        // When needsLoad() reports no work, true is returned and state is left untouched, so
        // callers read this as success.
        if (!needsLoad()) {
            Log.i(logTag, "loadAd: $label doesn't need to be loaded")
            return true
        }
        // Loading is written before the wait, so any reader of state during the timeout sees it.
        state.set(AdStatus.Loading)
        // withTimeoutOrNull yields null both on timeout and when nativeAdRetry itself returns
        // null, and both cases end in Failure. With timeout 5000 and repeat 3, retries still
        // running at 5000 ms are cancelled and false is returned.
        val new = withTimeoutOrNull(timeout) {
            nativeAdRetry(this@NativeAdHolder, appContext, repeat)
        }
        return if (new == null) {
            state.set(AdStatus.Failure)
            false
        } else {
            ad = new
            // The load time is recorded in epoch milliseconds together with the ad and Ready.
            loadedAt = System.currentTimeMillis()
            state.set(AdStatus.Ready)
            true
        }

    }

    /**
     * Alias for showAd.
     */
    fun render(adContainerView: View) = showAd(adContainerView)

    /**
     * Returns without changing anything when the container lacks native_ad_view or no ad is
     * stored, so it can run before loading finishes.
     */
    fun showAd(adContainerView: View) {
        val nativeAdView =
            adContainerView.findViewById<NativeAdView?>(R.id.native_ad_view) ?: return
        val ad = ad as NativeAd? ?: return

        Log.i(logTag, "ads_showAd $label")
        adContainerView.findViewById<ShimmerFrameLayout>(R.id.shimmer_view_container)
            .visibility = View.GONE

        nativeAdView.visibility = View.VISIBLE
        // Every asset view is registered on the NativeAdView before setNativeAd, so the SDK knows
        // which views belong to the ad.
        nativeAdView.mediaView =
            (nativeAdView.findViewById<View>(R.id.ad_media) as MediaView)
        nativeAdView.headlineView = nativeAdView.findViewById(R.id.ad_headline)
        nativeAdView.bodyView = nativeAdView.findViewById(R.id.ad_body)
        nativeAdView.callToActionView =
            nativeAdView.findViewById(R.id.ad_call_to_action)
        nativeAdView.iconView = nativeAdView.findViewById(R.id.ad_app_icon)
        nativeAdView.priceView = nativeAdView.findViewById(R.id.ad_price)
        nativeAdView.starRatingView = nativeAdView.findViewById(R.id.ad_stars)
        nativeAdView.advertiserView =
            nativeAdView.findViewById(R.id.ad_advertiser)
        // Each asset is bound on its own so a failing view does not block the others.
        try {
            (nativeAdView.headlineView as TextView).text = ad.headline
        } catch (ex: Exception) {
        }
        try {
            // A missing body uses INVISIBLE, which keeps its layout space, while icon, price,
            // rating and advertiser use GONE.
            if (ad.body == null) {
                nativeAdView.bodyView?.visibility = View.INVISIBLE
            } else {
                nativeAdView.bodyView?.visibility = View.VISIBLE
                (nativeAdView.bodyView as TextView).text = ad.body
            }
        } catch (ex: Exception) {
        }
        try {
            if (ad.callToAction == null) {
                // requireNonNull turns a missing view into an exception that the surrounding catch
                // swallows, so only this asset is skipped.
                Objects.requireNonNull(nativeAdView.callToActionView)
                    .visibility = View.INVISIBLE
            } else {
                Objects.requireNonNull(nativeAdView.callToActionView)
                    .visibility = View.VISIBLE
                (nativeAdView.callToActionView as TextView).text = ad
                    .callToAction
            }
        } catch (ex: Exception) {
        }
        try {
            if (ad.icon == null) {
                Objects.requireNonNull(nativeAdView.iconView)
                    .visibility = View.GONE
            } else {
                (nativeAdView.iconView as ImageView)
                    .setImageDrawable(ad.icon?.drawable)
                nativeAdView.iconView?.visibility = View.VISIBLE
            }
        } catch (ex: Exception) {
        }
        try {
            if (ad.price == null) {
                Objects.requireNonNull(nativeAdView.priceView)
                    .visibility = View.GONE
            } else {
                Objects.requireNonNull(nativeAdView.priceView)
                    .visibility = View.VISIBLE
                (nativeAdView.priceView as TextView).text = ad.price
            }
        } catch (ex: Exception) {
        }
        try {
            if (ad.starRating == null) {
                Objects.requireNonNull(nativeAdView.starRatingView)
                    .visibility = View.GONE
            } else {
                (Objects.requireNonNull(nativeAdView.starRatingView) as RatingBar).rating =
                    ad.starRating?.toFloat()!!
                nativeAdView.starRatingView?.visibility = View.VISIBLE
            }
        } catch (ex: Exception) {
        }
        try {
            if (ad.advertiser == null) {
                nativeAdView.advertiserView?.visibility = View.GONE
            } else {
                (nativeAdView
                    .advertiserView as TextView).text = ad.advertiser
                nativeAdView.advertiserView?.visibility = View.VISIBLE
            }
        } catch (ex: Exception) {
        }
        try {
            if (ad.mediaContent == null) {
                // With no media content the media view is hidden, but its scale type is still set.
                nativeAdView.mediaView?.visibility = View.INVISIBLE
                nativeAdView.mediaView?.setImageScaleType(ImageView.ScaleType.CENTER_CROP)
            } else {
                nativeAdView.mediaView?.mediaContent = ad.mediaContent
                nativeAdView.mediaView?.visibility = View.VISIBLE
            }
        } catch (ex: Exception) {
        }

        // Binding happens only after the asset text and images are set.
        nativeAdView.setNativeAd(ad)
        // These assets are made non-clickable after registration.
        nativeAdView.priceView?.isClickable = false
        nativeAdView.starRatingView?.isClickable = false
        nativeAdView.advertiserView?.isClickable = false
    }
}
