/*
 * Feeds a grid of service advertisement images from HomeAdvertiseEntity data. The list stays null
 * until setAdverts supplies one. getView reuses convert views through a holder stored in the
 * view's tag. bindAdvertItem loads the image with Glide and, once loading succeeds, swaps the
 * placeholder image for the shadowed real one. Taps on either the real image or the placeholder go
 * to one optional listener, along with the advert and its position.
 */
package com.calvevia.main.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.dd.ShadowLayout;
import com.calvevia.carloan.R;
import com.calvevia.main.home.entity.HomeAdvertiseEntity;

import java.util.List;

public class CarServiceGridAdapter extends BaseAdapter {

   private Context context;
   /**
    * Null until setAdverts gets a non-null list. Meanwhile getCount reports 0 and addAdverts
    * cannot add to it.
    */
   private List<HomeAdvertiseEntity.ResultBean.FourAdvertListBean> advertList;
   private LayoutInflater inflater;
   private OnImageClickListener imageClickListener;

    public CarServiceGridAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public void setAdverts(List<HomeAdvertiseEntity.ResultBean.FourAdvertListBean> adverts) {
        if (null != adverts) {
            // The caller's list is kept as the same object, so addAdverts appends into it.
            this.advertList = adverts;
        }
        notifyDataSetChanged();
    }

    public void addAdverts(List<HomeAdvertiseEntity.ResultBean.FourAdvertListBean> adverts) {
        if (null != advertList && null != adverts && adverts.size() > 0) {
            this.advertList.addAll(adverts);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        if (null == advertList) {
            return 0;
        }
        return advertList.size();
    }

    @Override
    public Object getItem(int position) {
        return advertList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they do not stay with an advert when the data changes.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder mHolder = null;
        // A new view is inflated and tagged with its holder only when no view is offered for
        // reuse. Otherwise the holder stored in the tag is used, so every view passed in here must
        // come from this adapter.
        if (null == view) {
            view = inflater.inflate(R.layout.adapter_car_service, viewGroup, false);
            mHolder = new ViewHolder(view);
            view.setTag(mHolder);
        }

        bindAdvertItem((HomeAdvertiseEntity.ResultBean.FourAdvertListBean)getItem(position), (ViewHolder) view.getTag(), position);

        return view;
    }

    private void bindAdvertItem(final HomeAdvertiseEntity.ResultBean.FourAdvertListBean advert, final ViewHolder holder, final int position) {
        Glide.with(this.context).load(advert.getImgUrl())
                .listener(new RequestListener<String, GlideDrawable>() {
                    @Override
                    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                        // Returning false lets Glide go on and show the error drawable.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                        // Once the picture is ready, the shadowed image is shown and the
                        // placeholder image is removed from the layout.
                        holder.shadowLayout.setVisibility(View.VISIBLE);
                        holder.placeholderImage.setVisibility(View.GONE);
                        // Returning false leaves Glide to set the resource on holder.image as
                        // usual.
                        return false;
                    }
                })
                .placeholder(R.mipmap.icon_home_service_ad_placeholder)
                .error(R.mipmap.icon_home_service_ad_placeholder)
                .into(holder.image);

        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != imageClickListener) {
                    imageClickListener.onImageClick(advert, position);
                }
            }
        });

        // The placeholder image also forwards taps, so an advert can be opened before its picture
        // loads or without it.
        holder.placeholderImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != imageClickListener) {
                    imageClickListener.onImageClick(advert, position);
                }
            }
        });
    }

    public void setImageClickListener(OnImageClickListener imageClickListener) {
        this.imageClickListener = imageClickListener;
    }

    public interface OnImageClickListener {
        void onImageClick(HomeAdvertiseEntity.ResultBean.FourAdvertListBean advert, int position);
    }

    /**
     * Caches the three views of one grid cell so getView avoids repeated lookups.
     */
    protected class ViewHolder {
        private ImageView image;
        private ImageView placeholderImage;
        private ShadowLayout shadowLayout;

        public ViewHolder(View view) {
            image = (ImageView) view.findViewById(R.id.img_carservice_adapter);
            placeholderImage = (ImageView) view.findViewById(R.id.img_placeholder_carservice_adapter);
            shadowLayout = (ShadowLayout) view.findViewById(R.id.shadowlayout_carservice_adapter);
        }
    }

}
