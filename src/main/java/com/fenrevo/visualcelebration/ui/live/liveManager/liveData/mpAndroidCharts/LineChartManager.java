/*
 * Thin wrapper that passes x-axis labels and their values, as two lists, straight to the line
 * chart it was built with.
 */
package com.fenrevo.visualcelebration.ui.live.liveManager.liveData.mpAndroidCharts;

import android.content.Context;

import com.github.mikephil.charting.charts.LineChart;

import java.util.List;

/**
 * 折线图
 */
public class LineChartManager {
    private final LineChart lineChart;

    public LineChartManager(Context context, LineChart lineChart) {
        this.lineChart = lineChart;
    }

    public void showLineChart(List<String> xLabels, List<Float> values) {
        lineChart.setData(xLabels, values);
    }
}
