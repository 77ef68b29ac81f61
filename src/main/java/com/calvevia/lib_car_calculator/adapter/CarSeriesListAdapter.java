/*
 * Feeds GroupedRecyclerViewAdapter with car series grouped by series group: each SeriesListBean is
 * a group whose header shows its group name and whose children are its assembled series. It uses
 * the same header and child layouts as CarModelListAdapter. Every group has a header and no
 * footer, and each child row shows a series name with a divider except after the last row of its
 * group.
 */
package com.calvevia.lib_car_calculator.adapter;

import android.content.Context;
import android.view.View;

import com.calvevia.lib_car_calculator.R;
import com.calvevia.lib_car_calculator.bean.CarSeriesEntity.ResultBean.SeriesListBean;
import com.calvevia.lib_car_calculator.bean.CarSeriesEntity.ResultBean.SeriesListBean.AssembleSeriesListBean;
import com.calvevia.lib_car_calculator.widget.BaseViewHolder;
import com.calvevia.lib_car_calculator.widget.GroupedRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;

public class CarSeriesListAdapter extends GroupedRecyclerViewAdapter {
    private Context context;
    private List<SeriesListBean> mEntities;
    public CarSeriesListAdapter(Context context) {
        super(context);
        this.context = context;
        mEntities = new ArrayList<>();
    }
    /**
     * Appends to the existing groups and rebinds all rows; entities must not be null.
     */
    public void addAll(List<SeriesListBean> entities) {
        mEntities.addAll(entities);
        notifyDataSetChanged();
    }
    @Override
    public int getGroupCount() {
        return mEntities == null ? 0 : mEntities.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        List<AssembleSeriesListBean> assembleSeriesListBeans = mEntities.get(groupPosition).getAssembleSeriesList();
        // A null series list means zero children for that group.
        return assembleSeriesListBeans == null ? 0 : assembleSeriesListBeans.size();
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
        // No footer layout is supplied, in line with hasFooter returning false.
        return 0;
    }

    @Override
    public int getChildLayout(int viewType) {
        return R.layout.adapter_item_carseries_and_cartype_list;
    }

    @Override
    public void onBindHeaderViewHolder(BaseViewHolder holder, int groupPosition) {
        SeriesListBean entity = mEntities.get(groupPosition);
        holder.setText(R.id.item_header_carseries_cartype_text, entity.getSeriesGroupName());
    }

    @Override
    public void onBindFooterViewHolder(BaseViewHolder holder, int groupPosition) {

    }

    @Override
    public void onBindChildViewHolder(BaseViewHolder holder, int groupPosition, int childPosition) {
        AssembleSeriesListBean entity = mEntities.get(groupPosition).getAssembleSeriesList().get(childPosition);
        holder.setText(R.id.name_car, entity.getSeriesName());
        // A group of 4 series hides the divider only at childPosition 3, the size-1 index, so no
        // line trails the group's last row.
        holder.get(R.id.line_carseries_cartype).setVisibility(mEntities.get(groupPosition).getAssembleSeriesList().size()-1 == childPosition ? View.GONE :View.VISIBLE);
    }

}
