// Stand-in for MPAndroidChart's LineChart (com.github.mikephil.charting.charts): straight lines through the points, scaled to the view.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

/**
 * x runs from the smallest to the largest x of all lines, y from the left axis' minimum (or the
 * smallest y) to the largest y, inside the view port offsets. The x labels go under the lines. A tap
 * (or a drag) selects the nearest point by x when enabled. Nothing zooms or scrolls, and the
 * chart appears at once.
 */
public class LineChart extends Chart<LineData> {
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float offsetLeft, offsetTop, offsetRight, offsetBottom;
    private boolean touchEnabled = true, dragEnabled = true, highlightPerTap = true, highlightPerDrag = true;
    private float maxHighlightDistance = 500f;
    private float minX, maxX, minY, maxY;

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void clear() {
        setData(null);
    }

    /** In pixels. */
    public void setViewPortOffsets(float left, float top, float right, float bottom) {
        offsetLeft = left;
        offsetTop = top;
        offsetRight = right;
        offsetBottom = bottom;
        invalidate();
    }

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    public boolean isDragEnabled() {
        return dragEnabled;
    }

    public void setDragEnabled(boolean enabled) {
        dragEnabled = enabled;
    }

    /**
     * An empty body, so nothing ever zooms; in MPAndroidChart's LineChart this lets the user scale
     * the chart with touch gestures.
     */
    public void setScaleEnabled(boolean enabled) {
    }

    /**
     * Ignored in this stub; in MPAndroidChart it decides whether a pinch scales both axes together
     * or each axis separately.
     */
    public void setPinchZoom(boolean enabled) {
    }

    /**
     * Ignored in this stub, which never draws a grid background; MPAndroidChart fills the area
     * behind the lines with a grid background colour when this is on.
     */
    public void setDrawGridBackground(boolean enabled) {
    }

    public void setHighlightPerDragEnabled(boolean enabled) {
        highlightPerDrag = enabled;
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
        highlightPerTap = enabled;
    }

    /** In dp: how far from a tap a point may lie and still be selected. */
    public void setMaxHighlightDistance(float distance) {
        maxHighlightDistance = distance;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    /**
     * Only redraws at once and ignores both durations; MPAndroidChart animates the lines in along
     * x and y over the given times.
     */
    public void animateXY(int durationMillisX, int durationMillisY) {
        invalidate();
    }

    public void highlightValue(int x, int dataSetIndex) {
        highlightValue((float) x, dataSetIndex);
    }

    @Override
    protected Entry entryAt(float x, int dataSetIndex) {
        if (dataSetIndex < 0 || dataSetIndex >= data.getDataSetCount()) return null;
        Entry nearest = null;
        for (Entry e : data.getDataSetByIndex(dataSetIndex).getEntries()) {
            if (nearest == null || Math.abs(e.getX() - x) < Math.abs(nearest.getX() - x)) nearest = e;
        }
        return nearest;
    }

    /** Finds the value range; false when there is no point. */
    private boolean computeBounds() {
        if (data == null) return false;
        minX = minY = Float.MAX_VALUE;
        maxX = maxY = -Float.MAX_VALUE;
        for (int i = 0; i < data.getDataSetCount(); i++) {
            for (Entry e : data.getDataSetByIndex(i).getEntries()) {
                minX = Math.min(minX, e.getX());
                maxX = Math.max(maxX, e.getX());
                minY = Math.min(minY, e.getY());
                maxY = Math.max(maxY, e.getY());
            }
        }
        if (!Float.isNaN(axisLeft.getAxisMinimum())) minY = axisLeft.getAxisMinimum();
        return minX <= maxX;
    }

    private float px(float x) {
        float left = offsetLeft, right = getWidth() - offsetRight;
        return maxX == minX ? (left + right) / 2 : left + (x - minX) / (maxX - minX) * (right - left);
    }

    private float py(float y) {
        float top = offsetTop, bottom = getHeight() - offsetBottom;
        return maxY <= minY ? bottom : bottom - (y - minY) / (maxY - minY) * (bottom - top);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!computeBounds()) return;
        float bottom = getHeight() - offsetBottom;
        for (int i = 0; i < data.getDataSetCount(); i++) {
            LineDataSet set = data.getDataSetByIndex(i);
            if (set.getEntries().isEmpty()) continue;
            Path line = new Path();
            for (Entry e : set.getEntries()) {
                if (line.isEmpty()) line.moveTo(px(e.getX()), py(e.getY()));
                else line.lineTo(px(e.getX()), py(e.getY()));
            }
            if (set.isDrawFilledEnabled()) {
                Path fill = new Path(line);
                fill.lineTo(px(set.getEntries().get(set.getEntries().size() - 1).getX()), bottom);
                fill.lineTo(px(set.getEntries().get(0).getX()), bottom);
                fill.close();
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(set.getFillColor());
                paint.setAlpha(set.getFillAlpha());
                canvas.drawPath(fill, paint);
            }
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(set.getColor());
            paint.setStrokeWidth(dp(set.getLineWidth()));
            canvas.drawPath(line, paint);
            paint.setStyle(Paint.Style.FILL);
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setTextSize(dp(data.getValueTextSize()));
            for (Entry e : set.getEntries()) {
                if (set.isDrawCirclesEnabled()) {
                    paint.setColor(set.getCircleColor());
                    canvas.drawCircle(px(e.getX()), py(e.getY()), dp(set.getCircleRadius()), paint);
                    paint.setColor(set.getCircleHoleColor());
                    canvas.drawCircle(px(e.getX()), py(e.getY()), dp(set.getCircleHoleRadius()), paint);
                }
                if (data.isDrawValuesEnabled()) {
                    paint.setColor(set.getValueTextColor());
                    canvas.drawText(String.valueOf(e.getY()), px(e.getX()), py(e.getY()) - dp(6), paint);
                }
            }
        }
        if (xAxis.isEnabled() && xAxis.isDrawLabelsEnabled()) {
            paint.setColor(xAxis.getTextColor());
            paint.setTextSize(dp(xAxis.getTextSize()));
            int step = Math.max(1, (int) Math.ceil((maxX - minX) / Math.max(1, xAxis.getLabelCount())));
            for (float x = (float) Math.ceil(minX); x <= maxX; x += step) {
                canvas.drawText(xAxis.getValueFormatter().getAxisLabel(x, xAxis), px(x), bottom + dp(4) + paint.getTextSize(), paint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnabled || !computeBounds()) return false;
        int action = event.getActionMasked();
        if ((action == MotionEvent.ACTION_UP && highlightPerTap)
                || (action == MotionEvent.ACTION_MOVE && dragEnabled && highlightPerDrag)) {
            Entry nearest = null;
            int nearestSet = -1;
            for (int i = 0; i < data.getDataSetCount(); i++) {
                for (Entry e : data.getDataSetByIndex(i).getEntries()) {
                    if (nearest == null || Math.abs(px(e.getX()) - event.getX()) < Math.abs(px(nearest.getX()) - event.getX())) {
                        nearest = e;
                        nearestSet = i;
                    }
                }
            }
            if (nearest != null && Math.abs(px(nearest.getX()) - event.getX()) > dp(maxHighlightDistance)) nearest = null;
            select(nearest, nearest == null ? Float.NaN : nearest.getX(), nearestSet);
        }
        return true;
    }
}
