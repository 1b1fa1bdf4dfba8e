/**
 * Stand-in for SmartRefreshLayout 1.1.x (the library is not on Maven Central): a container around
 * one content view with a header above it and a footer below it. Dragging the content past its
 * start pulls the header in and releasing beyond the header's size refreshes; dragging past its end
 * (or scrolling the content to its end) loads more. Listeners are called on the main thread; the
 * finish calls put the container back at rest at once (the slide back is only visual).
 */
package com.scwang.smartrefresh.layout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshInternal;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    private static final float DRAG_RATE = 0.5f;
    private static final int ANIMATION_DURATION = 250;

    private static DefaultRefreshHeaderCreator headerCreator;
    private static DefaultRefreshFooterCreator footerCreator;

    /**
     * true 时沿水平方向拖动（SmartRefreshHorizontal）
     */
    protected boolean horizontal;

    private RefreshHeader header;
    private RefreshFooter footer;
    private int[] primaryColors;
    private RefreshState state = RefreshState.None;
    private boolean enableRefresh = true;
    /**
     * 加载更多默认关闭，设置加载监听时打开（除非已手动设置过）
     */
    private boolean enableLoadMore;
    private boolean manualLoadMore;
    private boolean noMoreData;
    private boolean disableContentWhenRefresh;
    private boolean disableContentWhenLoading;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;

    private final int touchSlop;
    private float downMain;
    private float downCross;
    private boolean dragging;
    private float spinner;
    private ValueAnimator animator;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        RefreshHeader refreshHeader = headerCreator != null ? headerCreator.createRefreshHeader(context, this) : null;
        RefreshFooter refreshFooter = footerCreator != null ? footerCreator.createRefreshFooter(context, this) : null;
        header = refreshHeader != null ? refreshHeader : new ClassicsHeader(context);
        footer = refreshFooter != null ? refreshFooter : new ClassicsFooter(context);
        addView(header.getView());
        addView(footer.getView());
        // The default header creator may have set colours above, before header and footer existed
        if (primaryColors != null) {
            header.setPrimaryColors(primaryColors);
            footer.setPrimaryColors(primaryColors);
        }
    }

    public static void setDefaultRefreshHeaderCreator(DefaultRefreshHeaderCreator creator) {
        headerCreator = creator;
    }

    public static void setDefaultRefreshFooterCreator(DefaultRefreshFooterCreator creator) {
        footerCreator = creator;
    }

    // ---------------------------------------------------------------- settings

    @Override
    public RefreshLayout setPrimaryColorsId(int... colorIds) {
        int[] colors = new int[colorIds.length];
        for (int i = 0; i < colorIds.length; i++) {
            colors[i] = getContext().getResources().getColor(colorIds[i], getContext().getTheme());
        }
        primaryColors = colors;
        if (header != null) header.setPrimaryColors(colors);
        if (footer != null) footer.setPrimaryColors(colors);
        return this;
    }

    @Override
    public RefreshLayout setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        manualLoadMore = true;
        enableLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
        footer.setNoMoreData(noMoreData);
        return this;
    }

    public RefreshLayout setDisableContentWhenRefresh(boolean disable) {
        disableContentWhenRefresh = disable;
        return this;
    }

    public RefreshLayout setDisableContentWhenLoading(boolean disable) {
        disableContentWhenLoading = disable;
        return this;
    }

    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        enableLoadMore = enableLoadMore || (!manualLoadMore && listener != null);
        return this;
    }

    public RefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        setOnRefreshListener(listener);
        return setOnLoadMoreListener(listener);
    }

    // ---------------------------------------------------------------- actions

    /**
     * 立即进入刷新状态并回调刷新监听（不受 setEnableRefresh 影响）；正在刷新时返回false
     */
    @Override
    public boolean autoRefresh() {
        // The library starts an auto refresh only from the resting state and only while refresh is
        // enabled; this stub refuses only while already refreshing, so it also starts during a
        // load or a drag and calls the listener at once.
        if (state == RefreshState.Refreshing) {
            return false;
        }
        startRefresh();
        return true;
    }

    @Override
    public boolean isRefreshing() {
        return state == RefreshState.Refreshing;
    }

    @Override
    public boolean isLoading() {
        return state == RefreshState.Loading;
    }

    @Override
    public RefreshLayout finishRefresh() {
        if (state == RefreshState.Refreshing) {
            setState(RefreshState.None);
            animateSpinner(0);
        }
        return this;
    }

    @Override
    public RefreshLayout finishRefresh(int delayed) {
        if (delayed <= 0) {
            return finishRefresh();
        }
        postDelayed(new Runnable() {
            @Override
            public void run() {
                finishRefresh();
            }
        }, delayed);
        return this;
    }

    @Override
    public RefreshLayout finishRefresh(boolean success) {
        return finishRefresh();
    }

    @Override
    public RefreshLayout finishLoadMore() {
        if (state == RefreshState.Loading) {
            setState(RefreshState.None);
            animateSpinner(0);
        }
        return this;
    }

    private void startRefresh() {
        setState(RefreshState.Refreshing);
        animateSpinner(size(header));
        if (refreshListener != null) {
            refreshListener.onRefresh(this);
        }
    }

    private void startLoadMore() {
        setState(RefreshState.Loading);
        animateSpinner(-size(footer));
        if (loadMoreListener != null) {
            loadMoreListener.onLoadMore(this);
        }
    }

    private boolean canLoadMore() {
        return enableLoadMore && !noMoreData && state == RefreshState.None;
    }

    private void setState(RefreshState newState) {
        RefreshState oldState = state;
        if (oldState == newState) {
            return;
        }
        state = newState;
        header.onStateChanged(this, oldState, newState);
        footer.onStateChanged(this, oldState, newState);
    }

    // ---------------------------------------------------------------- layout

    /**
     * 内容视图：除头部、尾部外的第一个子视图
     */
    private View getContent() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != header.getView() && child != footer.getView()) {
                return child;
            }
        }
        return null;
    }

    /**
     * 布局文件中写了头部或尾部时，替换默认的
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View child = getChildAt(i);
            if (child instanceof RefreshHeader && child != header.getView()) {
                removeView(header.getView());
                header = (RefreshHeader) child;
            } else if (child instanceof RefreshFooter && child != footer.getView()) {
                removeView(footer.getView());
                footer = (RefreshFooter) child;
            }
        }
        // Colours the default header creator set also go to a header or footer from the layout file
        if (primaryColors != null) {
            header.setPrimaryColors(primaryColors);
            footer.setPrimaryColors(primaryColors);
        }
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (header == null || footer == null || child == header.getView() || child == footer.getView()
                || child instanceof RefreshHeader || child instanceof RefreshFooter) {
            return;
        }
        // 内容滚动到末尾时自动加载更多
        child.setOnScrollChangeListener(new OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Scrolling the content to its end always loads more here while loading is
                // allowed; the library also lets setEnableAutoLoadMore turn this off.
                if (v == getContent() && canLoadMore() && canScroll(v, -1) && !canScroll(v, 1)) {
                    startLoadMore();
                }
            }
        });
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View content = getContent();
        int width = 0;
        int height = 0;
        if (content != null) {
            LayoutParams lp = content.getLayoutParams();
            content.measure(getChildMeasureSpec(widthMeasureSpec, getPaddingLeft() + getPaddingRight(), lp.width),
                    getChildMeasureSpec(heightMeasureSpec, getPaddingTop() + getPaddingBottom(), lp.height));
            width = content.getMeasuredWidth() + getPaddingLeft() + getPaddingRight();
            height = content.getMeasuredHeight() + getPaddingTop() + getPaddingBottom();
        }
        width = resolveSize(Math.max(width, getSuggestedMinimumWidth()), widthMeasureSpec);
        height = resolveSize(Math.max(height, getSuggestedMinimumHeight()), heightMeasureSpec);
        setMeasuredDimension(width, height);
        int innerWidth = MeasureSpec.makeMeasureSpec(width - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY);
        int innerHeight = MeasureSpec.makeMeasureSpec(height - getPaddingTop() - getPaddingBottom(), MeasureSpec.EXACTLY);
        int free = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        for (View v : new View[]{header.getView(), footer.getView()}) {
            v.measure(horizontal ? free : innerWidth, horizontal ? innerHeight : free);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        View content = getContent();
        int contentRight = left;
        int contentBottom = top;
        if (content != null) {
            content.layout(left, top, left + content.getMeasuredWidth(), top + content.getMeasuredHeight());
            contentRight = content.getRight();
            contentBottom = content.getBottom();
        }
        View headerView = header.getView();
        View footerView = footer.getView();
        if (horizontal) {
            headerView.layout(left - headerView.getMeasuredWidth(), top, left, top + headerView.getMeasuredHeight());
            footerView.layout(contentRight, top, contentRight + footerView.getMeasuredWidth(), top + footerView.getMeasuredHeight());
        } else {
            headerView.layout(left, top - headerView.getMeasuredHeight(), left + headerView.getMeasuredWidth(), top);
            footerView.layout(left, contentBottom, left + footerView.getMeasuredWidth(), contentBottom + footerView.getMeasuredHeight());
        }
        moveSpinner(spinner);
    }

    /**
     * 头部或尾部沿拖动方向的尺寸
     */
    private int size(RefreshInternal part) {
        View v = part.getView();
        return horizontal ? v.getMeasuredWidth() : v.getMeasuredHeight();
    }

    /**
     * 正数拉出头部，负数拉出尾部
     */
    private void moveSpinner(float value) {
        spinner = value;
        for (int i = 0; i < getChildCount(); i++) {
            if (horizontal) {
                getChildAt(i).setTranslationX(value);
            } else {
                getChildAt(i).setTranslationY(value);
            }
        }
    }

    private void animateSpinner(float target) {
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(spinner, target);
        animator.setDuration(ANIMATION_DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                moveSpinner((float) animation.getAnimatedValue());
            }
        });
        animator.start();
    }

    // ---------------------------------------------------------------- touch

    private boolean canScroll(View v, int direction) {
        return horizontal ? v.canScrollHorizontally(direction) : v.canScrollVertically(direction);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if ((state == RefreshState.Refreshing && disableContentWhenRefresh)
                || (state == RefreshState.Loading && disableContentWhenLoading)) {
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    private void recordDown(MotionEvent ev) {
        downMain = horizontal ? ev.getX() : ev.getY();
        downCross = horizontal ? ev.getY() : ev.getX();
        dragging = false;
    }

    /**
     * 判断这次移动是否开始拖动头部或尾部
     */
    private boolean checkStartDrag(MotionEvent ev) {
        View content = getContent();
        float main = horizontal ? ev.getX() : ev.getY();
        float cross = horizontal ? ev.getY() : ev.getX();
        float delta = main - downMain;
        if (content == null || Math.abs(delta) <= touchSlop || Math.abs(delta) < Math.abs(cross - downCross)
                || state != RefreshState.None) {
            return false;
        }
        if (delta > 0 && enableRefresh && !canScroll(content, -1)) {
            dragging = true;
        } else if (delta < 0 && enableLoadMore && !noMoreData && !canScroll(content, 1)) {
            dragging = true;
        }
        if (dragging) {
            downMain = main;
        }
        return dragging;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            recordDown(ev);
            return false;
        }
        if (action == MotionEvent.ACTION_MOVE && !dragging) {
            return checkStartDrag(ev);
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            recordDown(ev);
            return true;
        }
        if (action == MotionEvent.ACTION_MOVE) {
            if (!dragging && !checkStartDrag(ev)) {
                return true;
            }
            // The spinner follows the finger at a fixed half rate with no limit, while the library
            // damps the pull beyond the header or footer size and caps it; for example, a 300 px
            // drag moves the content 150 px here.
            float delta = ((horizontal ? ev.getX() : ev.getY()) - downMain) * DRAG_RATE;
            if (delta > 0 && enableRefresh) {
                moveSpinner(delta);
                setState(delta >= size(header) ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh);
            } else if (delta < 0 && enableLoadMore && !noMoreData) {
                moveSpinner(delta);
                setState(-delta >= size(footer) ? RefreshState.ReleaseToLoad : RefreshState.PullUpToLoad);
            } else {
                moveSpinner(0);
                setState(RefreshState.None);
            }
            return true;
        }
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            if (dragging) {
                dragging = false;
                if (state == RefreshState.ReleaseToRefresh && action == MotionEvent.ACTION_UP) {
                    startRefresh();
                } else if (state == RefreshState.ReleaseToLoad && action == MotionEvent.ACTION_UP) {
                    startLoadMore();
                } else {
                    setState(RefreshState.None);
                    animateSpinner(0);
                }
            }
            return true;
        }
        return super.onTouchEvent(ev);
    }
}
