// Stand-in for MPAndroidChart's Chart (com.github.mikephil.charting.charts): what the line and pie views share.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

public abstract class Chart<T> extends View {
    protected T data;
    private OnChartValueSelectedListener listener;
    private Description description = new Description();
    private final Legend legend = new Legend();

    public Chart(Context context) {
        super(context);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        this.listener = listener;
    }

    public Description getDescription() {
        return description;
    }

    public void setDescription(Description description) {
        this.description = description;
    }

    public Legend getLegend() {
        return legend;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
        invalidate();
    }

    /** Selects the entry of that data set nearest to x; a data set that does not exist selects nothing. */
    public void highlightValue(float x, int dataSetIndex) {
        Entry entry = data == null ? null : entryAt(x, dataSetIndex);
        select(entry, x, dataSetIndex);
    }

    /** Tells the listener; a null entry means nothing is selected. */
    protected void select(Entry entry, float x, int dataSetIndex) {
        if (listener == null) return;
        if (entry == null) {
            listener.onNothingSelected();
        } else {
            listener.onValueSelected(entry, new Highlight(x, dataSetIndex));
        }
    }

    /** The entry for x in that data set, or null. */
    protected abstract Entry entryAt(float x, int dataSetIndex);

    protected float dp(float dp) {
        return dp * getResources().getDisplayMetrics().density;
    }
}
