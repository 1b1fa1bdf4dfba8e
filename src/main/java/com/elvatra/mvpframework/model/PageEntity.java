/*
 * Holds one page of items with counters for page number, page size, item total and page count, all
 * filled through setters.
 */
package com.elvatra.mvpframework.model;

import java.util.List;

/**
 * 本地组装的分页数据，page < totalPage 时还有下一页
 */
public class PageEntity<T> {
    /**
     * Null until setData is called, not an empty list.
     */
    private List<T> data;
    private int page;
    private int pageSize;
    private int total;
    private int totalPage;

    public List<T> getData() {
        return data;
    }

    public void setData(List<T> data) {
        this.data = data;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }
}
