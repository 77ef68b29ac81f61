/*
 * Drives a step screen that shows whether personal and vehicle information are complete and
 * decides where the examine button leads. initData starts two requests. One sets four completion
 * flags and the two status labels; the other sets orderUnique. A click on examine_btn reads those
 * flags in a fixed order and then does one of the following: shows a toast, shows the
 * existing-order dialog, opens the risk screen, runs a car-evaluation request, or opens product
 * selection. Both the title back arrow and the back key reopen the immediate-apply screen and
 * finish this one.
 */
package com.calvevia.main.home.view.impl;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calvevia.api.ApiService;
import com.calvevia.base.GYBaseActivity;
import com.calvevia.carloan.R;
import com.calvevia.dialog.TwoButtonDialog;
import com.calvevia.main.home.custom.ExamineProgressView;
import com.calvevia.main.home.entity.ExamineCarEvaluateEmtity;
import com.calvevia.main.home.entity.ExamineTabChanPEntity;
import com.calvevia.main.home.entity.ExamineTabEntity;
import com.calvevia.utils.OnClickTouchEventUtils;
import com.calvevia.utils.SwitchActivityManager;
import com.calvevia.utils.UmengAnalyticsUtils;
import com.bravivia.okhttp.callback.MRequestCallback;
import com.bravivia.vyindai.ui.base.BaseActivity;

import okhttp3.Call;

public class ExamineTabActivity extends GYBaseActivity {

    @BindView(R.id.modify_person_tv)
    TextView modifyPersonTv;
    @BindView(R.id.modify_vehicle_tv)
    TextView modifyVehicleTv;
    @BindView(R.id.examine_btn)
    Button examineBtn;
    @BindView(R.id.examineView)
    ExamineProgressView examineProgressView;

    /**
     * All five flags start false and change only when responses arrive, so a tap made before
     * loading finishes takes the incomplete paths. orderUnique is set only by loadChanPStatus.
     * che300Done is also set by checkCarEvaluate.
     */
    private boolean personInfoDone, vehicleInfoDone, che300Done, riskDone, orderUnique;

    /**
     * One dialog, created in initViews, is reused for every show, so showOrderExistsDialog depends
     * on initViews having run.
     */
    private TwoButtonDialog orderDialog;

    @Override
    protected void onInitAttribute(BaseActivity.BaseAttribute baseAttribute) {
        super.onInitAttribute(baseAttribute);
        // The standard title bar is hidden; the layout's own back view, title_left_back_real_tv,
        // is handled in onViewClicked.
        baseAttribute.showTitleBar = false;
        baseAttribute.layoutId = R.layout.activity_examine_tab;
    }

    @Override
    protected void initViews() {
        super.initViews();
        examineProgressView.setProgressStatus(1);
        orderDialog = new TwoButtonDialog(this);
    }

    @Override
    protected void initData() {
        super.initData();
        // The two requests are queued independently, and the examine button's decision depends on
        // the flags both of them set.
        loadExamineTab();
        loadChanPStatus();
    }

    @OnClick({R.id.modify_person_rl, R.id.modify_vehicle_rl, R.id.examine_btn, R.id.title_left_back_real_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The title back arrow does not simply pop this screen. It opens the immediate-apply
            // screen and finishes, the same as the back key in onKeyDown.
            case R.id.title_left_back_real_tv:
                SwitchActivityManager.openImmediateApply(this);
                finish();
                break;
            case R.id.modify_person_rl:
                if(OnClickTouchEventUtils.isClickAllowed()) {
                    SwitchActivityManager.openModifyPerson(ExamineTabActivity.this);
                    UmengAnalyticsUtils.onEvent(context,"android_CompleteBaseInfoClickUser");
                }
                break;
            case R.id.modify_vehicle_rl:
                if(OnClickTouchEventUtils.isClickAllowed()) {
                    SwitchActivityManager.openModifyVehicle(ExamineTabActivity.this);
                    UmengAnalyticsUtils.onEvent(context,"android_CompleteBaseInfoClickCar");
                }
                break;
            case R.id.examine_btn:
                // Checks run in priority order. For example, if both personInfoDone and
                // vehicleInfoDone are false, only the personal-info toast appears. The order check
                // is reached only when both are true.
                if (!personInfoDone) {
                    showShortToast("请完善个人信息");
                } else if (!vehicleInfoDone) {
                    showShortToast("请完善车辆信息");
                } else {
                    // A false orderUnique blocks every later step. Because it defaults to false,
                    // it also blocks them when the status request failed or returned no result.
                    if (!orderUnique) {
                        showOrderExistsDialog();
                    } else {
                        if(riskDone) {
                            //如果风控已完成，则根据车辆评估状态执行跳转
                            if(che300Done) {
                                //如果车辆评估状态为true，直接跳转产品选择页
                                SwitchActivityManager.openProductSelection(ExamineTabActivity.this);
                                finish();
                            } else {
                                //如果返回false，则执行一次车辆评估
                                checkCarEvaluate();
                            }
                        } else {
                            // The che300 state is passed to the risk screen as the string "true"
                            // or "false" under che300FlagType, not as a boolean.
                            Bundle bundle = new Bundle();
                            bundle.putString("che300FlagType",che300Done?"true":"false");
                            openActivity(ExamineRiskActivity.class, bundle);
                        }
                        // This event is logged on every path past the order check, before the
                        // outcome of the risk screen or the evaluation request is known.
                        UmengAnalyticsUtils.onEvent(context,"android_CompleteBaseInfoClickNext");
                    }
                }
                break;

        }
    }

