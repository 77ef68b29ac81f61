/*
 * Shows one order's details, progress steps and rating, and lets the user open their application
 * data, rate the order, complain or phone customer service. initViews reads the order id from the
 * intent and sets up pull-to-refresh and the banner. initData builds the progress list, creates
 * the presenter with this activity as its view and asks it to load the detail; the same load is
 * repeated on pull-to-refresh and after the rating page returns RESULT_OK. Loaded data arrives in
 * showOrderDetail, which fills the order fields and then picks one status layout. Calling service
 * goes through a confirm dialog, a runtime permission check and the permission callback, which
 * share the number stored in phoneNumber.
 */
package com.calvevia.main.order.view.impl;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calvevia.application.MainApplication;
import com.calvevia.base.GYBaseActivity;
import com.calvevia.carloan.R;
import com.calvevia.dialog.TwoButtonDialog;
import com.calvevia.main.order.adapter.OrderFlowListAdapter;
import com.calvevia.main.order.custom.GlideImageLoader;
import com.calvevia.main.order.entity.OrderDetailEntity;
import com.calvevia.main.order.presenter.OrderDetailPresenter;
import com.calvevia.main.order.presenter.impl.OrderDetailPresenterImpl;
import com.calvevia.main.order.view.OrderDetailView;
import com.calvevia.utils.OnClickTouchEventUtils;
import com.calvevia.utils.SwitchActivityManager;
import com.calvevia.utils.UmengAnalyticsUtils;
import com.calvevia.widget.StarBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.bravivia.okhttp.utils.ApkUtils;
import com.bravivia.vyindai.ui.base.BaseActivity;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.zhy.http.okhttp.request.RequestCall;

/**
 * @描述 订单详情
 */

public class OrderDetailActivity extends GYBaseActivity implements OrderDetailView, OnBannerListener {
    @BindView(R.id.viewTitle)
    RelativeLayout viewTitle;
    @BindView(R.id.text_orderstatus)
    TextView textOrderstatus;
    @BindView(R.id.text_applyproduct)
    TextView textApplyproduct;
    @BindView(R.id.text_applydate)
    TextView textApplydate;
    @BindView(R.id.text_mustinfo)
    TextView textMustInfo;
    @BindView(R.id.myinfo_orderdetail)
    TextView myinfoOrderdetail;
    @BindView(R.id.progress_recylerView)
    RecyclerView progressRecylerView;
    @BindView(R.id.btn_comment)
    Button btnComment;
    @BindView(R.id.layout_mycomment)
    LinearLayout layoutMyComment;
    @BindView(R.id.starbar_service)
    StarBar starbarService;
    @BindView(R.id.starbar_work)
    StarBar starbarWork;
    @BindView(R.id.starbar_describe)
    StarBar starbarDescribe;
    @BindView(R.id.content_comment)
    TextView contentComment;
    @BindView(R.id.phone_service)
    TextView phoneService;
    @BindView(R.id.btn_complain)
    TextView btnCmplain;
    @BindView(R.id.layout_other)
    LinearLayout layoutOther;
    @BindView(R.id.layout_close)
    LinearLayout layoutClose;
    @BindView(R.id.banner_orderdetail)
    Banner banner;
    @BindView(R.id.closetext_orderdetail)
    TextView closetext;
    @BindView(R.id.detailheader_orderdetail)
    RelativeLayout detailheader;
    @BindView(R.id.layout_bottom)
    LinearLayout layoutBottom;
    @BindView(R.id.view_nodata_fill)
    View view_nodata_fill;
    @BindView(R.id.smartRefresh_orderDetail)
    SmartRefreshLayout smartRefreshOrderDetail;
    @BindView(R.id.text_orderProgress)
    TextView textOrderProgress;
    @BindView(R.id.ll_progress_orderDetail)
    LinearLayout llProgressOrderDetail;

    private OrderDetailPresenter presenter;   //P层
    private String orderId;                   //业务申请号

    /**
     * Created once in initViews and reused by every showServiceCallDialog call; dismissed in
     * onDestroy.
     */
    private TwoButtonDialog callDialog;    //拨打电话确认弹框

