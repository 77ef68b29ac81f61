/*
 * Shows the flow entries of one order as a vertical timeline in a RecyclerView, one row per
 * OrderFlowListBean. setItems replaces the list and addItems appends to it; both then have every
 * row rebound. onCreateViewHolder inflates a row, whose views ViewHolder binds through
 * ButterKnife. onBindViewHolder fills the text, resizes the row once its text is laid out, and
 * styles the connector lines by position. The first entry gets the check icon and _415CEF color,
 * and every later entry gets the uncheck icon and _AAB1B9.
 */
package com.calvevia.main.order.adapter;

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
import com.calvevia.main.order.entity.OrderDetailEntity;
import com.bravivia.okhttp.utils.ApkUtils;

import java.util.ArrayList;
import java.util.List;

public class OrderFlowListAdapter extends RecyclerView.Adapter<OrderFlowListAdapter.ViewHolder>{
    private Context context;
    private LayoutInflater inflater;
    /**
     * Starts empty, so getItemCount is 0 before any data arrives. After setItems it is the
     * caller's own list object, which addItems then appends into.
     */
    private List<OrderDetailEntity.ResultBean.OrderFlowListBean> items;

    public OrderFlowListAdapter(Context context) {
        this.context = context;
        items = new ArrayList<>();
        inflater = LayoutInflater.from(context);
    }

    public void setItems(List<OrderDetailEntity.ResultBean.OrderFlowListBean> items) {
        // A null list keeps the current items, yet the adapter still notifies, so the rows are
        // only rebound.
        if(items != null) {
            this.items = items;
        }
        this.notifyDataSetChanged();
    }

    public void addItems(List<OrderDetailEntity.ResultBean.OrderFlowListBean> items){
        // Only a non-empty list is appended. Either way the whole data set is reported as changed
        // rather than the inserted range.
        if(this.items != null && items != null && items.size() > 0){
            this.items.addAll(items);
        }
        this.notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false leaves attaching the row to the RecyclerView, while parent still supplies
        // layout params for the row's root.
        return new ViewHolder(inflater.inflate(R.layout.adapter_order_flow_list,parent,false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // The RecyclerView asks only for positions below getItemCount, so the lookup stays in
        // range.
        OrderDetailEntity.ResultBean.OrderFlowListBean bean = items.get(position);
        holder.contentProgress.setText(bean.getFlowDescription());
        holder.timeProgress.setText(bean.getCreateTimeShow());
        // Once laid out, a description that wraps past the default height gets a taller row, and
        // any other the default 57dp again, as the holder may have been enlarged for another entry
        holder.contentProgress.post(new Runnable() {

            @Override
            public void run() {
                if (holder.contentProgress.getHeight() > 57) {
                    // The height is changed on the view's existing params and set back, which
                    // makes the row lay out again at the new height.
                    RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) holder.rl_order_flow_list.getLayoutParams();
                    // dpToPx turns the dp size into pixels for this context's display, so the row
                    // keeps the same physical height across screen densities.
                    params.height = ApkUtils.dpToPx(context,74.0F);
                    holder.rl_order_flow_list.setLayoutParams(params);
                } else {
                    RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) holder.rl_order_flow_list.getLayoutParams();
                    params.height = ApkUtils.dpToPx(context,57.0F);
                    holder.rl_order_flow_list.setLayoutParams(params);
                }
            }
        });
        // Each branch sets the visibility and color of every line it shows, because holders are
        // recycled across positions. With a single item only this branch runs, and as it is also
        // the last, it has no line below it.
        if(position == 0){
            // For example, with three items, position 0 shows only its bottom line, position 1
            // shows both lines, and position 2 shows only its top line.
            holder.toplineProgress.setVisibility(View.INVISIBLE);
            holder.bottomlineProgress.setVisibility(items.size() > 1 ? View.VISIBLE : View.INVISIBLE);
            holder.bottomlineProgress.setBackgroundColor(context.getResources().getColor(R.color._415CEF));
            holder.imageProgress.setImageResource(R.mipmap.icon_orderflow_check);
            holder.contentProgress.setTextColor(context.getResources().getColor(R.color._415CEF));
            holder.timeProgress.setTextColor(context.getResources().getColor(R.color._415CEF));
        }else{
            // Reached only for the last entry of a list of two or more. It joins the line from the
            // entry above and ends the timeline.
            if(position == items.size() - 1){
                holder.toplineProgress.setVisibility(View.VISIBLE);
                holder.toplineProgress.setBackgroundColor(context.getResources().getColor(R.color._AAB1B9));
                holder.bottomlineProgress.setVisibility(View.INVISIBLE);
                holder.imageProgress.setImageResource(R.mipmap.icon_orderflow_uncheck);
                holder.contentProgress.setTextColor(context.getResources().getColor(R.color._AAB1B9));
                holder.timeProgress.setTextColor(context.getResources().getColor(R.color._AAB1B9));
            }else{
                // Middle entries connect both upward and downward, and both lines take _AAB1B9.
                holder.toplineProgress.setVisibility(View.VISIBLE);
                holder.toplineProgress.setBackgroundColor(context.getResources().getColor(R.color._AAB1B9));
                holder.bottomlineProgress.setVisibility(View.VISIBLE);
                holder.bottomlineProgress.setBackgroundColor(context.getResources().getColor(R.color._AAB1B9));
                holder.imageProgress.setImageResource(R.mipmap.icon_orderflow_uncheck);
                holder.contentProgress.setTextColor(context.getResources().getColor(R.color._AAB1B9));
                holder.timeProgress.setTextColor(context.getResources().getColor(R.color._AAB1B9));
            }

        }

    }

    @Override
    public int getItemCount() {
        // Reads the current list on every call, so it matches whatever setItems or addItems left
        // there.
        return items.size();
    }

    /**
     * The annotated fields stay null until ButterKnife.bind in the constructor fills them from the
     * row by id, and onBindViewHolder relies on all six.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.topline_progress)
        TextView toplineProgress;
        @BindView(R.id.bottomline_progress)
        TextView bottomlineProgress;
        @BindView(R.id.image_progress)
        ImageView imageProgress;
        @BindView(R.id.content_progress)
        TextView contentProgress;
        @BindView(R.id.time_progress)
        TextView timeProgress;
        @BindView(R.id.rl_order_flow_list)
        RelativeLayout rl_order_flow_list;

        public ViewHolder(View view) {
            super(view);
            // Fails at once if the inflated layout lacks any of the annotated ids.
            ButterKnife.bind(this, view);

        }
    }
}
