/*
 * Allocates a status array with one null slot per flow.
 */
package com.fenvano.ads.base

import kotlinx.coroutines.flow.Flow

class AdStatusArrayProvider(private val flows: Array<Flow<AdStatus?>>) {
    operator fun invoke(): Array<AdStatus?> = arrayOfNulls(flows.size)
}
