/*
 * Kotlin extensions over AppOpenAdUnit. load calls the unit's four-argument loadAd and casts the
 * result to Boolean. The two-argument loadAd hands the raw continuation to requestAd, which may
 * return a value at once or suspend.
 */
package app.ads.loader

import android.content.Context
import app.appopen.AppOpenAdUnit
import com.fenvano.ads.base.AdController
import com.google.android.gms.ads.appopen.AppOpenAd
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

// Kotlin entry points to AppOpenAdUnit's Java suspend methods, for the app-open loaders.

internal suspend fun AppOpenAdUnit.load(context: Context, timeout: Long, retry: Int, listener: AdController?): Boolean =
    loadAd(context, timeout, retry, listener) as Boolean

internal suspend fun AppOpenAdUnit.loadAd(context: Context, listener: AdController?): AppOpenAd? =
    suspendCoroutineUninterceptedOrReturn { AppOpenAdUnit.requestAd(this, context, listener, it) }
