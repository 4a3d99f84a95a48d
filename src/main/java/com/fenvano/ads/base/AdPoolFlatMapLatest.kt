package com.fenvano.ads.base

import kotlinx.coroutines.coroutineScope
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
    ) = coroutineScope {
        val flows = upstreamValue.map { it.flow }
        // Merge the per-ad statuses into one shared state for the pool
        // (shared in this collection's own scope, so it ends when the collection does)
        val combined = combine(flows) { statuses ->
            adEntry.statusOf(statuses.toList())
        }.stateIn(this, SharingStarted.WhileSubscribed(5000L), adEntry.initialStatus())
        collector.emitAll(combined)
    }
}
