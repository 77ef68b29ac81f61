/*
 * Shows the progress of one application order and lets the user dial support, open the application
 * info or file a complaint. initViews reads the order id from the intent, attaches the flow
 * adapter and pull-to-refresh, then calls loadApplyDetail. Its response fills the status label,
 * product, date, materials and flow list and records updateFlag. After layout it may stretch a
 * filler view so that a short list still fills the screen. All clicks arrive through
 * onViewClicked. Dialing goes through showCallDialog and callPhone, and when the runtime
 * permission is missing it continues in onRequestPermissionsResult using the saved phoneNumber.
 */
package com.calvevia.main.home.view.impl;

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
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calvevia.api.ApiService;
import com.calvevia.application.MainApplication;
import com.calvevia.base.GYBaseActivity;
import com.calvevia.carloan.R;
import com.calvevia.dialog.TwoButtonDialog;
import com.calvevia.main.MainTabActivity;
import com.calvevia.main.home.adapter.ApplyFlowListAdapter;
import com.calvevia.main.order.entity.OrderDetailEntity;
import com.calvevia.main.order.view.impl.MyInformationActivity;
import com.calvevia.utils.SwitchActivityManager;
import com.calvevia.utils.UmengAnalyticsUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.bravivia.okhttp.callback.MRequestCallback;
import com.bravivia.okhttp.utils.ApkUtils;
import com.bravivia.vyindai.ui.base.BaseActivity;

import okhttp3.Call;

/**
 * 申请进度界面
 */
public class ApplyExamineDetailActivity extends GYBaseActivity {

