// Stand-in for MPAndroidChart's YAxis (com.github.mikephil.charting.components): the value axis (not drawn here; it sets the scale's bottom).
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
    private float axisMinimum = Float.NaN;

    /** NaN until set: the scale then starts at the smallest value. */
    public float getAxisMinimum() {
        return axisMinimum;
    }

    public void setAxisMinimum(float axisMinimum) {
        this.axisMinimum = axisMinimum;
    }
}
