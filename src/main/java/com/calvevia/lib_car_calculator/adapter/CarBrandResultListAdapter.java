/*
 * Lists brand search results by name in a RecyclerView, with a click on each row's
 * layout_resultcar view reported to an optional OnItemClickListener. Data can be replaced with
 * setListDatas or extended with addListDatas, and both trigger a full rebind.
 */
package com.calvevia.lib_car_calculator.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvevia.lib_car_calculator.R;
import com.calvevia.lib_car_calculator.bean.CarBrandEntity.ResultBean.BrandListBean.AssembleBrandListBean;

import java.util.ArrayList;
import java.util.List;

public class CarBrandResultListAdapter extends RecyclerView.Adapter<CarBrandResultListAdapter.ViewHolder> {

    private Context context;
    /**
     * Starts as an empty list so getItemCount works before any data arrives.
     */
    private List<AssembleBrandListBean>data = new ArrayList<>();

    public CarBrandResultListAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the caller's list itself, not a copy, so a later addListDatas appends into that list;
     * a null argument keeps the current data but still rebinds.
     */
    public void setListDatas(List<AssembleBrandListBean> datas) {
        if (datas != null) {
            data = datas;
        }
        notifyDataSetChanged();
    }

    public void addListDatas(List<AssembleBrandListBean> datas) {
        // Null or empty input changes nothing, though notifyDataSetChanged still runs.
        if (data != null && datas != null && datas.size() > 0) {
            data.addAll(datas);
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public CarBrandResultListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_search_carbrand_result, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CarBrandResultListAdapter.ViewHolder holder, final int position) {
        final AssembleBrandListBean assembleBrandListBean = data.get(position);
        //品牌名称
        holder.name_carbrand.setText(assembleBrandListBean.getBrandName());
        // The listener hangs on the inner layout, so only taps landing in that view are reported;
        // the position is the one bound, kept current by the full rebinds after each data change.
        holder.layout_resultcar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(assembleBrandListBean, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView img_carbrand;
        private TextView name_carbrand;
        private View line_carbrand;
        private LinearLayout layout_resultcar;


        /**
         * Looks up each child view once so onBindViewHolder does not repeat findViewById on every
         * scroll.
         */
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            img_carbrand = itemView.findViewById(R.id.img_carbrand);
            name_carbrand = itemView.findViewById(R.id.name_carbrand);
            line_carbrand = itemView.findViewById(R.id.line_carbrand);
            layout_resultcar = itemView.findViewById(R.id.layout_resultcar);
        }
    }


    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(AssembleBrandListBean assembleBrandListBean, int position);
    }
}
