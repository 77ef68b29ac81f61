/*
 * Shows a row of period chips in a RecyclerView with one chip highlighted at a time, tracked by
 * each bean's type flag. A tap clears the flag on every item, sets it on the tapped one, reports
 * the position and date to the listener and redraws all chips. The first item, when flagged, shows
 * the fixed text 全部 instead of its date.
 */
package com.calvevia.main.home.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calvevia.carloan.R;
import com.calvevia.main.home.entity.ProductSelectionQX;

import java.util.ArrayList;
import java.util.List;

public class ProductSelectionQXAdapter extends RecyclerView.Adapter {

    private boolean allSelected = false;
    private Context context;
    /**
     * Starts empty so there are no chips before setItems. The caller's list is stored as is, and
     * both appendItems and taps modify its beans.
     */
    private List<ProductSelectionQX.ProductSelectionBena> items = new ArrayList<>();
    /**
     * Public, so callers may assign it directly. setOnDateSelectSumListener does the same.
     */
    public OnDateSelectSum dateSelectListener;

    public ProductSelectionQXAdapter(Context context) {
        this.context = context;
    }

    public void setItems(List<ProductSelectionQX.ProductSelectionBena> items) {
        // A null argument keeps the current items, but the refresh still runs.
        if (items != null) {
            this.items = items;
        }
        notifyDataSetChanged();
    }

    public void appendItems(List<ProductSelectionQX.ProductSelectionBena> items) {
        if (this.items != null) {
            // Null or empty input adds nothing, and the view is refreshed either way.
            if (items != null && items.size() > 0) {
                this.items.addAll(items);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((ViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView dateText;

        public ViewHolder(View itemView) {
            super(itemView);
            dateText = itemView.findViewById(R.id.product_one_tv);
        }
    }

    public ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_product_selection_qx,
                parent, false);
        return new ViewHolder(view);
    }

    public void bindItem(ViewHolder viewHolder, int position) {
        ProductSelectionQX.ProductSelectionBena bena = items.get(position);
        // Only position 0 swaps its date for the fixed label, and only while flagged. An unflagged
        // first item shows its date like any other chip.
        if (position == 0 && bena.isType()) {
            viewHolder.dateText.setText("全部");
            viewHolder.dateText.setTextColor(context.getResources().getColor(R.color.white));
            viewHolder.dateText.setBackgroundResource(R.drawable.bg_shape_circular_415cef_2dp);
        } else {
            // Unflagged chips use the R.color._4B545F text with the 2d5e9 background. Flagged
            // chips use white text on the same background as the selected first chip.
            if (!bena.isType()) {
                viewHolder.dateText.setText(bena.getDate());
                viewHolder.dateText.setTextColor(context.getResources().getColor(R.color._4B545F));
                viewHolder.dateText.setBackgroundResource(R.drawable.bg_shape_circular_2d5e9_2dp);
            } else {
                viewHolder.dateText.setText(bena.getDate());
                viewHolder.dateText.setTextColor(context.getResources().getColor(R.color.white));
                viewHolder.dateText.setBackgroundResource(R.drawable.bg_shape_circular_415cef_2dp);
            }
        }
        viewHolder.dateText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing every flag before setting the tapped one keeps exactly one chip
                // flagged, and tapping an already flagged chip reports it again. The listener runs
                // before the redraw and must be registered before any tap.
                for (ProductSelectionQX.ProductSelectionBena it : items) {
                    it.setType(false);
                }
                items.get(position).setType(true);
                dateSelectListener.onDateSelected(position, bena.getDate());
                notifyDataSetChanged();
            }
        });
    }

    public interface OnDateSelectSum {
        void onDateSelected(int position, String date);
    }

    public void setOnDateSelectSumListener(OnDateSelectSum listener) {
        this.dateSelectListener = listener;
    }
}
