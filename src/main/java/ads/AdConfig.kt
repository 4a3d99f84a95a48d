package ads

/** The same placements under the names other screens use (see AdPlacement). */
object AdConfig {
    @JvmField val nativeCurrency = AdPlacement.nativeCurrency
    @JvmField val nativeHome = AdPlacement.nativeHome
    @JvmField val nativeTool = AdPlacement.nativeTool
    @JvmField val nativeOnboard1 = AdPlacement.nativeOnboard1
    @JvmField val nativeOnboard3 = AdPlacement.nativeOnboard3
    @JvmField val fullscreenOnboard1 = AdPlacement.fullscreenOnboard1
    @JvmField val fullscreenOnboard2 = AdPlacement.fullscreenOnboard2
    @JvmField val onboard = AdPlacement.nativeCurrency2
    @JvmField val pool = AdPlacement.nativeHome
    @JvmField val nativeAdLoader = AdPlacement.nativeTool
    @JvmField val instance = AdPlacement.nativeCurrencyExchange
    @JvmField val nativeAdManager = AdPlacement.nativePersonal
    @JvmField val manager = AdPlacement.nativeSaving
    @JvmField val interOthers = AdPlacement.interOthers
    @JvmField val interstitialPlacement = AdPlacement.interOthers
    @JvmField val interstitialType = AdPlacement.interOthers
    @JvmField val placement = AdPlacement.interOthers
    @JvmField val adManager = AdPlacement.interOthers
    @JvmField val backInterstitial = AdPlacement.interBack
    @JvmField val onCreate = AdPlacement.interHome
    @JvmField val onStart = AdPlacement.interBack
}
