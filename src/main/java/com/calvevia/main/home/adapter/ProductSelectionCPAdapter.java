/*
 * Lists loan products in a RecyclerView. Each row shows the name, amount range, periods, monthly
 * rate, extra charges and an optional tag cloud. Tapping a row clears the select flag on every
 * product, then either sets it on the tapped one or leaves all cleared if that row was already
 * selected. It then refreshes the list and reports the outcome to the OnIsSelectType listener.
 * Tapping the charges area reports the product's position and id to the OnMoneyImage listener.
 * Selection is stored in the product beans, so it survives refreshes and lives in the caller's own
 * list.
 */
package com.calvevia.main.home.adapter;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calvevia.carloan.R;
import com.calvevia.main.home.entity.ProductSelectionCPEntity;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class ProductSelectionCPAdapter extends RecyclerView.Adapter {

    private OnIsSelectType selectListener;
    private Context context;
    /**
     * Starts empty so getItemCount is 0 before any data arrives. setProducts keeps the caller's
     * list object, and both appendProducts and the select handlers change it in place.
     */
    private List<ProductSelectionCPEntity.ResultBean.TProductInfoList> products = new ArrayList<>();
    private OnMoneyImage moneyImageListener;

    public ProductSelectionCPAdapter(Context context) {
        this.context = context;
    }

    public void setProducts(List<ProductSelectionCPEntity.ResultBean.TProductInfoList> products) {
        // A null argument keeps the current products, but the refresh still runs.
        if (products != null) {
            this.products = products;
        }
        notifyDataSetChanged();
    }

    public void appendProducts(List<ProductSelectionCPEntity.ResultBean.TProductInfoList> products) {
        if (this.products != null) {
            if (products != null && products.size() > 0) {
                this.products.addAll(products);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return createProductViewHolder(viewGroup, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        bindProduct((ViewHolder) viewHolder, position);
    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView unselectedIcon, selectedIcon;
        private TextView titleText, moneyText;
        private TextView periodsText;
        private TextView rateText;
        private TextView chargeText;
        private TagFlowLayout tagLayout;
        private View lineView;
        private RelativeLayout moneyLayout;
        private ConstraintLayout itemLayout;


        public ViewHolder(View itemView) {
            super(itemView);
            unselectedIcon = itemView.findViewById(R.id.xuanzhong_false);
            selectedIcon = itemView.findViewById(R.id.xuanzhong_true);
            titleText = itemView.findViewById(R.id.selection_title_tv);
            moneyText = itemView.findViewById(R.id.product_selection_money_tv);
            tagLayout = itemView.findViewById(R.id.id_flowlayout);
            periodsText = itemView.findViewById(R.id.product_selection_periodsNumber_tv);
            rateText = itemView.findViewById(R.id.product_selection_monthRate_tv);
            chargeText = itemView.findViewById(R.id.tv_selection);
            lineView = itemView.findViewById(R.id.view_line_gone);
            moneyLayout = itemView.findViewById(R.id.adapter_money_rl);
            itemLayout = itemView.findViewById(R.id.constraint_ly);
        }
    }

    public ViewHolder createProductViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_product_selection_cp,
                viewGroup, false);
        return new ViewHolder(view);
    }

    public void bindProduct(ViewHolder viewHolder, int position) {
        ProductSelectionCPEntity.ResultBean.TProductInfoList product = products.get(position);
        viewHolder.titleText.setText(product.getProductName());

        // Wraps the min and max amounts in a fixed template. For example, min 3 and max 10 give
        // （可申请3万~10万）.
        String moneyInfo =
                "（可申请" + product.getMinMoney() + "万~" + product.getMaxMoney() + "万）";
        viewHolder.moneyText.setText(moneyInfo);
        // Periods number
        viewHolder.periodsText.setText(product.getPeriodsNumber());
        String rate = product.getMonthRate();
        // Strips the percent sign from the rate, so a rate of 0.5% is shown as 0.5.
        viewHolder.rateText.setText(rate.replace("%", ""));
        // An empty or null charge sum shows the no-charges text and hides the charge area, which
        // also removes its click target. Otherwise the sum is appended to the label and the area
        // is shown.
        if (TextUtils.isEmpty(product.getElseChargeSum())) {
            viewHolder.chargeText.setText("无其他费用");
            viewHolder.moneyLayout.setVisibility(View.GONE);
        } else {
            viewHolder.chargeText.setText("其他费用合计：" + product.getElseChargeSum());
            viewHolder.moneyLayout.setVisibility(View.VISIBLE);
        }

        // A non-empty tag list gets a new TagFlowLayoutAdapter on every bind. The divider line is
        // hidden in both branches.
        if (product.getTagList().size() > 0) {
            List<String> tags = product.getTagList();
            TagFlowLayoutAdapter tagAdapter = new TagFlowLayoutAdapter(tags, context);
            viewHolder.tagLayout.setAdapter(tagAdapter);
            viewHolder.tagLayout.setVisibility(View.VISIBLE);
            viewHolder.lineView.setVisibility(View.GONE);
        } else {
            viewHolder.tagLayout.setVisibility(View.GONE);
            viewHolder.lineView.setVisibility(View.GONE);
        }
        // Both the icons and the click behaviour follow the bean's select flag at bind time. Each
        // handler captures position and product, so it acts on the row as it was when bound.
        if (!product.isSelect()) {
            viewHolder.unselectedIcon.setVisibility(View.VISIBLE);
            viewHolder.selectedIcon.setVisibility(View.GONE);
            viewHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    for (ProductSelectionCPEntity.ResultBean.TProductInfoList it : products) {
                        it.setSelect(false);
                    }
                    // Every flag is cleared first so the tapped product ends up as the only
                    // selected one. notifyDataSetChanged then redraws all icons, and the listener
                    // gets true because product came from this same index at bind time.
                    products.get(position).setSelect(true);
                    notifyDataSetChanged();
                    selectListener.onSelectChanged(position, product.getSpProductId(),
                            product.isSelect());
                }
            });
        } else {
            viewHolder.unselectedIcon.setVisibility(View.GONE);
            viewHolder.selectedIcon.setVisibility(View.VISIBLE);
            viewHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    for (ProductSelectionCPEntity.ResultBean.TProductInfoList it : products) {
                        it.setSelect(false);
                    }
                    // Tapping the selected row deselects it and leaves no product selected, so the
                    // listener receives false.
                    products.get(position).setSelect(false);
                    notifyDataSetChanged();
                    selectListener.onSelectChanged(position, product.getSpProductId(),
                            product.isSelect());
                }
            });
        }

        viewHolder.moneyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the tapped product's position and id. The listener must be registered
                // before any charge area can be tapped.
                moneyImageListener.onMoneyImageClick(position, product.getSpProductId());
            }
        });
    }

    public interface OnIsSelectType {
        void onSelectChanged(int position, String productId, boolean isSelect);
    }

    public void setOnIsSelectTypeListener(OnIsSelectType listener) {
        this.selectListener = listener;
    }

    public interface OnMoneyImage {
        void onMoneyImageClick(int position, String id);
    }

    public void setOnMoneyImageListener(OnMoneyImage listener) {
        this.moneyImageListener = listener;
    }
}
