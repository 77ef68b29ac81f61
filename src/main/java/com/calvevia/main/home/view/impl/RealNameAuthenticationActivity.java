/*
 * Runs the first step of real-name verification. The user supplies front and back photos of an ID
 * card, they are uploaded, and on success the returned name and number go to the confirmation
 * screen. On start it asks the server for any photos already on file. If there are some, it shows
 * them and downloads both on a worker thread to reuse as the upload files. Otherwise each side is
 * filled through a pick flow: a two-item dialog, camera or album, a crop, then Luban compression,
 * with pickTarget carrying the side across the separate activity results. The ready flags decide
 * when submit is enabled, and submit sends the two upload file fields.
 */
package com.calvevia.main.home.view.impl;

import android.Manifest.permission;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.FutureTarget;
import com.calvevia.api.ApiService;
import com.calvevia.base.GYBaseActivity;
import com.calvevia.carloan.R;
import com.calvevia.dialog.SelectItemDialog;
import com.calvevia.main.home.custom.ExamineProgressView;
import com.calvevia.main.home.entity.PhotoEntity;
import com.calvevia.main.home.entity.RealNameAuthenticationEntity;
import com.calvevia.utils.GlideRoundTransform;
import com.calvevia.utils.PhotoUtils;
import com.calvevia.utils.UmengAnalyticsUtils;
import com.bravivia.okhttp.callback.MRequestCallback;
import com.bravivia.vyindai.ui.base.BaseActivity;
import com.bravivia.vyindai.view.VYSystemUtils;

import java.io.File;
import java.util.concurrent.ExecutionException;

import okhttp3.Call;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 实名认证
 */
public class RealNameAuthenticationActivity extends GYBaseActivity implements SelectItemDialog.OnSelectListener {


    /**
     * Request codes handed to PhotoUtils and matched in onActivityResult. The three values must
     * differ from each other.
     */
    private static final int REQUEST_CAMERA = 161;
    private static final int REQUEST_ALBUM = 160;
    private static final int REQUEST_CROP = 162;
    /**
     * The bound fields are package-visible so the generated binder can assign them.
     */
    @BindView(R.id.real_btn)
    Button realBtn;
    @BindView(R.id.shenfenz_emg)
    ImageView frontImg;
    @BindView(R.id.xingshi_img)
    ImageView backImg;
    /**
     * backImgClick has id xingshi_img_click and frontImgClick the id ending in 2. onViewClicked
     * maps the first to dialog flag 5 and the second to flag 4.
     */
    @BindView(R.id.xingshi_img_click)
    ImageView backImgClick;
    @BindView(R.id.xingshi_img_click2)
    ImageView frontImgClick;
    @BindView(R.id.examineView)
    ExamineProgressView examineProgressView;
    /**
     * Submit sends these files. They are replaced by the downloaded server photos or by Luban's
     * compressed output, and until one of those happens they keep their initial values.
     */
    private File frontImageFile = new File("");
    private File backImageFile = new File("");
    /**
     * Created in initData, one per side, and used to load that side's preview.
     */
    private RequestManager frontGlide;
    private RequestManager backGlide;
    /**
     * Request codes for the permission prompts raised by openCamera and openAlbum.
     */
    private static final int REQUEST_PERMISSION_CAMERA = 3;
    private static final int REQUEST_PERMISSION_STORAGE = 4;
    /**
     * The file the camera writes each side's shot into. The Uri is what the camera and then the
     * crop step receive. On API 24 and up it is a FileProvider content Uri for the same file.
     */
    private Uri frontCameraUri;
    private File frontCameraFile;
    private Uri backCameraUri;
    private File backCameraFile;
    private SelectItemDialog dialog;
    /**
     * The submit button is enabled only when both flags are true. They are set when both server
     * photos are downloaded or when a crop finishes.
     */
    private boolean frontReady = false;
    private boolean backReady = false;
    /**
     * Passed with aspect 1:1 to every PhotoUtils.cropImageUri call, for both the camera and album
     * paths.
     */
    private int cropWidth = 480;
    private int cropHeight = 480;
    /**
     * Crop destinations. A new file is made in onActivityResult before each crop, and
     * showSelectedPhoto reads it once the crop returns.
     */
    private File backCropFile;
    private File frontCropFile;
    /**
     * Side of the current pick: 1 is shown in frontImg and 2 in backImg. It is a field because
     * the camera, album and crop results arrive in separate onActivityResult calls and must all
     * reach the same side.
     */
    private int pickTarget;