    /**
     * Set by callPhone before any permission request, so onRequestPermissionsResult can dial the
     * same number after the user answers.
     */
    private String phoneNumber; //拨打电话的号码
    private OrderFlowListAdapter flowAdapter; //订单进度流程Adapter
    /**
     * Copied from each loaded entity; it chooses the label of the application data entry and the
     * isUpdateFlag value passed when opening it.
     */
    private boolean updateFlag; //修改资料标识

    @Override
    protected void onInitAttribute(BaseActivity.BaseAttribute attribute) {
        super.onInitAttribute(attribute);
        attribute.showTitleBar = true;
        attribute.title = "订单详情";
        // The layout named here must contain every id the view binder looks up, or binding fails.
        attribute.layoutId = R.layout.activity_order_detail;
    }

    //UI初始化
    @Override
    protected void initViews() {
        super.initViews();
        // Created before any click can reach showServiceCallDialog, which uses this instance
        // without creating one.
        callDialog = new TwoButtonDialog(this);

        // May be null if the intent carries no such extra; showOrderDetail later replaces it with
        // the id from the loaded order when one is present.
        orderId = getIntent().getStringExtra("orderId");
        //设置没有上拉加载更多功能
        smartRefreshOrderDetail.setEnableLoadMore(false);
        //初始化广告位
        banner.setImageLoader(new GlideImageLoader());
        banner.setOnBannerListener(this);
        // Delay between banner pages in milliseconds; autoplay itself is started and stopped in
        // onStart and onStop.
        banner.setDelayTime(4000);
    }

    //数据初始化
    @Override
    protected void initData() {
        super.initData();
        //初始化进度条适配器
        progressRecylerView.setLayoutManager(new LinearLayoutManager(this));
        flowAdapter = new OrderFlowListAdapter(context);
        progressRecylerView.setAdapter(flowAdapter);
        // A fixed size lets the list skip relayout of itself when items change, and nested
        // scrolling is turned off so the list does not take its own nested scroll.
        progressRecylerView.setHasFixedSize(true);
        progressRecylerView.setNestedScrollingEnabled(false);

        // The presenter must exist before handleIntent and loadOrderDetail, and before the refresh
        // listener below can fire, since all of them use this field.
        presenter = new OrderDetailPresenterImpl(this); //initPresenter
        presenter.handleIntent(getIntent());
        presenter.loadOrderDetail(); //加载订单详情信息
        //刷新数据
        setRefreshListener();
    }

