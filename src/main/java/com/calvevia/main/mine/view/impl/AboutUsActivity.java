/*
 * Shows the about screen with the installed version name and asks the server for version info when
 * the check-update row is tapped. The loading indicator is raised before the request and lowered
 * in both callbacks. A successful reply either opens the update dialog or toasts that the app is
 * current. A failed reply toasts the server message.
 */
package com.calvevia.main.mine.view.impl;

import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calvevia.api.ApiService;
import com.calvevia.application.MainApplication;
import com.calvevia.base.GYBaseActivity;
import com.calvevia.carloan.R;
import com.calvevia.dialog.UpdataAPKDialog;
import com.calvevia.main.home.entity.VersionEntity;
import com.bravivia.okhttp.callback.MRequestCallback;
import com.bravivia.vyindai.ui.base.BaseActivity;

import okhttp3.Call;

/**
 * 关于我们
 */
public class AboutUsActivity extends GYBaseActivity {


    @BindView(R.id.tv_appversion)
    TextView tvAppversion;
    @BindView(R.id.checkUpdate_aboutus)
    RelativeLayout checkUpdateAboutus;

    @Override
    protected void onInitAttribute(BaseActivity.BaseAttribute attribute) {
        super.onInitAttribute(attribute);
        attribute.showTitleBar = true;
        attribute.title = "关于我们";
        attribute.layoutId = R.layout.activity_about_us;
    }


    @Override
    protected void initViews() {
        super.initViews();
        // The version shown comes from the application instance, not from the server check.
        tvAppversion.setText("版本号："+MainApplication.getInstance().getVersionName());
    }



    @OnClick(R.id.checkUpdate_aboutus)
    public void onViewClicked() {
        checkVersion();
    }

    private void checkVersion(){
        setLoadingShow(true);
        addToNetworkQueue(ApiService.getInstance().getVersion(new MRequestCallback<VersionEntity>() {
            @Override
            public void onResponse(VersionEntity response, int id) {
                handleVersionResponse(response, id);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                setLoadingShow(false);
            }

            public void handleVersionResponse(VersionEntity entity, int id){
                setLoadingShow(false);
                if(entity.isSuccess()){//成功
                    if (entity.getResult()!=null){
                        // Any nonzero flag counts as an update: for example 1 opens the dialog and
                        // 0 toasts the up-to-date text. A success with a null result shows nothing
                        // at all.
                        if (entity.getResult().getWhetherUpdate()!=0){//有升级
                            showUpdateDialog(entity.getResult());
                        }else{//no update
                            showShortToast("当前已是最新版本");
                        }
                    }
                }else{
                    showShortToast(entity.getMessage());
                }
            }
        }));
    }

    /**
     * 弹出升级弹窗
     */
    private void showUpdateDialog(VersionEntity.ResultBean data){
        //设置信息
        UpdataAPKDialog dialog = new UpdataAPKDialog(context);
        // The second argument is a fixed tag string passed through to the dialog.
        dialog.bindVersion(data,"setting");
        dialog.showDialog();
    }
}
