package com.fenvano.ads.base

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.stateIn

/**
 * A pool of ad units, in priority order. Its status combines the units' statuses (a ready unit
 * first, then a loading one, then a shown one; failure only when every unit failed).
 */
abstract class AdEntry(
    @JvmField val ads: Array<out LoadedAd<*>>,
    @JvmField var enabled: Boolean,
    @JvmField val scope: CoroutineScope
) {
    open val loaders: List<LoadedAd<*>> get() = ads.toList()

    /**
     * Eagerly: collection starts as the pool is built, with the units' current statuses as the
     * first value.
     */
    @JvmField val status: StateFlow<AdStatus> =
        flow { AdPoolFlatMapLatest(this@AdEntry).invoke(this, ads.toList()) }
            .stateIn(scope, SharingStarted.Eagerly, initialStatus())

    /**
     * Order decides: one ready unit makes the pool ready even if others failed. An empty list, or
     * a mix of None and Failure, gives None.
     */
    fun statusOf(statuses: List<AdStatus?>): AdStatus = when {
        AdStatus.Ready in statuses -> AdStatus.Ready
        AdStatus.Loading in statuses -> AdStatus.Loading
        AdStatus.Shown in statuses -> AdStatus.Shown
        statuses.isNotEmpty() && statuses.all { it == AdStatus.Failure } -> AdStatus.Failure
        else -> AdStatus.None
    }

    fun initialStatus(): AdStatus = statusOf(ads.map { it.state.value })

    /** The status now, read from the units (the flow may lag behind on its scope). */
    open fun getStatus(): AdStatus = initialStatus()

    abstract fun loadAds(context: Context, timeout: Long = 25000L, retries: Int = 2, callback: AdController? = null)

    /** The first ready unit; when none is ready and loadIfNotReady is set, a load starts and null is returned. */
    open fun obtainAd(context: Context, loadIfNotReady: Boolean, listener: AdController?): LoadedAd<*>? {
        // A disabled pool never hands out an ad or starts a load.
        if (!enabled) return null
        ads.firstOrNull { it.isReady() }?.let { return it }
        // The listener hears how this load ends. The caller still gets null now and must ask
        // again.
        if (loadIfNotReady) loadAds(context, 25000L, 2, listener)
        return null
    }

    open fun getReadyAd(context: Context, loadIfNotReady: Boolean, listener: AdController?): LoadedAd<*>? =
        obtainAd(context, loadIfNotReady, listener)


    /** Drops every loaded ad, so the next request loads afresh. */
    open fun release() = ads.forEach { it.destroy() }

    companion object {
        /** loadAds with defaults: mask bit 2 = timeout 25000 ms, 4 = 2 retries, 8 = no listener. */
        @JvmStatic
        fun loadAd(entry: AdEntry, context: Context, timeout: Long, retries: Int, listener: AdController?, mask: Int) =
            entry.loadAds(
                context,
                if (mask and 2 != 0) 25000L else timeout,
                if (mask and 4 != 0) 2 else retries,
                if (mask and 8 != 0) null else listener
            )
    }
}
