package com.fenvano.ads.base

/** How a pool loads its units: all at once, or one after another until one loads (AdLoadStrategyMap: 0, 1). */
enum class AdLoadStrategy { Parallel, Alternative }
