/*
 * Runs the real-name step before face liveness checking. It fills the static liveness action list,
 * initializes the face SDK and tunes its config, then waits for the user. Tapping submit checks
 * camera and storage access. Once access is granted, either at once or through the request result
 * with code 99, it opens the determine screen and logs an analytics event. The back key and the
 * back icon both show the same give-up dialog, whose negative button goes to the main tab and
 * closes this screen.
 */
package com.calvevia.main.home.view.impl;

import android.Manifest;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Build;
import android.support.annotation.NonNull;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.idl.face.platform.FaceConfig;
import com.baidu.idl.face.platform.FaceSDKManager;
import com.baidu.idl.face.platform.LivenessTypeEnum;
import com.calvevia.application.MainApplication;
import com.calvevia.base.GYBaseActivity;
import com.calvevia.carloan.R;
import com.calvevia.dialog.TwoButtonDialog;
import com.calvevia.main.home.custom.ExamineProgressView;
import com.calvevia.utils.SwitchActivityManager;
import com.calvevia.utils.UmengAnalyticsUtils;
import com.calvevia.widget.Config;
import com.bravivia.vyindai.ui.base.BaseActivity;

public class RealNameAuthenticationRLActivity extends GYBaseActivity {

    @BindView(R.id.real_name_tj_btns)
    Button realNameTtjBtn;
    @BindView(R.id.title_left_back_real_tv)
    ImageView titleLeftBackReal;
    @BindView(R.id.examineView)
    ExamineProgressView examineProgressView;


    /**
     * Created in initViews and dismissed in onDestroy; showGiveUpDialog reuses this one instance
     * and sets its hint and listener again each time.
     */
    private TwoButtonDialog giveUpDialog;

    @Override
    protected void onInitAttribute(BaseActivity.BaseAttribute baseAttribute) {
        super.onInitAttribute(baseAttribute);
        baseAttribute.showTitleBar = false;
        baseAttribute.layoutId = R.layout.activity_real_name_authentication_reblian;
    }

    @Override
    protected void initViews() {
        super.initViews();
        examineProgressView.setProgressStatus(0);
        giveUpDialog = new TwoButtonDialog(this);
    }

    @Override
    protected void initData() {
        super.initData();
        // livenessTypes is static and outlives this activity, so clearing it first means each
        // visit configures exactly two actions, Eye then HeadLeftOrRight, instead of adding to
        // what an earlier visit left.
        MainApplication.livenessTypes.clear();
        MainApplication.livenessTypes.add(LivenessTypeEnum.Eye);
        MainApplication.livenessTypes.add(LivenessTypeEnum.HeadLeftOrRight);
        // 传入授权信息，初始化 FaceSDKManager
        FaceSDKManager.getInstance().initialize(this, Config.faceLicenseId, Config.faceLicenseFileName);
        // 设置活体动作，通过真人活体检测才能开始识别。
        initFaceConfig();
    }

    /**
     * FaceSDK 初始化配置
     **/
    private void initFaceConfig() {
        // Reads the SDK's current config, edits it and writes it back at the end; it must run
        // after initialize and after livenessTypes is filled, since that list is handed to the
        // config.
        FaceConfig config = FaceSDKManager.getInstance().getFaceConfig();
        // 根据需求调节阈值
        config.setLivenessTypeList(MainApplication.livenessTypes);
        config.setLivenessRandom(MainApplication.initialized);
        config.setBlurnessValue(0.5f);
        // 亮度阈值
        config.setBrightnessValue(40f);
        config.setCropFaceValue(400);
        //头部姿态角阈值
        config.setHeadPitchValue(10);
        config.setHeadRollValue(10);
        config.setHeadYawValue(10);
        //过滤的最小人脸
        config.setMinFaceSize(200);
        //人脸检测阈值
        config.setNotFaceValue(0.6f);
        //遮挡阈值
        config.setOcclusionValue(0.5f);
        //设置是否进行人脸图片质量检测
        config.setCheckFaceQuality(true);
        // 设置人脸检测线程数
        config.setFaceDecodeNumberOfThreads(2);
        FaceSDKManager.getInstance().setFaceConfig(config);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 99 is the code onViewClicked passes to checkPermissionsAndStart, so only that request is
        // handled here.
        if (requestCode == 99) {
            // 请求被中断时结果数组为空
            boolean allChecked = grantResults.length >= 3
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED
                    && grantResults[1] == PackageManager.PERMISSION_GRANTED
                    && grantResults[2] == PackageManager.PERMISSION_GRANTED;
            // All three must be granted, in the order they were requested; for example results
            // GRANTED, GRANTED, DENIED fall to the toast, as does an empty array.
            if (allChecked) {
                SwitchActivityManager.openRealNameDetermine(this);
                UmengAnalyticsUtils.onEvent(context, "android_ScanFaceClickStart");
            } else {
                Toast.makeText(this, "您已禁止使用相关权限，请在设置中手动打开授权", Toast.LENGTH_SHORT).show();
            }
        }
    }


