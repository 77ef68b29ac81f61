/*
 * Lists car models grouped by model year, on top of GroupedRecyclerViewAdapter. addModels appends
 * whole groups. The base class asks for group and child counts, for layouts and for binding. This
 * class answers with a year header for each group, one child row per model name, and no footers.
 */
package com.calvevia.main.home.adapter;

import android.content.Context;
import android.view.View;

import com.calvevia.carloan.R;
import com.calvevia.lib_car_calculator.bean.CarModelEntity;
import com.calvevia.lib_car_calculator.widget.BaseViewHolder;
import com.calvevia.lib_car_calculator.widget.GroupedRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 车型列表Adapter
 */

public class CarModelListAdapter extends GroupedRecyclerViewAdapter {

    private List<CarModelEntity.ResultBean.ModelListBean> modelList;
    private Context context;

    public CarModelListAdapter(Context context) {
        super(context);
        this.context = context;
        modelList = new ArrayList<>();
    }

    public void addModels(List<CarModelEntity.ResultBean.ModelListBean> modelListEntity) {
        // The argument must be non-null; new groups are appended after any already shown and never
        // replace them.
        this.modelList.addAll(modelListEntity);
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        return modelList == null ? 0 : modelList.size();
    }

    @Override
    public boolean hasHeader(int groupPosition) {
        return true;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        List<CarModelEntity.ResultBean.ModelListBean.AssembleModelListBean> assembleModelListEntityList = modelList.get(groupPosition).getAssembleModelList();
        // A group whose model list is null counts as having no children instead of failing.
        return assembleModelListEntityList == null ? 0 : assembleModelListEntityList.size();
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
        // No footer layout is supplied; hasFooter returns false for every group.
        return 0;
    }

    @Override
    public int getChildLayout(int viewType) {
        return R.layout.adapter_item_carseries_and_cartype_list;
    }

    @Override
    public void onBindHeaderViewHolder(BaseViewHolder holder, int groupPosition) {
        holder.setText(R.id.item_header_carseries_cartype_text, modelList.get(groupPosition).getModelYear());
    }

    @Override
    public void onBindFooterViewHolder(BaseViewHolder holder, int groupPosition) {

    }

    @Override
    public void onBindChildViewHolder(BaseViewHolder holder, int groupPosition, int childPosition) {
        holder.setText(R.id.name_car, modelList.get(groupPosition).getAssembleModelList().get(childPosition).getModelName());
        // The divider is hidden under the last child of a group. With three models, child 2 equals
        // size minus 1 and gets GONE, while children 0 and 1 show the divider.
        holder.get(R.id.line_carseries_cartype).setVisibility(modelList.get(groupPosition).getAssembleModelList().size() - 1 == childPosition ? View.GONE : View.VISIBLE);
    }
}