    @Override
    protected void onInitAttribute(BaseActivity.BaseAttribute attribute) {
        // super runs first, so the title and layout set here replace anything the base class put
        // in the attribute object.
        super.onInitAttribute(attribute);
        attribute.title = "实名认证";
        attribute.layoutId = R.layout.activity_real_ame_authentication;
    }

    @Override
    protected void initViews() {
        super.initViews();
        // One dialog serves both sides. The flag given to showTwoItems comes back to onSelect as
        // itemFlag.
        dialog = new SelectItemDialog(this);
        // The confirmation screen sets the same status value 0 on its progress view.
        examineProgressView.setProgressStatus(0);
    }

    @Override
    protected void initData() {
        super.initData();
        frontGlide = Glide.with(context);
        backGlide = Glide.with(context);
        //先看该用户的实名认证类型（新上传或修改）
        setLoadingShow(true);
        // The loading indicator shown above is hidden on both error and response, so every path
        // through this callback clears it.
        addToNetworkQueue(ApiService.getInstance().viewMyIdPhoto(new MRequestCallback<PhotoEntity>() {
            @Override
            public void onError(Call call, Exception e, int requestId) {
                setLoadingShow(false);
            }

            @Override
            public void onResponse(PhotoEntity response, int requestId) {
                onPhotoInfoLoaded(response, requestId);
            }


            public void onPhotoInfoLoaded(final PhotoEntity entity, int requestId) {
                setLoadingShow(false);
                if (entity.isSuccess()) {
                    // Only when both paths are empty is this the fresh-upload state. If just one
                    // path is set, the empty one fails to download, so neither side is ready.
                    if (TextUtils.isEmpty(entity.getResult().getBackPath()) && TextUtils.isEmpty(entity.getResult().getFrontPath())) {
                        // Default card artwork is shown and submit is disabled until the user
                        // crops both sides.
                        frontImg.setImageResource(R.mipmap.img_pos2x);
                        backImg.setImageResource(R.mipmap.img_backx);
                        realBtn.setEnabled(false);
                    } else {
                        //显示图片
                        frontGlide.load(entity.getResult().getFrontPath()).placeholder(R.mipmap.img_pos2x)
                                .error(R.mipmap.img_pos2x)
                                .transform(new GlideRoundTransform(context, 4))
                                .into(frontImg);
                        // The Glide loads only fill the previews. The upload fields are filled by
                        // the download thread below.
                        backGlide.load(entity.getResult().getBackPath()).placeholder(R.mipmap.img_backx)
                                .error(R.mipmap.img_backx)
                                .transform(new GlideRoundTransform(context, 4))
                                .into(backImg);
                        // FutureTarget.get blocks until the download ends, so it runs on its own
                        // thread. Until both downloads finish, the upload fields keep their
                        // previous values and submit waits; then the main thread takes both.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                // Both requests start before either get, so the two downloads can
                                // run at once. get then waits for the front file first and then
                                // the back.
                                FutureTarget<File> frontTarget =
                                        Glide.with(getBaseContext())
                                                .load(entity.getResult().getFrontPath())
                                                .downloadOnly(100, 100);
                                FutureTarget<File> backTarget =
                                        Glide.with(getBaseContext())
                                                .load(entity.getResult().getBackPath())
                                                .downloadOnly(100, 100);
                                // If either get throws, neither file is taken and neither side is
                                // ready.
                                try {
                                    final File front = frontTarget.get();
                                    final File back = backTarget.get();
                                    // Posting to the UI thread keeps the field writes and the
                                    // button change off this worker thread, where views must not
                                    // be touched.
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            frontImageFile = front;
                                            backImageFile = back;
                                            frontReady = backReady = true;
                                            realBtn.setEnabled(true);
                                        }
                                    });
                                } catch (InterruptedException e) {
                                    // A failed or interrupted download only prints its trace. The
                                    // previews may still show, but this thread does not enable
                                    // submit.
                                    e.printStackTrace();
                                } catch (ExecutionException e) {
                                    e.printStackTrace();
                                }
                            }
                        }).start();
                    }
                } else {
                    // A failed result leaves both ready flags false, so submit is enabled only
                    // after the user crops both sides.
                    showShortToast(entity.getMessage());
                }
            }
        }));
    }

    /**
     * All three views share this handler. The last argument to showTwoItems is the side code that
     * onSelect gets as itemFlag: 5 for the xingshi_img_click overlay and 4 for the other.
     */
    @OnClick({R.id.xingshi_img_click, R.id.real_btn, R.id.xingshi_img_click2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.xingshi_img_click:
                dialog.showTwoItems("拍照", "从相册中选择", this, 5);
                break;
            case R.id.xingshi_img_click2:
                dialog.showTwoItems("拍照", "从相册中选择", this, 4);
                break;
            case R.id.real_btn:
                setLoadingShow(true);
                // Submit sends whatever the two upload fields hold at this moment. If a Luban
                // compression is still running, that side still holds its previous file.
                ApiService.getInstance().authenticateRealName(frontImageFile, backImageFile, new MRequestCallback<RealNameAuthenticationEntity>() {
                    @Override
                    public void onError(Call call, Exception e, int requestId) {
                        setLoadingShow(false);
                        showShortToast("请检查网络，重新上传身份证");
                        // A network error closes this screen after the toast, so the user must
                        // start the step again.
                        finish();
                    }

                    @Override
                    public void onResponse(RealNameAuthenticationEntity response, int requestId) {
                        onAuthResult(response, requestId);
                    }

                    public void onAuthResult(RealNameAuthenticationEntity entity, int requestId) {
                        setLoadingShow(false);
                        if (entity.isSuccess()) {
                            Bundle bundle = new Bundle();
                            // The keys name and ID must match the extras that
                            // RealNameAuthenticationCadeActivity reads in initViews.
                            bundle.putString("name", entity.getResult().getName());
                            bundle.putString("ID", entity.getResult().getID());
                            openActivity(RealNameAuthenticationCadeActivity.class, bundle);
                            // The analytics event is sent only on a successful result, after the
                            // next screen is opened.
                            UmengAnalyticsUtils.onEvent(context, "android_UploadIdentityCardClickSubmit");
                        } else {
                            showShortToast(entity.getMessage());
                        }
                    }
                });
                break;
        }
    }

    /**
     * The flag is the pickTarget value. The crop is shown at once and compressed asynchronously
     * with Luban. The upload field changes only if compression succeeds; on error the previous
     * file stays. Flag 1 sets frontReady and flag 2 sets backReady, so submit is enabled only
     * after both sides are cropped or both server photos were downloaded.
     */
    protected void showSelectedPhoto(int flag) {
        if (flag == 1) {
            frontReady = true;
            frontGlide.load(frontCropFile).error(R.mipmap.img_pos2x).transform(new GlideRoundTransform(this, 4)).into(frontImg);
            Luban.with(context).load(frontCropFile).setCompressListener(new OnCompressListener() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(File file) {
                    // This may run after the preview already shows the crop. Until then, a submit
                    // would still send the previous file.
                    frontImageFile = file;
                }

                @Override
                public void onError(Throwable e) {

                }
            }).launch();
        } else if (flag == 2) {
            backReady = true;
            backGlide.load(backCropFile).error(R.mipmap.img_backx).transform(new GlideRoundTransform(this, 4)).into(backImg);
            Luban.with(context).load(backCropFile).setCompressListener(new OnCompressListener() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(File file) {
                    backImageFile = file;
                }

                @Override
                public void onError(Throwable e) {

                }
            }).launch();
        }
        // Recomputed after every crop. For example, cropping only the front on a record with no
        // server photos gives frontReady true and backReady false, so the button stays disabled.
        if (frontReady && backReady) {
            realBtn.setEnabled(true);
        } else {
            realBtn.setEnabled(false);
        }
    }


    @Override
    public void onSelect(int selectWhich, int itemFlag) {
        // selectWhich is the dialog item, 1 for camera and 2 for album. itemFlag is the side code
        // from onViewClicked, 4 or 5, and is mapped to pickTarget 1 or 2. Any other value leaves
        // pickTarget unchanged and opens nothing.
        switch (selectWhich) {
            case 1://拍照
                if (itemFlag == 4) {//正面
                    pickTarget = 1;
                    openCamera(pickTarget);
                } else if (itemFlag == 5) {//反面
                    pickTarget = 2;
                    openCamera(pickTarget);
                }
                break;
            case 2://相册
                if (itemFlag == 4) {//正面
                    pickTarget = 1;
                    openAlbum(pickTarget);
                } else if (itemFlag == 5) {//反面
                    pickTarget = 2;
                    openAlbum(pickTarget);
                }
                break;
        }
    }

    /**
     * 开启拍照
     */
    private void openCamera(int target) {
        // The camera path needs all three permissions. If any is missing, this call only asks for
        // them and does not launch the camera.
        if (ContextCompat.checkSelfPermission(this, permission.CAMERA) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(this, permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(this, permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {//无权限
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission.CAMERA)) {
            }
            ActivityCompat.requestPermissions(this, new String[]{
                            permission.CAMERA,
                            permission.READ_EXTERNAL_STORAGE,
                            permission.WRITE_EXTERNAL_STORAGE},
                    REQUEST_PERMISSION_CAMERA);
        } else {
            if (this.isSdCardMounted()) {
                if (target == 1) {//正面
                    // Each shot gets a new file in the photo directory. Its parent folder is
                    // created if it is missing so the camera has somewhere to write.
                    frontCameraFile = new File(VYSystemUtils.getPhotoDir(
                            this) + File.separator + VYSystemUtils.getPhotoFileName());
                    if (!frontCameraFile.exists()) {
                        File parent = frontCameraFile.getParentFile();
                        if (!parent.exists()) {
                            parent.mkdirs();
                        }
                    }
                    frontCameraUri = Uri.fromFile(frontCameraFile);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        frontCameraUri = FileProvider.getUriForFile(this, "com.calvevia.carloan", frontCameraFile);
                    }
                    PhotoUtils.takePicture(this, frontCameraUri, REQUEST_CAMERA);
                } else if (target == 2) {
                    backCameraFile = new File(VYSystemUtils.getPhotoDir(
                            this) + File.separator + VYSystemUtils.getPhotoFileName());
                    if (!backCameraFile.exists()) {
                        File parent = backCameraFile.getParentFile();
                        if (!parent.exists()) {
                            parent.mkdirs();
                        }
                    }
                    backCameraUri = Uri.fromFile(backCameraFile);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        backCameraUri = FileProvider.getUriForFile(this, "com.calvevia.carloan", backCameraFile);
                    }
                    PhotoUtils.takePicture(this, backCameraUri, REQUEST_CAMERA);
                }
            } else {
                showShortToast("当前手机没有SD卡");
            }
        }
    }

    /**
     * 从相册选择图片
     */
    private void openAlbum(int target) {
        // The album path needs only the two storage permissions.
        if (ContextCompat.checkSelfPermission(this, permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(this, permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission.READ_EXTERNAL_STORAGE)) {

            }
            ActivityCompat.requestPermissions(this, new String[]{
                            permission.READ_EXTERNAL_STORAGE,
                            permission.WRITE_EXTERNAL_STORAGE},
                    REQUEST_PERMISSION_STORAGE);
        } else {
            // The side is not passed to the picker. onActivityResult reads it from pickTarget
            // instead.
            if (target == 1) {
                PhotoUtils.pickFromAlbum(this, REQUEST_ALBUM);
            } else if (target == 2) {
                PhotoUtils.pickFromAlbum(this, REQUEST_ALBUM);
            }
        }
    }

    /**
     * 回调判断
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, so the previous photo, files and ready flags
        // stay in place.
        if (resultCode != RESULT_OK) return;
        switch (requestCode) {
            // The camera result carries no data to read. The shot is already in the side's camera
            // Uri, which goes straight to a crop into a new file.
            case REQUEST_CAMERA:
                if (pickTarget == 1) {
                    frontCropFile = new File(VYSystemUtils.getPhotoDir(
                            this) + File.separator + VYSystemUtils.getPhotoFileName());
                    if (!frontCropFile.exists()) {
                        File parent = frontCropFile.getParentFile();
                        if (!parent.exists()) {
                            parent.mkdirs();
                        }
                    }
                    PhotoUtils.cropImageUri(this, frontCameraUri, Uri.fromFile(frontCropFile),
                            1, 1, cropWidth, cropHeight, REQUEST_CROP);
                } else if (pickTarget == 2) {
                    backCropFile = new File(VYSystemUtils.getPhotoDir(
                            this) + File.separator + VYSystemUtils.getPhotoFileName());
                    if (!backCropFile.exists()) {
                        File parent = backCropFile.getParentFile();
                        if (!parent.exists()) {
                            parent.mkdirs();
                        }
                    }
                    PhotoUtils.cropImageUri(this, backCameraUri, Uri.fromFile(backCropFile),
                            1, 1, cropWidth, cropHeight, REQUEST_CROP);
                }
                break;
            case REQUEST_ALBUM:
                // This is the album path's storage check. openAlbum checks only permissions.
                if (this.isSdCardMounted()) {
                    if (pickTarget == 1) {
                        frontCropFile = new File(VYSystemUtils.getPhotoDir(
                                this) + File.separator + VYSystemUtils.getPhotoFileName());
                        if (!frontCropFile.exists()) {
                            File parent = frontCropFile.getParentFile();
                            if (!parent.exists()) {
                                parent.mkdirs();
                            }
                        }

                        // The picked content Uri is turned into a file path and parsed back into a
                        // Uri. On API 24 and up it is wrapped again as a FileProvider Uri before
                        // cropping.
                        String url = PhotoUtils.getPath(this, data.getData());
                        Uri inputUri = Uri.parse(url);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            inputUri = FileProvider.getUriForFile(this, "com.calvevia.carloan", new File(inputUri.getPath()));
                        }
                        PhotoUtils.cropImageUri(this, inputUri,
                                Uri.fromFile(frontCropFile), 1, 1, cropWidth, cropHeight, REQUEST_CROP);
                    } else if (pickTarget == 2) {
                        backCropFile = new File(VYSystemUtils.getPhotoDir(
                                this) + File.separator + VYSystemUtils.getPhotoFileName());
                        if (!backCropFile.exists()) {
                            File parent = backCropFile.getParentFile();
                            if (!parent.exists()) {
                                parent.mkdirs();
                            }
                        }

                        String url = PhotoUtils.getPath(this, data.getData());
                        Uri inputUri = Uri.parse(url);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            inputUri = FileProvider.getUriForFile(this, "com.calvevia.carloan", new File(inputUri.getPath()));
                        }
                        PhotoUtils.cropImageUri(this, inputUri,
                                Uri.fromFile(backCropFile), 1, 1, cropWidth, cropHeight, REQUEST_CROP);
                    }
                } else {
                    showShortToast("当前手机没有SD卡");
                }
                break;
            // The crop file for the side in pickTarget is now filled, so showSelectedPhoto
            // previews it and compresses it.
            case REQUEST_CROP:
                if (pickTarget == 1) {
                    showSelectedPhoto(1);
                } else if (pickTarget == 2) {
                    showSelectedPhoto(2);
                }
                break;
        }
    }

    public boolean isSdCardMounted() {
        // True only for the MEDIA_MOUNTED state, which means readable and writable. A read-only
        // mount counts as not mounted.
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
