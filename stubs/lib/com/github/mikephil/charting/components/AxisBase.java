// Stand-in for MPAndroidChart's AxisBase (com.github.mikephil.charting.components): what the two axes share.
package com.github.mikephil.charting.components;

public abstract class AxisBase {
    private boolean enabled = true;

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
