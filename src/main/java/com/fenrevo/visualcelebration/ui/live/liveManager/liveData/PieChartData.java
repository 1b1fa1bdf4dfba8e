/*
 * Immutable label and share for one pie slice; BingTuManager unpacks a list of these into the
 * chart's label and value lists.
 */
package com.fenrevo.visualcelebration.ui.live.liveManager.liveData;

/**
 * 饼图的一块：名称和占比
 */
public class PieChartData {
    private final String label;
    private final float percent;

    public PieChartData(String label, float percent) {
        this.label = label;
        this.percent = percent;
    }

    public String getLabel() {
        return label;
    }

    public float getPercent() {
        return percent;
    }
}
