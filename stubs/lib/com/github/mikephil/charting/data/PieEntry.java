// Stand-in for MPAndroidChart's PieEntry (com.github.mikephil.charting.data): one slice of a pie; the value is its y.
package com.github.mikephil.charting.data;

public class PieEntry extends Entry {
    private final String label;

    public PieEntry(float value, String label, Object data) {
        super(0f, value, data);
        this.label = label;
    }

    public String getLabel() {
        return label;
    }
}
