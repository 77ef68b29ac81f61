/*
 * Shows news entries in a RecyclerView, each row with a title, a description line and up to three
 * pictures loaded by Glide, and passes row taps to a registered listener. The list stays null
 * until setListDatas gives a non-null one; until then getItemCount reports 0 and addListDatas
 * appends nothing. After that, addListDatas grows the same list that setListDatas stored, and both
 * calls redraw all rows. onBindViewHolder reads every row's values from that list by position.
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

public class HomeListAdapter extends RecyclerView.Adapter<HomeListAdapter.NewsViewHolder> {
    private LayoutInflater inflater;
    /**
     * Null until the first non-null setListDatas; it is the caller's own list, not a copy.
     */
    private List<NewListEntity.NewsListBean> datas;
    private Context mContext;

    public HomeListAdapter(Context context) {
        this.mContext = context;
        inflater = LayoutInflater.from(context);
    }


    /**
     * A null argument keeps the old rows but still redraws them.
     */
    public void setListDatas(List<NewListEntity.NewsListBean> datas) {
        if (datas != null){
            this.datas = datas;
        }
        notifyDataSetChanged();
    }

    //加载更多时追加数据
    public void addListDatas(List<NewListEntity.NewsListBean> list){
        // Needs a list already set by setListDatas; while datas is still null the new entries are
        // dropped, yet the redraw still happens.
        if(datas != null && list != null && list.size() > 0){
            datas.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public NewsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.adapter_home_list, parent, false);
        return new NewsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(NewsViewHolder holder, final int position) {
        holder.tvTitleAdapter.setText(datas.get(position).getTitle());
        holder.tvAuthorAdapter.setText(datas.get(position).getDescription());
        // Pictures load only when the image list has entries and its text form is not empty; other
        // rows go to the clearing branch below.
        if (datas.get(position).getImagesList().size()>0&&!TextUtils.isEmpty(datas.get(position).getImagesList().toString())) {
            try {
                // All three image views are filled: one picture fills all three, two pictures put
                // the second in both the middle and last views, and three or more show the first
                // three. Example: with 5 pictures, indexes 0, 1 and 2 are shown and 3 and 4 are
                // left out.
                if (datas.get(position).getImagesList().size()==1){
                    Glide.with(mContext).load(datas.get(position).getImagesList().get(0).getImgPath()).into(holder.ivImageAdapter);
                    Glide.with(mContext).load(datas.get(position).getImagesList().get(0).getImgPath()).into(holder.ivImageAdapter1);
                    Glide.with(mContext).load(datas.get(position).getImagesList().get(0).getImgPath()).into(holder.ivImageAdapter2);
                }else if (datas.get(position).getImagesList().size()==2){
                    Glide.with(mContext).load(datas.get(position).getImagesList().get(0).getImgPath()).into(holder.ivImageAdapter);
                    Glide.with(mContext).load(datas.get(position).getImagesList().get(1).getImgPath()).into(holder.ivImageAdapter1);
                    Glide.with(mContext).load(datas.get(position).getImagesList().get(1).getImgPath()).into(holder.ivImageAdapter2);
                }else if (datas.get(position).getImagesList().size()==3){
                    Glide.with(mContext).load(datas.get(position).getImagesList().get(0).getImgPath()).into(holder.ivImageAdapter);
                    Glide.with(mContext).load(datas.get(position).getImagesList().get(1).getImgPath()).into(holder.ivImageAdapter1);
                    Glide.with(mContext).load(datas.get(position).getImagesList().get(2).getImgPath()).into(holder.ivImageAdapter2);
                }else {
                    Glide.with(mContext).load(datas.get(position).getImagesList().get(0).getImgPath()).into(holder.ivImageAdapter);
                    Glide.with(mContext).load(datas.get(position).getImagesList().get(1).getImgPath()).into(holder.ivImageAdapter1);
                    Glide.with(mContext).load(datas.get(position).getImagesList().get(2).getImgPath()).into(holder.ivImageAdapter2);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // A row without images drops the pictures of the item it showed before.
            Glide.clear(holder.ivImageAdapter);
            Glide.clear(holder.ivImageAdapter1);
            Glide.clear(holder.ivImageAdapter2);
        }
        // The listener field is read at tap time, so setting it after binding still works; the
        // entry is looked up in datas at the position captured during binding.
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
        // Zero rows while no list has been set, so nothing tries to read a null list.
        if (datas==null){
            return 0;
        }else
            return datas.size();
    }

    /**
     * Holds the row's views, found once per inflated layout so binding does not search the view
     * tree again.
     */
    static class NewsViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout newlistAdapter;
        private TextView tvTitleAdapter;
        private ImageView ivImageAdapter;
        private TextView tvAuthorAdapter;
        private ImageView ivImageAdapter1;
        private ImageView ivImageAdapter2;

        public NewsViewHolder(View view) {
            super(view);
            newlistAdapter = (RelativeLayout) view.findViewById(R.id.newlist_adapter);
            tvTitleAdapter = (TextView) view.findViewById(R.id.tv_title_adapter);
            ivImageAdapter = (ImageView) view.findViewById(R.id.iv_image_adapter);
            tvAuthorAdapter = (TextView) view.findViewById(R.id.tv_author_adapter);
            ivImageAdapter1 = (ImageView) view.findViewById(R.id.iv_image_adapter1);
            ivImageAdapter2 = (ImageView) view.findViewById(R.id.iv_image_adapter2);
        }
    }

    /**
     * Null until setOnItemClickListener is called; taps are ignored while it is null.
     */
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(NewListEntity.NewsListBean newsListBean, int position);
    }
}
