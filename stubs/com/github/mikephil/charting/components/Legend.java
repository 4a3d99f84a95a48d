// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart), which the registry does not serve: the chart's own legend (the app hides it and shows its own list).
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
    private boolean wordWrap;

    public boolean isWordWrapEnabled() { return wordWrap; }

    public void setWordWrapEnabled(boolean enabled) { wordWrap = enabled; }
}
