/*
 * Models one province read from the province JSON asset: a name plus a list of cities, each city
 * holding a name and a list of area names. getPickerViewText returns the province name, which
 * SingleOptionsPicker uses as the label in its first column.
 */
package com.fenrevo.visualcelebration.model.squre;

import java.util.List;

/**
 * 省市区（assets/province.json，Gson解析）
 */
public class JsonBean {
    private String name;
    private List<CityBean> cityList;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<CityBean> getCityList() {
        return cityList;
    }

    public void setCityList(List<CityBean> cityList) {
        this.cityList = cityList;
    }

    /**
     * 选择器显示的文字：省名
     */
    public String getPickerViewText() {
        return name;
    }

    public static class CityBean {
        private String name;
        /**
         * Area names are plain strings and form the innermost of the three nested levels.
         */
        private List<String> area;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<String> getArea() {
            return area;
        }

        public void setArea(List<String> area) {
            this.area = area;
        }
    }
}
