/*
 * Flattens groups into one list by walking them in order and adding up each group's header, child
 * and footer rows. Every position lookup rescans from the first group, so the cost grows with the
 * number of groups. The subclass's counts must not change without a notify call. Binding and
 * clicks both turn a flat position back into a group and child index with the same arithmetic.
 */
package com.calvevia.lib_car_calculator.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * A RecyclerView adapter over groups: each group shows an optional header, its children and an
 * optional footer, one after the other. Subclasses describe the groups; this class maps list
 * positions to (group, child) and back, and reports child clicks.
 */
public abstract class GroupedRecyclerViewAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    /**
     * View types are fixed per kind of row, so all headers share one layout, all footers another
     * and all children a third.
     */
    public static final int TYPE_HEADER = 1;
    public static final int TYPE_FOOTER = 2;
    public static final int TYPE_CHILD = 3;

    protected Context mContext;
    private OnChildClickListener mOnChildClickListener;

    public GroupedRecyclerViewAdapter(Context context) {
        mContext = context;
    }

    public abstract int getGroupCount();

    public abstract int getChildrenCount(int groupPosition);

    public abstract boolean hasHeader(int groupPosition);

    public abstract boolean hasFooter(int groupPosition);

    public abstract int getHeaderLayout(int viewType);

    public abstract int getFooterLayout(int viewType);

    public abstract int getChildLayout(int viewType);

    public abstract void onBindHeaderViewHolder(BaseViewHolder holder, int groupPosition);

    public abstract void onBindFooterViewHolder(BaseViewHolder holder, int groupPosition);

    public abstract void onBindChildViewHolder(BaseViewHolder holder, int groupPosition, int childPosition);

    public void setOnChildClickListener(OnChildClickListener listener) {
        mOnChildClickListener = listener;
    }

    /**
     * Rows of one group: header, children and footer.
     */
    private int countGroupItems(int groupPosition) {
        // A group with a header, three children and no footer takes four rows.
        return (hasHeader(groupPosition) ? 1 : 0) + getChildrenCount(groupPosition) + (hasFooter(groupPosition) ? 1 : 0);
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (int i = 0; i < getGroupCount(); i++) {
            count += countGroupItems(i);
        }
        return count;
    }

    /**
     * The group a list position falls in, or -1 when it is past the end.
     */
    public int getGroupPositionForPosition(int position) {
        // start is the end of group i once its rows are added. With groups of 4 and 2 rows,
        // positions 0 to 3 give group 0 and positions 4 to 5 give group 1.
        int start = 0;
        for (int i = 0; i < getGroupCount(); i++) {
            start += countGroupItems(i);
            if (position < start) {
                return i;
            }
        }
        // Returned when position is at or past getItemCount(), including whenever there are no
        // groups.
        return -1;
    }

    /**
     * The list position of a group's first row.
     */
    private int getGroupStart(int groupPosition) {
        int start = 0;
        for (int i = 0; i < groupPosition; i++) {
            start += countGroupItems(i);
        }
        return start;
    }

    @Override
    public int getItemViewType(int position) {
        int group = getGroupPositionForPosition(position);
        // Positions come from RecyclerView and are below getItemCount, so group is a real index
        // here and offset is the row's index inside it.
        int offset = position - getGroupStart(group);
        if (hasHeader(group) && offset == 0) {
            return TYPE_HEADER;
        }
        // The footer is the group's last row. With a header, three children and a footer, that is
        // offset 4 of 5 rows.
        if (hasFooter(group) && offset == countGroupItems(group) - 1) {
            return TYPE_FOOTER;
        }
        return TYPE_CHILD;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each layout method receives the type it is for, so the subclass sees 1, 2 or 3.
        int layout = viewType == TYPE_HEADER ? getHeaderLayout(viewType)
                : viewType == TYPE_FOOTER ? getFooterLayout(viewType) : getChildLayout(viewType);
        View view = LayoutInflater.from(mContext).inflate(layout, parent, false);
        return new BaseViewHolder(mContext, view);
    }

    @Override
    public void onBindViewHolder(final BaseViewHolder holder, int position) {
        int group = getGroupPositionForPosition(position);
        int type = getItemViewType(position);
        if (type == TYPE_HEADER) {
            onBindHeaderViewHolder(holder, group);
        } else if (type == TYPE_FOOTER) {
            onBindFooterViewHolder(holder, group);
        } else {
            // The child index skips the header row: in a group that starts at position 4 and has a
            // header, position 6 is child 1.
            onBindChildViewHolder(holder, group, position - getGroupStart(group) - (hasHeader(group) ? 1 : 0));
            // A new listener on every bind replaces the old one on a recycled view. Headers and
            // footers never get one, and since their view types differ, their holders are never
            // recycled from child rows.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time, so rows moved since binding report right.
                    int position = holder.getAdapterPosition();
                    // NO_POSITION means the row is being removed or a layout is still pending
                    // after a data change, so the click is dropped.
                    if (mOnChildClickListener == null || position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    // The same arithmetic as in binding, repeated with the position read at click
                    // time.
                    int group = getGroupPositionForPosition(position);
                    int child = position - getGroupStart(group) - (hasHeader(group) ? 1 : 0);
                    mOnChildClickListener.onChildClick(GroupedRecyclerViewAdapter.this, holder, group, child);
                }
            });
        }
    }

    /**
     * Child positions are counted within their group, not across the whole list.
     */
    public interface OnChildClickListener {
        void onChildClick(GroupedRecyclerViewAdapter adapter, BaseViewHolder holder, int groupPosition, int childPosition);
    }
}
