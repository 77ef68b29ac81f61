/*
 * Runs a camera-based face liveness check and, once it succeeds, uploads two of the captured face
 * images and opens a success or failure screen based on the server's answer. onResume and
 * surfaceChanged call startPreview, which opens the front camera if there is one, works out the
 * orientation and preview size, and registers this activity for preview frames. Each frame in
 * onPreviewFrame goes to a liveness strategy that is created on the first frame, and the strategy
 * reports back through onLivenessCompletion, which updates the tips UI. On an OK status it decodes
 * the base64 images, saves them to files and calls checkAiFace. The livenessFinished flag is
 * shared by both callbacks, so frames and completions that arrive after the first success are
 * ignored. onPause and onStop call stopPreview, which releases the camera and drops the strategy
 * so that a fresh one is built after the next resume.
 */
package com.calvevia.main.home.view.impl;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.hardware.Camera;
import android.media.AudioManager;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.aip.face.stat.Ast;
import com.baidu.idl.face.platform.FaceConfig;
import com.baidu.idl.face.platform.FaceSDKManager;
import com.baidu.idl.face.platform.FaceStatusEnum;
import com.baidu.idl.face.platform.ILivenessStrategy;
import com.baidu.idl.face.platform.ILivenessStrategyCallback;
import com.baidu.idl.face.platform.ui.FaceSDKResSettings;
import com.baidu.idl.face.platform.ui.utils.CameraUtils;
import com.baidu.idl.face.platform.ui.utils.VolumeUtils;
import com.baidu.idl.face.platform.ui.widget.FaceDetectRoundView;
import com.baidu.idl.face.platform.utils.APIUtils;
import com.baidu.idl.face.platform.utils.Base64Utils;
import com.baidu.idl.face.platform.utils.CameraPreviewUtils;
import com.calvevia.api.ApiService;
import com.calvevia.base.GYBaseActivity;
import com.calvevia.carloan.R;
import com.calvevia.main.home.entity.CarEvaluateResultEntity;
import com.calvevia.utils.ImageTypeUtil;
import com.bravivia.okhttp.callback.MRequestCallback;
import com.bravivia.vyindai.ui.base.BaseActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import okhttp3.Call;

/**
 * 实名认证 人脸检测
 */

public class RealNameAuthenticationDetermineActivity extends GYBaseActivity implements Camera.ErrorCallback, Camera.PreviewCallback, SurfaceHolder.Callback, ILivenessStrategyCallback, VolumeUtils.VolumeCallback {

    /**
     * Index of the opened camera, set by openCamera; getDisplayRotation reads it to look up the
     * camera's facing and sensor orientation, so it must be set before the rotation is computed.
     */
    protected int cameraId;
    /**
     * Preview size picked in startPreview; detectRect and the round-view detect rect both use
     * these two values with width and height swapped.
     */
    protected int previewWidth;
    protected int previewHeight;
    /**
     * Last orientation computed in startPreview; applied to the liveness strategy when
     * onPreviewFrame creates it.
     */
    protected int displayRotation;
    protected BroadcastReceiver volumeReceiver;
    /**
     * Whole preview frame in portrait terms (height by width), reset on every startPreview and
     * passed to the strategy config.
     */
    private Rect detectRect = new Rect();
    protected int screenWidth = 0;
    protected int screenHeight = 0;
    protected int surfaceWidth = 0;
    protected int surfaceHeight = 0;
    /**
     * Written by the sound button, by volumeChanged and in initViews, and read when a strategy is
     * configured.
     */
    protected volatile boolean soundEnabled = true;
    protected HashMap<String, String> resultParams = new HashMap<String, String>();
    protected boolean surfaceReady = false;
    /**
     * Set on the first OK completion; once set, onPreviewFrame and onLivenessCompletion return at
     * once, so the upload runs a single time per activity instance.
     */
    protected boolean livenessFinished = false;

    // view
    protected View rootView;
    protected FrameLayout surfaceContainer;
    protected SurfaceView surfaceView;
    protected SurfaceHolder surfaceHolder;
    protected ImageView closeView;
    protected ImageView soundView;
    protected ImageView successImage;
    protected TextView topTipsView;
    protected TextView bottomTipsView;
    protected FaceDetectRoundView faceRoundView;

