/*
 * Stand-in for SmartRefreshLayout (stubs/): a pull-to-refresh container around one content view.
 * Pulling the content down at its top (or up at its end, when load-more is on) moves it with the
 * finger; letting go past the trigger distance holds it there with a progress spinner in the gap
 * and calls the refresh (load-more) listener, until finishRefresh (finishLoadMore) is called.
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private final int triggerDistance;
    private final int touchSlop;
    private final ProgressBar spinner;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean enableLoadMore = true;
    private boolean busy;
    private float downY;
    private boolean dragging;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        triggerDistance = (int) (60 * getResources().getDisplayMetrics().density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // A plain ProgressBar stands in for the header and footer here, unlike SmartRefreshLayout,
        // which draws them with RefreshHeader and RefreshFooter views that can be replaced.
        spinner = new ProgressBar(context);
        spinner.setVisibility(GONE);
        addView(spinner, new LayoutParams(triggerDistance / 2, triggerDistance / 2, Gravity.CENTER_HORIZONTAL));
    }

    /**
     * This setter and setEnableLoadMore return nothing in this stub, while SmartRefreshLayout
     * returns the layout so the setters can be chained.
     */
    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    public void setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
    }

    @Override
    public void finishRefresh() {
        release();
    }

    @Override
    public void finishLoadMore() {
        release();
    }

    /**
     * The content view: the child given in the layout (the spinner is the first child).
     */
    private View content() {
        return getChildCount() > 1 ? getChildAt(1) : null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        View content = content();
        if (busy || content == null) {
            return false;
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            dragging = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            float dy = ev.getY() - downY;
            dragging = (dy > touchSlop && !content.canScrollVertically(-1))
                    || (dy < -touchSlop && enableLoadMore && !content.canScrollVertically(1));
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View content = content();
        if (busy || content == null) {
            return false;
        }
        float dy = ev.getY() - downY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                return true;
            case MotionEvent.ACTION_MOVE:
                // Half the finger's travel, and never the wrong way.
                content.setTranslationY(dy > 0 ? dy / 2 : (enableLoadMore ? dy / 2 : 0));
                return true;
            case MotionEvent.ACTION_UP:
                if (dy / 2 >= triggerDistance && refreshListener != null) {
                    hold(triggerDistance);
                    refreshListener.onRefresh(this);
                } else if (-dy / 2 >= triggerDistance && enableLoadMore && loadMoreListener != null) {
                    hold(-triggerDistance);
                    loadMoreListener.onLoadMore(this);
                } else {
                    release();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                release();
                return true;
            default:
                return true;
        }
    }

    /**
     * Keeps the content moved by offset and shows the spinner in the gap it leaves.
     */
    private void hold(int offset) {
        busy = true;
        content().setTranslationY(offset);
        LayoutParams params = (LayoutParams) spinner.getLayoutParams();
        params.gravity = Gravity.CENTER_HORIZONTAL | (offset > 0 ? Gravity.TOP : Gravity.BOTTOM);
        spinner.setLayoutParams(params);
        spinner.setTranslationY(offset / 4);
        spinner.setVisibility(VISIBLE);
    }

    private void release() {
        busy = false;
        dragging = false;
        spinner.setVisibility(GONE);
        View content = content();
        if (content != null) {
            content.animate().translationY(0).setDuration(200).start();
        }
    }
}
