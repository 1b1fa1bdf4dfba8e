/*
 * The only data is a help entry's title, kept in the nested ResultBean.RecordsBean. The two outer
 * classes have no fields of their own.
 */
package com.fenrevo.visualcelebration.ui.mine.helpCenter;

/**
 * 帮助条目
 */
public class HelpBean {

    public static class ResultBean {
        public static class RecordsBean {
            private String title;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }
    }
}
