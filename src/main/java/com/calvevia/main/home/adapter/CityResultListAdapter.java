/*
 * Shows city search results in a RecyclerView, one row per city showing its name, and passes a row
 * tap to one registered listener along with that city and its position. Callers replace the whole
 * list with setCities or add rows with appendCities, and both calls refresh every row. Each bound
 * row's click handler holds the city and position it was bound with, so later data changes reach
 * it only when the row is bound again.
 */
package com.calvevia.main.home.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvevia.carloan.R;
import com.calvevia.lib_car_calculator.bean.CityListEntity;

import java.util.ArrayList;
import java.util.List;

public class CityResultListAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * Starts empty so getItemCount returns 0 before any data arrives. setCities stores the
     * caller's list object itself, so appendCities later adds into that same list.
     */
    private List<CityListEntity.ResultBean.CityListBean.AssembleCityListBean> cities = new ArrayList<>();
    private OnItemClickListener listener;

    public CityResultListAdapter(Context context) {
        this.context = context;
    }

    public void setCities(
            List<CityListEntity.ResultBean.CityListBean.AssembleCityListBean> cities) {
        // A null argument keeps the current rows, but the refresh still runs.
        if (cities != null) {
            this.cities = cities;
        }
        notifyDataSetChanged();
    }

    public void appendCities(
            List<CityListEntity.ResultBean.CityListBean.AssembleCityListBean> cities) {
        if (this.cities != null) {
            // Null or empty input adds nothing, and the view is refreshed either way.
            if (cities != null && cities.size() > 0) {
                this.cities.addAll(cities);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createCityViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindCityView((ViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        return cities.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView cityNameText;
        private LinearLayout cityLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            cityNameText = itemView.findViewById(R.id.cityname_resultcity);
            cityLayout = itemView.findViewById(R.id.layout_resultcity);
        }
    }

    public ViewHolder createCityViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_search_city_result, parent,
                false);
        return new ViewHolder(view);
    }

    public void bindCityView(ViewHolder holder, int position) {
        // The position from RecyclerView indexes the list directly. Both the bean and the position
        // are captured by the click handler below.
        CityListEntity.ResultBean.CityListBean.AssembleCityListBean bean = cities.get(position);
        holder.cityNameText.setText(bean.getCityName());

        holder.cityLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps before a listener is registered are ignored.
                if (listener != null) {
                    listener.onItemClick(bean, position);
                }
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(CityListEntity.ResultBean.CityListBean.AssembleCityListBean result, int position);
    }
}
