/*
 * Lists cities alphabetically under sticky initial-letter headers. addCities appends to a list
 * that starts empty. Each row shows a city name and reports taps to an optional listener.
 * getHeaderId groups rows by the first character of their initial, and the header view displays
 * that initial.
 */
package com.calvevia.main.home.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calvevia.carloan.R;
import com.calvevia.lib_car_calculator.bean.CityListEntity;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 城市列表Adapter
 */

public class CityListAdapter extends RecyclerView.Adapter implements StickyRecyclerHeadersAdapter<RecyclerView.ViewHolder> {

    private List<CityListEntity.ResultBean.CityListBean.AssembleCityListBean> cityList;
    private Context context;
    /**
     * The listener is public and can also be set through setItemClickListener; while it is null,
     * taps are ignored.
     */
    public OnChildItemClickListener itemClickListener;

    public CityListAdapter(Context context) {
        this.context = context;
        cityList = new ArrayList<>();
    }

    public void addCities(List<CityListEntity.ResultBean.CityListBean.AssembleCityListBean> cityList) {
        // cityList must not be null; the adapter offers no way to replace or clear its entries.
        this.cityList.addAll(cityList);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_item_citylist, parent, false);
        // An empty anonymous subclass is enough, because the row's views are looked up by id on
        // each bind.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final CityListEntity.ResultBean.CityListBean.AssembleCityListBean city = cityList.get(position);
        final TextView nameCity = (TextView) holder.itemView.findViewById(R.id.cityname_citylist_adapter);
        nameCity.setText(city.getCityName());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != itemClickListener) {
                    // Passes the position captured when this row was bound.
                    itemClickListener.onChildItemClick(city, position);
                }
            }
        });
    }

    @Override
    public long getHeaderId(int position) {
        // Neighbouring rows with the same id share one header, so cities must arrive sorted by
        // initial. A city with the initial "C" gets the id 67. The initial must be non-empty.
        return cityList.get(position).getCityInitial().charAt(0);
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        final View view = LayoutInflater.from(this.context).inflate(R.layout.item_header_city_list, parent, false);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        CityListEntity.ResultBean.CityListBean.AssembleCityListBean city = cityList.get(position);
        ((TextView) holder.itemView.findViewById(R.id.item_header_city_list_text)).setText(city.getCityInitial());
    }

    @Override
    public int getItemCount() {
        return cityList.size();
    }

    public void setItemClickListener(OnChildItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface OnChildItemClickListener {
        void onChildItemClick(CityListEntity.ResultBean.CityListBean.AssembleCityListBean assembleCityListBean, int position);
    }
}
