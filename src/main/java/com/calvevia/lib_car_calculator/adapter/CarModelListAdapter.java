/*
 * Feeds GroupedRecyclerViewAdapter with car models grouped by model year: each ModelListBean is a
 * group whose header shows its year and whose children are its assembled models. Every group has a
 * header and no footer, and each child row shows a model name with a divider below it except for
 * the last row in its group. Data is only ever appended through addAll, which rebinds everything.
 */
package com.calvevia.lib_car_calculator.adapter;

import android.content.Context;
import android.view.View;

import com.calvevia.lib_car_calculator.R;
import com.calvevia.lib_car_calculator.bean.CarModelEntity.ResultBean.ModelListBean;
import com.calvevia.lib_car_calculator.bean.CarModelEntity.ResultBean.ModelListBean.AssembleModelListBean;
import com.calvevia.lib_car_calculator.widget.BaseViewHolder;
import com.calvevia.lib_car_calculator.widget.GroupedRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;

public class CarModelListAdapter extends GroupedRecyclerViewAdapter {
    private Context context;
    private List<ModelListBean> mEntities;
    public CarModelListAdapter(Context context) {
        super(context);
        this.context = context;
        mEntities = new ArrayList<>();
    }
    /**
     * Appends to the existing groups; entities must not be null.
     */
    public void addAll(List<ModelListBean> entities) {
        mEntities.addAll(entities);
        notifyDataSetChanged();
    }
    @Override
    public int getGroupCount() {
        return mEntities == null ? 0 : mEntities.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        List<AssembleModelListBean> assembleModelListBeans = mEntities.get(groupPosition).getAssembleModelList();
        // A group with a null model list counts as having no children rather than failing.
        return assembleModelListBeans == null ? 0 : assembleModelListBeans.size();
    }

    @Override
    public boolean hasHeader(int groupPosition) {
        return true;
    }

    @Override
    public boolean hasFooter(int groupPosition) {
        return false;
    }

    @Override
    public int getHeaderLayout(int viewType) {
        return R.layout.item_header_carseries_and_cartype_list;
    }

    @Override
    public int getFooterLayout(int viewType) {
        // No footer layout is given, matching hasFooter returning false for every group.
        return 0;
    }

    @Override
    public int getChildLayout(int viewType) {
        return R.layout.adapter_item_carseries_and_cartype_list;
    }

    @Override
    public void onBindHeaderViewHolder(BaseViewHolder holder, int groupPosition) {
        ModelListBean entity = mEntities.get(groupPosition);
        holder.setText(R.id.item_header_carseries_cartype_text, entity.getModelYear());
    }

    @Override
    public void onBindFooterViewHolder(BaseViewHolder holder, int groupPosition) {

    }

    @Override
    public void onBindChildViewHolder(BaseViewHolder holder, int groupPosition, int childPosition) {
        AssembleModelListBean entity = mEntities.get(groupPosition).getAssembleModelList().get(childPosition);
        holder.setText(R.id.name_car, entity.getModelName());
        // Hides the divider for the last child: with 3 models, childPosition 2 equals size-1 and
        // gets GONE, while 0 and 1 stay VISIBLE.
        holder.get(R.id.line_carseries_cartype).setVisibility(mEntities.get(groupPosition).getAssembleModelList().size()-1 == childPosition ? View.GONE :View.VISIBLE);
    }

}
