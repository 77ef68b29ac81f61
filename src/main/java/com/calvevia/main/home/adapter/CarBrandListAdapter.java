/*
 * Lists car brands in alphabetical groups under sticky initial-letter headers. addBrands appends
 * to a list that starts empty. Each row shows the brand name and a logo loaded with Glide, and
 * forwards taps to an optional listener. The header methods derive a group from each brand's
 * initial and show that initial in a shared header view.
 */
package com.calvevia.main.home.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.calvevia.carloan.R;
import com.calvevia.lib_car_calculator.bean.CarBrandEntity;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 车品牌列表Adapter
 */

public class CarBrandListAdapter extends RecyclerView.Adapter implements StickyRecyclerHeadersAdapter<RecyclerView.ViewHolder> {

    private List<CarBrandEntity.ResultBean.BrandListBean.AssembleBrandListBean> brandList;
    private Context context;
    /**
     * The listener is public and can also be set through setItemClickListener; while it is null,
     * taps do nothing.
     */
    public OnChildItemClickListener itemClickListener;

    public CarBrandListAdapter(Context context) {
        this.context = context;
        brandList = new ArrayList<>();
    }

    public void addBrands(List<CarBrandEntity.ResultBean.BrandListBean.AssembleBrandListBean> brandList) {
        // The argument must be non-null, since addAll on null throws. There is no replace method,
        // so the list only grows.
        this.brandList.addAll(brandList);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_item_carbrand_list, parent, false);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final CarBrandEntity.ResultBean.BrandListBean.AssembleBrandListBean brand = brandList.get(position);
        final TextView nameCarbrand = (TextView) holder.itemView.findViewById(R.id.name_carbrand);
        nameCarbrand.setText(brand.getBrandName());
        ImageView imgCarbrand = (ImageView) holder.itemView.findViewById(R.id.img_carbrand);
        // The same placeholder shows while the logo loads and after a failed load, so a missing
        // logo looks the same as one still loading.
        Glide.with(this.context).load(brand.getLogoUrl())
                .placeholder(R.mipmap.icon_car_brand_placeholder)
                .error(R.mipmap.icon_car_brand_placeholder)
                .into(imgCarbrand);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != itemClickListener) {
                    // Reports the position the row had when it was bound.
                    itemClickListener.onChildItemClick(brand, position);
                }
            }
        });
    }

    @Override
    public long getHeaderId(int position) {
        // Rows with equal ids share one header, so the list must already be ordered by initial.
        // For the initial "B", the id is the char code 66. An empty initial makes charAt throw.
        return brandList.get(position).getInitial().charAt(0);
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        final View view = LayoutInflater.from(this.context).inflate(R.layout.item_header_carbrand_list, parent, false);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        CarBrandEntity.ResultBean.BrandListBean.AssembleBrandListBean brand = brandList.get(position);
        ((TextView) holder.itemView).setText(brand.getInitial());
    }

    @Override
    public int getItemCount() {
        return brandList.size();
    }

    public void setItemClickListener(OnChildItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface OnChildItemClickListener {
        void onChildItemClick(CarBrandEntity.ResultBean.BrandListBean.AssembleBrandListBean assembleBrandListBean, int position);
    }
}
