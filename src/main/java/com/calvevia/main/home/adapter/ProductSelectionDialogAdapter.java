/*
 * Shows a product's fee breakdown in a dialog as a list of amount bands. Each band has an optional
 * title, a total of other charges and a nested list of individual charges. On every bind, each
 * outer row sets up its inner RecyclerView with a new LinearLayoutManager and a new
 * CategoryAdapter, then hands it that band's charge list. The inner adapter draws one row per
 * charge showing its name, total cost and charge type, and turns empty or null values into empty
 * text.
 */
package com.calvevia.main.home.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calvevia.carloan.R;
import com.calvevia.main.home.entity.ProductSelectionDescriptionEntity;

import java.util.ArrayList;
import java.util.List;

public class ProductSelectionDialogAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * Starts empty so the dialog shows no rows before setRegions. The caller's list is kept as is,
     * and appendRegions adds into it.
     */
    private List<ProductSelectionDescriptionEntity.ResultBean.TProductRegionDTOListBean> regions = new ArrayList<>();

    public ProductSelectionDialogAdapter(Context context) {
        this.context = context;
    }

    public void setRegions(List<ProductSelectionDescriptionEntity.ResultBean.TProductRegionDTOListBean> regions) {
        // A null argument keeps the current bands, but the refresh still runs.
        if (regions != null) {
            this.regions = regions;
        }
        notifyDataSetChanged();
    }

    public void appendRegions(List<ProductSelectionDescriptionEntity.ResultBean.TProductRegionDTOListBean> regions) {
        // Null or empty input adds nothing, and the view is refreshed either way.
        if (this.regions != null) {
            if (regions != null && regions.size() > 0) {
                this.regions.addAll(regions);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return createRegionViewHolder(viewGroup, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindRegion((ViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        return regions.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView moneyRegionText;
        private TextView sumText;
        private RecyclerView detailList;

        public ViewHolder(View itemView) {
            super(itemView);
            moneyRegionText = itemView.findViewById(R.id.selection_dailog_title);
            sumText = itemView.findViewById(R.id.selection_dailog_bon_tv);
            detailList = itemView.findViewById(R.id.selection_dailog_rlv);
        }
    }

    public ViewHolder createRegionViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_product_selection_dailog,
                viewGroup, false);
        return new ViewHolder(view);
    }

    public void bindRegion(ViewHolder viewHolder, int position) {
        RecyclerView detailList = viewHolder.detailList;
        // These settings run on every bind, so a recycled row gets a fresh layout manager each
        // time. Nested scrolling is turned off for the inner list.
        detailList.setHasFixedSize(true);
        detailList.setNestedScrollingEnabled(false);
        detailList.setLayoutManager(new LinearLayoutManager(context));

        ProductSelectionDescriptionEntity.ResultBean.TProductRegionDTOListBean region =
                regions.get(position);
        // An empty or null band title hides the title view. Otherwise the view is made visible
        // again, which also undoes a GONE left on a recycled row.
        if (TextUtils.isEmpty(region.getMoneyRegion())) {
            viewHolder.moneyRegionText.setVisibility(View.GONE);
        } else {
            viewHolder.moneyRegionText.setVisibility(View.VISIBLE);
            viewHolder.moneyRegionText.setText(region.getMoneyRegion());
        }
        // The sum is appended to the fixed label without formatting. For example, a sum of 1200
        // gives 其他费用合计：1200.
        viewHolder.sumText.setText("其他费用合计：" + region.getMoneySum());
        // A new inner adapter per bind means charges from a band previously shown in this row are
        // not carried over. setCharges then stores this band's own list and refreshes.
        CategoryAdapter categoryAdapter = new CategoryAdapter(context);
        detailList.setAdapter(categoryAdapter);
        List<ProductSelectionDescriptionEntity.ResultBean.TProductRegionDTOListBean.
                TproductChargeDetailDTOListBean> charges = region.getTproductChargeDetailDTOList();
        categoryAdapter.setCharges(charges);
    }

    /**
     * Inner adapter for the charges of one band. It is created for each row in bindRegion and
     * owned by that row's RecyclerView.
     */
    private class CategoryAdapter extends RecyclerView.Adapter {

        private Context context;
        /**
         * Initialized empty, so a band whose charge list is null shows zero rows, because
         * setCharges ignores null.
         */
        List<ProductSelectionDescriptionEntity.ResultBean.TProductRegionDTOListBean.
                TproductChargeDetailDTOListBean> charges = new ArrayList<>();

        public CategoryAdapter(Context context) {
            this.context = context;
        }

        public void setCharges(List<ProductSelectionDescriptionEntity.ResultBean.
                TProductRegionDTOListBean.TproductChargeDetailDTOListBean> charges) {
            // A null argument keeps the current charges, but the refresh still runs.
            if (charges != null) {
                this.charges = charges;
            }
            notifyDataSetChanged();
        }

        public void appendCharges(List<ProductSelectionDescriptionEntity.ResultBean.
                TProductRegionDTOListBean.TproductChargeDetailDTOListBean> charges) {
            // Adds into the stored list in place, so the band's own list object grows too. Null or
            // empty input only refreshes.
            if (this.charges != null) {
                if (charges != null && charges.size() > 0) {
                    this.charges.addAll(charges);

                }
            }
            notifyDataSetChanged();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
                int viewType) {
            return createItemViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindCharge((ItemViewHolder) holder, position);
        }

        @Override
        public int getItemCount() {
            return charges.size();
        }

        class ItemViewHolder extends RecyclerView.ViewHolder {

            TextView nameText;
            TextView contentText;
            TextView rightText;

            public ItemViewHolder(View itemView) {
                super(itemView);
                nameText = itemView.findViewById(R.id.selection_dailog_Left_tv);
                contentText = itemView.findViewById(R.id.selection_dailog_content_tv);
                rightText = itemView.findViewById(R.id.selection_dailog_right_tv);
            }
        }

        public ItemViewHolder createItemViewHolder(ViewGroup viewGroup, int viewType) {
            View itemView = LayoutInflater.from(context).inflate(
                    R.layout.adapter_product_selection_dailog_item, viewGroup, false);
            return new ItemViewHolder(itemView);
        }

        public void bindCharge(CategoryAdapter.ItemViewHolder itemViewHolder, int position) {
            ProductSelectionDescriptionEntity.ResultBean.
                    TProductRegionDTOListBean.TproductChargeDetailDTOListBean charge = charges.get(position);
            // Each field falls back to empty text when null or empty, so a recycled row never
            // keeps text from an earlier charge.
            itemViewHolder.nameText.setText(TextUtils.isEmpty(charge.getChargeName()) ? "" : charge.getChargeName());
            itemViewHolder.contentText.setText(TextUtils.isEmpty(charge.getTotalCost()) ? "" : charge.getTotalCost());
            itemViewHolder.rightText.setText(TextUtils.isEmpty(charge.getChargeType()) ? "" : charge.getChargeType());
        }
    }
}
