/*
 * Links a YRecyclerView's refresh and load-more gestures to an OnRequest. Each gesture calls
 * requestPage, which cancels the previous subscription, bumps requestId and hands a fresh
 * PageObserver to the request. The observer writes each page into the adapter section chosen by
 * type. On completion or error it ends the animation, sets the no-more-data flag and updates the
 * adapter's default row. requestId and disposable are shared between the controller and its
 * observers, so a reply from an older request is dropped once a newer one starts.
 */
package com.renvaren.base.view.yRecyclerView;

import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.model.CommonJEntity;
import com.elvatra.mvpframework.model.PageEntity;
import com.elvatra.mvpframework.model.PageEntity2;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * 分页控制：下拉刷新（或 autoRefresh）从第1页加载并替换 type 分组的数据，上拉加载下一页并追加，
 * 直到最后一页。每页的数据由 OnRequest 交给传入的 Observer，可以是：
 * CommonJEntity/CommonEntity（或其他有 getData() 的外壳）包着 PageEntity2（current &lt; pages 时还有下一页）、
 * PageEntity（page &lt; totalPage 时还有下一页）或 List（不分页，只有一页）。
 * 列表为空时由默认行显示加载中、无数据或出错
 */
public class YPageController implements OnRefreshListener, OnLoadMoreListener {

    private final YRecyclerView yRecyclerView;
    private OnRequest request;
    private int type;
    private int pageSize = 10;
    private boolean refreshMoveToUp = true;
    /**
     * 已加载的页
     */
    private int currentPage;
    /**
     * 每次请求加1，旧请求的回调据此忽略
     */
    private int requestId;
    /**
     * Subscription of the request in flight, kept so a newer requestPage can cancel it.
     */
    private Disposable disposable;

    public YPageController(YRecyclerView yRecyclerView) {
        this.yRecyclerView = yRecyclerView;
        SmartRefreshLayout refreshLayout = yRecyclerView.getSmartRefreshLayout();
        // Registers itself as both listeners, replacing any set earlier on this refresh layout.
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
    }

    public void setRequest(OnRequest request) {
        this.request = request;
    }

    /**
     * 数据放入的分组，默认0
     */
    public void setType(int type) {
        this.type = type;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    /**
     * 刷新后是否滚动到顶部，默认是
     */
    public void setRefreshMoveToUp(boolean refreshMoveToUp) {
        this.refreshMoveToUp = refreshMoveToUp;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        requestPage(1);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Asks for the page after the last one that delivered data. currentPage changes only in
        // onNext, so a failed load-more retries the same page.
        requestPage(currentPage + 1);
    }

    private void requestPage(int page) {
        // Cancels the old request before bumping requestId, so its observer neither applies data
        // nor ends the animation.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        disposable = null;
        requestId++;
        YRecyclerViewAdapter adapter = yRecyclerView.getAdapter();
        // Shows the loading state only on a refresh of an empty list; existing rows stay visible
        // until the new first page replaces them.
        if (page == 1 && adapter.getList().isEmpty()) {
            adapter.setDefaultState(new Throwable("isFirst"));
        }
        // With no request set, the animation ends at once and the list is left unchanged.
        if (request == null) {
            finish(page);
            return;
        }
        request.onRequest(page, pageSize, new PageObserver(page, requestId));
    }

    /**
     * 结束刷新或加载的状态
     */
    private void finish(int page) {
        SmartRefreshLayout refreshLayout = yRecyclerView.getSmartRefreshLayout();
        if (page == 1) {
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishLoadMore();
        }
    }

    /**
     * 取外壳中的数据：CommonJEntity、CommonEntity，其他类型按其 getData() 方法
     */
    private static Object unwrap(Object entity) {
        // Tries the two known wrappers first, then passes a List or null through, and otherwise
        // reads a public getData() by reflection.
        if (entity instanceof CommonJEntity) {
            return ((CommonJEntity) entity).getData();
        }
        if (entity instanceof CommonEntity) {
            return ((CommonEntity) entity).getData();
        }
        if (entity instanceof List || entity == null) {
            return entity;
        }
        try {
            // Any failure here, including a type without getData(), is printed and yields null.
            // onNext then has no rows: a refresh clears the section and a load-more adds nothing.
            return entity.getClass().getMethod("getData").invoke(entity);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 接收一页数据
     */
    private class PageObserver implements Observer<Object> {

        private final int page;
        private final int id;
        /**
         * received means onNext ran at least once, hasMore is what the last page reported, and
         * done means onComplete or onError already ran.
         */
        private boolean received;
        private boolean hasMore;
        private boolean done;

        PageObserver(int page, int id) {
            this.page = page;
            this.id = id;
        }

        private boolean isCurrent() {
            // Current only while no newer request has started and this one has not finished, so
            // late or repeated callbacks are ignored.
            return id == requestId && !done;
        }

        @Override
        public void onSubscribe(Disposable d) {
            if (isCurrent()) {
                disposable = d;
            } else {
                // A subscription for an outdated request is cancelled at once.
                d.dispose();
            }
        }

        @Override
        public void onNext(Object entity) {
            if (!isCurrent()) return;
            Object data = unwrap(entity);
            List<?> list = null;
            if (data instanceof PageEntity2) {
                PageEntity2<?> pageEntity = (PageEntity2<?>) data;
                list = pageEntity.getData();
                hasMore = pageEntity.getCurrent() < pageEntity.getPages();
            } else if (data instanceof PageEntity) {
                PageEntity<?> pageEntity = (PageEntity<?>) data;
                list = pageEntity.getData();
                hasMore = pageEntity.getPage() < pageEntity.getTotalPage();
            } else if (data instanceof List) {
                list = (List<?>) data;
                hasMore = false;
            }
            YRecyclerViewAdapter adapter = yRecyclerView.getAdapter();
            // The first page-1 emission replaces the section and later emissions of the same
            // request append, so a source that emits twice extends the list instead of overwriting
            // it.
            if (page == 1 && !received) {
                adapter.setData(type, list);
            } else {
                adapter.addData(type, list);
            }
            received = true;
            currentPage = page;
        }

        @Override
        public void onError(Throwable e) {
            if (!isCurrent()) return;
            done = true;
            finish(page);
            // Only a failed refresh shows the error on the default row; a failed load-more keeps
            // the rows already loaded.
            if (page == 1) {
                yRecyclerView.getAdapter().setDefaultState(e);
            }
            if (request != null) {
                request.onComplete();
            }
        }

        @Override
        public void onComplete() {
            if (!isCurrent()) return;
            done = true;
            finish(page);
            // Load-more stays on only when a page arrived and reported more. For example,
            // PageEntity page 2 of 3 keeps it on, while page 3 of 3, a plain List or no onNext at
            // all turns it off.
            yRecyclerView.getSmartRefreshLayout().setNoMoreData(!(received && hasMore));
            if (page == 1) {
                // Clears the loading state, so an empty first page shows the no-data row instead.
                yRecyclerView.getAdapter().setDefaultState(null);
                if (refreshMoveToUp) {
                    yRecyclerView.getRecyclerView().scrollToPosition(0);
                }
            }
            // The request's onComplete runs after both success and error, once the list has been
            // updated.
            if (request != null) {
                request.onComplete();
            }
        }
    }

    /**
     * 请求一页数据，结果交给 observer（onNext 一页，onComplete 或 onError 结束）
     */
    public static abstract class OnRequest {

        /**
         * @param page 从1开始，1表示刷新
         */
        public abstract void onRequest(int page, int pageSize, Observer observer);

        /**
         * 每次请求结束（数据已放入列表）后调用
         */
        public void onComplete() {
        }
    }
}
