/*
 * A ListView with a text header and footer added in the constructor. onTouchEvent watches for a
 * downward drag that starts at the top. A long enough drag shows the header and calls the
 * OnStartRunListener, and stopRefresh hides the header again. The footer text follows hasMoreLoad,
 * endLoad and setLoadFail.
 */
package com.bravivia.vyindai.ui.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.bravivia.wysd_library.R;

/**
 * ListView with a pull-down refresh (a pull from the top calls OnStartRunListener and shows a
 * header until stopRefresh) and a footer telling whether more pages can be loaded.
 */
public class ScrollBottomLoadListView extends ListView {

    /** Item clicks and scrolling of the list. */
    public interface OnScrollBottomListener extends AdapterView.OnItemClickListener, AbsListView.OnScrollListener {
    }

    public interface OnStartRunListener {
        void onStartRun();
    }

    private final TextView header;
    private final TextView footer;
    private OnStartRunListener onStartRunListener;
    private boolean hasMore;
    /**
     * -1 means no pull is being tracked; otherwise it holds the y of a touch-down made at the top.
     */
    private float downY = -1;

    public ScrollBottomLoadListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        header = line(context, R.string.wysd_refreshing);
        footer = line(context, R.string.wysd_load_more);
        header.setVisibility(GONE);
        // Passing false for isSelectable keeps the header and footer from being clickable list
        // items.
        addHeaderView(header, null, false);
        addFooterView(footer, null, false);
    }

    private TextView line(Context context, int text) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        // 12 dp of padding at density 2.0 is 24 px on every side.
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        return view;
    }

    public void setOnScrollBottomListener(OnScrollBottomListener listener) {
        setOnItemClickListener(listener);
        setOnScrollListener(listener);
    }

    public void setOnStartRunListener(OnStartRunListener listener) {
        onStartRunListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // At the top means the first visible position is 0 and its view is not scrolled up.
        // Position 0 is the header, so a scrolled list never counts.
        boolean atTop = getFirstVisiblePosition() == 0 && (getChildCount() == 0 || getChildAt(0).getTop() >= 0);
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // A touch-down away from the top clears downY, so a later release cannot trigger a
            // refresh.
            downY = atTop ? ev.getY() : -1;
        } else if (ev.getAction() == MotionEvent.ACTION_UP && downY >= 0 && atTop
                && ev.getY() - downY > 80 * getResources().getDisplayMetrics().density) {
            // downY is reset before the callback so one drag triggers at most one refresh.
            downY = -1;
            header.setVisibility(VISIBLE);
            if (onStartRunListener != null) {
                onStartRunListener.onStartRun();
            }
        }
        // The event always goes on to ListView, so normal scrolling and clicks still work.
        return super.onTouchEvent(ev);
    }

    /** Hides the pull-down header. */
    public void stopRefresh() {
        header.setVisibility(GONE);
    }

    public void hideBottomView() {
        footer.setVisibility(GONE);
    }

    public void hasMoreLoad(boolean hasMore) {
        // The flag is kept for later endLoad calls, which reuse it.
        this.hasMore = hasMore;
        endLoad();
    }

    /** A page has arrived: the footer tells whether more can come. */
    public void endLoad() {
        // Showing the footer here undoes an earlier hideBottomView.
        footer.setVisibility(VISIBLE);
        footer.setText(hasMore ? R.string.wysd_load_more : R.string.wysd_no_more);
    }

    public void setLoadFail() {
        // This replaces whatever text the footer had, until the next endLoad.
        footer.setVisibility(VISIBLE);
        footer.setText(R.string.wysd_load_fail);
    }
}
