/*
 * Fragment for the home screen: it shows a list of news items from a paged feed, turns images from
 * the first items into a rotating banner, and offers cards that open the estimate screen, another
 * car screen or login-gated maintenance screens. initViews wires the list, banner and click
 * handlers, then fires requestData, and pull-to-refresh resets the page index and requests again.
 * requestData builds a GET query with changeUrl. On a first-page reply it feeds the banner images
 * from up to five items, only on the first load, and then drops those items from the list. When a
 * stored preference flag reads false, an agreement dialog is shown whose links open web pages.
 */
package com.calvevia.lib_car_calculator.main.home;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.calvevia.lib_car_calculator.R;
import com.calvevia.lib_car_calculator.adapter.HomeListAdapter;
import com.calvevia.lib_car_calculator.bean.NewListEntity;
import com.calvevia.lib_car_calculator.dialog.AgreementDialog;
import com.calvevia.lib_car_calculator.main.CarWebViewActivity;
import com.calvevia.lib_car_calculator.main.activity.CarHomeActivity;
import com.calvevia.lib_car_calculator.main.activity.LoginInfoActivity;
import com.calvevia.utils.OnClickTouchEventUtils;
import com.calvevia.lib_car_calculator.utils.RoundImageLoader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.bravivia.okhttp.callback.MRequestCallback;
import com.bravivia.vyindai.ui.base.BaseFragment;
import com.bravivia.vyindai.ui.basetwo.VYBaseFragment;
import com.bravivia.vyindai.utils.LogUtils;
import com.bravivia.vyindai.utils.PreferencesUtils;
import com.bravivia.vyindai.utils.ToastManager;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.zhy.http.okhttp.OkHttpUtils;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.Call;

public class CarHomeFragment extends VYBaseFragment {

    private RecyclerView recyclerViewQx;
    private HomeListAdapter homeListAdapter;
    private SmartRefreshLayout smartRefreshNewsList;
    //轮播图
    private Banner bannerHomeFragment;
    //添加信息
    private CardView fragmentHomeWxRl,fragmentHomeWxRlBon;
    //现在评估
    private CardView rlCarEvaluateKzFragment,rlCarEvaluateKzFragmentBon;
    /**
     * Page number sent as the index param; the value 2 takes the first-page path with banner and
     * trimming, and refresh resets to it.
     */
    private int index = 2;
    /**
     * Banner image addresses, filled once on the first successful first-page load and never
     * cleared, so refreshes keep the original banner.
     */
    private List<String> imgUrl = new ArrayList<>();
    //用户协议
    private AgreementDialog agreementDialog;
    /**
     * Cleared after the banner is first filled; later first-page replies skip the banner step.
     */
    private boolean isFirstLoad = true;


    @Override
    protected void onInitAttribute(BaseFragment.BaseAttribute attribute) {
        super.onInitAttribute(attribute);
        attribute.layoutId = R.layout.fragment_home_car;
        attribute.title = "小白鱼";
        attribute.showBack = false;
    }