    /**
     * 刷新数据事件
     */
    private void setRefreshListener() {
        smartRefreshOrderDetail.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Each pull reloads the whole detail; showOrderDetail ends the refresh indicator
                // when data arrives.
                presenter.loadOrderDetail();
            }
        });
    }

    //界面点击事件
    @OnClick({R.id.myinfo_orderdetail, R.id.btn_comment, R.id.phone_service, R.id.btn_complain})
    public void onViewClicked(View view) {
        // All four clickable views share this handler, and each branch is gated by isClickAllowed,
        // so a rejected click does nothing.
        switch (view.getId()) {
            case R.id.myinfo_orderdetail://我的申请资料
                if (OnClickTouchEventUtils.isClickAllowed()) {
                    Bundle bundle = new Bundle();
                    bundle.putString("userOrderId", orderId);
                    // The flag is inverted into a string: true sends "0" and false sends "1".
                    bundle.putString("isUpdateFlag", updateFlag ? "0" : "1");
                    openActivity(MyInformationActivity.class, bundle);
                    UmengAnalyticsUtils.onEvent(context, "android_OrderDetailClickMyApplyInfo");
                }
                break;
            case R.id.btn_comment: //服务评价
                if (OnClickTouchEventUtils.isClickAllowed()) {
                    // Started for result with commentRequestCode, so onActivityResult reloads the
                    // detail after the rating page finishes with RESULT_OK.
                    SwitchActivityManager.openOrderCommentForResult(
                            this, orderId, "orderdetail", commentRequestCode);
                }
                break;
            case R.id.phone_service://客服电话
                if (OnClickTouchEventUtils.isClickAllowed()) {
                    showServiceCallDialog();
                }
                break;
            case R.id.btn_complain://我要投诉
                if (OnClickTouchEventUtils.isClickAllowed()) {
                    SwitchActivityManager.openQuickComplain(this);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 展示电话拨打提示框
     */
    protected void showServiceCallDialog() {
        // Returns early while the dialog is already up, so repeated taps do not reset an open
        // dialog.
        if (callDialog != null && callDialog.isShowing()) {
            return;
        }
        // The same string resource is used both as the dialog's hint and as the number dialed
        // below.
        callDialog.setHintText(getResources().getString(R.string.mine_text_kfdhh));
        callDialog.setCancelable(false);
        callDialog.setButtonListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // In this dialog the positive button only closes it and the negative button places
                // the call; swapping these changes which button dials.
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    dialog.dismiss();
                } else if (which == DialogInterface.BUTTON_NEGATIVE) {
                    callPhone(getResources().getString(R.string.mine_text_kfdhh));
                    dialog.dismiss();
                }
            }
        });
        callDialog.show();
    }

    /**
     * 评价页请求码
     */
    public static final int commentRequestCode = 20000;

    //关闭Activity的回调
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the result code and the request code must match; any other result, such as a
        // cancelled rating page, leaves the shown data as it is.
        if (RESULT_OK == resultCode && commentRequestCode == requestCode) {
            presenter.loadOrderDetail();
        }
    }

    //加載窗顯示
    @Override
    public void showLoading() {
        setLoadingShow(true);
    }

    //加載窗關閉
    @Override
    public void hideLoading() {
        setLoadingShow(false);
    }

    //吐丝事件
    @Override
    public void showMessage(String msg) {
        showShortToast(msg);
    }

    //保存RequestCall
    @Override
    public void addRequestCall(RequestCall requestCall) {
        addToNetworkQueue(requestCall);
    }

    @Override
    public void dismissDialog() {
        doWithBack();
    }

    //更新UI操作
    @Override
    public void showOrderDetail(OrderDetailEntity.ResultBean entity) {
        // Stops the pull-to-refresh indicator for every load, whether pull-triggered or not, since
        // each load ends here.
        smartRefreshOrderDetail.finishRefresh();
        updateFlag = entity.isUpdateFlag();
        if (entity.getUserOrderInfo() != null) {
            // Later clicks use this id, so the loaded order's id overrides the one read from the
            // intent.
            orderId = entity.getUserOrderInfo().getUserOrderId();
        }
        bindOrderInfo(entity);
        // The status layout is only chosen when order info exists; otherwise the visibilities left
        // from the layout or from an earlier load stay.
        if (entity.getUserOrderInfo() != null) {
            bindOrderStatus(entity);
        }
        // The label follows the flag set above, so it updates on every reload.
        myinfoOrderdetail.setText(this.updateFlag ? "资料待确认" : "我的申请资料");
    }

    /**
     * 设置订单内容
     */
    private void bindOrderInfo(OrderDetailEntity.ResultBean entity) {
        if (entity.getUserOrderInfo() != null) {
            textApplyproduct.setText(entity.getUserOrderInfo().getProductName());//申请产品
            textApplydate.setText(entity.getUserOrderInfo().getApplicantDateShow());//申请时间
            // Empty or null material shows the fixed placeholder text instead of a blank field.
            if (!TextUtils.isEmpty(entity.getUserOrderInfo().getMustMaterial())) {//申请资料
                textMustInfo.setText(entity.getUserOrderInfo().getMustMaterial());
            } else {
                textMustInfo.setText("暂无");
            }
        }
        //进度流程数据
        if (entity.getOrderFlowList() != null && entity.getOrderFlowList().size() > 0) {
            // A null or empty flow list keeps the adapter's previous items, so a reload with no
            // steps does not clear the list.
            flowAdapter.setItems(entity.getOrderFlowList());
        }
    }

    /**
     * 设置订单状态
     */
    private void bindOrderStatus(OrderDetailEntity.ResultBean entity) {
        // Returns without changes when order info is missing, matching the caller's own check.
        if (entity.getUserOrderInfo() == null) return;
        // Status codes are compared as strings with the constant first, so a null status matches
        // no branch and leaves the status views unchanged.
        if ("112002".equals(entity.getUserOrderInfo().getOrderStatus())) {//申请中
            textOrderstatus.setText("申请中");
            textOrderstatus.setTextColor(context.getResources().getColor(R.color._FFA505));
            layoutOther.setVisibility(View.VISIBLE);
            layoutClose.setVisibility(View.GONE);
            layoutMyComment.setVisibility(View.GONE);
            btnComment.setVisibility(View.GONE);

            // Heights are only known after layout, so the filler is sized in a one-shot global
            // layout listener.
            llProgressOrderDetail.getViewTreeObserver().addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            // Removed on its first call, so the filler is sized once per bind
                            // rather than after every later layout pass.
                            llProgressOrderDetail.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                            // The filler is only resized when the progress block takes half the
                            // screen or less; a taller block keeps the filler's current height.
                            if (llProgressOrderDetail.getMeasuredHeight() <= MainApplication.getScreenHeight() / 2) {
                                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view_nodata_fill.getLayoutParams();
                                // Example: screen 1920, progress block 600 (not over 960), header
                                // 400, progress title 60, bottom bar 150, title bar 140, and 150
                                // from dpToPx for 50 give 1920-600-400-60-150-140-150 = 420 px of
                                // filler.
                                params.height = MainApplication.getScreenHeight()
                                        - llProgressOrderDetail.getMeasuredHeight()
                                        - detailheader.getHeight()
                                        - textOrderProgress.getHeight()
                                        - layoutBottom.getHeight()
                                        - viewTitle.getHeight()
                                        - ApkUtils.dpToPx(context, 50.0F);
                                // Setting the params again is what makes the view take the changed
                                // height on the next layout.
                                view_nodata_fill.setLayoutParams(params);
                            }
                        }
                    });
        } else if ("112009".equals(entity.getUserOrderInfo().getOrderStatus())) {//审核中
            // Same layout and filler sizing as the branch above; only the status text differs.
            textOrderstatus.setText("审核中");
            textOrderstatus.setTextColor(context.getResources().getColor(R.color._FFA505));
            layoutOther.setVisibility(View.VISIBLE);
            layoutClose.setVisibility(View.GONE);
            layoutMyComment.setVisibility(View.GONE);
            btnComment.setVisibility(View.GONE);

            llProgressOrderDetail.getViewTreeObserver().addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            llProgressOrderDetail.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                            if (llProgressOrderDetail.getMeasuredHeight() <= MainApplication.getScreenHeight() / 2) {
                                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view_nodata_fill.getLayoutParams();
                                params.height = MainApplication.getScreenHeight()
                                        - llProgressOrderDetail.getMeasuredHeight()
                                        - detailheader.getHeight()
                                        - textOrderProgress.getHeight()
                                        - layoutBottom.getHeight()
                                        - viewTitle.getHeight()
                                        - ApkUtils.dpToPx(context, 50.0F);
                                view_nodata_fill.setLayoutParams(params);
                            }
                        }
                    });
        } else if ("112001".equals(entity.getUserOrderInfo().getOrderStatus())) {//已完成
            textOrderstatus.setText("已完成");
            textOrderstatus.setTextColor(context.getResources().getColor(R.color._AAB1B9));
            layoutOther.setVisibility(View.VISIBLE);
            layoutClose.setVisibility(View.GONE);
            // When the rate button is not to be shown, the saved rating is displayed; otherwise
            // only the rate button appears.
            if (!entity.getUserOrderInfo().isShowRateButton()) {//展示评价内容
                layoutMyComment.setVisibility(View.VISIBLE);
                btnComment.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(entity.getUserOrderInfo().getServiceQuality())) {
                    // Each rating string is parsed to a float; an empty one leaves that bar at its
                    // previous mark, and a non-numeric one makes parseFloat throw
                    // NumberFormatException.
                    starbarService.setStarMark(Float.parseFloat(entity.getUserOrderInfo().getServiceQuality()));  //服务品质
                }
                if (!TextUtils.isEmpty(entity.getUserOrderInfo().getWorkEfficiency())) {
                    starbarWork.setStarMark(Float.parseFloat(entity.getUserOrderInfo().getWorkEfficiency())); //办单效率
                }
                if (!TextUtils.isEmpty(entity.getUserOrderInfo().getDescriptionFit())) {
                    starbarDescribe.setStarMark(Float.parseFloat(entity.getUserOrderInfo().getDescriptionFit())); //描述相符
                }
                // The text view is hidden when no written rating exists, so an empty comment takes
                // no space.
                if (!TextUtils.isEmpty(entity.getUserOrderInfo().getRateContent())) {
                    contentComment.setVisibility(View.VISIBLE);
                    contentComment.setText(entity.getUserOrderInfo().getRateContent()); //内容评价
                } else {
                    contentComment.setVisibility(View.GONE);
                }
            } else {//展示评价按钮
                layoutMyComment.setVisibility(View.GONE);
                btnComment.setVisibility(View.VISIBLE);
            }
        } else if ("112012".equals(entity.getUserOrderInfo().getOrderStatus())) {
            // This branch always shows the rating block and never the rate button, and fills it
            // the same way as the branch above, without the isShowRateButton check.
            textOrderstatus.setText("已关闭");
            textOrderstatus.setTextColor(context.getResources().getColor(R.color._AAB1B9));
            layoutMyComment.setVisibility(View.VISIBLE);
            btnComment.setVisibility(View.GONE);
            layoutOther.setVisibility(View.VISIBLE);
            layoutClose.setVisibility(View.GONE);

            if (!TextUtils.isEmpty(entity.getUserOrderInfo().getServiceQuality())) {
                starbarService.setStarMark(Float.parseFloat(entity.getUserOrderInfo().getServiceQuality()));
            }
            if (!TextUtils.isEmpty(entity.getUserOrderInfo().getWorkEfficiency())) {
                starbarWork.setStarMark(Float.parseFloat(entity.getUserOrderInfo().getWorkEfficiency()));
            }
            if (!TextUtils.isEmpty(entity.getUserOrderInfo().getDescriptionFit())) {
                starbarDescribe.setStarMark(Float.parseFloat(entity.getUserOrderInfo().getDescriptionFit()));
            }
            if (!TextUtils.isEmpty(entity.getUserOrderInfo().getRateContent())) {
                contentComment.setVisibility(View.VISIBLE);
                contentComment.setText(entity.getUserOrderInfo().getRateContent()); //内容评价
            } else {
                contentComment.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The banner plays only while the activity is started.
        banner.startAutoPlay();
    }

    @Override
    protected void onStop() {
        super.onStop();
        banner.stopAutoPlay();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissed here so the dialog is not left attached to a destroyed activity's window.
        if (callDialog != null) {
            callDialog.dismiss();
        }
    }

    /****************************************************************************************
     *                                        拨打电话工具方法                                  *
     *****************************************************************************************/

    public static final int requestCallPermissionCode = 1000; //申请拨打电话权限请求码

    /**
     * 唤起拨打电话页面(适配M)
     */
    public void callPhone(String phone) {
        // Stored before the branch so the permission callback can dial it if the permission must
        // be requested first.
        this.phoneNumber = phone;
        // Below API 23 the permission is granted at install, so the call starts directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (context.checkSelfPermission(Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                //有权限
                startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone)));
            } else {
                //请求权限
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, requestCallPermissionCode);
            }
        } else {
            //去拨打电话
            startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone)));
        }
    }

    /**
     * 请求权限回调事件
     *
     * @param requestCode  请求码
     * @param permissions  请求的权限
     * @param grantResults 权限授予结果
     */
    @SuppressLint("MissingPermission")
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // Only the call permission request is handled; other request codes are ignored here.
        if (requestCode == requestCallPermissionCode) {
            boolean permissionGranted = false;
            // Any granted entry counts; with a single requested permission this is just that
            // permission's result. An empty result array, as on a cancelled request, leaves the
            // flag false.
            for (int i = 0; i < permissions.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    permissionGranted = true;
                }
            }

            // Dials phoneNumber, the value saved by the callPhone call that asked for permission.
            if (permissionGranted) {
                //同意请求，调用拨打电话操作
                startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNumber)));
            } else {
                showShortToast("请允许拨打电话权限后再试");
            }
        }
    }

    /**
     * Required by OnBannerListener; banner taps do nothing.
     */
    @Override
    public void OnBannerClick(int position) {
    }
}
