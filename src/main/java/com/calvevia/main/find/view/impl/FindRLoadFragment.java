/*
 * Shows the find page: a RecyclerView of articles inside a SmartRefreshLayout, with a no-data
 * layout swapped in when the first page is empty. initViews builds the adapter, creates the
 * presenter and starts the first load, then attaches pull-to-refresh, load-more and row-click
 * listeners that call back into the presenter. Results come back through the FindRLoadView
 * methods: showList replaces or appends rows by page number, finishRefreshing closes both
 * spinners, and addRequestCall hands each request to the base fragment's network queue.
 */
package com.calvevia.main.find.view.impl;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.calvevia.api.BMHttpRequest;
import com.calvevia.base.GYBaseActivity;
import com.calvevia.base.GYBaseFragment;
import com.calvevia.carloan.R;
import com.calvevia.main.find.adapter.FindRLoadListAdapter;
import com.calvevia.main.find.entity.FindListEntity;
import com.calvevia.main.find.presenter.FindRLoadPresenter;
import com.calvevia.main.find.presenter.impl.FindRLoadPresenterImpl;
import com.calvevia.main.find.view.FindRLoadView;
import com.calvevia.utils.OnClickTouchEventUtils;
import com.calvevia.utils.SwitchActivityManager;
import com.calvevia.utils.UmengAnalyticsUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.analytics.MobclickAgent;
import com.bravivia.vyindai.ui.base.BaseFragment;
import com.zhy.http.okhttp.request.RequestCall;

import java.util.HashMap;
import java.util.Map;

/**
 * 发现页面
 */

public class FindRLoadFragment extends GYBaseFragment implements FindRLoadView {

    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    private LinearLayout noDataLayout;
    private FindRLoadListAdapter listAdapter;
    /**
     * Created in initViews. Each listener bound there calls it, so it must exist before any
     * refresh, load-more or tap.
     */
    private FindRLoadPresenter presenter;

    public FindRLoadFragment() {

    }

    @Override
    protected void onInitAttribute(BaseFragment.BaseAttribute baseAttribute) {
        super.onInitAttribute(baseAttribute);
        // The title, the back-button flag and the layout are handed to the base fragment through
        // baseAttribute.
        baseAttribute.title = "发现";
        baseAttribute.showBack = false;
        baseAttribute.layoutId = R.layout.fragment_find;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPageEnd under the same page name in onPause, which brackets the analytics
        // timing for this page.
        MobclickAgent.onPageStart("发现列表");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("发现列表");

    }

    @Override
    public Activity getHostActivity() {
        return super.getActivity();
    }

    @Override
    protected void initViews() {
        super.initViews();
        recyclerView = rootView.findViewById(R.id.recyclerView_find_fragment);
        refreshLayout = rootView.findViewById(R.id.smartRefresh_find_fragment);
        noDataLayout=rootView.findViewById(R.id.layout_nodata);

        recyclerView.setLayoutManager(new LinearLayoutManager(hostActivity));
        listAdapter = new FindRLoadListAdapter(hostActivity);
        recyclerView.setAdapter(listAdapter);

        // The views and adapter are set up before the presenter starts loading, because the
        // results reach showList, which writes into them.
        presenter = new FindRLoadPresenterImpl(this);
        presenter.init();

        // Bound after the presenter exists, since every listener calls it.
        bindListeners();
    }

    private void bindListeners() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                presenter.refresh();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                presenter.loadMore();
            }
        });
        listAdapter.setOnItemClickListener(new FindRLoadListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(FindListEntity.ResultBean.TArticleListBean article, int position) {
                // isClickAllowed filters out repeated taps. When it returns false, the tap is
                // dropped with no analytics event and no navigation.
                if(OnClickTouchEventUtils.isClickAllowed()){
                    Map<String, String> param = new HashMap<>();
                    param.put("articleTitle", article.getArticleTitle());
                    UmengAnalyticsUtils.onEventWithParams(hostActivity, "android_FindClickArticleDetail", param);
                    // Opens the detail page as a web URL built from FIND_ARTICLE_URL plus the
                    // article id, rather than going through presenter.loadDetail.
                    SwitchActivityManager.openWebViewUrl(hostActivity,BMHttpRequest.FIND_ARTICLE_URL+article.getId(),article.getArticleTitle());


                }
            }
        });
    }

    @Override
    public void showLoading() {
        // The loading indicator belongs to the host activity, so it is toggled only when that
        // activity is a GYBaseActivity. Otherwise nothing is shown.
        if(getActivity() instanceof GYBaseActivity){
            ((GYBaseActivity)getActivity()).setLoadingShow(true);
        }
    }

    @Override
    public void hideLoading() {
        if(getActivity() instanceof GYBaseActivity){
            ((GYBaseActivity)getActivity()).setLoadingShow(false);
        }
    }

    @Override
    public void showMessage(String msg) {
        showShortToast(msg);
    }


    @Override
    public void dismissDialog() {

    }

    @Override
    public void addRequestCall(RequestCall requestCall) {
        addToNetworkQueue(requestCall);
    }

    @Override
    public void showList(FindListEntity.ResultBean resultBean, int pageNo) {
        // Exceptions are printed and swallowed, so a failure while updating the views does not
        // reach the response callback.
        try {
            // Rows change only for a non-empty article list. For example, page 1 with 10 articles
            // replaces the rows, and page 3 with 10 articles appends them.
            if(resultBean!=null && resultBean.gettArticleList()!=null && resultBean.gettArticleList().size()>0){
                noDataLayout.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                if(pageNo==1){
                    listAdapter.setArticles(resultBean.gettArticleList());
                }else{
                    listAdapter.addArticles(resultBean.gettArticleList());
                }
            }else{
                // An empty first page swaps in the no-data layout. An empty later page keeps the
                // existing rows visible and shows only a toast.
                if(pageNo==1){
                    noDataLayout.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                }else{
                    noDataLayout.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                    showShortToast("暂无数据");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void finishRefreshing() {
        try {
            // Both spinners are closed because this one callback ends either a pull-to-refresh or
            // a load-more, and the caller does not say which.
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
