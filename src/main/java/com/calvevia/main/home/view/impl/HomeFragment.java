/*
 * Home screen fragment that draws the advert sections delivered by its presenter and routes taps
 * on them. initViews looks up the views, creates HomePresenterImpl with itself as the view, and
 * asks it to load adverts. The presenter then calls back the show and hide methods, and each
 * section method hides its section when given null or an empty list. Pull-to-refresh repeats the
 * load. Taps on the carousel, top advert and grid items share one lazily created
 * BannerClickEventUtils and log an analytics event, while the apply advert checks login first.
 */
package com.calvevia.main.home.view.impl;

import android.graphics.Color;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.calvevia.base.GYBaseActivity;
import com.calvevia.base.GYBaseFragment;
import com.calvevia.carloan.R;
import com.calvevia.main.home.adapter.CarServiceGridAdapter;
import com.calvevia.main.home.adapter.FAQExpandableListAdapter;
import com.calvevia.main.home.custom.RoundImageLoader;
import com.calvevia.main.home.entity.HomeAdvertiseEntity;
import com.calvevia.main.home.presenter.HomePresenter;
import com.calvevia.main.home.presenter.impl.HomePresenterImpl;
import com.calvevia.main.home.view.HomeView;
import com.calvevia.utils.BannerClickEventUtils;
import com.calvevia.utils.ConfigUtils;
import com.calvevia.utils.SwitchActivityManager;
import com.calvevia.utils.UmengAnalyticsUtils;
import com.calvevia.widget.MyGridView;
import com.calvevia.widget.NestedExpandaleListView;
import com.lijiankun24.shadowlayout.ShadowLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.analytics.MobclickAgent;
import com.bravivia.vyindai.ui.base.BaseFragment;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.zhy.http.okhttp.request.RequestCall;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeFragment extends GYBaseFragment implements HomeView, OnBannerListener {

    /**
     * FAQ titles, one per group; faqContents holds a one-element child list per group at the same
     * index, and both are cleared and refilled by showTroubleList.
     */
    private ArrayList<String> faqTitles = new ArrayList<>();

    private ArrayList<ArrayList<String>> faqContents = new ArrayList<>();
    private LinearLayout bannerLayout;
    private TextView titleText;
    private SmartRefreshLayout refreshLayout;
    private NestedExpandaleListView faqListView;
    private ShadowLayout applyAdLayout;
    private MyGridView carServiceGrid;
    private ImageView topAdImage, applyAdImage;
    private LinearLayout contactsLayout;
    private TextView contactsText;
    private Banner banner;
    private ShadowLayout topAdLayout;
    private LinearLayout carServiceLayout,faqLayout;
    private TextView applyButton;

    private CarServiceGridAdapter carServiceAdapter;

    private FAQExpandableListAdapter faqAdapter;

    private HomePresenter presenter;

    private LinearLayout noDataLayout;

    private ScrollView hasDataLayout;

    //轮播图data
    private List<HomeAdvertiseEntity.ResultBean.CarouselAdvertListBean> carouselAdverts;

    //顶部广告data
    private HomeAdvertiseEntity.ResultBean.TopAdvertListBean topAdvert;

    /**
     * Created on the first advert tap by whichever click path runs first, then reused by the top
     * advert, grid and carousel handlers.
     */
    private BannerClickEventUtils bannerClickUtils;

    @Override
    protected void onInitAttribute(BaseFragment.BaseAttribute baseAttribute) {
        super.onInitAttribute(baseAttribute);
        // Hides the base title bar; the layout supplies its own title text, which is set in
        // initViews.
        baseAttribute.showTitleBar = false;
        baseAttribute.layoutId = R.layout.fragment_home;
    }

    @Override
    protected void initViews() {
        super.initViews();

        titleText = rootView.findViewById(R.id.tv_title_home_fragmet);
        refreshLayout = rootView.findViewById(R.id.smartRefresh_home_fragment);
        faqListView = rootView.findViewById(R.id.nestedExpandale_home_fragment);
        applyAdLayout = rootView.findViewById(R.id.banner_shadowlayout);
        carServiceGrid = rootView.findViewById(R.id.gridview_carservice_home_fragment);
        topAdImage = rootView.findViewById(R.id.topAd_home_fragment);
        applyAdImage = rootView.findViewById(R.id.applyAd_home_fragment);
        contactsLayout = rootView.findViewById(R.id.layout_contacts_home_fragment);
        contactsText = rootView.findViewById(R.id.text_contacts_home_fragment);
        banner = rootView.findViewById(R.id.banner_home_fragment);
        topAdLayout = rootView.findViewById(R.id.topAd_shadowlayout);
        carServiceLayout = rootView.findViewById(R.id.ll_carservice);
        bannerLayout =  rootView.findViewById(R.id.ll_banner);;
        faqLayout = rootView.findViewById(R.id.ll_FAQ);
        applyButton = rootView.findViewById(R.id.tv_applybtn);
        noDataLayout = rootView.findViewById(R.id.layout_nodata);
        hasDataLayout = rootView.findViewById(R.id.layout_hasdata);

        // Only pull-down refresh is used. A refresh re-runs loadHomeData, and finishRefreshing ends
        // the spinner.
        refreshLayout.setEnableLoadMore(false);

        // The presenter is assigned before initListeners registers the refresh listener that calls
        // it, so a refresh cannot find it null.
        presenter = new HomePresenterImpl(this);
        presenter.loadAdvertise();

        titleText.setText(getResources().getText(R.string.app_name));

        // Both adapters must exist before initListeners runs, because it attaches the grid image
        // click listener to carServiceAdapter.
        carServiceAdapter = new CarServiceGridAdapter(hostActivity);
        carServiceGrid.setAdapter(carServiceAdapter);

        faqAdapter = new FAQExpandableListAdapter(hostActivity);
        faqListView.setAdapter(faqAdapter);

        banner.setImageLoader(new RoundImageLoader());
        banner.setOnBannerListener(this);
        // Slides advance every 4000 ms while autoplay runs; onStart and onStop switch autoplay on
        // and off.
        banner.setDelayTime(4000);

        initListeners();

    }

    /**
     * Dispatches by id. The apply advert opens the apply screen when logged in, or else the login
     * screen tagged with "homefragment", and logs the tap either way. The top advert forwards the
     * stored topAdvert's link type, URL and title.
     */
    @OnClick({R.id.banner_shadowlayout,R.id.topAd_home_fragment})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //申请贷款广告
            case R.id.banner_shadowlayout :
                if (ConfigUtils.isLoggedIn(hostActivity)) {
                    SwitchActivityManager.openImmediateApply(mActivity);
                } else {
                    SwitchActivityManager.openLoginWithFlag(mActivity, "homefragment");
                }
                UmengAnalyticsUtils.onEvent(hostActivity, "android_HomeApplyAdvert");
                break;
            case R.id.topAd_home_fragment :

                if (bannerClickUtils == null) {
                    bannerClickUtils = new BannerClickEventUtils(hostActivity);
                }
                // topAdvert is only assigned by showTopAdvert for a non-empty image URL, so a tap
                // before that neither opens anything nor logs.
                if (topAdvert != null) {
                    bannerClickUtils.onBannerClick(topAdvert.getLinkType(),
                            topAdvert.getLinkUrl(),
                            topAdvert.getTitle());

                    UmengAnalyticsUtils.onEvent(hostActivity, "android_HomeTopAdvert");
                }
                break;

        }
    }



    private void initListeners() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                presenter.loadAdvertise();
            }
        });

        // Grid taps receive the tapped advert directly, so no index lookup is needed; a null item
        // is ignored and nothing is logged.
        carServiceAdapter.setImageClickListener(new CarServiceGridAdapter.OnImageClickListener() {
            @Override
            public void onImageClick(HomeAdvertiseEntity.ResultBean.FourAdvertListBean data, int position) {
                if (bannerClickUtils == null) {
                    bannerClickUtils = new BannerClickEventUtils(hostActivity);
                }
                if (data != null) {
                    bannerClickUtils.onBannerClick(data.getLinkType(), data.getLinkUrl(),
                            data.getTitle());
                    Map<String, String> extParams = new HashMap<>();
                    extParams.put("title", data.getTitle());
                    UmengAnalyticsUtils.onEventWithParams(hostActivity,
                            "android_HomeFourAdvert", extParams);
                }
            }
        });

        // Keeps at most one FAQ group open: expanding group i collapses every other index. For
        // example, with 4 groups, expanding 2 collapses 0, 1 and 3.
        faqListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int i) {
                for (int j = 0; j < faqAdapter.getGroupCount(); j++) {
                    if (i != j) {
                        faqListView.collapseGroup(j);
                    }
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause under the same page name, so the analytics page
        // duration covers the time the fragment is resumed.
        MobclickAgent.onPageStart("首页");
    }

    @Override
    public void onPause() {
        super.onPause();

        MobclickAgent.onPageEnd("首页");
    }



    /**
     * position indexes carouselAdverts in the order showCarouselAdvert added the image URLs. For
     * example, three adverts give URLs u0, u1 and u2, and a tap on the second slide reads
     * carouselAdverts.get(1). Nothing happens before the first non-empty carousel list arrives.
     */
    @Override
    public void OnBannerClick(int position) {
        if (bannerClickUtils == null) {
            bannerClickUtils = new BannerClickEventUtils(hostActivity);
        }
        if (carouselAdverts != null) {
            bannerClickUtils.onBannerClick(carouselAdverts.get(position).getLinkType(),
                    carouselAdverts.get(position).getLinkUrl(), carouselAdverts.get(position).getTitle());

            Map<String, String> extParams = new HashMap<>();
            extParams.put("title", carouselAdverts.get(position).getTitle());
            UmengAnalyticsUtils.onEventWithParams(hostActivity,
                    "android_HomeCarouselAdvert", extParams);
        }
    }

    @Override
    public void dismissDialog() {

    }

    @Override
    public void showLoading() {
        // Loading state lives on the host activity; under a host that is not a GYBaseActivity the
        // call has no effect.
        if (getActivity() instanceof GYBaseActivity) {
            ((GYBaseActivity) getActivity()).setLoadingShow(true);
        }
    }

    @Override
    public void hideLoading() {
        if (getActivity() instanceof GYBaseActivity) {
            ((GYBaseActivity) getActivity()).setLoadingShow(false);
        }
    }

    @Override
    public void showMessage(String message) {
        showShortToast(message);
    }

    @Override
    public void addRequestCall(RequestCall call) {
        addToNetworkQueue(call);
    }

    @Override
    public void finishRefreshing() {
        // Any exception from finishRefresh is printed and swallowed, so it never propagates back
        // to the presenter that called this.
        try {
            refreshLayout.finishRefresh();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void showTopAdvert(HomeAdvertiseEntity.ResultBean.TopAdvertListBean data) {
        // A null advert or empty image URL hides the whole top advert block; an earlier topAdvert
        // stays stored, but its view is gone, so it cannot be tapped.
        if (data != null && !TextUtils.isEmpty(data.getImgUrl())) {
            topAdvert = data;
            topAdLayout.setVisibility(View.VISIBLE);

            Glide.with(hostActivity).load(data.getImgUrl())
                    .listener(new RequestListener<String, GlideDrawable>() {
                        @Override
                        public boolean onException(Exception e, String model, Target<GlideDrawable> target,
                                                   boolean isFirstResource) {
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(GlideDrawable resource, String model,
                                                       Target<GlideDrawable> target, boolean isFromMemoryCache,
                                                       boolean isFirstResource) {

                            // The shadow tint is applied only after the image loads, so the
                            // placeholder or error image keeps the layout's default shadow.
                            // Returning false in both callbacks lets Glide place the image or
                            // error drawable itself.
                            topAdLayout.setShadowColor(Color.parseColor("#1A2C70D9"));

                            return false;
                        }
                    }).placeholder(R.mipmap.icon_home_top_ad_placeholder)
                    .error(R.mipmap.icon_home_top_ad_placeholder)
                    .into(topAdImage);
        } else {
            topAdLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void showApplyAdvert(final HomeAdvertiseEntity.ResultBean.ApplyAdvertListBean data) {
        if (data != null && !TextUtils.isEmpty(data.getImgUrl())) {
            applyAdLayout.setVisibility(View.VISIBLE);
            Glide.with(hostActivity).load(data.getImgUrl())
                    .listener(new RequestListener<String, GlideDrawable>() {
                        @Override
                        public boolean onException(Exception e, String model, Target<GlideDrawable> target,
                                                   boolean isFirstResource) {
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(GlideDrawable resource, String model,
                                                       Target<GlideDrawable> target, boolean isFromMemoryCache,
                                                       boolean isFirstResource) {
                            // The apply button appears only once the real image is ready; on a
                            // load error the placeholder shows without it.
                            applyButton.setVisibility(View.VISIBLE);
                            applyAdLayout.setShadowColor(Color.parseColor("#50415CEF"));
                            return false;
                        }
                    })
                    .placeholder(R.mipmap.icon_home_apply_ad_placeholder)
                    .error(R.mipmap.icon_home_apply_ad_placeholder)
                    .into(applyAdImage);
        } else {
            applyAdLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void showFourAdvert(List<HomeAdvertiseEntity.ResultBean.FourAdvertListBean> list) {
        // A null or empty list hides the grid section; otherwise the adapter receives the list as
        // given.
        if (list != null && list.size() > 0) {
            carServiceLayout.setVisibility(View.VISIBLE);
            carServiceAdapter.setAdverts(list);
        } else {
            carServiceLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void showCarouselAdvert(List<HomeAdvertiseEntity.ResultBean.CarouselAdvertListBean> list) {
        if (list != null && list.size() > 0) {
            bannerLayout.setVisibility(View.VISIBLE);
            // Stored so that OnBannerClick can map a slide position back to its advert.
            carouselAdverts = list;
            List<String> carouselAdUrls = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                carouselAdUrls.add(list.get(i).getImgUrl());
            }
            // Only the image URLs go to the banner; the adverts themselves stay in
            // carouselAdverts.
            banner.setImages(carouselAdUrls).start();
        } else {
            bannerLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void showTroubleList(List<HomeAdvertiseEntity.ResultBean.TroubleListBean> list) {
        // Cleared before the empty check, so an empty reply also leaves both lists empty and a
        // refresh never appends to the old entries.
        faqTitles.clear();
        faqContents.clear();
        if (list != null && list.size() > 0) {
            faqLayout.setVisibility(View.VISIBLE);
            for (int i = 0; i < list.size(); i++) {
                faqTitles.add(list.get(i).getArticleTitle());

                // Each article becomes one group with a single child holding its content. For
                // example, two articles give titles [t0, t1] and contents [[c0], [c1]].
                ArrayList<String> contentItem = new ArrayList<>();

                contentItem.add(list.get(i).getArticleContent());

                faqContents.add(contentItem);
            }

            faqAdapter.updateData(faqTitles, faqContents);
        } else {
            faqLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void showAdvert() {
        // showAdvert and hideAdvert swap the scrolling content and the no-data layout; exactly one
        // of them is visible after either call.
        hasDataLayout.setVisibility(View.VISIBLE);
        noDataLayout.setVisibility(View.GONE);
    }

    @Override
    public void hideAdvert() {
        hasDataLayout.setVisibility(View.GONE);
        noDataLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Autoplay runs only between onStart and onStop, so the carousel does not advance while
        // the fragment is stopped.
        banner.startAutoPlay();
    }

    @Override
    public void onStop() {
        super.onStop();
        banner.stopAutoPlay();
    }
}
