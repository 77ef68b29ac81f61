/*
 * Shows car brands as an appendable RecyclerView list with sticky letter headers from the
 * stickyheadersrecyclerview library. Each row shows a brand name and a logo loaded by Glide, and a
 * tap is forwarded to the optional OnChildItemClickListener with the brand and its position. Rows
 * whose initials start with the same character share a header id, so the list is expected to
 * arrive sorted by initial for each letter to form one group.
 */
package com.calvevia.lib_car_calculator.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.calvevia.lib_car_calculator.R;
import com.calvevia.lib_car_calculator.bean.CarBrandEntity.ResultBean.BrandListBean.AssembleBrandListBean;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;

import java.util.ArrayList;
import java.util.List;

public class CarBrandListAdapter extends RecyclerView.Adapter implements StickyRecyclerHeadersAdapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<AssembleBrandListBean> mEntities;
    public CarBrandListAdapter(Context context) {
        this.context = context;
        mEntities = new ArrayList<>();
    }


    /**
     * Appends rather than replaces and rebinds every row, which also refreshes the positions
     * captured by the click listeners; entities must not be null.
     */
    public void addAll(List<AssembleBrandListBean> entities) {
        mEntities.addAll(entities);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.adapter_item_carbrand_list, parent, false); //自定义的item布局
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final AssembleBrandListBean entity = mEntities.get(position);
        TextView name_car = holder.itemView.findViewById(R.id.name_carbrand);
        name_car.setText(entity.getBrandName());
        ImageView img_carbrand = holder.itemView.findViewById(R.id.img_carbrand);
        // The same placeholder drawable covers both loading and a failed or null logo URL.
        Glide.with(context).load(entity.getLogoUrl()).placeholder(R.mipmap.icon_car_brand_placeholder).error(R.mipmap.icon_car_brand_placeholder).into(img_carbrand);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is optional; taps made before it is set do nothing.
                if(onChildItemClickListener != null){
                    onChildItemClickListener.onChildItemClick(entity,position);
                }
            }
        });

    }

    @Override
    public long getHeaderId(int position) {
        // Uses the first character's code as the id, e.g. initial "B" gives 66; an empty initial
        // makes charAt(0) throw.
        return mEntities.get(position).getInitial().charAt(0);
    }


    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(context).
                inflate(R.layout.item_header_carbrand_list, parent, false); //自定义的头部布局
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        AssembleBrandListBean entity = mEntities.get(position);
        // The header layout's root view must itself be a TextView, or this cast fails.
        TextView textView = (TextView) holder.itemView; //自定义的主要是显示标签名字的 TextView
        textView.setText(entity.getInitial());
    }


    @Override
    public int getItemCount() {
        return mEntities.size();
    }


    public OnChildItemClickListener onChildItemClickListener;

    public void setOnChildItemClickListener(OnChildItemClickListener onChildItemClickListener) {
        this.onChildItemClickListener = onChildItemClickListener;
    }

    public interface OnChildItemClickListener {
        void onChildItemClick(AssembleBrandListBean entity, int position);
    }
}
