/*
 * Shows a paged list of car news fetched over HTTP, with pull-to-refresh and load-more driving a
 * shared page counter. initViews wires the list and adapter, sets the title, installs the refresh
 * listeners and makes the first request. Each request reads index into the query string built by
 * changeUrl. The response callback stops both loading indicators and then either replaces the list
 * (page 1) or appends to it. A click on an item opens CarWebViewActivity with the item's original
 * URL under the extra key "url".
 */
package com.calvevia.lib_car_calculator.main.news;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.calvevia.lib_car_calculator.R;
import com.calvevia.lib_car_calculator.adapter.NewsListAdapter;
import com.calvevia.lib_car_calculator.bean.NewListEntity;
import com.calvevia.lib_car_calculator.main.CarWebViewActivity;
import com.calvevia.utils.OnClickTouchEventUtils;
import com.calvevia.lib_car_calculator.widget.PublicTitleView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.bravivia.okhttp.callback.MRequestCallback;
import com.bravivia.vyindai.ui.base.BaseFragment;
import com.bravivia.vyindai.ui.basetwo.VYBaseFragment;
import com.bravivia.vyindai.utils.LogUtils;
import com.bravivia.vyindai.utils.ToastManager;
import com.zhy.http.okhttp.OkHttpUtils;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class CarNewsFragment extends VYBaseFragment {

    private PublicTitleView publicTitleView;
    private RecyclerView recyclerViewNewsList;
    private SmartRefreshLayout smartRefreshNewsList;
    private NewsListAdapter newsListAdapter;
    /**
     * Current 1-based page number; refresh resets it to 1 and load-more raises it before
     * requestData reads it, so it must be set before each call.
     */
    private int index = 1;

    @Override
    protected void onInitAttribute(BaseFragment.BaseAttribute attribute) {
        super.onInitAttribute(attribute);
        attribute.showTitleBar = false;
        attribute.layoutId = R.layout.fragment_news_car;
    }

    @Override
    protected void initViews() {
        super.initViews();

        publicTitleView = view.findViewById(R.id.publicTitleView);
        recyclerViewNewsList = view.findViewById(R.id.recyclerView_news_list);
        smartRefreshNewsList = view.findViewById(R.id.smartRefresh_news_list);

        recyclerViewNewsList.setLayoutManager(new LinearLayoutManager(mActivity));
        newsListAdapter = new NewsListAdapter(mActivity);
        recyclerViewNewsList.setAdapter(newsListAdapter);
        newsListAdapter.setOnItemClickListener(new NewsListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(NewListEntity.NewsListBean bean, int position) {
                // The detail page opens only when isClickAllowed returns true.
                if (OnClickTouchEventUtils.isClickAllowed()) {
                    Intent intent = new Intent(mActivity, CarWebViewActivity.class);
                    intent.putExtra("url", bean.getOriginalUrl());
                    startActivity(intent);
                }
            }
        });
        initTitle();
        initListener();
        requestData();
    }

    private void initListener() {

        smartRefreshNewsList.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting before the request makes the response replace the list instead of
                // appending to it.
                index = 1;
                requestData();
            }
        });

        smartRefreshNewsList.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Raised first so requestData asks for the next page: for example, 1 becomes 2 and
                // the result is appended.
                index = index + 1;
                requestData();
            }
        });
    }

    private void initTitle() {
        publicTitleView.setBackBtnVisibility(View.GONE);
        publicTitleView.setTitleName("发现");
        publicTitleView.setTextNameColor(getResources().getColor(R.color.__120D27));
        publicTitleView.setTitleBackground(R.color.white);
    }


    private void requestData() {
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("apptypeid", "YOUR_APP_TYPE_ID");
        paramsMap.put("clientid", "YOUR_CLIENT_ID");
        paramsMap.put("ime", "YOUR_DEVICE_ID");
        paramsMap.put("newkey", "");
        paramsMap.put("type", "qiche");
        paramsMap.put("startkey", "");
        paramsMap.put("v", "2.5%20HTTP/1.1");
        paramsMap.put("index", "" + index);
        paramsMap.put("size", "10");
        // The base host can be overridden through the carloan.api system property; otherwise the
        // built-in default is used.
        String newUrl = changeUrl(System.getProperty("carloan.api", "http://api.zq.abreader.com") + "/news/v1/list", paramsMap);
        LogUtils.debug("=======================" + newUrl);
        OkHttpUtils
                .get()
                .url(newUrl)
                .addHeader("Content-Type", "application/x-www-form-urlencoded;charset=utf-8")
                .build()
                .execute(new MRequestCallback<String>() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Both indicators are stopped whichever action started the request, so
                        // neither spinner stays on after a failure.
                        smartRefreshNewsList.finishLoadMore();
                        smartRefreshNewsList.finishRefresh();
                        // A failed load-more gives its page number back, so the next one asks
                        // for that page again.
                        if (index > 1) {
                            index = index - 1;
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        smartRefreshNewsList.finishLoadMore();
                        smartRefreshNewsList.finishRefresh();
                        NewListEntity newListEntity = JSONObject.parseObject(response, NewListEntity.class);
                        LogUtils.debug("---------------" + response);

                        // Only a return code of 10000 counts as success; any other code shows a
                        // generic toast and leaves the list unchanged.
                        if (newListEntity.getReturnCode() == 10000) {
                            if (newListEntity.getNewsList() != null && newListEntity.getNewsList().size() > 0) {
                                // Page 1 replaces the adapter's data so a refresh drops old items;
                                // later pages are appended. An empty or missing list only shows a
                                // toast and keeps what is already shown.
                                if (index == 1) {
                                    newsListAdapter.setListDatas(newListEntity.getNewsList());
                                } else {
                                    newsListAdapter.addListDatas(newListEntity.getNewsList());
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
     * Joins the parameters as key=value pairs after a question mark, URL-encoding each value but
     * not the keys. Pairs follow the map's iteration order, which for a HashMap is not insertion
     * order.
     */
    private String changeUrl(String url, Map<String, String> map) {
        StringBuilder sb = new StringBuilder(url);
        sb.append("?");
        for (Map.Entry<String, String> entry : map.entrySet()) {
            // The one-argument encode uses the platform default charset; an empty value gives a
            // pair such as newkey= with nothing after it.
            String value = URLEncoder.encode(entry.getValue().toString());
            sb.append(entry.getKey()).append("=").append(value).append("&");
        }
        // Drops the trailing separator: with pairs index=1 and size=10 the text ends in size=10&
        // and loses the &; with an empty map it removes the lone ?, returning the bare url.
        sb.deleteCharAt(sb.toString().length() - 1);
        return sb.toString();
    }


}
