package app.appopen;

import com.fenvano.ads.base.AdLoadStrategy;

// Maps AdLoadStrategy ordinals to the case numbers used by AppOpenAdPool.loadAds.
public abstract class AdLoadStrategyMap {
    public static final int[] $SwitchMap$com$fenvano$ads$base$AdLoadStrategy;

    static {
        int[] cases = new int[AdLoadStrategy.values().length];
        // Ordinal 0 maps to case 1 (parallel) and ordinal 1 to case 2 (alternative). Any other
        // ordinal stays 0, which loads nothing.
        cases[0] = 1;
        cases[1] = 2;
        $SwitchMap$com$fenvano$ads$base$AdLoadStrategy = cases;
    }
}
