/*
 * Folds an array of per-ad statuses, nulls included, into one status through the ad entry, then
 * emits it.
 */
package com.fenvano.ads.base

import kotlinx.coroutines.flow.FlowCollector

class AdStatusCombiner(private val adEntry: AdEntry) {
    suspend fun emitStatus(collector: FlowCollector<AdStatus>, values: Array<AdStatus?>) {
        val list = values.toList()
        val status = adEntry.statusOf(list)
        return collector.emit(status)
    }
}
