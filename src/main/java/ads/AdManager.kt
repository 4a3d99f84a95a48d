package ads

/** The back interstitial, shown when a screen is left (BackPressCallback). */
object AdManager {
    @JvmField val interBackPool = AdPlacement.interBack
}
