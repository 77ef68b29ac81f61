/*
 * Shows a pull-to-refresh list of orders loaded through OrderPresenterImpl, which is given this
 * fragment as its OrderView. initViews binds the views, builds the adapter, creates the presenter
 * and starts the first load. Results arrive in showOrderList, which switches between the list and
 * the no-data layout, and showEmptyView ends the refresh animation. A reload comes from a pull
 * gesture or from the EventBus message "refreshOrderList". Row taps open the order detail or the
 * comment screen, throttled by OnClickTouchEventUtils.
 */
package com.calvevia.main.order.view.impl;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.calvevia.base.GYBaseActivity;
import com.calvevia.base.GYBaseFragment;
import com.calvevia.carloan.R;
import com.calvevia.main.order.adapter.OrderListAdapter;
import com.calvevia.main.order.entity.OrderListEntity;
import com.calvevia.main.order.presenter.OrderPresenter;
import com.calvevia.main.order.presenter.impl.OrderPresenterImpl;
import com.calvevia.main.order.view.OrderView;
import com.calvevia.utils.OnClickTouchEventUtils;
import com.calvevia.utils.SwitchActivityManager;
import com.calvevia.utils.UmengAnalyticsUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.analytics.MobclickAgent;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.bravivia.vyindai.ui.base.BaseFragment;
import com.zhy.http.okhttp.request.RequestCall;

import java.util.HashMap;
import java.util.Map;

public class OrderFragment extends GYBaseFragment implements OrderView {

    private SmartRefreshLayout smartRefreshLayout;
    private RecyclerView recyclerView;
    private LinearLayout noDataLayout;
    private OrderListAdapter orderListAdapter;
    /**
     * Request code used when the comment screen is opened for a result, so that result can be
     * matched to this request.
     */
    public static final int REQUEST_CODE_ORDER_COMMENT = 20001;

    private OrderPresenter orderPresenter;

    /**
     * Sets up the base fragment's title bar with the order title and no back button, and sets
     * fragment_order as the layout that initViews later reads its views from.
     */
    @Override
    protected void onInitAttribute(BaseFragment.BaseAttribute attribute) {
        super.onInitAttribute(attribute);
        attribute.showTitleBar = true;
        attribute.title = "订单";
        attribute.showBack = false;
        attribute.layoutId = R.layout.fragment_order;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Starts Umeng page tracking; onPause ends it under the same page name so the two calls
        // match.
        MobclickAgent.onPageStart("订单列表");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("订单列表");
    }

    /**
     * EventBus calls this on the main thread for every posted String, but only the exact text
     * "refreshOrderList" reloads; other strings are ignored. It needs orderPresenter, which
     * initViews assigns in the same call that registers this subscriber.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshOrderList(String message) {
        if ("refreshOrderList".equals(message)) {
            orderPresenter.loadOrderList();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the registration made in initViews so EventBus stops delivering messages to this
        // destroyed fragment.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initViews() {
        super.initViews();
        EventBus.getDefault().register(this);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView_order_fragment);
        smartRefreshLayout = (SmartRefreshLayout) rootView.findViewById(R.id.smartRefresh_order_fragment);
        noDataLayout = (LinearLayout) rootView.findViewById(R.id.layout_nodata);

        // loadOrderList takes no paging argument and reloads the whole list, so load-more is
        // switched off and only pull-down refresh remains.
        smartRefreshLayout.setEnableLoadMore(false);

        recyclerView.setLayoutManager(new LinearLayoutManager(hostActivity));
        orderListAdapter = new OrderListAdapter(hostActivity);
        recyclerView.setAdapter(orderListAdapter);

        // The presenter is created after the views and adapter so that showOrderList and
        // showEmptyView find them assigned when results come back.
        orderPresenter = new OrderPresenterImpl(this);
        orderPresenter.loadOrderList();
        setListeners();
    }

    private void setListeners() {
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                orderPresenter.loadOrderList();
            }
        });

        orderListAdapter.setOnItemClickListener(new OrderListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(OrderListEntity.ResultBean.TUserOrderListBean bean, int position) {
                // isClickAllowed also records this tap, so a second tap within one second on any
                // throttled control is dropped.
                if (OnClickTouchEventUtils.isClickAllowed()) {
                    SwitchActivityManager.openOrderDetail(mActivity, bean.getId());
                    Map<String, String> map = new HashMap<String, String>();
                    map.put("orderId", bean.getId());
                    UmengAnalyticsUtils.onEventWithParams(hostActivity, "android_OrderClickOrderDetail", map);
                }
            }

            @Override
            public void onCommentClick(OrderListEntity.ResultBean.TUserOrderListBean bean, int position) {
                // A null bean is ignored here; the comment screen returns its result under
                // REQUEST_CODE_ORDER_COMMENT.
                if (bean != null && OnClickTouchEventUtils.isClickAllowed()) {
                    SwitchActivityManager.openOrderCommentForResult(hostActivity, bean.getId(), "orderlist", REQUEST_CODE_ORDER_COMMENT);
                }
            }
        });
    }

    @Override
    public void showLoading() {
        // The loading overlay belongs to the host activity; if the host isn't a GYBaseActivity, or
        // getActivity returns null after detach, nothing is shown.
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
    public void showOrderList(OrderListEntity.ResultBean resultBean) {
        try {
            // A null result, a null list or an empty list all show the no-data layout; for example
            // a result with zero orders hides the RecyclerView and leaves the adapter's old items
            // unchanged.
            if (resultBean == null || resultBean.gettUserOrderList() == null || resultBean.gettUserOrderList().size() <= 0) {
                recyclerView.setVisibility(View.GONE);
                noDataLayout.setVisibility(View.VISIBLE);
            } else {
                noDataLayout.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                orderListAdapter.setItems(resultBean.gettUserOrderList());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showEmptyView() {
        try {
            // Only ends the pull-to-refresh animation; which layout is visible is decided in
            // showOrderList.
            smartRefreshLayout.finishRefresh();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
