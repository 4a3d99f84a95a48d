/*
 * Builds one ad pool per placement the first time the object is touched, and every pool uses the
 * same UNIT id and starts enabled. native() wraps one NativeAdHolder in a NativeAdPool. inters()
 * wraps one AdUnitLoader in an InterstitialAdPool that uses strategy index 1 and shows the loading
 * dialog. The language and onboarding placements get an AdAliasListener with a numeric index, and
 * the other native placements get a fresh AdController. @JvmField lets Java read each pool as a
 * plain static field.
 */
package ads

import ads.interstitial.AdUnitLoader
import ads.interstitial.InterstitialAdPool
import app.ads.nativead.NativeAdHolder
import app.ads.nativead.NativeAdPool
import com.fenvano.ads.base.AdController

/**
 * Every ad placement, one pool each (ad unit ids are placeholders). Each is gated
 * where it is used by its AppPreferences flag (native_language, native_ob1, inter_back, ...).
 */
object AdPlacement {
    /**
     * Every pool is built from this one id, so changing it changes all placements at once.
     */
    private const val UNIT = "ca-app-pub-0000000000000000/0000000000"

    private fun native(name: String, listener: AdController = AdController()) =
        NativeAdPool(arrayOf(NativeAdHolder(UNIT, false, name, listener)), name, true)

    /**
     * The 1 indexes AdLoadStrategy.values() and the last true turns on showLoading, so every
     * interstitial here waits behind the dialog before it shows.
     */
    private fun inters(name: String) = InterstitialAdPool(arrayOf(AdUnitLoader(UNIT, name)), name, true, 1, true)

    @JvmField val nativeLanguage = native("native_language", AdAliasListener("native_language", 0))
    @JvmField val nativeLanguage2 = native("native_language_2", AdAliasListener("native_language_2", 1))
    @JvmField val nativeOnboard1 = native("native_ob1", AdAliasListener("native_ob1", 2))
    @JvmField val nativeOnboard3 = native("native_ob3", AdAliasListener("native_ob3", 3))
    /**
     * Reuses index 2 from nativeOnboard1, just as fullscreenOnboard2 reuses index 3 from
     * nativeOnboard3.
     */
    @JvmField val fullscreenOnboard1 = native("native_full_ob1", AdAliasListener("native_full_ob1", 2))
    @JvmField val fullscreenOnboard2 = native("native_full_ob2", AdAliasListener("native_full_ob2", 3))
    @JvmField val nativeCurrency = native("native_currency")
    @JvmField val nativeCurrency2 = native("native_currency2")
    @JvmField val nativeHome = native("native_home")
    @JvmField val nativeTool = native("native_tool")
    @JvmField val nativePersonal = native("native_personal")
    @JvmField val nativeSaving = native("native_saving")
    @JvmField val nativeCurrencyExchange = native("native_currency_exchange")
    @JvmField val splashNativePool = native("inter_native_full_splash")

    @JvmField val interBack = inters("inter_back")
    @JvmField val interHome = inters("inter_home")
    @JvmField val interOthers = inters("inter_others")
}
