// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart), which the registry does not serve: a bar chart: draws each entry as a bar at its x, its height scaled to the largest value.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

/**
 * Draws only filled bars whose height is scaled to the largest value plus the left axis's top
 * space. Unlike MPAndroidChart, it draws no axes, grid, labels, values, shadows or highlights, and
 * it has no pinch zoom or touch handling. The shadow, value-position, grid-background, zoom and
 * visible-count settings below are stored but never read, so they change nothing here.
 */
public class BarChart extends Chart<BarData> {
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private boolean drawBarShadow;
    private boolean drawValueAboveBar = true;
    private boolean drawGridBackground;
    private boolean pinchZoom;
    private int maxVisibleCount = 100;

    public BarChart(Context context) { super(context); }

    public BarChart(Context context, AttributeSet attrs) { super(context, attrs); }

    public XAxis getXAxis() { return xAxis; }

    public YAxis getAxisLeft() { return axisLeft; }

    public YAxis getAxisRight() { return axisRight; }

    public void setDrawBarShadow(boolean enabled) { drawBarShadow = enabled; }

    public void setDrawValueAboveBar(boolean enabled) { drawValueAboveBar = enabled; }

    public void setDrawGridBackground(boolean enabled) { drawGridBackground = enabled; }

    public void setPinchZoom(boolean enabled) { pinchZoom = enabled; }

    public void setMaxVisibleValueCount(int count) { maxVisibleCount = count; }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mData == null) return;
        float max = mData.getYMax() * (1f + axisLeft.getSpaceTop() / 100f);
        if (max <= axisLeft.getAxisMinimum()) return;
        float slots = mData.getXMax() - mData.getXMin() + 1f;
        float slot = getWidth() / slots;
        float half = slot * mData.getBarWidth() / 2f;
        for (IBarDataSet set : mData.getDataSets()) {
            for (int i = 0; i < set.getEntries().size(); i++) {
                BarEntry e = set.getEntries().get(i);
                float center = (e.getX() - mData.getXMin() + 0.5f) * slot;
                float top = getHeight() * (1f - (e.getY() - axisLeft.getAxisMinimum()) / (max - axisLeft.getAxisMinimum()));
                paint.setColor(set.getColor(i));
                canvas.drawRect(center - half, top, center + half, getHeight(), paint);
            }
        }
    }
}
