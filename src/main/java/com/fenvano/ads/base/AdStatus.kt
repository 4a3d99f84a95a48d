package com.fenvano.ads.base

/** The state of one ad unit or of a whole pool; ShowAds reads the ordinals 0..4 in this order. */
enum class AdStatus { None, Loading, Ready, Failure, Shown }