    /**
     * Shared SDK configuration; supplies the isSound default and the list of liveness actions to
     * run.
     */
    protected FaceConfig faceConfig;
    /**
     * Null until the first preview frame, and set back to null by stopPreview.
     */
    protected ILivenessStrategy livenessStrategy;
    /**
     * Loaded and scaled once, on the first warning tip, then reused.
     */
    protected Drawable warningDrawable;
    protected Camera camera;
    /**
     * Read from the first camera opened and kept when stopPreview releases that camera, so later
     * startPreview calls reuse the same parameter object with the new camera.
     */
    protected Camera.Parameters cameraParameters;

    /**
     * One file per decoded bitmap, in the same order. The upload reads the last two.
     */
    private List<File> imageFiles = new ArrayList<>();
    private Bitmap placeholderBitmap = null;
    File tempFile1 = new File("");
    File tempFile2 = new File("");
    /**
     * Filled only by decodeResultImages; an entry can be null when a value fails to decode, and it
     * is still passed to saveBitmapToFile.
     */
    private List<Bitmap> bitmaps = new ArrayList<>();

    /**
     * No title bar; the layout holds the surface container, round overlay, tips and the sound and
     * close buttons.
     */
    @Override
    protected void onInitAttribute(BaseActivity.BaseAttribute attribute) {
        super.onInitAttribute(attribute);
        attribute.showTitleBar = false;
        attribute.layoutId = R.layout.activity_real_name_authentication_determine;
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void initViews() {
        super.initViews();

        // Keeps the display awake while the user holds still for detection.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;

        FaceSDKResSettings.initializeResId();
        faceConfig = FaceSDKManager.getInstance().getFaceConfig();
        //获取系统音量，如果为静音，设置不播放音乐
        AudioManager mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        int currentVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        // Sound starts on only when the music stream is audible and the config allows it; at
        // volume 0 it is off whatever isSound says.
        soundEnabled = currentVolume > 0 && faceConfig.isSound;

        rootView = findViewById(R.id.liveness_root_layout);
        surfaceContainer = (FrameLayout) rootView.findViewById(R.id.liveness_surface_layout);

        // 使用SurfaceView预览摄像头数据
        surfaceView = new SurfaceView(RealNameAuthenticationDetermineActivity.this);
        surfaceHolder = surfaceView.getHolder();
        surfaceHolder.setSizeFromLayout();
        // Lets surfaceChanged start the preview once the surface has a size; stopPreview removes
        // this callback and startPreview adds it back.
        surfaceHolder.addCallback(this);
        // Needed for camera preview on old Android versions and ignored on newer ones.
        surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        // The preview is centred and sized to 75% of the screen in each direction, e.g. a
        // 1080x1920 screen gives 810x1440.
        android.widget.FrameLayout.LayoutParams params = new android.widget.FrameLayout.LayoutParams((int) (0.75f * screenWidth),
                (int) (0.75f * screenHeight), Gravity.CENTER);
        surfaceView.setLayoutParams(params);
        surfaceContainer.addView(surfaceView);

        // 返回
        rootView.findViewById(R.id.liveness_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // 圆圈区域
        faceRoundView = (FaceDetectRoundView) rootView.findViewById(R.id.liveness_face_round);
        closeView = (ImageView) rootView.findViewById(R.id.liveness_close);

        // 声音提示
        soundView = (ImageView) rootView.findViewById(R.id.liveness_sound);
        // The icon reflects the sound state chosen above.
        soundView.setImageResource(soundEnabled ? R.mipmap.ic_enable_sound_ext : R.mipmap.ic_disable_sound_ext);
        soundView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Applies at once to a running strategy; when there is none, the new value is used
                // when onPreviewFrame next creates one.
                soundEnabled = !soundEnabled;
                soundView.setImageResource(soundEnabled ? R.mipmap.ic_enable_sound_ext : R.mipmap.ic_disable_sound_ext);
                if (livenessStrategy != null) {
                    livenessStrategy.setLivenessStrategySoundEnable(soundEnabled);
                }
            }
        });

