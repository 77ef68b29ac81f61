/*
 * Lists a user's orders in a RecyclerView, one row per TUserOrderListBean, and reports taps to an
 * optional OnItemClickListener. setItems replaces the data and addItems appends to it, and each
 * rebinds every row. onBindViewHolder fills the product, amount, car, date, term and rate. It then
 * picks the status label, the date row and the comment button from the order status code, and
 * attaches fresh click handlers. setOnItemClickListener may be called at any time, because the
 * handlers read the listener field only when clicked.
 */
package com.calvevia.main.order.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calvevia.carloan.R;
import com.calvevia.main.order.entity.OrderListEntity;

import java.util.ArrayList;
import java.util.List;

public class OrderListAdapter extends RecyclerView.Adapter<OrderListAdapter.ViewHolder>{

    /**
     * Null until setOnItemClickListener is called, and taps are ignored while it stays null.
     */
    private OnItemClickListener itemClickListener;
    public interface OnItemClickListener {
        /**
         * Called for a tap anywhere on the row's layoutItem, with the bean and the position it was
         * bound at.
         */
        void onItemClick(OrderListEntity.ResultBean.TUserOrderListBean bean, int position);
        /**
         * Called only from the comment button, which is visible just for completed orders whose
         * bean asks for it.
         */
        void onCommentClick(OrderListEntity.ResultBean.TUserOrderListBean bean, int position);
    }

    private Context context;
    private LayoutInflater inflater;
    /**
     * Starts empty. setItems may swap in the caller's list object, which addItems then appends
     * into.
     */
    private List<OrderListEntity.ResultBean.TUserOrderListBean> items;

    public OrderListAdapter(Context context) {
        this.context = context;
        items = new ArrayList<>();
        inflater = LayoutInflater.from(context);
    }

    public void setItems(List<OrderListEntity.ResultBean.TUserOrderListBean> items) {
        // A null list leaves the current items in place but still rebinds every row.
        if(items != null) {
            this.items = items;
        }
        this.notifyDataSetChanged();
    }

    public void addItems(List<OrderListEntity.ResultBean.TUserOrderListBean> items){
        // Only non-empty lists are appended, yet the adapter notifies in every case.
        if(this.items != null && items != null && items.size() > 0){
            this.items.addAll(items);
        }
        this.notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with parent but not attaching gives the row the RecyclerView's layout params
        // and leaves adding it to the RecyclerView.
        return new ViewHolder(inflater.inflate(R.layout.adapter_order_list,parent,false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final OrderListEntity.ResultBean.TUserOrderListBean bean = items.get(position);
        holder.orderName.setText(bean.getProductName());
        // String concatenation appends a unit suffix. For example, a getMoney of 10 shows "10万", a
        // timeLimit of 36 shows "36期", and a monthRate of 0.8 shows "0.8%".
        holder.orderApplyMoney.setText(bean.getGetMoney() + "万");
        holder.orderApplyCar.setText(bean.getApplicantCar());
        holder.orderApplyDate.setText(bean.getApplicantDateShow());
        holder.orderDateNum.setText(bean.getTimeLimit() + "期");
        holder.orderMonthRate.setText(bean.getMonthRate() + "%");
        // These four codes set the status label, date row and comment button. Any other code, or
        // none, clears them, so a recycled row keeps nothing of the previous binding.
        if("112002".equals(bean.getOrderStatus())){
            // The code constants go first in equals, so a null status simply matches nothing and
            // falls through to the last branch.
            holder.orderStatus.setText("申请中");
            holder.orderStatus.setTextColor(context.getResources().getColor(R.color._FFA505));
            holder.layoutOtherDate.setVisibility(View.GONE);
            holder.orderComment.setVisibility(View.GONE);
        }else if("112009".equals(bean.getOrderStatus())){
            holder.orderStatus.setText("审核中");
            holder.orderStatus.setTextColor(context.getResources().getColor(R.color._FFA505));
            holder.layoutOtherDate.setVisibility(View.GONE);
            holder.orderComment.setVisibility(View.GONE);
        }else if("112001".equals(bean.getOrderStatus())){
            holder.orderStatus.setText("已完成");
            holder.orderStatus.setTextColor(context.getResources().getColor(R.color._AAB1B9));
            // Only the 112001 and 112012 codes show the date row. Both take the date from
            // getCompleteDateShow and differ only in the caption before it.
            holder.layoutOtherDate.setVisibility(View.VISIBLE);
            holder.orderTextOtherDate.setText("完成日期：");
            holder.orderOtherDate.setText(bean.getCompleteDateShow());
            // Even for this code the comment button stays hidden unless the bean's
            // isShowRateButton flag is true.
            if(bean.isShowRateButton()){
                holder.orderComment.setVisibility(View.VISIBLE);
            }else{
                holder.orderComment.setVisibility(View.GONE);
            }
        }else if("112012".equals(bean.getOrderStatus())){
            holder.orderStatus.setText("已关闭");
            holder.orderStatus.setTextColor(context.getResources().getColor(R.color._AAB1B9));
            holder.layoutOtherDate.setVisibility(View.VISIBLE);
            holder.orderTextOtherDate.setText("关闭日期：");
            holder.orderOtherDate.setText(bean.getCompleteDateShow());
            holder.orderComment.setVisibility(View.GONE);
        }else{
            // The label is emptied but keeps whatever text color the holder last had, which cannot
            // be seen while the text is empty.
            holder.orderStatus.setText("");
            holder.layoutOtherDate.setVisibility(View.GONE);
            holder.orderComment.setVisibility(View.GONE);
        }

        // Handlers are replaced on every bind, so a recycled holder reports the bean and position
        // of its latest binding only.
        holder.layoutItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(itemClickListener != null){
                    itemClickListener.onItemClick(bean,position);
                }
            }
        });

        // A GONE comment button cannot be tapped, so onCommentClick only comes from rows where the
        // button is shown.
        holder.orderComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(itemClickListener != null){
                    itemClickListener.onCommentClick(bean,position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Always the size of the current list, which setItems and addItems keep non-null.
        return items.size();
    }

    /**
     * ButterKnife.bind in the constructor fills every annotated field from the inflated row before
     * onBindViewHolder uses them.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.layout_item)
        RelativeLayout layoutItem;
        @BindView(R.id.order_name)
        TextView orderName;
        @BindView(R.id.order_apply_money)
        TextView orderApplyMoney;
        @BindView(R.id.order_apply_car)
        TextView orderApplyCar;
        @BindView(R.id.order_apply_date)
        TextView orderApplyDate;
        @BindView(R.id.order_text_other_date)
        TextView orderTextOtherDate;
        @BindView(R.id.order_other_date)
        TextView orderOtherDate;
        @BindView(R.id.order_date_num)
        TextView orderDateNum;
        @BindView(R.id.order_month_rate)
        TextView orderMonthRate;
        @BindView(R.id.order_comment)
        TextView orderComment;
        @BindView(R.id.order_status)
        TextView orderStatus;
        @BindView(R.id.layout_other_date)
        LinearLayout layoutOtherDate;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Passing null turns click reporting off for all rows, including rows already bound.
     */
    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
