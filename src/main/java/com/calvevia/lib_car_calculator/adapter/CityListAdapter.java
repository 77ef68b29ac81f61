/*
 * Shows cities in an appendable RecyclerView list with sticky letter headers from the
 * stickyheadersrecyclerview library. Each row shows a city name, and a tap passes the city and its
 * bound position to the optional OnChildItemClickListener. Adjacent cities whose initials begin
 * with the same character share one header, so the list is expected to come sorted by initial.
 */
package com.calvevia.lib_car_calculator.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calvevia.lib_car_calculator.R;
import com.calvevia.lib_car_calculator.bean.CityListEntity.ResultBean.CityListBean.AssembleCityListBean;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;

import java.util.ArrayList;
import java.util.List;

public class CityListAdapter extends RecyclerView.Adapter implements StickyRecyclerHeadersAdapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<AssembleCityListBean> mEntities;
    public CityListAdapter(Context context) {
        this.context = context;
        mEntities = new ArrayList<>();
    }


    /**
     * Appends and rebinds all rows, which keeps the positions captured by click listeners current;
     * a null list would throw.
     */
    public void addAll(List<AssembleCityListBean> entities) {
        mEntities.addAll(entities);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.adapter_item_citylist, parent, false); //自定义的item布局
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final AssembleCityListBean entity = mEntities.get(position);
        // The view is looked up on every bind since the holder is a bare anonymous ViewHolder with
        // no cached fields.
        TextView city_name_tv = holder.itemView.findViewById(R.id.cityname_citylist_adapter);
        city_name_tv.setText(entity.getCityName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onChildItemClickListener != null){
                    onChildItemClickListener.onChildItemClick(entity,position);
                }
            }
        });

    }

    @Override
    public long getHeaderId(int position) {
        // Header id is the first character's code, e.g. "S" gives 83; cities whose initials share
        // that character fall under one header, and an empty initial makes charAt(0) throw.
        return mEntities.get(position).getCityInitial().charAt(0);
    }


    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(context).
                inflate(R.layout.item_header_city_list, parent, false); //自定义的头部布局
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        AssembleCityListBean entity = mEntities.get(position);
        // The label is found by id, so the header layout's root may be any view that contains it.
        TextView textView = (TextView) holder.itemView.findViewById(R.id.item_header_city_list_text); //自定义的主要是显示标签名字的 TextView
        textView.setText(entity.getCityInitial());
    }


    @Override
    public int getItemCount() {
        return mEntities.size();
    }


    public OnChildItemClickListener onChildItemClickListener;

    public void setOnChildItemClickListener(OnChildItemClickListener onChildItemClickListener) {
        this.onChildItemClickListener = onChildItemClickListener;
    }

    public interface OnChildItemClickListener {
        void onChildItemClick(AssembleCityListBean entity, int position);
    }
}
