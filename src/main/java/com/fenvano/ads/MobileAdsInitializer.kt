/*
 * Starts the Google Mobile Ads SDK with the stored context and reports completion to the supplied
 * listener.
 */
package com.fenvano.ads

import android.content.Context
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener

class MobileAdsInitializer(
    private val context: Context,
    private val listener: OnInitializationCompleteListener
) {
    fun initialize() = MobileAds.initialize(context, listener)
}
