/*
 * Feeds a RecyclerView with rows of find-list articles. setArticles replaces the list held in
 * articles and addArticles extends it, and each then calls notifyDataSetChanged so every row
 * redraws. Rows are inflated from adapter_findrload_list. bindItemView fills each row with the
 * title, time, read count and a cover image loaded by Glide. A tap on a row's layout passes the
 * article and its position to an optional OnItemClickListener.
 */
package com.calvevia.main.find.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.calvevia.carloan.R;
import com.calvevia.main.find.entity.FindListEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 发现列表适配器
 */

public class FindRLoadListAdapter extends RecyclerView.Adapter<FindRLoadListAdapter.ViewHolder> {

    private Context context;
    /**
     * Starts as an empty ArrayList, so getItemCount returns 0 before any data arrives. setArticles
     * keeps the caller's list itself, so later addArticles calls write into that same list.
     */
    private List<FindListEntity.ResultBean.TArticleListBean> articles;
    private LayoutInflater inflater;
    private OnItemClickListener onItemClickListener;

    public FindRLoadListAdapter(Context context) {
        this.context = context;
        articles = new ArrayList<>();
        inflater = LayoutInflater.from(context);
    }

    public void setArticles(List<FindListEntity.ResultBean.TArticleListBean> articles) {
        // A null argument keeps the current list, but the view is still notified.
        if(articles!=null)
            this.articles = articles;

        notifyDataSetChanged();
    }

    public void addArticles(List<FindListEntity.ResultBean.TArticleListBean> articles) {
        // Null or empty input leaves the list unchanged, and the notification still runs.
        if(this.articles!=null && articles!=null && articles.size()>0)
            this.articles.addAll(articles);

        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemView(parent, viewType);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        bindItemView(holder, position);
    }

    public ViewHolder createItemView(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.adapter_findrload_list, parent, false));
    }

    public void bindItemView(ViewHolder holder, final int position) {
        final FindListEntity.ResultBean.TArticleListBean bean = articles.get(position);
        holder.titleFindlistAdapter.setText(bean.getArticleTitle());
        holder.timeFindlistAdapter.setText(bean.getCreateTimeShow());
        // Read-count text: a getClickNo() of 12 gives "12人已读".
        holder.personnumFindlistAdapter.setText(bean.getClickNo()+"人已读");
        // The same placeholder drawable shows while the image loads and when the URL fails.
        Glide.with(context).load(bean.getCoverImageUrl()).placeholder(R.mipmap.icon_findlist_placeholder)
                .error(R.mipmap.icon_findlist_placeholder).into(holder.imgFindlistAdapter);
        // A new listener is set on every bind and replaces the one from the holder's previous row.
        // It captures this bean and position, and it reads onItemClickListener only when tapped,
        // so a listener set after binding still receives clicks.
        holder.layoutFindlistAdapter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(onItemClickListener!=null){
                    onItemClickListener.onItemClick(bean,position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return articles.size();
    }

    /**
     * FindRLoadListAdapter$ViewHolder$$ViewBinder assigns these package-private fields directly by
     * id, so renaming or retyping them must match that binder.
     */
    static class ViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.layout_findlist_adapter)
        RelativeLayout layoutFindlistAdapter;
        @BindView(R.id.title_findlist_adapter)
        TextView titleFindlistAdapter;
        @BindView(R.id.time_findlist_adapter)
        TextView timeFindlistAdapter;
        @BindView(R.id.personnum_findlist_adapter)
        TextView personnumFindlistAdapter;
        @BindView(R.id.img_findlist_adapter)
        ImageView imgFindlistAdapter;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * May be set at any time or set to null. When no listener is set, taps are ignored.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener{
        void onItemClick(FindListEntity.ResultBean.TArticleListBean article, int position);
    }

}