        //top tips
        topTipsView = (TextView) rootView.findViewById(R.id.liveness_top_tips);
        // Stays hidden until onResume shows it.
        topTipsView.setVisibility(View.GONE);

        //bottom tips
        bottomTipsView = (TextView) rootView.findViewById(R.id.liveness_bottom_tips);

        // 成功保存图片图标
        successImage = (ImageView) rootView.findViewById(R.id.liveness_success_image);

        if (resultParams != null) {
            resultParams.clear();
        }

    }

    @Override
    public void onLivenessCompletion(FaceStatusEnum status, String message,
                                     HashMap<String, String> base64ImageMap) {
        // The strategy can still report after success, so this keeps the upload and screen change
        // from running again.
        if (livenessFinished) {
            return;
        }
        // 展示检测状态
        handleLivenessState(status, message);
        // 检测成功后逻辑处理
        if (status == FaceStatusEnum.OK) {
            // Set before the slow decode and upload so that frames arriving meanwhile are dropped.
            livenessFinished = true;

            // Bitmaps are appended in the order of the map's keys. A value that cannot be decoded
            // adds a null bitmap.
            decodeResultImages(base64ImageMap);

            for (int i = 0; i < bitmaps.size(); i++) {
                // Produces one file per bitmap, in the same index order.
                imageFiles.add(ImageTypeUtil.saveBitmapToFile(bitmaps.get(i), context));
            }
            // Hidden again by onError and by handleEvaluateResult. An empty image map would leave
            // imageFiles empty, and the get calls below would then throw
            // IndexOutOfBoundsException.
            setLoadingShow(true);

            // The last two saved images are sent (the second and third of three); a single image
            // is sent twice.
            int last = imageFiles.size() - 1;
            addToNetworkQueue(ApiService.getInstance().checkAiFace(imageFiles.get(Math.max(0, last - 1)), imageFiles.get(last), new
                    MRequestCallback<CarEvaluateResultEntity>() {
                        @Override
                        public void onResponse(CarEvaluateResultEntity response, int id) {
                            handleEvaluateResult(response, id);
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            // A network failure closes the screen, so the user has to start the
                            // check again.
                            setLoadingShow(false);
                            showShortToast("人脸检测失败，请重新识别");
                            finish();
                        }

                        public void handleEvaluateResult(CarEvaluateResultEntity result, int id) {
                            setLoadingShow(false);
                            // When the call is not successful, only the server message is shown
                            // and the screen stays open, but livenessFinished remains true, so no
                            // further detection runs here.
                            if (result.isSuccess()) {
                                // A null result or a false trade status both lead to the failure
                                // screen.
                                if (result.getResult()!=null&&result.getResult().isTradStatus()) {
                                    openActivity(RealNameAuthenticationDetermineSucActivity.class);
                                    finish();
                                } else {
                                    openActivity(RealNameAuthenticationDetermineFailActivity.class);
                                    finish();
                                }
                            }else {
                                showShortToast(result.getMessage());
                            }
                        }
                    }));
        }
        Ast.a().a("liveness");
    }

    @Override
    public void onResume() {
        super.onResume();
        // initViews hides the tip, so it is shown only from the first resume on.
        topTipsView.setVisibility(View.VISIBLE);
        // Volume keys then adjust the music stream, the same stream checked to enable sound.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        // Registered on a resume unless one is still registered (a pause without a stop), and
        // unregistered in onStop, so there is one receiver per visible period.
        if (volumeReceiver == null) {
            // The receiver calls volumeChanged on this activity.
            volumeReceiver = VolumeUtils.registerVolumeReceiver(this, this);
        }
        // Resets the prompt before the preview restarts; surfaceChanged may also restart it once
        // the surface exists.
        if (topTipsView != null) {
            topTipsView.setText(R.string.detect_face_in);
        }
        // 启动相机预览
        startPreview();
    }

    /**
     * Leaving the foreground releases the camera and drops the strategy; onResume reopens the
     * camera, and the next frame builds a new strategy.
     */
    @Override
    public void onPause() {
        super.onPause();
        // 停止相机预览
        stopPreview();
    }

    @Override
    public void onStop() {
        // Reset runs here because stopPreview, called below, sets the reference to null.
        if (livenessStrategy != null) {
            livenessStrategy.reset();
        }
        // Clearing the field lets the next onResume register a new receiver.
        VolumeUtils.unRegisterVolumeReceiver(this, volumeReceiver);
        volumeReceiver = null;
        super.onStop();
        // After onPause has already released the camera, this call only removes the surface
        // callback.
        stopPreview();
    }

    @Override
    public void finish() {
        super.finish();
    }

    /**
     * Unlike initViews, this ignores faceConfig.isSound: sound turns on whenever the music volume
     * is above 0.
     */
    @Override
    public void volumeChanged() {
        try {
            AudioManager audio = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
            if (audio == null) {
                return;
            }
            int currentVolume = audio.getStreamVolume(AudioManager.STREAM_MUSIC);
            soundEnabled = currentVolume > 0;
            soundView.setImageResource(soundEnabled ? R.mipmap.ic_enable_sound_ext : R.mipmap.ic_disable_sound_ext);
            if (livenessStrategy != null) {
                livenessStrategy.setLivenessStrategySoundEnable(soundEnabled);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the first front-facing camera, otherwise camera 0, or null when the device has none;
     * Camera.open can throw RuntimeException, which startPreview catches.
     */
    private Camera openCamera() {
        Camera camera = null;
        int cameraCount = Camera.getNumberOfCameras();
        if (cameraCount == 0) {
            return camera;
        }
        int index = 0;
        while (index < cameraCount) {
            Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
            Camera.getCameraInfo(index, cameraInfo);
            // 优先使用前置摄像头
            if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                break;
            }
            index++;
        }
        if (index < cameraCount) {
            camera = Camera.open(index);
            cameraId = index;
        } else {
            camera = Camera.open(0);
            cameraId = 0;
        }
        return camera;
    }

    protected void startPreview() {
        //配置
        if (surfaceView != null && surfaceView.getHolder() != null) {
            // Adds back the callback that stopPreview removed, so surface size changes reach
            // startPreview again.
            surfaceHolder = surfaceView.getHolder();
            surfaceHolder.addCallback(RealNameAuthenticationDetermineActivity.this);
        }

        //相机
        if (camera == null) {
            try {
                // If the open fails, camera stays null and the method returns below without a
                // preview.
                camera = openCamera();
            } catch (RuntimeException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (camera == null) {
            return;
        }

        //相机参数
        if (cameraParameters == null) {
            cameraParameters = camera.getParameters();
        }

        //通用相机参数配置
        cameraParameters.setPictureFormat(ImageFormat.JPEG);
        // For example, a front camera with sensor orientation 270 on an unrotated display gives
        // 90.
        int degree = getDisplayRotation(RealNameAuthenticationDetermineActivity.this);
        camera.setDisplayOrientation(degree);
        // The "rotation" parameter tells the camera how to rotate captured JPEG pictures.
        cameraParameters.set("rotation", degree);
        displayRotation = degree;

        // 预览
        Point point = CameraPreviewUtils.getBestPreview(cameraParameters, new Point(screenWidth, screenHeight));
        // The SDK helper chooses a supported preview size suited to the screen size.
        previewWidth = point.x;
        previewHeight = point.y;

        // Usually null at this point, since stopPreview clears it; a new strategy gets the degree
        // from displayRotation instead.
        if (livenessStrategy != null) {
            livenessStrategy.setPreviewDegree(degree);
        }

        // The rectangle is swapped to portrait; for example, a 1280x720 preview gives the rect (0,
        // 0, 720, 1280).
        detectRect.set(0, 0, previewHeight, previewWidth);

        cameraParameters.setPreviewSize(previewWidth, previewHeight);
        camera.setParameters(cameraParameters);

        try {
            camera.setPreviewDisplay(surfaceHolder);
            // startPreview can run twice in a row (from onResume and from surfaceChanged), so any
            // running preview is stopped before the callbacks are attached and the preview starts
            // again.
            camera.stopPreview();
            camera.setErrorCallback(RealNameAuthenticationDetermineActivity.this);
            camera.setPreviewCallback(RealNameAuthenticationDetermineActivity.this);
            camera.startPreview();
        } catch (RuntimeException e) {
            e.printStackTrace();
            CameraUtils.releaseCamera(camera);
            camera = null;
        } catch (Exception e) {
            e.printStackTrace();
            CameraUtils.releaseCamera(camera);
            camera = null;
        }
    }

    /**
     * Callbacks are removed before stopping so no frame or error arrives during release, and the
     * finally block releases the camera even if stopping throws.
     */
    protected void stopPreview() {
        if (camera != null) {
            try {
                camera.setErrorCallback(null);
                camera.setPreviewCallback(null);
                camera.stopPreview();
            } catch (RuntimeException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                CameraUtils.releaseCamera(camera);
                camera = null;
            }
        }
        if (surfaceHolder != null) {
            surfaceHolder.removeCallback(RealNameAuthenticationDetermineActivity.this);
        }
        // Without a strategy, the next preview frame builds and configures a new one.
        if (livenessStrategy != null) {
            livenessStrategy = null;
        }
    }

    private int getDisplayRotation(Context context) {
        int rotationDegrees = 0;
        WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        int rotation = manager.getDefaultDisplay().getRotation();
        switch (rotation) {
            case Surface.ROTATION_0:
                rotationDegrees = 0;
                break;
            case Surface.ROTATION_90:
                rotationDegrees = 90;
                break;
            case Surface.ROTATION_180:
                rotationDegrees = 180;
                break;
            case Surface.ROTATION_270:
                rotationDegrees = 270;
                break;
            default:
                break;
        }
        // This is the fallback without camera info: display rotation 90 gives 270.
        int angle = 360 - rotationDegrees;
        angle = (angle + 360 - 0) % 360;
        if (APIUtils.hasGingerbread()) {
            Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
            // Depends on cameraId, which openCamera has set by the time startPreview calls this
            // method.
            Camera.getCameraInfo(cameraId, cameraInfo);
            if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                // Front camera, whose image is mirrored: orientation 270 with display rotation 90
                // gives 360 - 0 = 360, which the next line reduces to 0.
                angle = 360 - (cameraInfo.orientation + rotationDegrees) % 360;
                angle = angle % 360;
            } else {
                // Back camera: orientation 90 with display rotation 0 gives 90; negative results
                // are brought back into 0–359.
                angle = cameraInfo.orientation - rotationDegrees;
                angle = (angle + 360) % 360;
            }
        }
        return angle;
    }

    @Override
    public void onError(int error, Camera camera) {
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceReady = true;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        surfaceWidth = width;
        surfaceHeight = height;
        // Preview starts only once a real surface exists for setPreviewDisplay.
        if (holder.getSurface() == null) {
            return;
        }
        startPreview();
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceReady = false;
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        // Frames still arriving after success are dropped.
        if (livenessFinished) {
            return;
        }
        if (livenessStrategy == null) {
            // Built on the first frame after each stopPreview and configured with the rotation,
            // the sound state, the liveness action list, the full-frame detectRect and the
            // round-view area computed from the screen width and the swapped preview size.
            livenessStrategy = FaceSDKManager.getInstance().getLivenessStrategyModule();
            livenessStrategy.setPreviewDegree(displayRotation);
            livenessStrategy.setLivenessStrategySoundEnable(soundEnabled);
            Rect rect = FaceDetectRoundView.getPreviewDetectRect(screenWidth, previewHeight, previewWidth);
            livenessStrategy.setLivenessStrategyConfig(faceConfig.getLivenessTypeList(), detectRect, rect, this);
        }
        // The raw preview bytes go to the strategy, which reports its progress through
        // onLivenessCompletion.
        livenessStrategy.livenessStrategy(data);
    }

    /**
     * Maps each status to one of four UI states, which differ in the warning tip, the bottom text,
     * the round view's draw state and whether the success icon is visible.
     */
    private void handleLivenessState(final FaceStatusEnum status, String message) {
        switch (status) {
            case Detect_PitchOutOfUpMaxRange: //人脸上下角度超出
            case Detect_PitchOutOfDownMaxRange:
            case Detect_PitchOutOfLeftMaxRange: //人脸左右角度超出
            case Detect_PitchOutOfRightMaxRange:
                showTips(true, message);
                bottomTipsView.setText(message);
                faceRoundView.processDrawState(true);
                updateSuccessImage(false);
                break;
            case Detect_DataNotReady:
            case Liveness_Eye: //请睁眼
            case Liveness_Mouth:
            case Liveness_HeadUp:
            case Liveness_HeadDown:
            case Liveness_HeadLeft:
            case Liveness_HeadRight:
            case Liveness_HeadLeftRight:
                showTips(false, message);
                bottomTipsView.setText("");
                faceRoundView.processDrawState(false);
                updateSuccessImage(false);
                break;
            case Liveness_OK:
            case OK:
            case Liveness_Completion: //活体检测成功
                showTips(false, message);
                bottomTipsView.setText("");
                faceRoundView.processDrawState(false);
                updateSuccessImage(true);
                break;
            default:
                showTips(false, message);
                bottomTipsView.setText("");
                faceRoundView.processDrawState(true);
                updateSuccessImage(false);
                break;
        }
    }

    /**
     * A warning replaces the message with the standard-position text; a normal tip shows the
     * message, and an empty message leaves the previous text in place.
     */
    private void showTips(boolean showWarning, String msg) {
        if (showWarning) {
            // 预警时，top使用standard
            if (warningDrawable == null) {
                // Scaled to 70% of its minimum size, e.g. 40x40 becomes 28x28; the padding is set
                // once, along with the first load.
                warningDrawable = getResources().getDrawable(R.mipmap.ic_warning);
                // 调整icon大小
                warningDrawable.setBounds(0, 0, (int) (0.7f * warningDrawable.getMinimumWidth()),
                        (int) (0.7f * warningDrawable.getMinimumHeight()));
                topTipsView.setCompoundDrawablePadding(15);
            }
            topTipsView.setBackgroundResource(R.drawable.bg_tips);
            topTipsView.setText(R.string.detect_standard);
            topTipsView.setCompoundDrawables(warningDrawable, null, null, null);
        } else {
            // 正常时无icon显示
            topTipsView.setBackgroundResource(R.drawable.bg_tips_no);
            topTipsView.setCompoundDrawables(null, null, null, null);
            if (!TextUtils.isEmpty(msg)) {
                topTipsView.setText(msg);
            }
        }
    }

    /**
     * The tag marks that the icon has already been positioned; the icon is centred horizontally on
     * the face circle and vertically on its top edge, e.g. centerX 540, top 300 and a 60x60 image
     * give margins 510 and 270.
     */
    private void updateSuccessImage(boolean isShow) {
        if (successImage.getTag() == null) {
            Rect faceRoundRect = faceRoundView.getFaceRoundRect();
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) successImage.getLayoutParams();
            params.setMargins(faceRoundRect.centerX() - successImage.getWidth() / 2,
                    faceRoundRect.top - successImage.getHeight() / 2, 0, 0);
            successImage.setLayoutParams(params);
            successImage.setTag("setlayout");
        }
        successImage.setVisibility(isShow ? View.VISIBLE : View.INVISIBLE);
    }

    private void decodeResultImages(HashMap<String, String> base64ImageMap) {
        // The TreeMap copy sorts keys in natural String order, so with keys "b" and "a" the "a"
        // image comes first whatever the HashMap order is.
        for (Map.Entry<String, String> entry : new TreeMap<>(base64ImageMap).entrySet()) {
            String value = entry.getValue();
            Bitmap bitmap = decodeBase64(value);
            bitmaps.add(bitmap);
        }
    }

    private static Bitmap decodeBase64(String input) {
        byte[] bytes = Base64Utils.decode(input, Base64.NO_WRAP);
        // decodeByteArray returns null when the bytes are not a decodable image.
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ImageTypeUtil.recycleBitmaps(new Bitmap[]{placeholderBitmap});
    }
}
