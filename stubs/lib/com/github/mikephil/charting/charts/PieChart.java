// Stand-in for MPAndroidChart's PieChart (com.github.mikephil.charting.charts): plain slices in the data set's colours.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;

import java.util.List;

/**
 * Slices run clockwise from the top, each with its label and formatted value at its middle; the
 * hole, when on, is white and half the radius. A tap on a slice selects that slice's entry;
 * entries are found by index, so highlightValue's x is the slice's index.
 */
public class PieChart extends Chart<PieData> {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean drawHole = true;

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isDrawHoleEnabled() {
        return drawHole;
    }

    public void setDrawHoleEnabled(boolean enabled) {
        drawHole = enabled;
        invalidate();
    }

    @Override
    protected Entry entryAt(float x, int dataSetIndex) {
        List<PieEntry> entries = data.getDataSet().getEntries();
        int index = (int) x;
        return dataSetIndex == 0 && index >= 0 && index < entries.size() ? entries.get(index) : null;
    }

    private float total() {
        float total = 0;
        for (PieEntry e : data.getDataSet().getEntries()) total += e.getY();
        return total;
    }

    private float radius() {
        return Math.min(getWidth(), getHeight()) / 2f * 0.9f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (data == null || total() <= 0) return;
        PieDataSet set = data.getDataSet();
        float cx = getWidth() / 2f, cy = getHeight() / 2f, r = radius(), total = total();
        RectF box = new RectF(cx - r, cy - r, cx + r, cy + r);
        float start = -90;
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(dp(set.getValueTextSize()));
        for (int i = 0; i < set.getEntries().size(); i++) {
            PieEntry e = set.getEntries().get(i);
            float sweep = e.getY() / total * 360;
            paint.setColor(set.getColors().get(i % set.getColors().size()));
            canvas.drawArc(box, start, sweep, true, paint);
            double middle = Math.toRadians(start + sweep / 2);
            float textRadius = drawHole ? r * 0.75f : r * 0.6f;
            float tx = cx + (float) Math.cos(middle) * textRadius, ty = cy + (float) Math.sin(middle) * textRadius;
            paint.setColor(data.getValueTextColor());
            if (e.getLabel() != null && !e.getLabel().isEmpty()) canvas.drawText(e.getLabel(), tx, ty, paint);
            canvas.drawText(data.getValueFormatter().getAxisLabel(e.getY(), null), tx, ty + paint.getTextSize(), paint);
            start += sweep;
        }
        // Only the plain white hole is drawn; MPAndroidChart by default also draws a translucent
        // ring just outside the hole, which this stub leaves out.
        if (drawHole) {
            paint.setColor(Color.WHITE);
            canvas.drawCircle(cx, cy, r / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (data == null) return false;
        // Only a finished tap is handled here; MPAndroidChart's PieChart also turns the pie under
        // a drag, since rotation is on by default there, which this stub never does.
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            float dx = event.getX() - getWidth() / 2f, dy = event.getY() - getHeight() / 2f;
            double distance = Math.hypot(dx, dy);
            float r = radius(), total = total();
            Entry tapped = null;
            int index = -1;
            if (total > 0 && distance <= r && !(drawHole && distance < r / 2)) {
                // Degrees clockwise from the top, where the first slice starts.
                double angle = (Math.toDegrees(Math.atan2(dy, dx)) + 90 + 360) % 360;
                float end = 0;
                List<PieEntry> entries = data.getDataSet().getEntries();
                for (index = 0; index < entries.size(); index++) {
                    end += entries.get(index).getY() / total * 360;
                    if (angle < end) {
                        tapped = entries.get(index);
                        break;
                    }
                }
            }
            select(tapped, index, 0);
        }
        return true;
    }
}
