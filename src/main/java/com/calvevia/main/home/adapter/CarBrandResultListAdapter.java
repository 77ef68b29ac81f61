/*
 * Shows car brand search results as a plain list of brand names that respond to taps. setBrands
 * swaps in a new list and addBrands appends to the current one, and both are followed by a full
 * redraw. Each row's holder looks up its views once. Binding sets the brand name and sends taps on
 * the result layout to an optional listener, along with the brand and its position.
 */
package com.calvevia.main.home.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvevia.carloan.R;
import com.calvevia.lib_car_calculator.bean.CarBrandEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索车品牌结果列表adapter
 */

public class CarBrandResultListAdapter extends RecyclerView.Adapter<CarBrandResultListAdapter.ViewHolder> {

    /**
     * Initialised here and only ever replaced by a non-null list, so getItemCount never sees null.
     */
    private List<CarBrandEntity.ResultBean.BrandListBean.AssembleBrandListBean> brandList = new ArrayList<>();
    private OnItemClickListener itemClickListener;
    private Context context;

    public CarBrandResultListAdapter(Context context) {
        this.context = context;
    }

    public void setBrands(List<CarBrandEntity.ResultBean.BrandListBean.AssembleBrandListBean> brandList) {
        if (null != brandList) {
            // Held as the same object, so the caller's list becomes the adapter's own list and is
            // what addBrands later appends to.
            this.brandList = brandList;
        }
        notifyDataSetChanged();
    }

    public void addBrands(List<CarBrandEntity.ResultBean.BrandListBean.AssembleBrandListBean> brandList) {
        if (null != this.brandList && null != brandList && brandList.size() > 0) {
            this.brandList.addAll(brandList);
        }
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        bindBrandItem(holder, position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    public ViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.adapter_search_carbrand_result, parent, false);
        return new ViewHolder(contentView);
    }

    public void bindBrandItem(ViewHolder holder, final int position) {
        final CarBrandEntity.ResultBean.BrandListBean.AssembleBrandListBean brand = brandList.get(position);
        holder.brandName.setText(brand.getBrandName());
        // Taps are taken from the layout_resultcar view rather than from itemView; each rebind
        // replaces the previous listener.
        holder.resultLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != itemClickListener) {
                    // position is the value captured at bind time.
                    itemClickListener.onItemClick(brand, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return brandList.size();
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(CarBrandEntity.ResultBean.BrandListBean.AssembleBrandListBean brand, int position);
    }

    /**
     * A non-static inner class, so each holder keeps a reference to its adapter.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView brandImage;
        private TextView brandName;
        private View divider;
        private LinearLayout resultLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            brandImage = (ImageView) itemView.findViewById(R.id.img_carbrand);
            brandName = (TextView) itemView.findViewById(R.id.name_carbrand);
            divider = itemView.findViewById(R.id.line_carbrand);
            // The cast requires the view with this id to be a LinearLayout in the row layout.
            resultLayout = (LinearLayout) itemView.findViewById(R.id.layout_resultcar);
        }
    }
}