    protected void showOrderExistsDialog(){
        // If the dialog is already visible, the method returns early so that show is not called
        // again on the open dialog.
        if(orderDialog!=null&&orderDialog.isShowing()){
            return;
        }
        orderDialog.setHintText("该车辆已有订单，请修改行驶证信息");
        orderDialog.setQdText("修改");
        orderDialog.setCancelable(false);
        orderDialog.setButtonListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The positive button only dismisses the dialog. The negative button dismisses it
                // and opens the vehicle edit screen.
                if(which == DialogInterface.BUTTON_POSITIVE){
                    dialog.dismiss();
                }else if(which == DialogInterface.BUTTON_NEGATIVE){
                    dialog.dismiss();
                    SwitchActivityManager.openModifyVehicle(ExamineTabActivity.this);
                }
            }
        });
        orderDialog.show();
    }

    protected void loadExamineTab() {
        setLoadingShow(true);
        addToNetworkQueue(ApiService.getInstance().getExamineTab(new MRequestCallback<ExamineTabEntity>() {

            @Override
            public void onResponse(ExamineTabEntity response, int id) {
                onExamineTabResult(response, id);
            }

            public void onExamineTabResult(ExamineTabEntity response, int id) {
                setLoadingShow(false);
                // On an unsuccessful response the flags and labels keep their earlier values, and
                // only the server message is shown.
                if (response.isSuccess()) {
                    personInfoDone = response.getResult().isUserFlag();
                    vehicleInfoDone = response.getResult().isCarFlag();
                    che300Done = response.getResult().isChe300Flag();
                    riskDone = response.getResult().isRiskFlag();
                    if (personInfoDone) {
                        modifyPersonTv.setText("已完成");
                    } else {
                        modifyPersonTv.setText("未填写");
                    }
                    if (vehicleInfoDone) {
                        modifyVehicleTv.setText("已完成");
                    } else {
                        modifyVehicleTv.setText("未填写");
                    }
                } else {
                    showShortToast(response.getMessage());
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // A network error only hides the loading indicator: no flag changes and no message
                // appears.
                setLoadingShow(false);
            }

        }));
    }

    protected void loadChanPStatus() {
        setLoadingShow(true);
        addToNetworkQueue(ApiService.getInstance().getExamineTabChanP(new MRequestCallback<ExamineTabChanPEntity>() {
            @Override
            public void onResponse(ExamineTabChanPEntity response, int id) {
                onChanPStatusResult(response, id);
            }

            public void onChanPStatusResult(ExamineTabChanPEntity response, int id) {
                setLoadingShow(false);
                if (response.isSuccess()) {
                    // A successful response with a null result leaves orderUnique unchanged.
                    if(response.getResult()!=null){
                        orderUnique = response.getResult().isOrderUniqueStatus();
                    }
                } else {
                    showShortToast(response.getMessage());
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                setLoadingShow(false);
            }
        }));
    }

    protected void checkCarEvaluate() {
        setLoadingShow(true);
        addToNetworkQueue(ApiService.getInstance().getExamineCarEvaluate(new MRequestCallback<ExamineCarEvaluateEmtity>() {
            @Override
            public void onResponse(ExamineCarEvaluateEmtity response, int id) {
                onCarEvaluateResult(response, id);
            }

            public void onCarEvaluateResult(ExamineCarEvaluateEmtity response, int id) {
                setLoadingShow(false);
                if(response.isSuccess()) {
                    // A true status marks che300Done and leaves for product selection. An
                    // unsuccessful response and a false status both show the same toast.
                    if(response.getResult().isCarEvaluateStatus()) {
                        che300Done = true;
                        //如果当前返回值为true，直接跳转产品选择
                        SwitchActivityManager.openProductSelection(ExamineTabActivity.this);
                        finish();
                    } else {
                        showShortToast("车辆评估失败，请核实车辆信息");
                    }
                } else {
                    showShortToast("车辆评估失败，请核实车辆信息");
                }

            }

            @Override
            public void onError(Call call, Exception e, int id) {
                setLoadingShow(false);
            }
        }));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is routed to the immediate-apply screen, matching the title back arrow.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            SwitchActivityManager.openImmediateApply(this);
            finish();
        }
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The reused dialog is dismissed here so that it does not stay attached to a destroyed
        // activity's window.
        if(orderDialog!=null){
            orderDialog.dismiss();
        }
    }
}
