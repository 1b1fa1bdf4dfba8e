/*
 * Wraps a list of wallet records. Each record holds a creation time, model, money, status and
 * title as strings, exactly as set, and nothing here parses or checks them.
 */
package com.fenrevo.visualcelebration.model.squre;

import java.util.List;

public class MyWalletEntry {
    /**
     * Stays null until setRecords is called, so callers that loop over it need a null check.
     */
    private List<MyWalletEntry.RecordsBean> records;

    public List<MyWalletEntry.RecordsBean> getRecords() {
        return records;
    }

    public void setRecords(List<MyWalletEntry.RecordsBean> records) {
        this.records = records;
    }

    public static class RecordsBean {
        private String createTime;
        private String model;
        /**
         * Money is text, so sums or comparisons need the caller to parse it first.
         */
        private String money;
        /**
         * Status is an opaque string, and no values for it are defined here.
         */
        private String status;
        private String title;

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getModel() {
            return model;
        }

        public void setModel(String model) {
            this.model = model;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
