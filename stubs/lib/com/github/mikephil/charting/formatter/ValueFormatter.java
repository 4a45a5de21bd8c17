// Stand-in for MPAndroidChart's ValueFormatter (com.github.mikephil.charting.formatter): turns a value into a label.
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;

public abstract class ValueFormatter {
    /** Also used for the value labels in slices, where {@code axis} is null. */
    public String getAxisLabel(float value, AxisBase axis) {
        return String.valueOf(value);
    }
}
