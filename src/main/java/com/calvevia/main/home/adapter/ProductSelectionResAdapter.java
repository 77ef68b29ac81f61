/*
 * RecyclerView adapter that shows a list of strings, one row per string, filling only the title
 * view of each row. The RecyclerView callbacks just forward to inflateViewHolder and bindItem.
 * setItems replaces the list and addItems appends to it, and both redraw every row through
 * notifyDataSetChanged.
 */
package com.calvevia.main.home.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calvevia.carloan.R;

import java.util.ArrayList;
import java.util.List;

public class ProductSelectionResAdapter extends RecyclerView.Adapter<ProductSelectionResAdapter.ViewHolder> {

    private LayoutInflater inflater;
    /**
     * Starts as an empty list, so getItemCount is 0 and addItems works before any setItems call.
     */
    private List<String> items = new ArrayList<>();
    private OnItemClickListener itemClickListener;

    @Override
    public int getItemCount() {
        return items.size();
    }

    public ProductSelectionResAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        bindItem(holder, position);
    }

    public void setItems(List<String> items) {
        // A null list is ignored and the old items stay, but the redraw still runs; a non-null
        // list is kept by reference, so addItems later appends into the caller's own list.
        if (items != null)
            this.items = items;
        notifyDataSetChanged();

    }

    public void addItems(List<String> items) {
        // Null or empty input adds nothing; for example, 3 items plus [a, b] gives 5 rows, in that
        // order.
        if (null != this.items && null != items && items.size() > 0)
            this.items.addAll(items);
        notifyDataSetChanged();
    }

    public ViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false lets the row's layout params be read, while
        // leaving the attaching to RecyclerView.
        return new ViewHolder(inflater.inflate(R.layout.adapter_product_selection_re, parent, false));
    }

    public void bindItem(ViewHolder holder, int position) {

        // Only the title text is set per position; the time, person-count and image views keep
        // what the layout gives them.
        holder.titleFindlistAdapter.setText(items.get(position));
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick();
    }

    /**
     * Fields are package-private so the generated binder in this package can assign them;
     * ButterKnife.bind in the constructor fills them from the row view.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.layout_findlist_adapter)
        RelativeLayout layoutFindlistAdapter;
        @BindView(R.id.title_findlist_adapter)
        TextView titleFindlistAdapter;
        @BindView(R.id.time_findlist_adapter)
        TextView timeFindlistAdapter;
        @BindView(R.id.personnum_findlist_adapter)
        TextView personnumFindlistAdapter;
        @BindView(R.id.img_findlist_adapter)
        ImageView imgFindlistAdapter;
        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
