/*
 * Shows a loan application for the user to confirm, then submits it. initViews reads the amount
 * and product id from the launching intent. initData sends both to ApiService.applyExamine and
 * fills the labels from the reply. A tap on the submit button sends the same two values to
 * getApplyExamineDetail; when a result comes back, the activity logs an analytics event built from
 * the earlier reply, opens ApplyExamineDetailActivity with the order id and closes itself. Each
 * request turns the loading indicator on, and each of its callbacks turns it off.
 */
package com.calvevia.main.home.view.impl;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calvevia.api.ApiService;
import com.calvevia.base.GYBaseActivity;
import com.calvevia.carloan.R;
import com.calvevia.main.home.custom.ExamineProgressView;
import com.calvevia.main.home.entity.ApplyExamineDetailEntity;
import com.calvevia.main.home.entity.ApplyExamineEntity;
import com.calvevia.lib_car_calculator.utils.DateTimeHelper;
import com.calvevia.utils.UmengAnalyticsUtils;
import com.bravivia.okhttp.callback.MRequestCallback;
import com.bravivia.vyindai.ui.base.BaseActivity;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class ApplyExamineActivity extends GYBaseActivity {
    @BindView(R.id.apply_examine_btn)
    Button applyExamineBtn;
    @BindView(R.id.examineView)
    ExamineProgressView examineProgressView;
    @BindView(R.id.apply_name_tv)
    TextView applyNameTv;
    @BindView(R.id.apply_shefen_tv)
    TextView applyShefenTv;
    @BindView(R.id.apply_cname_tv)
    TextView applyCnameTv;
    @BindView(R.id.apply_cdate_tv)
    TextView applyCdateTv;
    @BindView(R.id.apply_qxdate_tv)
    TextView applyMoneyTv;
    @BindView(R.id.apply_hkmoney_tv)
    TextView applyPeriodTv;
    @BindView(R.id.apply_zhmoney_tv)
    TextView applyMonthRateTv;
    @BindView(R.id.apply_xiangq_tv)
    TextView applyXiangqTv;
    @BindView(R.id.apply_cp_name_tv)
    TextView applyCpNameTv;
    @BindView(R.id.apply_cp_type_tv)
    TextView applyCpTypeTv;
    /**
     * Set once in initViews and reused unchanged by both requests; never null after that, but
     * empty when the intent lacks the extra.
     */
    private String money;
    private String productId;
    /**
     * Written only by a successful load with a result; read by the submit handler.
     */
    private ApplyExamineEntity.ResultBean examineResult;

    @Override
    protected void onInitAttribute(BaseActivity.BaseAttribute attr) {
        super.onInitAttribute(attr);
        attr.showTitleBar = true;
        attr.title = "用款申请";
        // Every id the binder asks for must exist in this layout, or its required lookups fail.
        attr.layoutId = R.layout.activity_apply_examine;
    }

    @Override protected void initViews() {
        super.initViews();
        // A fixed status; nothing else in this activity changes it.
        examineProgressView.setProgressStatus(3);
        // A null extra becomes "", so neither request receives null for these arguments.
        money = getIntent().getStringExtra("getMoney") == null ? "" : getIntent().getStringExtra("getMoney");
        productId = getIntent().getStringExtra("spProductId") == null ? "" : getIntent().getStringExtra("spProductId");
    }

    @Override
    protected void initData() {
        super.initData();
        // Turned off by whichever callback runs first, whether a response or an error.
        setLoadingShow(true);
        addToNetworkQueue(ApiService.getInstance().applyExamine(money, productId,new MRequestCallback<ApplyExamineEntity>() {
            @Override public void onResponse(ApplyExamineEntity response, int id) {
                bindApplyInfo(response, id);
            }
            @Override public void onError(Call call, Exception e, int id) {
                setLoadingShow(false);
            }

            // Any failure leaves the labels as they were and examineResult null, so a later submit
            // sends no analytics event.
            public void bindApplyInfo(ApplyExamineEntity entity, int id) {
                setLoadingShow(false);
                try {
                    // An unsuccessful reply and a successful one without a result both show the
                    // server message in a short toast.
                    if (entity.isSuccess()) {
                        if (entity.getResult() != null) {
                            // The submit handler reads this field for its analytics event. It is
                            // only set when a load succeeds and returns a result; without it the
                            // submit sends no event.
                            examineResult=entity.getResult();
                            // getProductConfirm() is not checked; if it returns null, control
                            // reaches the catch, which only prints the trace, and examineResult
                            // stays set.
                            applyNameTv.setText(entity.getResult().getProductConfirm().getUserName());
                            applyShefenTv.setText(entity.getResult().getProductConfirm().getIdno());
                            applyCnameTv.setText(entity.getResult().getProductConfirm().getModelName());
                            // The texts follow the labels written here, not the layout ids.
                            // apply_qxdate_tv shows the amount, apply_hkmoney_tv the term and
                            // apply_zhmoney_tv the monthly rate.
                            applyCdateTv.setText(DateTimeHelper.formatDate(entity.getResult().getProductConfirm().getRegisterDate())+"注册登记");
                            applyMoneyTv.setText("申请用款："+entity.getResult().getProductConfirm().getGetMoney());
                            applyPeriodTv.setText("期限："+entity.getResult().getProductConfirm().getPeriodsNumber());
                            applyMonthRateTv.setText("月费率："+entity.getResult().getProductConfirm().getMonthRate());
                            // An empty or null charge detail shows "无其他费用" in its place; otherwise
                            // the server text is shown as is.
                            applyXiangqTv.setText(TextUtils.isEmpty(entity.getResult().getProductConfirm().getChargeDetail())?"无其他费用":entity.getResult().getProductConfirm().getChargeDetail());
                            applyCpNameTv.setText("产品名称："+entity.getResult().getProductConfirm().getProductName());
                            applyCpTypeTv.setText("请知晓此产品的类型为"+entity.getResult().getProductConfirm().getProductType());
                        } else {
                            showShortToast(entity.getMessage());
                        }
                    } else {
                        showShortToast(entity.getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }));
    }

    @OnClick(R.id.apply_examine_btn)
    public void onClickLisetener(View view) {
        // Only the submit button is handled; other ids fall through without action.
        switch (view.getId()) {
            case R.id.apply_examine_btn:
                // Cleared in every callback path, so the indicator never stays on after a reply or
                // an error.
                setLoadingShow(true);
                addToNetworkQueue(ApiService.getInstance().getApplyExamineDetail(money, productId,new MRequestCallback<ApplyExamineDetailEntity>() {
                    @Override public void onResponse(ApplyExamineDetailEntity response, int id) {
                        handleDetailResponse(response, id);
                    }
                    @Override public void onError(Call call, Exception e, int id) {
                        setLoadingShow(false);
                    }
                    public void handleDetailResponse(ApplyExamineDetailEntity entity, int id) {
                        setLoadingShow(false);
                        try {
                            if (entity.isSuccess()) {
                                // A success without a result hides the indicator, shows no toast
                                // and stays on this screen.
                                if (entity.getResult() != null) {
                                    Map<String,String> map=new HashMap<>();
                                    // These values come from the earlier load, not from this
                                    // response, so the event is sent only when that load gave a
                                    // result.
                                    if (examineResult != null) {
                                        map.put("productMoney",examineResult.getProductConfirm().getGetMoney());
                                        map.put("productLimit",examineResult.getProductConfirm().getPeriodsNumber());
                                        map.put("productName",examineResult.getProductConfirm().getProductName());
                                        map.put("productType",examineResult.getProductConfirm().getProductType());
                                        // Uses a fixed event name with the four values from the
                                        // load, for example productMoney set to whatever
                                        // getGetMoney() returned then.
                                        UmengAnalyticsUtils.onEventWithParams(context,"android_ApplyInfoConfirmClickSubmit",map);
                                    }
                                    Bundle b=new Bundle();
                                    // Only the order id string is passed, under the key
                                    // "ApplyExamineDetailEntity"; the detail screen must read it
                                    // under that key.
                                    b.putString("ApplyExamineDetailEntity",entity.getResult().getUserOrderInfo().getUserOrderId());
                                    openActivity(ApplyExamineDetailActivity.class,b);
                                    // Finishing after the launch keeps this screen out of the back
                                    // stack, so Back from the details does not return here.
                                    finish();
                                }
                            } else {
                                showShortToast(entity.getMessage());
                            }
                        } catch (Exception e) {
                            // Exceptions such as a null getUserOrderInfo() are only printed; the
                            // indicator is already off, and no screen opens.
                            e.printStackTrace();
                        }
                    }
                }));
                break;
        }
    }

}
