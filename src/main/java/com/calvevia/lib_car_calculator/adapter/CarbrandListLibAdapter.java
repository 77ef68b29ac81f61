/*
 * Shows a list of selectable title chips where tapping one makes it the only selected item. Each
 * CarbrandListLibBean carries its title and a select flag, and binding styles a chip as selected
 * or unselected from that flag. A tap clears every flag, sets the tapped one, reports position and
 * title to OnItemSelectListener, then rebinds all rows so the styles follow. setListDatas replaces
 * the list and addListDatas extends it.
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
import com.calvevia.lib_car_calculator.bean.CarbrandListLibBean;

import java.util.ArrayList;
import java.util.List;

public class CarbrandListLibAdapter extends RecyclerView.Adapter<CarbrandListLibAdapter.ViewHolder> {
    private Context context;
    private boolean isSelect = false;
    private List<CarbrandListLibBean>data = new ArrayList<>();

    public CarbrandListLibAdapter(Context context) {
        this.context = context;
    }

    /**
     * Stores the caller's list by reference, so the select flags set on tap are written into the
     * caller's beans; null leaves the current data.
     */
    public void setListDatas(List<CarbrandListLibBean> datas) {
        if (datas != null) {
            data = datas;
        }
        notifyDataSetChanged();
    }

    public void addListDatas(List<CarbrandListLibBean> datas) {
        if (data != null && datas != null && datas.size() > 0) {
            data.addAll(datas);
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public CarbrandListLibAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_carbarand_list_lib, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CarbrandListLibAdapter.ViewHolder holder, final int position) {

        final CarbrandListLibBean bean = data.get(position);

        // The selected style is applied first and then set again by whichever branch matches; only
        // the middle branch changes the look.
        holder.textViewLib.setText(bean.getTitleString());
        holder.textViewLib.setTextColor(context.getResources().getColor(R.color.white));
        holder.textViewLib.setBackgroundResource(R.drawable.bg_shape_circular_415cef_2dp_lib);
        // The first and last branches set the same selected style, so any selected bean looks
        // alike: position 0 selected takes the first branch and position 3 selected takes the
        // last. Any unselected bean gets __4B545F text on the bg_shape_circular_2d5e9_2dp_lib
        // background.
        if(position == 0&&bean.isSelect()){
            holder.textViewLib.setText(bean.getTitleString());
            holder.textViewLib.setTextColor(context.getResources().getColor(R.color.white));
            holder.textViewLib.setBackgroundResource(R.drawable.bg_shape_circular_415cef_2dp_lib);
        }else if(!bean.isSelect()){
            holder.textViewLib.setText(bean.getTitleString());
            holder.textViewLib.setTextColor(context.getResources().getColor(R.color.__4B545F));
            holder.textViewLib.setBackgroundResource(R.drawable.bg_shape_circular_2d5e9_2dp_lib);
        }else{
            holder.textViewLib.setText(bean.getTitleString());
            holder.textViewLib.setTextColor(context.getResources().getColor(R.color.white));
            holder.textViewLib.setBackgroundResource(R.drawable.bg_shape_circular_415cef_2dp_lib);
        }
        holder.textViewLib.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing every flag before setting one keeps at most one chip selected after any
                // tap, even if the list arrived with several flags set.
                for (CarbrandListLibBean baseBean:data) {
                    baseBean.setSelect(false);
                }
                data.get(position).setSelect(true);
                // The callback is called without a null check, so setOnItemSelectListener must be
                // called before the first tap.
                onItemSelectListener.onItemSelect(position,bean.getTitleString());
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {


        private TextView textViewLib;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            textViewLib = itemView.findViewById(R.id.car_barnd_list_title_tv);


        }
    }

    public CarbrandListLibAdapter.OnItemSelectListener onItemSelectListener;
    public void setOnItemSelectListener(CarbrandListLibAdapter.OnItemSelectListener onItemSelectListener){
        this.onItemSelectListener = onItemSelectListener;

    }
    public interface OnItemSelectListener{
        void onItemSelect(int position, String title);
    }


}