    /**
     * 动态权限申请
     */
    public void checkPermissionsAndStart(int code, String camera, String readStorage, String writeStorage) {
        // onViewClicked passes CAMERA, READ_EXTERNAL_STORAGE and WRITE_EXTERNAL_STORAGE in that
        // order. readStoragePemission holds the state of the second argument.
        try {
            // From Android 6.0 permissions are checked at run time; when all three are already
            // granted, no request dialog appears and the screen opens directly.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                int cameraPemission = this.checkSelfPermission(camera);
                int readStoragePemission = this.checkSelfPermission(readStorage);
                int writeStoragePemission = this.checkSelfPermission(writeStorage);
                boolean hasGranted = cameraPemission == PackageManager.PERMISSION_GRANTED
                        && readStoragePemission == PackageManager.PERMISSION_GRANTED
                        && writeStoragePemission == PackageManager.PERMISSION_GRANTED;
                if (hasGranted) {
                    SwitchActivityManager.openRealNameDetermine(this);
                    UmengAnalyticsUtils.onEvent(context, "android_ScanFaceClickStart");
                } else {
                    this.shouldShowRequestPermissionRationale(camera);
                    // The outcome arrives later in onRequestPermissionsResult under the same code.
                    this.requestPermissions(new String[]{camera, readStorage, writeStorage}, code);
                }
            } else {
                // Below Android 6.0 there is no runtime check, so actually opening the camera
                // serves as the test.
                if (isCameraAvailable()) {
                    SwitchActivityManager.openRealNameDetermine(this);
                    UmengAnalyticsUtils.onEvent(context, "android_ScanFaceClickStart");
                } else {
                    Toast.makeText(this, "您已禁止使用相关权限，请在设置中手动打开授权", Toast.LENGTH_SHORT).show();
                }
            }
        } catch (Exception e) {
            // Any exception is only printed, so the click then has no visible effect.
            e.printStackTrace();
        }
    }

    //判断摄像头权限
    public static boolean isCameraAvailable() {
        // Opens the default camera and writes its own parameters back, and any step that throws
        // marks it unavailable. The camera is released whenever open returned one, so the probe
        // does not leave it held.
        Camera camera = null;
        boolean available;
        try {
            camera = Camera.open();
            Camera.Parameters param = camera.getParameters();
            camera.setParameters(param);
            available = true;
        } catch (Exception e) {
            available = false;
        }
        if (camera != null) {
            camera.release();
        }
        return available;
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key is intercepted, to show the give-up dialog; super.onKeyDown is not
        // called for any key and false is returned.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showGiveUpDialog();
        }
        return false;
    }

    @OnClick({R.id.real_name_tj_btns, R.id.title_left_back_real_tv})
    public void onViewClicked(View view) {
        // The view binder wires both ids to this one method, so the switch on view id picks the
        // action.
        switch (view.getId()) {
            case R.id.real_name_tj_btns:
                checkPermissionsAndStart(99, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                break;
            case R.id.title_left_back_real_tv:
                showGiveUpDialog();
                break;
        }
    }

    private void showGiveUpDialog() {
        // Returns early while the dialog is already showing, so repeated back presses leave the
        // open dialog as it is.
        if (giveUpDialog != null && giveUpDialog.isShowing()) return;
        giveUpDialog.setHintText("是否放弃实名认证?");
        giveUpDialog.setButtonListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The positive button only closes the dialog and keeps the user here; the negative
                // one means giving up, so it opens the main tab and finishes this activity.
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    dialog.dismiss();
                } else if (which == DialogInterface.BUTTON_NEGATIVE) {
                    dialog.dismiss();
                    SwitchActivityManager.openMainTab(RealNameAuthenticationRLActivity.this);
                    finish();
                }
            }
        });
        giveUpDialog.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps a dialog that is still showing from outliving its activity window.
        if (giveUpDialog != null) giveUpDialog.dismiss();
    }
}
