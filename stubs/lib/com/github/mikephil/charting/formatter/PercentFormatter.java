// Stand-in for MPAndroidChart's PercentFormatter (com.github.mikephil.charting.formatter): a value as a percentage.
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;

import java.text.DecimalFormat;

public class PercentFormatter extends ValueFormatter {
    /** The pattern's % multiplies by 100: 0.25 shows as "25.0 %". */
    public DecimalFormat mFormat = new DecimalFormat("0.0 %");

    @Override
    public String getAxisLabel(float value, AxisBase axis) {
        return mFormat.format(value);
    }
}
