/*
 * Shows a news list in a RecyclerView where each row has a title and at most one picture loaded by
 * Glide, and forwards row taps to a registered listener. The list starts null: getItemCount
 * reports 0 and addListDatas appends nothing until setListDatas supplies a non-null list, after
 * which appends go into that same caller-owned list. Both data calls redraw every row, and binding
 * reads each row from that list by position.
 */
package com.calvevia.lib_car_calculator.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.calvevia.lib_car_calculator.R;
import com.calvevia.lib_car_calculator.bean.NewListEntity;

import java.util.List;

//发现列表
public class NewsListAdapter extends RecyclerView.Adapter<NewsListAdapter.NewsViewHolder> {
    private LayoutInflater inflater;
    /**
     * Null before the first non-null setListDatas; holds the caller's list object, not a copy.
     */
    private List<NewListEntity.NewsListBean> datas;
    private Context mContext;

    public NewsListAdapter(Context context) {
        this.mContext = context;
        inflater = LayoutInflater.from(context);
    }


    /**
     * Null input keeps the current rows but still redraws them.
     */
    public void setListDatas(List<NewListEntity.NewsListBean> datas) {
        if (datas != null){
            this.datas = datas;
        }
        notifyDataSetChanged();
    }

    //加载更多时追加数据
    public void addListDatas(List<NewListEntity.NewsListBean> list){
        // Requires a list already set; with null or empty input, or no list yet, the call only
        // redraws.
        if(datas != null && list != null && list.size() > 0){
            datas.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public NewsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.adapter_news_list, parent, false);
        return new NewsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(NewsViewHolder holder, final int position) {
        holder.tvTitleAdapter.setText(datas.get(position).getTitle());
        // Only the first picture is used, even when the entry has several; an empty image list, or
        // one whose text form is empty, clears the view instead.
        if (datas.get(position).getImagesList().size()>0&&!TextUtils.isEmpty(datas.get(position).getImagesList().toString())) {
            try {
                Glide.with(mContext).load(datas.get(position).getImagesList().get(0).getImgPath()).into(holder.ivImageAdapter);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // A row without images drops the picture of the item it showed before.
            Glide.clear(holder.ivImageAdapter);
        }
        // The entry is fetched from datas at tap time using the position captured at bind time.
        holder.newlistAdapter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null)
                    onItemClickListener.onItemClick(datas.get(position),position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Zero rows before any list is set, so binding never reads a null list.
        if (datas==null){
            return 0;
        }else
            return datas.size();
    }

    static class NewsViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout newlistAdapter;
        private TextView tvTitleAdapter;
        private ImageView ivImageAdapter;
        private TextView tvTimeAdapter;
        private TextView tvPersonNumAdapter;

        public NewsViewHolder(View view) {
            super(view);
            // These _lib ids must exist in adapter_news_list, or the fields stay null and binding
            // fails. tvTimeAdapter and tvPersonNumAdapter are text views for the time and
            // person-count ids.
            newlistAdapter = (RelativeLayout) view.findViewById(R.id.newlist_adapter_lib);
            tvTitleAdapter = (TextView) view.findViewById(R.id.tv_title_adapter_lib);
            ivImageAdapter = (ImageView) view.findViewById(R.id.img_findlist_adapter_lib);
            tvTimeAdapter = (TextView) view.findViewById(R.id.time_findlist_adapter_lib);
            tvPersonNumAdapter = (TextView) view.findViewById(R.id.personnum_findlist_adapter_lib);
        }
    }

    /**
     * Read when a row is tapped; a null listener makes taps do nothing.
     */
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(NewListEntity.NewsListBean newsListBean, int position);
    }
}
