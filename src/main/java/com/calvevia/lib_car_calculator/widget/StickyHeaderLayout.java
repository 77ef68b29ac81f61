/*
 * Pins a copy of the current group's header over a RecyclerView child. addView catches the first
 * RecyclerView added, hooks a scroll listener to it and stacks a second FrameLayout above it. On
 * each scroll, updateStickyHeader finds the group of the topmost visible row, binds one reused
 * header holder for that group and shifts the container up as the next header reaches it. The list
 * must be added as a child, from XML or through addView, before any scroll, since the container
 * exists only from then on.
 */
package com.calvevia.lib_car_calculator.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Wraps a RecyclerView. When its adapter is a GroupedRecyclerViewAdapter, the header of the group
 * at the top of the list stays pinned above the list, and the next group's header pushes it up.
 * With any other adapter it is a plain FrameLayout.
 */
public class StickyHeaderLayout extends FrameLayout {

    /**
     * The first RecyclerView child; any RecyclerView added later is an ordinary child with no
     * listener.
     */
    private RecyclerView recyclerView;
    private FrameLayout stickyContainer;
    /**
     * Created once from the adapter with the header view type and rebound for each group, so
     * scrolling creates no new views.
     */
    private BaseViewHolder stickyHolder;

    public StickyHeaderLayout(Context context) {
        super(context);
    }

    public StickyHeaderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        // The null check also stops a second hook-up: addView(stickyContainer) below re-enters
        // this method, but recyclerView is already set by then and the child is not a
        // RecyclerView.
        if (recyclerView == null && child instanceof RecyclerView) {
            recyclerView = (RecyclerView) child;
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView rv, int dx, int dy) {
                    updateStickyHeader();
                }
            });
            // Added after the list, so it draws on top of it.
            stickyContainer = new FrameLayout(getContext());
            // This two-argument addView ends in the override above; recyclerView is already set,
            // so nothing is hooked twice.
            addView(stickyContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    /**
     * Called after every scroll and layout of the list.
     */
    private void updateStickyHeader() {
        // An empty list or an adapter that is not grouped hides the pinned header rather than
        // leaving a stale one on screen.
        if (!(recyclerView.getAdapter() instanceof GroupedRecyclerViewAdapter) || recyclerView.getChildCount() == 0) {
            stickyContainer.setVisibility(GONE);
            return;
        }
        GroupedRecyclerViewAdapter adapter = (GroupedRecyclerViewAdapter) recyclerView.getAdapter();
        // Child 0 is the topmost row on screen; a NO_POSITION answer is turned into group -1 and
        // handled as no group.
        int first = recyclerView.getChildAdapterPosition(recyclerView.getChildAt(0));
        int group = first == RecyclerView.NO_POSITION ? -1 : adapter.getGroupPositionForPosition(first);
        if (group < 0 || !adapter.hasHeader(group)) {
            stickyContainer.setVisibility(GONE);
            return;
        }
        if (stickyHolder == null) {
            // Created with stickyContainer as parent so the header gets layout params for it, and
            // only once, whatever adapter sits in the list later.
            stickyHolder = adapter.onCreateViewHolder(stickyContainer, GroupedRecyclerViewAdapter.TYPE_HEADER);
            stickyContainer.addView(stickyHolder.itemView);
        }
        adapter.onBindHeaderViewHolder(stickyHolder, group);
        stickyContainer.setVisibility(VISIBLE);
        float offset = 0;
        // Starts at 1 because the top row belongs to the pinned group, so only a later header can
        // push it. Example: container 40 px high, next header's top at 25 px gives min(0, 25 - 40)
        // = -15, so the pinned header slides 15 px up; with the top at 60 px, min(0, 20) = 0 and
        // it stays put.
        for (int i = 1; i < recyclerView.getChildCount(); i++) {
            View view = recyclerView.getChildAt(i);
            int position = recyclerView.getChildAdapterPosition(view);
            if (position != RecyclerView.NO_POSITION && adapter.getItemViewType(position) == GroupedRecyclerViewAdapter.TYPE_HEADER) {
                offset = Math.min(0, view.getTop() - stickyContainer.getHeight());
                break;
            }
        }
        // offset starts at 0 and only the first header found changes it, so with no header on
        // screen after row 0 the container returns to its resting place.
        stickyContainer.setTranslationY(offset);
    }
}
