/*
 * Lists car series in named groups, on top of GroupedRecyclerViewAdapter. addSeries appends
 * groups. For each group the adapter reports a header showing the group name, one child row per
 * series name, and no footer. The base class drives inflation and binding from these answers.
 */
package com.calvevia.main.home.adapter;

import android.content.Context;
import android.view.View;

import com.calvevia.carloan.R;
import com.calvevia.lib_car_calculator.bean.CarSeriesEntity;
import com.calvevia.lib_car_calculator.widget.BaseViewHolder;
import com.calvevia.lib_car_calculator.widget.GroupedRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 车系列表Adapter
 */

public class CarSeriesListAdapter extends GroupedRecyclerViewAdapter {

    private List<CarSeriesEntity.ResultBean.SeriesListBean> seriesList;
    private Context context;

    public CarSeriesListAdapter(Context context) {
        super(context);
        this.context = context;
        seriesList = new ArrayList<>();
    }

    public void addSeries(List<CarSeriesEntity.ResultBean.SeriesListBean> seriesListEntity) {
        // seriesListEntity must not be null; existing groups stay and the new ones follow them.
        this.seriesList.addAll(seriesListEntity);
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        return seriesList == null ? 0 : seriesList.size();
    }

    @Override
    public boolean hasHeader(int groupPosition) {
        // Every group gets a header, which is where the group name is shown.
        return true;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        List<CarSeriesEntity.ResultBean.SeriesListBean.AssembleSeriesListBean> assembleSeriesListEntityList = seriesList.get(groupPosition).getAssembleSeriesList();
        // A null series list inside a group is treated as zero children.
        return assembleSeriesListEntityList == null ? 0 : assembleSeriesListEntityList.size();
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
        // No footer layout exists; hasFooter is false for every group.
        return 0;
    }

    @Override
    public int getChildLayout(int viewType) {
        return R.layout.adapter_item_carseries_and_cartype_list;
    }

    @Override
    public void onBindHeaderViewHolder(BaseViewHolder holder, int groupPosition) {
        holder.setText(R.id.item_header_carseries_cartype_text, seriesList.get(groupPosition).getSeriesGroupName());
    }

    @Override
    public void onBindFooterViewHolder(BaseViewHolder holder, int groupPosition) {

    }

    @Override
    public void onBindChildViewHolder(BaseViewHolder holder, int groupPosition, int childPosition) {
        holder.setText(R.id.name_car, seriesList.get(groupPosition).getAssembleSeriesList().get(childPosition).getSeriesName());
        // GONE rather than INVISIBLE removes the divider's space under the last series of a group.
        // For a group of two, child 1 hides the divider and child 0 shows it.
        holder.get(R.id.line_carseries_cartype).setVisibility(seriesList.get(groupPosition).getAssembleSeriesList().size() - 1 == childPosition ? View.GONE : View.VISIBLE);
    }
}
