/*
 * Runs the qualification check screen: on start it shows the in-progress layout, asks the server
 * for a risk audit, then routes by the answer. A passed audit goes straight to
 * ExamineRiskSuccessActivity when the che300FlagType extra is the string "true". Otherwise it
 * triggers a vehicle evaluation whose result picks either the success screen or
 * ExamineTabActivity. A failed audit opens ExamineRiskFailActivity. Each of these routes finishes
 * this activity, while request errors and unsuccessful audit responses keep it open on the failure
 * layout, whose button restarts the audit.
 */
package com.calvevia.main.home.view.impl;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calvevia.api.ApiService;
import com.calvevia.base.GYBaseActivity;
import com.calvevia.carloan.R;
import com.calvevia.main.home.entity.ExamineCarEvaluateEmtity;
import com.calvevia.main.home.entity.ExamineRiskEntity;
import com.bravivia.okhttp.callback.MRequestCallback;
import com.bravivia.vyindai.ui.base.BaseActivity;

import okhttp3.Call;

/**
 * 资质审核
 */

public class ExamineRiskActivity extends GYBaseActivity{
    /**
     * Last audit verdict from the server; it is read only inside the response handler that sets
     * it.
     */
    private boolean auditRisk;
    /**
     * Holds the che300FlagType extra, or "" when it is absent, so the equals check below never
     * runs on null.
     */
    private String flagType;

    @BindView(R.id.examine_type_rl)
    RelativeLayout examineTypeRl;
    @BindView(R.id.fail_rl)
    RelativeLayout failRl;
    @BindView(R.id.image_cade)
    ImageView imageCade;
    @BindView(R.id.text_jaz)
    TextView textJaz;


    @Override
    protected void onInitAttribute(BaseActivity.BaseAttribute attrs) {
        super.onInitAttribute(attrs);
        attrs.showTitleBar = true;
        attrs.title = "资质审核";
        attrs.layoutId = R.layout.activity_examine_risk;
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Starts on the in-progress layout; the failure layout appears only after an error or an
        // unsuccessful response.
        switchResultView(true);
        flagType = getIntent().getStringExtra("che300FlagType") == null ? "" : getIntent().getStringExtra("che300FlagType");
        requestRiskAudit();
    }

    /**
     * Exactly one of the two result layouts is visible: true shows the in-progress one, false
     * shows the failure one with the retry button.
     */
    protected void switchResultView(boolean success){
        if(success){
            examineTypeRl.setVisibility(View.VISIBLE);
            failRl.setVisibility(View.GONE);
        }else{
            examineTypeRl.setVisibility(View.GONE);
            failRl.setVisibility(View.VISIBLE);
        }
    }

    //资质审核风控
    protected void requestRiskAudit(){
        addToNetworkQueue(ApiService.getInstance().getExamineRisk(new MRequestCallback<ExamineRiskEntity>() {
            @Override
            public void onResponse(ExamineRiskEntity response, int id) {
                handleRiskEntity(response,id);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                switchResultView(false);
            }

            public void handleRiskEntity(ExamineRiskEntity entity,int id){
                setLoadingShow(false);
                try {
                    // When the response is successful but its result is null, no branch runs and
                    // the screen stays as it is.
                    if (entity.isSuccess()){
                        if(entity.getResult()!=null){
                            auditRisk = entity.getResult().isAuditRisk();
                            if(auditRisk){
                                // Only the exact lowercase string "true" skips the vehicle
                                // evaluation; the "" default and any other value run it.
                                if(flagType.equals("true")){
                                    openActivity(ExamineRiskSuccessActivity.class);
                                    finish();
                                }else{
                                    requestCarEvaluate();
                                }
                            }else{
                                openActivity(ExamineRiskFailActivity.class);
                                finish();
                            }
                        }
                    }else{
                        switchResultView(false);
                        showShortToast(entity.getMessage());
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }));
    }

    //车辆评估
    protected void requestCarEvaluate(){
        // Loading is switched on here for the second request; both the handler and the error
        // callback switch it off.
        setLoadingShow(true);
        addToNetworkQueue(ApiService.getInstance().getExamineCarEvaluate(new MRequestCallback<ExamineCarEvaluateEmtity>() {
            @Override
            public void onResponse(ExamineCarEvaluateEmtity response, int id) {
                handleCarEvaluate(response, id);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                setLoadingShow(false);
                switchResultView(false);
            }

            // A false evaluation status, an unsuccessful response and a null result all give the
            // same toast and send the user to ExamineTabActivity. A network error hides loading
            // and shows the failure layout, whose retry runs the whole flow again.
            public void handleCarEvaluate(ExamineCarEvaluateEmtity emtity, int id){
                setLoadingShow(false);
                if(emtity.isSuccess() && emtity.getResult()!=null){
                    if(emtity.getResult().isCarEvaluateStatus()){
                        openActivity(ExamineRiskSuccessActivity.class);
                        finish();
                    }else{
                        showShortToast("车辆评估失败，请核实车辆信息");
                        openActivity(ExamineTabActivity.class);
                        finish();
                    }
                }else{
                    showShortToast("车辆评估失败，请核实车辆信息");
                    openActivity(ExamineTabActivity.class);
                    finish();
                }
            }
        }));
    }

    /**
     * Re-runs only the audit, not initViews, so the flag read at start is reused.
     */
    @OnClick(R.id.examine_btn_fail)
    public void onViewClicked() {
        requestRiskAudit();
    }
}
