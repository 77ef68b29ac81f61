/*
 * Shows the failed qualification result. On start it fetches a failure entity and loads its image
 * URL into examineRiskFailImg with Glide, or shows the server message as a toast when the response
 * is unsuccessful. The title bar has no back arrow. Both the hardware back key and the button
 * leave by opening MainTabActivity and finishing this screen.
 */
package com.calvevia.main.home.view.impl;

import android.view.KeyEvent;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.calvevia.api.ApiService;
import com.calvevia.base.GYBaseActivity;
import com.calvevia.carloan.R;
import com.calvevia.main.MainTabActivity;
import com.calvevia.main.home.entity.ExamineRiskFailEntity;
import com.bravivia.okhttp.callback.MRequestCallback;
import com.bravivia.vyindai.ui.base.BaseActivity;

import okhttp3.Call;

/**
 * 资质审核-失败
 */

public class ExamineRiskFailActivity extends GYBaseActivity {

    @BindView(R.id.image_cade_faill)
    ImageView imageCadeFaill;
    @BindView(R.id.text_jaz_faill)
    TextView textJazFaill;
    @BindView(R.id.real_btn_faill)
    Button realBtnFaill;
    @BindView(R.id.examine_risk_fail_img)
    ImageView examineRiskFailImg;

    @Override
    protected void onInitAttribute(BaseActivity.BaseAttribute attrs) {
        super.onInitAttribute(attrs);
        attrs.showTitleBar = true;
        attrs.title = "资质审核";
        attrs.showBack = false;
        attrs.layoutId = R.layout.activity_examine_risk_fail;
    }

    @Override
    protected void initViews() {
        super.initViews();
        setLoadingShow(true);
        addToNetworkQueue(ApiService.getInstance().getExamineRiskFail(new MRequestCallback<ExamineRiskFailEntity>() {
            @Override
            public void onResponse(ExamineRiskFailEntity response, int id) {
                handleFailEntity(response, id);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // A network error only hides loading; the image stays empty and no message is
                // shown.
                setLoadingShow(false);
            }

            public void handleFailEntity(ExamineRiskFailEntity entity, int id) {
                setLoadingShow(false);
                if (entity.isSuccess()) {
                    // A null result is skipped without any message, leaving the image empty.
                    if (entity.getResult() != null) {
                        Glide.with(ExamineRiskFailActivity.this).load(entity.getResult().getRiskResult().getImgUrl()).into(examineRiskFailImg);

                    }
                } else {
                    showShortToast(entity.getMessage());
                }
            }

        }));

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back follows the same route as the button, so the user lands on the main tabs rather
        // than the previous screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            openActivity(MainTabActivity.class);
            finish();
        }
        // super is never called, so keys other than back get no default handling here.
        return false;
    }

    @OnClick(R.id.real_btn_faill)
    public void onViewClicked() {
        openActivity(MainTabActivity.class);
        finish();
    }
}
