/*
 * Jackson model for a server-side page: the records list, read and written through getData and
 * setData, plus total, size, current and pages counters that bind by their own names.
 */
package com.elvatra.mvpframework.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * 服务端分页：{"records","total","size","current","pages"}，getData() 对应 records；
 * current < pages 时还有下一页
 */
public class PageEntity2<T> {
    private List<T> records;
    private int total;
    private int size;
    private int current;
    private int pages;

    /**
     * Maps the JSON key records onto the data accessors, giving the same getData name as
     * PageEntity.
     */
    @JsonProperty("records")
    public List<T> getData() {
        return records;
    }

    @JsonProperty("records")
    public void setData(List<T> data) {
        this.records = data;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public int getCurrent() {
        return current;
    }

    public void setCurrent(int current) {
        this.current = current;
    }

    public int getPages() {
        return pages;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }
}
