package com.fenvano.ads.base

import kotlinx.coroutines.ExperimentalForInheritanceCoroutinesApi
import kotlinx.coroutines.flow.MutableStateFlow

/** A unit's status flow; the callers set it as set, setStatus or value. */
@OptIn(ExperimentalForInheritanceCoroutinesApi::class)
class AdStatusFlow(private val flow: MutableStateFlow<AdStatus> = MutableStateFlow(AdStatus.None)) :
    MutableStateFlow<AdStatus> by flow {
    /**
     * set and setStatus do the same thing.
     */
    fun set(status: AdStatus) { flow.value = status }
    fun setStatus(status: AdStatus) { flow.value = status }
}

/** One ad unit: the loaded SDK ad, when it was loaded and its status. */
abstract class LoadedAd<A : Any>(unitId: String) {
    @JvmField var ad: A? = null
    @JvmField var loadedAt: Long = 0L
    @JvmField val state = AdStatusFlow()
    val status get() = state
    /**
     * status, mutableState, mutableStatus and flow all return this one state object.
     */
    @JvmField val mutableState = state
    val mutableStatus get() = state
    val flow get() = state

    /**
     * Both checks are needed: an ad held with another status, such as Shown, is not ready.
     */
    open fun isReady(): Boolean = ad != null && state.value == AdStatus.Ready

    /** A unit needs a load unless it holds an ad that is ready and not yet shown. */
    open fun needsLoad(): Boolean = !isReady()

    open fun destroy() {
        ad = null
        // Back to None, so the pool no longer counts this unit as ready, loading or shown.
        state.set(AdStatus.None)
    }
}
