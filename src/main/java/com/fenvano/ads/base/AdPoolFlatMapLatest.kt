package com.fenvano.ads.base

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.stateIn

class AdPoolFlatMapLatest(
    private val adEntry: AdEntry,
) {
    suspend operator fun invoke(
        collector: FlowCollector<AdStatus>,
        upstreamValue: List<LoadedAd<*>>,
    ) {
        val flows = upstreamValue.map { it.flow }
        // Merge the per-ad statuses into one shared state for the pool
        val combined = combine(flows) { statuses ->
            adEntry.statusOf(statuses.toList())
        }.stateIn(adEntry.scope, SharingStarted.WhileSubscribed(5000L), adEntry.initialStatus())
        collector.emitAll(combined)
    }
}