    @Override
    protected void initViews() {
        super.initViews();
        rlCarEvaluateKzFragmentBon = view.findViewById(R.id.rl_car_evaluate_kz_fragment_bon);
        fragmentHomeWxRlBon = view.findViewById(R.id.fragment_home_wx_rl_bon);

        // Created before the agreement check so dialogXY and onDestroy can use it.
        agreementDialog = new AgreementDialog(mActivity);

        bannerHomeFragment = view.findViewById(R.id.banner_home_fragment);
        fragmentHomeWxRl = view.findViewById(R.id.fragment_home_wx_rl);
        rlCarEvaluateKzFragment = view.findViewById(R.id.rl_car_evaluate_kz_fragment);
        recyclerViewQx = view.findViewById(R.id.recyclerView_kz_fragment);
        smartRefreshNewsList = view.findViewById(R.id.smartRefresh_home_fragment_lib);

        recyclerViewQx.setLayoutManager(new LinearLayoutManager(mActivity));
        // Adapter changes do not alter the RecyclerView's own size, so updates need no relayout of
        // the view itself.
        recyclerViewQx.setHasFixedSize(true);
        recyclerViewQx.setNestedScrollingEnabled(false);
        homeListAdapter = new HomeListAdapter(mActivity);
        recyclerViewQx.setAdapter(homeListAdapter);
        // Load-more is off, so new data reaches the list only through the initial request and
        // pull-to-refresh.
        smartRefreshNewsList.setEnableLoadMore(false);


        bannerHomeFragment.setImageLoader(new RoundImageLoader());
        // Banner taps are accepted but do nothing.
        bannerHomeFragment.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
            }
        });
        // Each slide stays for 4000 ms before the banner moves on.
        bannerHomeFragment.setDelayTime(4000);


        //列表点击事件
        homeListAdapter.setOnItemClickListener(new HomeListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(NewListEntity.NewsListBean entity, int position) {
                // The page opens only when isClickAllowed allows it, so rapid taps do not stack
                // several pages.
                if (OnClickTouchEventUtils.isClickAllowed()) {//防止多次点击
                    Intent intent = new Intent(mActivity, CarWebViewActivity.class);
                    // The item's original link goes to the web view under the url key.
                    intent.putExtra("url", entity.getOriginalUrl());
                    startActivity(intent);
                }
            }
        });
        initListener();
        // The first load starts as soon as the views are ready, without waiting for a pull.
        requestData();
        //首次使用时提示用户协议框
        if (!PreferencesUtils.getBoolean(mActivity, PreferencesUtils.USER_AGREEMENT)) {
            // Shown whenever the flag read with USER_AGREEMENT is false at view setup; declining
            // in the dialog stores nothing.
            dialogXY();
        }

    }


    /**
     * initListener
     */
    private void initListener() {
        //下拉刷新事件
        smartRefreshNewsList.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting to 2 sends the reply down the first-page path, which replaces the list
                // instead of appending to it.
                index = 2;
                requestData();
            }
        });

        //添加信息
        fragmentHomeWxRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Login state is read from a stored flag; without it the login screen opens
                // instead of the reservation screen.
                if (OnClickTouchEventUtils.isClickAllowed()) {//防止多次点击
                    //是否登录
                if (PreferencesUtils.getBoolean(mActivity, LoginInfoActivity.LOGGED_IN)) {
                  openActivity(MaintenanceReservationActivity.class);
                } else {
                    //登录
                    openActivity(LoginInfoActivity.class);
                  }
                }
            }
        });

        //现在评估
        rlCarEvaluateKzFragment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (OnClickTouchEventUtils.isClickAllowed()) {//防止多次点击
                    startActivity(new Intent(mActivity, CarEvaluateActivity.class));
                }
            }
        });
        rlCarEvaluateKzFragmentBon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (OnClickTouchEventUtils.isClickAllowed()) {//防止多次点击
                // This card opens CarHomeActivity, not the estimate screen opened by the other
                // evaluate card.
                startActivity(new Intent(mActivity, CarHomeActivity.class));
                }
            }
        });
        //添加信息(维修保养)
        fragmentHomeWxRlBon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same login gate as the first info card, but it leads to CarMaintenanceActivity.
                if (OnClickTouchEventUtils.isClickAllowed()) {//防止多次点击
                    //是否登录
                    if (PreferencesUtils.getBoolean(mActivity, LoginInfoActivity.LOGGED_IN)) {
                        //维修保养
                        startActivity(new Intent(mActivity, CarMaintenanceActivity.class));
                    } else {
                        //登录
                        openActivity(LoginInfoActivity.class);
                    }

                }
            }
        });
    }


    /**
     * getRequest
     */
    private void requestData() {
        // All values are strings; size asks for ten items per page and index carries the current
        // page.
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("apptypeid", "YOUR_APP_TYPE_ID");
        paramsMap.put("clientid", "YOUR_CLIENT_ID");
        paramsMap.put("ime", "YOUR_DEVICE_ID");
        paramsMap.put("newkey", "");
        paramsMap.put("type", "qiche");
        paramsMap.put("startkey", "");
        paramsMap.put("v", "2.5%20HTTP/1.1");
        paramsMap.put("index", index+"");
        paramsMap.put("size", "10");

        // The query string is built by changeUrl and appended to the path; the host can be
        // replaced through the carloan.api system property.
        String url = changeUrl(System.getProperty("carloan.api", "http://api.zq.abreader.com") + "/news/v1/list", paramsMap);
        OkHttpUtils
                .get()
                .url(url)
                .addHeader("Content-Type", "application/x-www-form-urlencoded;charset=utf-8")
                .build()
                .execute(new MRequestCallback<String>() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Both finish calls stop the refresh indicator on failure too; no message
                        // is shown.
                        smartRefreshNewsList.finishLoadMore();
                        smartRefreshNewsList.finishRefresh();
                    }
                    @Override
                    public void onResponse(String responseBean, int id) {
                        smartRefreshNewsList.finishLoadMore();
                        smartRefreshNewsList.finishRefresh();
                        // The raw reply is parsed with fastjson; only a returnCode of 10000 counts
                        // as success.
                        NewListEntity newListEntity = JSONObject.parseObject(responseBean, NewListEntity.class);
                        LogUtils.debug("---------------"+responseBean);
                        if (newListEntity.getReturnCode() == 10000) {
                            // A null or empty news list shows a no-data toast and leaves the
                            // adapter as it was.
                            if (newListEntity.getNewsList() != null && newListEntity.getNewsList().size() > 0) {
                                // The adapter first gets the whole page, which the first-page
                                // branch then replaces with the trimmed list.
                                homeListAdapter.setListDatas(newListEntity.getNewsList());
                                //首次加载时前五条的图片作为轮播图，并从列表中移除
                                if (index == 2) {
                                    // Up to five items; an item without an image gives none.
                                    List<NewListEntity.NewsListBean> top = newListEntity.getNewsList().subList(0, Math.min(5, newListEntity.getNewsList().size()));
                                    if (isFirstLoad){
                                        for (NewListEntity.NewsListBean item : top) {
                                            if (item.getImagesList() != null && !item.getImagesList().isEmpty()) {
                                                // Only the first image of each item is used.
                                                imgUrl.add(item.getImagesList().get(0).getImgPath());
                                            }
                                        }
                                        // start begins the rotation with the collected addresses.
                                        bannerHomeFragment.setImages(imgUrl).start();
                                        isFirstLoad = false;
                                    }
                                    // Dropping items 1 to 5 leaves the list from the sixth item
                                    // on. This replaces the full list set just above.
                                    top.clear();
                                    homeListAdapter.setListDatas(newListEntity.getNewsList());
                                } else {
                                    // Pages other than index 2 are appended after the current
                                    // items instead of replacing them.
                                    homeListAdapter.addListDatas(newListEntity.getNewsList());
                                }
                            } else {
                                ToastManager.getInstance(mActivity).showToast("暂无数据");
                            }
                        } else {
                            ToastManager.getInstance(mActivity).showToast("网络异常");
                        }
                    }
                });
    }

    /**
     * Builds base?key=value&… from the map; values are URL-encoded and keys are appended as they
     * are, in HashMap iteration order, which is not insertion order, so size=10 and type=qiche
     * give base?size=10&type=qiche or the same pairs reversed.
     */
    private String changeUrl(String baseUrl, Map<String, String> map) {
        StringBuilder sb = new StringBuilder(baseUrl);
        // 遍历集合
        Set<Map.Entry<String, String>> entrySet = map.entrySet();
        sb.append("?");
        for (Map.Entry<String, String> entry : entrySet) {
            // The one-argument URLEncoder.encode uses the platform default charset and turns
            // spaces into plus signs.
            String value = URLEncoder.encode(entry.getValue().toString());
            // 拼接key=value&
            sb.append(entry.getKey());
            sb.append("=");
            sb.append(value);
            sb.append("&");
        }
        // 去掉最后一个&
        sb.deleteCharAt(sb.toString().length() - 1);
        // With an empty map the deleted character is the question mark itself, so the bare base
        // URL comes back.
        return sb.toString();
    }

    /**
     * 协议
     */
    private void dialogXY() {
        // Returns early while the dialog is already showing, so no second listener or show call is
        // applied.
        if (agreementDialog != null && agreementDialog.isShowing()) {
            return;
        }

        // The listener is set anew on each call, replacing any earlier one.
        agreementDialog.setOnClickListener(new AgreementDialog.OnAgreementDialogClickListener() {
            @Override
            public void clickUserPrivacyAgreement() {
                Intent intent = new Intent(mActivity, CarWebViewActivity.class);
                // Both agreement links open in the web view with a fixed title; the host can be
                // replaced through the carloan.api property.
                intent.putExtra("url", System.getProperty("carloan.api", "https://c.carcalc.example") + "/userAgree.html");
                intent.putExtra("title", "用户隐私保护协议");
                startActivity(intent);
            }

            @Override
            public void clickUserResgisterAgreement() {
                Intent intent = new Intent(mActivity, CarWebViewActivity.class);
                intent.putExtra("url", System.getProperty("carloan.api", "https://c.carcalc.example") + "/platformAgree.html");
                intent.putExtra("title", "平台注册服务协议");
                startActivity(intent);
            }

            @Override
            public void clickAgree() {
                // Agreement is stored as true under the LibUserAgreement key before the dialog
                // closes.
                PreferencesUtils.put(mActivity, "LibUserAgreement", true);
                agreementDialog.dismiss();

            }

            @Override
            public void clickUnAgree() {
                // Declining only closes the dialog; nothing is stored.
                agreementDialog.dismiss();
            }
        });
        agreementDialog.show();
    }

    @Override
    public void onDestroy() {
        // Dismissed before super.onDestroy so the dialog does not stay attached to a window that
        // is going away.
        if (agreementDialog != null && agreementDialog.isShowing()) {
            agreementDialog.dismiss();
        }
        super.onDestroy();
    }
}
