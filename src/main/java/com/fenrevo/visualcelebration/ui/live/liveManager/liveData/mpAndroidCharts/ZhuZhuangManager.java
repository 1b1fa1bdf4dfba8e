/*
 * Thin wrapper that passes bar labels and their values, as two matching lists, straight to the bar
 * chart it was built with.
 */
package com.fenrevo.visualcelebration.ui.live.liveManager.liveData.mpAndroidCharts;

import com.github.mikephil.charting.charts.BarChart;

import java.util.List;

/**
 * 柱状图
 */
public class ZhuZhuangManager {
    private final BarChart barChart;

    public ZhuZhuangManager(BarChart barChart) {
        this.barChart = barChart;
    }

    public void showBarChart(List<String> labels, List<Float> values) {
        barChart.setData(labels, values);
    }
}