    @BindView(R.id.layout_bottom)
    LinearLayout layout_bottom;
    @BindView(R.id.lllll_ll)
    LinearLayout orderInfoLayout;
    @BindView(R.id.selection_title_rl)
    RelativeLayout selectionTitleRl;
    @BindView(R.id.id_rl)
    RelativeLayout idRl;
    @BindView(R.id.tssh_right_btn)
    RelativeLayout tsshRightBtn;
    @BindView(R.id.text_orderstatus_apply)
    TextView textOrderstatusApply;
    @BindView(R.id.text_applyproduct_apply)
    TextView textApplyproductApply;
    @BindView(R.id.text_applydate_apply)
    TextView textApplydateApply;
    @BindView(R.id.text_mustinfo_apply)
    TextView textMustinfoApply;
    @BindView(R.id.myinfo_orderdetail_apply)
    TextView myinfoOrderdetailApply;
    @BindView(R.id.progress_recylerView_apply)
    RecyclerView progressRecylerViewApply;
    @BindView(R.id.tv_data_apply)
    TextView tvDataApply;
    @BindView(R.id.product_apply_refresh)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.view_nodata_fill)
    View view_nodata_fill;
    @BindView(R.id.text_orderProgress)
    TextView textOrderProgress;
    @BindView(R.id.gxn_rl)
    RelativeLayout gxnRl;
    /**
     * Renders the order's flow list. Its data is replaced on each successful load.
     */
    private ApplyFlowListAdapter applyFlowAdapter;

    /**
     * Order id taken from the launching intent, kept empty rather than null when the extra is
     * absent. It is sent both to the detail request and to MyInformationActivity.
     */
    private String orderId = "";

    /**
     * Request code that onRequestPermissionsResult matches to recognise the call-permission
     * prompt.
     */
    public static final int REQUEST_CALL_PERMISSION_CODE = 1000;
    private TwoButtonDialog callDialog;
    /**
     * Number remembered by callPhone so the dial can be retried after the permission prompt
     * returns.
     */
    private String phoneNumber;

    /**
     * Passed as isUpdateFlag to MyInformationActivity. It starts at "1". After each loaded result
     * it becomes "0" when the result's update flag is true and "1" otherwise.
     */
    private String updateFlag = "1";

    @Override
    protected void onInitAttribute(BaseActivity.BaseAttribute baseAttribute) {
        super.onInitAttribute(baseAttribute);
        baseAttribute.showTitleBar = false;
        baseAttribute.layoutId = R.layout.activity_apply_examine_detail;
    }

    @Override
    protected void initViews() {
        super.initViews();

        // Created once here and reused by every showCallDialog call.
        callDialog = new TwoButtonDialog(this);

        orderId = getIntent().getStringExtra("ApplyExamineDetailEntity") == null ? "" : getIntent().getStringExtra("ApplyExamineDetailEntity");

        // Only pull-to-refresh is used. Load-more is switched off, and each refresh just reloads
        // the same order.
        smartRefreshLayout.setEnableLoadMore(false);
        applyFlowAdapter = new ApplyFlowListAdapter(context);
        progressRecylerViewApply.setAdapter(applyFlowAdapter);
        loadApplyDetail();
        // The anonymous manager overrides canScrollVertically() to always return false.
        progressRecylerViewApply.setLayoutManager(new LinearLayoutManager(context){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });

        // A pull reloads the whole detail. loadApplyDetail ends the refresh on both the success
        // and the error path.
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadApplyDetail();
            }
        });
    }

    /**
     * Shows the loading indicator, then requests the detail for orderId. Both the response path
     * and the error path hide the indicator again and end a pull-to-refresh.
     */
    protected void loadApplyDetail() {
        setLoadingShow(true);
        // The request goes through addToNetworkQueue, and the callback writes straight into this
        // activity's views.
        addToNetworkQueue(ApiService.getInstance().getOrderDetail(orderId, new MRequestCallback<OrderDetailEntity>() {
            @Override
            public void onResponse(OrderDetailEntity response, int id) {
                handleOrderDetail(response, id);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                setLoadingShow(false);
                smartRefreshLayout.finishRefresh();
            }

            // Runs for every response, including ones the server marks as failed. The indicator
            // and the refresh end first. A failed entity then shows its message, and a successful
            // one with a null result leaves the screen unchanged.
            public void handleOrderDetail(OrderDetailEntity entity, int id) {
                setLoadingShow(false);
                smartRefreshLayout.finishRefresh();
                if (entity.isSuccess()) {
                    if (entity.getResult()!=null){
                        // Server status codes are first mapped to "0" through "3" and then to a
                        // label. Any other code becomes "-1" and leaves the label text as it was.
                        // For example, "112009" becomes "1" and shows 审核中.
                        String orderStatus = entity.getResult().getUserOrderInfo().getOrderStatus();
                        switch (orderStatus){
                            case "112002": //申请中
                                orderStatus="0";
                                break;
                            case "112009": //审核中
                                orderStatus="1";
                                break;
                            case "112001": //已完成
                                orderStatus="2";
                                break;
                            case "112012": //已关闭
                                orderStatus="3";
                                break;
                                default:
                                    orderStatus="-1";
                                    break;
                        }
                        switch (orderStatus){
                            case "0":
                                textOrderstatusApply.setText("申请中");
                                break;
                            case "1":
                                textOrderstatusApply.setText("审核中");
                                break;
                            case "2":
                                textOrderstatusApply.setText("已完成");
                                break;
                            case "3":
                                textOrderstatusApply.setText("已关闭");
                                break;
                                default:
                                    break;

                        }

                        textApplyproductApply.setText(entity.getResult().getUserOrderInfo().getProductName());
                        textApplydateApply.setText(entity.getResult().getUserOrderInfo().getApplicantDateShow());
                        // An empty or null required-materials value is shown as 暂无 instead of a
                        // blank line.
                        textMustinfoApply.setText(TextUtils.isEmpty(entity.getResult().getUserOrderInfo().getMustMaterial()) ? "暂无" : entity.getResult().getUserOrderInfo().getMustMaterial());

                        applyFlowAdapter.setFlowList(entity.getResult().getOrderFlowList());

                        if (entity.getResult().isUpdateFlag()){
                            updateFlag = "0";
                        } else {
                            updateFlag = "1";
                        }

                        // Heights are read after the next layout pass, once the new flow list has
                        // been measured. A new listener is added on every successful load.
                        progressRecylerViewApply.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener()
                        {
                            @Override
                            public void onGlobalLayout()
                            {
                                // Because the listener removes itself first, each one runs only
                                // once.
                                progressRecylerViewApply.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                                //列表高度不超过屏幕高度一半时，用填充区域补足剩余高度
                                if (progressRecylerViewApply.getMeasuredHeight() <= MainApplication.getScreenHeight()/2)
                                {
                                    LinearLayout.LayoutParams fillLayParams = (LinearLayout.LayoutParams) view_nodata_fill.getLayoutParams();
                                    // The filler gets the screen height minus every other block
                                    // and a 50 dp margin. Take a 1920 px screen with an info block
                                    // of 600, a progress title of 60, two rows of 100 each, a
                                    // section title of 150, a bottom bar of 150, and 50 dp at
                                    // density 3 counted as 150. The filler is then 1920 - 1310 =
                                    // 610 px. It is applied only when the list is at most half the
                                    // screen, so a list of 800 px on that screen qualifies.
                                    int fillHeight = MainApplication.getScreenHeight() - orderInfoLayout.getMeasuredHeight() - textOrderProgress.getHeight() - gxnRl.getHeight()- idRl.getHeight() - selectionTitleRl.getHeight() - layout_bottom.getHeight() - ApkUtils.dpToPx(context, 50.0F);
                                    fillLayParams.height = fillHeight;
                                    view_nodata_fill.setLayoutParams(fillLayParams);
                                }
                            }
                        });
                    }
                } else {
                    showShortToast(entity.getMessage());
                }
            }
        }));
    }

    @OnClick({R.id.title_left_back_apply_Img, R.id.tssh_right_btn, R.id.phone_service_apply, R.id.myinfo_orderdetail_apply, R.id.btn_complain_apply})
    public void onViewClicked(View view) {
        // All five bound views share this handler, and the view id picks the action.
        switch (view.getId()) {
            case R.id.title_left_back_apply_Img:
                // Back opens the main tab screen and closes this one, the same as the hardware
                // back key.
                openActivity(MainTabActivity.class);
                finish();
                break;
            case R.id.tssh_right_btn:
                // The title-bar button and the phone button open the same call dialog.
                showCallDialog();
                break;
            case R.id.phone_service_apply:
                showCallDialog();
                break;
            case R.id.myinfo_orderdetail_apply: //我的申请信息
                // Carries the order id and the current updateFlag, which stays "1" until a load
                // succeeds.
                Bundle b = new Bundle();
                b.putString("userOrderId", orderId);
                b.putString("isUpdateFlag", updateFlag);
                openActivity(MyInformationActivity.class, b);

                //友盟数据统计
                UmengAnalyticsUtils.onEvent(context, "android_ApplyResultClickMyApplyInfo");
                break;
            case R.id.btn_complain_apply:
                SwitchActivityManager.openQuickComplain(this);
                break;
            default:
                break;
        }
    }

    /**
     * 客服电话确认弹窗
     */
    protected void showCallDialog() {
        // A dialog that is already visible is left alone, so repeated taps neither reset its
        // listener nor show it again.
        if (callDialog != null && callDialog.isShowing()) {
            return;
        }
        // The hint text and the dialed number both come from the same string resource.
        callDialog.setHintText(getResources().getString(R.string.mine_text_kfdhh));
        callDialog.setCancelable(false);
        callDialog.setButtonListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Here the positive button only closes the dialog, while the negative button dials
                // and then closes it.
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    dialog.dismiss();
                } else if (which == DialogInterface.BUTTON_NEGATIVE) {
                    ApplyExamineDetailActivity.this.callPhone(getResources().getString(R.string.mine_text_kfdhh));
                    dialog.dismiss();
                }
            }
        });
        callDialog.show();
    }

    //监听返回键处理
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is replaced by a return to the main tab screen. Returning false for every key
        // reports the event as not handled.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            openActivity(MainTabActivity.class);
            finish();
        }
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps the dialog from outliving its window.
        if (callDialog != null) {
            callDialog.dismiss();
        }
    }

    /**
     * 联系客服-拨打电话
     */
    public void callPhone(String phoneNumber) {
        // Saved before any branch, so the permission callback dials the same number.
        this.phoneNumber = phoneNumber;
        // Below Android 6.0 the permission is granted at install, so the call starts at once. From
        // 6.0 it is checked at runtime and requested if missing, and the dial then waits for
        // onRequestPermissionsResult.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (context.checkSelfPermission(android.Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNumber));
                startActivity(intent);
            } else {
                ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.CALL_PHONE}, REQUEST_CALL_PERMISSION_CODE);
            }
        } else {
            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNumber));
            startActivity(intent);
        }
    }

    @SuppressLint("MissingPermission")
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CALL_PERMISSION_CODE:
                boolean hasGrant = false;
                // Any granted entry counts. An empty result, as when the prompt is cancelled,
                // leaves hasGrant false and shows the toast.
                for (int i = 0; i < permissions.length; i++) {
                    if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                        hasGrant = true;
                    }
                }
                if (hasGrant) {
                    Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNumber));
                    startActivity(intent);
                } else {
                    showShortToast("请允许拨打电话权限后再试");
                }
                break;
        }
    }
}
