/*
 * Fills a pie chart from PieChartData slices and sets the text in its middle.
 */
package com.fenrevo.visualcelebration.ui.live.liveManager.liveData.mpAndroidCharts;

import com.fenrevo.visualcelebration.ui.live.liveManager.liveData.PieChartData;
import com.github.mikephil.charting.charts.PieChart;

import java.util.ArrayList;
import java.util.List;

/**
 * 饼图
 */
public class BingTuManager {
    private final PieChart pieChart;

    public BingTuManager(PieChart pieChart) {
        this.pieChart = pieChart;
    }

    public void showPieChart(List<PieChartData> dataList, String centerText) {
        List<String> labels = new ArrayList<>();
        List<Float> values = new ArrayList<>();
        // Splits each slice into two parallel lists, so labels.get(i) and values.get(i) describe
        // the same slice; an empty input gives two empty lists.
        for (PieChartData data : dataList) {
            labels.add(data.getLabel());
            values.add(data.getPercent());
        }
        pieChart.setCenterText(centerText);
        pieChart.setData(labels, values);
    }
}
