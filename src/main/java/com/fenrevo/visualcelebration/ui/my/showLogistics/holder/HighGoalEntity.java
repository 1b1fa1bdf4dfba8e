/*
 * Mapping target for the tracking JSON that getHighGoal parses. It holds a data list of events,
 * each with a context text and two time strings. The display falls back to ftime when time is
 * null. The field names must match the JSON keys for the values to fill in.
 */
package com.fenrevo.visualcelebration.ui.my.showLogistics.holder;

import java.util.List;

public class HighGoalEntity {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String context;
        private String ftime;
        private String time;

        public String getContext() {
            return context;
        }

        public void setContext(String context) {
            this.context = context;
        }

        public String getFtime() {
            return ftime;
        }

        public void setFtime(String ftime) {
            this.ftime = ftime;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }
    }
}
