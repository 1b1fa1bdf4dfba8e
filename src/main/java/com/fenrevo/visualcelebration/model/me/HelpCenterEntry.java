/*
 * Holds a help-center item made of a title, a type name, body content and a list of nested
 * records, with no logic linking them.
 */
package com.fenrevo.visualcelebration.model.me;

import java.util.List;

public class HelpCenterEntry {
    private String content;
    private List<HelpCenterEntry.RecordsBean> records;
    private String title;
    private String typeName;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<HelpCenterEntry.RecordsBean> getRecords() {
        return records;
    }

    /**
     * The setter keeps the caller's list reference, so later changes to that list show through
     * getRecords. The list is null until it is set.
     */
    public void setRecords(List<HelpCenterEntry.RecordsBean> records) {
        this.records = records;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    /**
     * Declares no fields, so each record in the list carries no data of its own.
     */
    public static class RecordsBean {
    }
}
