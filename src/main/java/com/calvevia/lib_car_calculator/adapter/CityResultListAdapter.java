/*
 * Shows a list of city entries in a RecyclerView, each row with the city name, and passes taps on
 * a row to a registered listener. Callers supply rows through setListDatas, which replaces the
 * list, or addListDatas, which appends to it; both then redraw every row. Rows are inflated from
 * adapter_search_city_result and bound by position from the one shared list that getItemCount also
 * reads.
 */
package com.calvevia.lib_car_calculator.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvevia.lib_car_calculator.R;
import com.calvevia.lib_car_calculator.bean.CityListEntity;

import java.util.ArrayList;
import java.util.List;

//城市结果搜索
public class CityResultListAdapter extends RecyclerView.Adapter<CityResultListAdapter.ViewHolder> {
    private Context context;
    /**
     * Starts as an empty list, so getItemCount returns 0 and addListDatas can append before any
     * setListDatas call.
     */
    private List<CityListEntity.ResultBean.CityListBean.AssembleCityListBean> data = new ArrayList<>();
    private OnItemClickListener onItemClickListener;

    public CityResultListAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the caller's list object itself rather than a copy, so later appends in addListDatas
     * change that same list. A null argument leaves the current rows in place but still triggers a
     * full redraw.
     */
    public void setListDatas(List<CityListEntity.ResultBean.CityListBean.AssembleCityListBean> data) {
        if (data != null) {
            this.data = data;
        }
        notifyDataSetChanged();
    }

    /**
     * Appends only a non-empty list; null or empty input changes nothing yet still redraws every
     * row. Example: 3 rows plus 2 new entries gives 5 rows.
     */
    public void addListDatas(List<CityListEntity.ResultBean.CityListBean.AssembleCityListBean> list){
        if(data != null && list != null && list.size() > 0){
            data.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_search_city_result, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // The entry is captured here, so a tap reports the object bound to this row, together with
        // the position it had at bind time.
        final CityListEntity.ResultBean.CityListBean.AssembleCityListBean assembleCityListBean = data.get(position);
        holder.cityname_resultcity.setText(assembleCityListBean.getCityName());
        holder.layout_resultcity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps before setOnItemClickListener, or after it was given null, are ignored.
                if (onItemClickListener != null)
                    onItemClickListener.onItemClick(assembleCityListBean,position);
            }
        });

    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView cityname_resultcity;
        private LinearLayout layout_resultcity;
        public ViewHolder(View view) {
            super(view);
            cityname_resultcity = (TextView) view.findViewById(R.id.cityname_resultcity);
            layout_resultcity = (LinearLayout) view.findViewById(R.id.layout_resultcity);
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(CityListEntity.ResultBean.CityListBean.AssembleCityListBean assembleCityListBean, int position);
    }
}
