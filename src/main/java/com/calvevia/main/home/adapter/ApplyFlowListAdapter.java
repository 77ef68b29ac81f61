/*
 * Shows an order's application flow as a vertical timeline in a RecyclerView. Callers replace the
 * entry list through setFlowList or extend it through addFlowList, and both redraw every row.
 * onCreateViewHolder inflates a row whose views ButterKnife binds. onBindViewHolder styles each
 * row by where it sits: it highlights the first entry and draws grey connector lines between the
 * others.
 */
package com.calvevia.main.home.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calvevia.carloan.R;
import com.calvevia.main.order.entity.OrderDetailEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 申请流水
 */
public class ApplyFlowListAdapter extends RecyclerView.Adapter<ApplyFlowListAdapter.ViewHolder> {

    private Context context;
    /**
     * Starts empty and never becomes null, because setFlowList ignores null. A non-null list is
     * kept as the same object, so later edits by the caller change what the adapter shows after
     * the next notify.
     */
    private List<OrderDetailEntity.ResultBean.OrderFlowListBean> flowList;
    private LayoutInflater inflater;

    public ApplyFlowListAdapter(Context context) {
        this.context = context;
        flowList = new ArrayList<>();
        inflater = LayoutInflater.from(context);
    }

    public void setFlowList(List<OrderDetailEntity.ResultBean.OrderFlowListBean> flowList) {
        if (null != flowList) {
            this.flowList = flowList;
        }
        // Notifies even when the argument was null, which simply redraws the current rows.
        notifyDataSetChanged();
    }

    public void addFlowList(List<OrderDetailEntity.ResultBean.OrderFlowListBean> flowList) {
        // Null or empty input leaves the list untouched; new entries are appended after the
        // existing ones.
        if (null != this.flowList && null != flowList && flowList.size() > 0) {
            this.flowList.addAll(flowList);
        }
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        bindFlowItem(holder, position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    public ViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false gives the row the parent's layout params and
        // leaves attaching the row to the RecyclerView.
        View contentView = inflater.inflate(R.layout.adapter_order_flow_list, parent, false);
        return new ViewHolder(contentView);
    }

    public void bindFlowItem(ViewHolder holder, int position) {
        OrderDetailEntity.ResultBean.OrderFlowListBean bean = flowList.get(position);
        holder.contentProgress.setText(bean.getFlowDescription());
        holder.timeProgress.setText(bean.getCreateTimeShow());

        // Every branch sets the line visibilities, the icon and the text colours, because holders
        // are recycled and would otherwise keep the previous row's styling. With three entries,
        // position 0 takes this branch, position 1 takes the middle branch and position 2 takes
        // the last branch. With one entry only this branch runs, and both lines stay hidden.
        if (position == 0) {//第一项：隐藏上方连线，高亮显示
            holder.toplineProgress.setVisibility(View.INVISIBLE);
            // A single entry is also the last, so it has no line below it.
            holder.bottomlineProgress.setVisibility(flowList.size() > 1 ? View.VISIBLE : View.INVISIBLE);
            holder.bottomlineProgress.setBackgroundColor(context.getResources().getColor(R.color._415CEF));
            holder.imageProgress.setImageResource(R.mipmap.icon_orderflow_check);
            holder.contentProgress.setTextColor(context.getResources().getColor(R.color._415CEF));
            holder.timeProgress.setTextColor(context.getResources().getColor(R.color._415CEF));
        } else if (position ==  flowList.size() - 1) {//最后一项：隐藏下方连线
            holder.toplineProgress.setVisibility(View.VISIBLE);
            holder.toplineProgress.setBackgroundColor(context.getResources().getColor(R.color._AAB1B9));
            holder.bottomlineProgress.setVisibility(View.INVISIBLE);
            holder.imageProgress.setImageResource(R.mipmap.icon_orderflow_uncheck);
            holder.contentProgress.setTextColor(context.getResources().getColor(R.color._AAB1B9));
            holder.timeProgress.setTextColor(context.getResources().getColor(R.color._AAB1B9));
        } else {
            holder.toplineProgress.setVisibility(View.VISIBLE);
            holder.toplineProgress.setBackgroundColor(context.getResources().getColor(R.color._AAB1B9));
            holder.bottomlineProgress.setVisibility(View.VISIBLE);
            holder.bottomlineProgress.setBackgroundColor(context.getResources().getColor(R.color._AAB1B9));
            holder.imageProgress.setImageResource(R.mipmap.icon_orderflow_uncheck);
            holder.contentProgress.setTextColor(context.getResources().getColor(R.color._AAB1B9));
            holder.timeProgress.setTextColor(context.getResources().getColor(R.color._AAB1B9));
        }
    }

    @Override
    public int getItemCount() {
        return flowList.size();
    }

    /**
     * The fields are package-private so the binder class in this package can assign them.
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


        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the annotated fields; a row layout that lacks any of the five ids fails here
            // rather than later during binding.
            ButterKnife.bind(this, itemView);
        }
    }
}
