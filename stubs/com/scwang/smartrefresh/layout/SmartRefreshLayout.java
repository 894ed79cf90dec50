// Stand-in for SmartRefreshLayout (com.scwang.smartrefresh.layout): a layout wrapping one content
// view, with a header above it and a footer below it.
// - Pull to refresh: a downward drag that starts while the content is at its top moves the
//   content by half the finger's travel; released at THRESHOLD_DP or more (finger travel of
//   2 x THRESHOLD_DP) it calls onRefresh and keeps the header shown until finishRefresh().
// - Load more: when the RecyclerView inside the content is scrolled down to its end
//   (canScrollVertically(1) == false), or an upward drag at the end is released past the
//   threshold, it calls onLoadMore and keeps the footer shown until finishLoadMore().
//   Load-more runs only when it is on, a load-more listener is set and setNoMoreData(true) has
//   not been called. As in the library, setting a refresh+load-more listener turns load-more on
//   unless setEnableLoadMore was called.
// - No XML attributes are read; the first child in the XML is the content.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ScrollingView;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.ScrollView;

import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayDeque;

public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    /** Header/footer states. */
    public static final int STATE_NONE = 0;
    public static final int STATE_PULL = 1;
    public static final int STATE_RELEASE = 2;
    public static final int STATE_BUSY = 3;
    public static final int STATE_NO_MORE = 4;

    /** Height of header and footer, and the pull needed to start a refresh or load-more. */
    public static final int THRESHOLD_DP = 60;

    private static DefaultRefreshHeaderCreator headerCreator;
    private static DefaultRefreshFooterCreator footerCreator;

    private final int touchSlop;
    private final int threshold;

    private View content;
    private View scrollTarget;
    private RefreshHeader header;
    private RefreshFooter footer;
    private int[] primaryColors;

    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean enableRefresh = true;
    private boolean enableLoadMore;
    private boolean manualLoadMore;
    private boolean noMoreData;
    private boolean refreshing;
    private boolean loading;

    /** Content offset: above 0 shows the header, below 0 the footer. */
    private int offset;
    private float downY;
    /** 1 while pulling down, -1 while pulling up, 0 otherwise. */
    private int dragging;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        threshold = dp(context, THRESHOLD_DP);
    }

    public static void setDefaultRefreshHeaderCreator(DefaultRefreshHeaderCreator creator) {
        headerCreator = creator;
    }

    public static void setDefaultRefreshFooterCreator(DefaultRefreshFooterCreator creator) {
        footerCreator = creator;
    }

    public static int dp(Context context, float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics());
    }

    public SmartRefreshLayout setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
        return this;
    }

    public SmartRefreshLayout setEnableLoadMore(boolean enabled) {
        manualLoadMore = true;
        enableLoadMore = enabled;
        return this;
    }

    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    public SmartRefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        refreshListener = listener;
        loadMoreListener = listener;
        if (!manualLoadMore) enableLoadMore = listener != null;
        return this;
    }

    /**
     * The header is hidden and reset here at once. The library first shows a finished state for a
     * short delay and then animates the header closed.
     */
    public SmartRefreshLayout finishRefresh() {
        refreshing = false;
        if (offset > 0) setOffset(0);
        if (header != null) header.onStateChanged(this, STATE_NONE);
        return this;
    }

    @Override
    public SmartRefreshLayout finishLoadMore() {
        loading = false;
        if (offset < 0) setOffset(0);
        showFooterIdle();
        return this;
    }

    @Override
    public SmartRefreshLayout setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
        if (!loading) showFooterIdle();
        return this;
    }

    @Override
    public SmartRefreshLayout setPrimaryColorsId(int... primaryColorId) {
        primaryColors = new int[primaryColorId.length];
        for (int i = 0; i < primaryColorId.length; i++) {
            primaryColors[i] = ContextCompat.getColor(getContext(), primaryColorId[i]);
        }
        if (header != null) header.setPrimaryColors(primaryColors);
        if (footer != null) footer.setPrimaryColors(primaryColors);
        return this;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        setUp();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        setUp();
    }

    /** Takes the first child as content and adds header and footer; runs once. */
    private void setUp() {
        if (header != null) return;
        content = getChildCount() > 0 ? getChildAt(0) : null;
        header = headerCreator != null ? headerCreator.createRefreshHeader(getContext(), this)
                : new ClassicsHeader(getContext());
        footer = footerCreator != null ? footerCreator.createRefreshFooter(getContext(), this)
                : new ClassicsFooter(getContext());
        addView(header.getView());
        addView(footer.getView());
        if (primaryColors != null) {
            header.setPrimaryColors(primaryColors);
            footer.setPrimaryColors(primaryColors);
        }
        showFooterIdle();
        scrollTarget = findScrollTarget(content);
        if (scrollTarget instanceof RecyclerView) {
            ((RecyclerView) scrollTarget).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    if (dy > 0 && !recyclerView.canScrollVertically(1)) startLoadMore();
                }
            });
        }
    }

    /** The first scrolling view in the content, breadth first; the content itself if none. */
    private static View findScrollTarget(View content) {
        ArrayDeque<View> queue = new ArrayDeque<>();
        if (content != null) queue.add(content);
        while (!queue.isEmpty()) {
            View view = queue.poll();
            if (view instanceof ScrollingView || view instanceof AbsListView
                    || view instanceof ScrollView || view instanceof WebView) {
                return view;
            }
            if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                for (int i = 0; i < group.getChildCount(); i++) queue.add(group.getChildAt(i));
            }
        }
        return content;
    }

    private boolean canRefresh() {
        return enableRefresh && refreshListener != null && !refreshing && !loading;
    }

    private boolean canLoadMore() {
        return enableLoadMore && !noMoreData && loadMoreListener != null && !refreshing && !loading;
    }

    private void startRefresh() {
        refreshing = true;
        setOffset(threshold);
        header.onStateChanged(this, STATE_BUSY);
        refreshListener.onRefresh(this);
    }

    private void startLoadMore() {
        if (!canLoadMore()) return;
        loading = true;
        setOffset(-threshold);
        footer.onStateChanged(this, STATE_BUSY);
        loadMoreListener.onLoadMore(this);
    }

    private void showFooterIdle() {
        if (footer != null) footer.onStateChanged(this, noMoreData ? STATE_NO_MORE : STATE_NONE);
    }

    /**
     * The offset jumps straight to its new value, and the next layout places the content there.
     * The library animates the header and footer in and out instead.
     */
    private void setOffset(int offset) {
        this.offset = offset;
        requestLayout();
    }

    /** Which way a drag of dy may pull, or 0 when it belongs to the content. */
    private int dragDirection(float dy) {
        View target = scrollTarget != null ? scrollTarget : content;
        if (target == null) return 0;
        if (dy > touchSlop && canRefresh() && !target.canScrollVertically(-1)) return 1;
        if (dy < -touchSlop && canLoadMore() && !target.canScrollVertically(1)) return -1;
        return 0;
    }

    private void dragTo(float y) {
        // The offset is always half the finger's travel, with no upper limit. The library damps
        // the drag as it grows and caps it at a maximum drag rate.
        int pulled = (int) ((y - downY) / 2);
        if (dragging > 0) {
            setOffset(Math.max(0, pulled));
            header.onStateChanged(this, offset >= threshold ? STATE_RELEASE : STATE_PULL);
        } else {
            setOffset(Math.min(0, pulled));
            footer.onStateChanged(this, -offset >= threshold ? STATE_RELEASE : STATE_PULL);
        }
    }

    private void release() {
        if (dragging > 0 && offset >= threshold) {
            startRefresh();
        } else if (dragging < 0 && -offset >= threshold) {
            startLoadMore();
        } else {
            setOffset(0);
            header.onStateChanged(this, STATE_NONE);
            showFooterIdle();
        }
        dragging = 0;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                dragging = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                if (dragging == 0) dragging = dragDirection(event.getY() - downY);
                if (dragging != 0) dragTo(event.getY());
                break;
            default:
                break;
        }
        return dragging != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                dragging = 0;
                return canRefresh() || canLoadMore();
            case MotionEvent.ACTION_MOVE:
                if (dragging == 0) dragging = dragDirection(event.getY() - downY);
                if (dragging != 0) dragTo(event.getY());
                return true;
            case MotionEvent.ACTION_UP:
                if (dragging != 0) {
                    dragTo(event.getY());
                    release();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (dragging != 0) {
                    setOffset(0);
                    release();
                }
                return true;
            default:
                return true;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0;
        int height = 0;
        if (content != null) {
            measureChild(content, widthMeasureSpec, heightMeasureSpec);
            width = content.getMeasuredWidth();
            height = content.getMeasuredHeight();
        }
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
        int exactWidth = MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != content) child.measure(exactWidth, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        if (content != null) {
            content.layout(0, offset, content.getMeasuredWidth(), offset + content.getMeasuredHeight());
        }
        if (header != null) {
            View view = header.getView();
            view.layout(0, offset - view.getMeasuredHeight(), width, offset);
        }
        if (footer != null) {
            View view = footer.getView();
            view.layout(0, height + offset, width, height + offset + view.getMeasuredHeight());
        }
    }
}
