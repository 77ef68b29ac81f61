/*
 * Apply screen where the user must tick consent to an informed-notice document before submitting.
 * The binder fills the view fields, and clicks arrive in onViewClicked. agreed is the single piece
 * of state, kept in step with two alternating check layouts by setAgreed. Submitting while agreed
 * sends the apply request with a loading indicator and routes the user by the returned real-name
 * status; submitting without agreement only shows a toast.
 */
package com.calvevia.main.home.view.impl;

import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.calvevia.api.ApiService;
import com.calvevia.api.BMHttpRequest;
import com.calvevia.base.GYBaseActivity;
import com.calvevia.carloan.R;
import com.calvevia.main.MainTabActivity;
import com.calvevia.main.home.entity.ImmediateApplyEntiy;
import com.calvevia.utils.ConfigUtils;
import com.calvevia.utils.OnClickTouchEventUtils;
import com.calvevia.utils.StatusBarUtils;
import com.calvevia.utils.SwitchActivityManager;
import com.calvevia.utils.UmengAnalyticsUtils;
import com.bravivia.okhttp.callback.MRequestCallback;
import com.bravivia.vyindai.ui.base.BaseActivity;

import okhttp3.Call;

public class ImmediateApplyActivity extends GYBaseActivity {
    @BindView(R.id.ljsheng_btn)
    Button immediateApplyBtn;

    @BindView(R.id.immediate_select_qr_true)
    LinearLayout immediateSelectWrTrue;
    @BindView(R.id.immediate_select_qr_false)
    LinearLayout immediateSelectWrFalse;
    @BindView(R.id.immediate_apply_user_xy)
    TextView immediateApplyUserXy;
    /**
     * Starts false in initData and changes only through setAgreed, so the visible check layout
     * always matches it.
     */
    private boolean agreed;

    @Override
    protected void onInitAttribute(BaseActivity.BaseAttribute baseAttribute) {
        super.onInitAttribute(baseAttribute);
        baseAttribute.showTitleBar = false;
        baseAttribute.layoutId = R.layout.activity_immediate_apply;
    }

    @Override
    protected void initData() {
        super.initData();
        // Content is drawn under the status bar, which is painted with the screen's background
        // drawable.
        ImmersionBar.with(this).fitsSystemWindows(false);
        StatusBarUtils.with(this)
                .setStatusBarDrawable(getResources().getDrawable(R.drawable.immediate_bg_color))
                .apply();


        // Each time initData runs the consent starts unticked, so it has to be given again.
        setAgreed(false);

    }

    /**
     * 设置是否同意知情告知书
     */
    private void setAgreed(boolean agreed) {
        this.agreed = agreed;
        // Exactly one of the two layouts is visible: the ticked one when agreed, the unticked one
        // otherwise.
        if (this.agreed) {
            immediateSelectWrTrue.setVisibility(View.VISIBLE);
            immediateSelectWrFalse.setVisibility(View.GONE);
        } else {
            immediateSelectWrTrue.setVisibility(View.GONE);
            immediateSelectWrFalse.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            openActivity(MainTabActivity.class);
        }
        return false;
    }


    @OnClick({R.id.immediate_select_qr_false, R.id.title_left_back_witey_tv,
            R.id.ljsheng_btn, R.id.immediate_select_qr_true,
            R.id.immediate_apply_user_xy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_left_back_witey_tv:
                openActivity(MainTabActivity.class);
                break;
            // Only the visible layout can be tapped, so tapping the ticked layout clears agreement
            // and tapping the unticked one sets it: a toggle split over two views.
            case R.id.immediate_select_qr_true:
                setAgreed(false);
                break;
            case R.id.immediate_select_qr_false:
                setAgreed(true);
                break;
            //用户协议
            case R.id.immediate_apply_user_xy: {
                // The document page opens only when isClickAllowed approves the tap; its URL
                // appends the stored user token as the _token query parameter.
                if (OnClickTouchEventUtils.isClickAllowed()) {
                    SwitchActivityManager.openWebViewUrl(this, BMHttpRequest.findDetailUrl +
                            "?_token=" + ConfigUtils.getUserToken(context), "知情告知书");
                }
            }
            break;
            case R.id.ljsheng_btn: {
                // Without agreement no request is sent. The loading indicator is shown only for a
                // real request and is hidden in both the success and error paths.
                if (agreed) {
                    setLoadingShow(true);
                    addToNetworkQueue(ApiService.getInstance().getImmediateApply(new MRequestCallback<ImmediateApplyEntiy>() {
                        @Override
                        public void onResponse(ImmediateApplyEntiy response, int id) {
                            // Delegates to handleResult, which hides the loading indicator first,
                            // so both a success and a server message clear it.
                            handleResult(response, id);
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            // Errors hide the loading indicator and say the network failed.
                            setLoadingShow(false);
                            showShortToast(getString(R.string.common_text_check_intel));
                        }

                        public void handleResult(ImmediateApplyEntiy result, int id) {
                            setLoadingShow(false);
                            if (result.isSuccess()) {
                                // Only realStatus 1 skips real-name verification. 2 asks for the
                                // face check, any other value opens the typed real-name screen.
                                if (result.getResult().getRealStatus() == 1) {
                                    SwitchActivityManager.openExamineTab(ImmediateApplyActivity.this);
                                } else if (result.getResult().getRealStatus() == 2) {
                                    SwitchActivityManager.openRealNameRL(ImmediateApplyActivity.this);
                                } else {
                                    SwitchActivityManager.openRealNameCade(ImmediateApplyActivity.this);
                                }
                                // The analytics event is logged only for successful replies, after
                                // the next screen has been opened.
                                UmengAnalyticsUtils.onEvent(context,
                                        "android_WithLoanImmediatelyApply");
                            } else {
                                showShortToast(result.getMessage());
                            }
                        }
                    }));

                } else {
                    showShortToast("请阅读并同意知情告知书");
                }
            }
            break;
        }
    }
}
