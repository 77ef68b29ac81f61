/*
 * Collects a photo of the vehicle travel license, uploads it and posts the recognized fields to
 * other screens. A photo comes from the camera or the gallery and goes through a 1:1 crop into
 * photoFile. It is then shown and compressed, and the compressed file becomes uploadFile, which
 * enables submit. If the starting intent carries a licenseImage URL, that image is shown and also
 * downloaded on a worker thread to serve as uploadFile until a new photo replaces it. On a
 * successful upload the result is posted on the EventBus and the activity finishes.
 */
package com.calvevia.main.home.view.impl;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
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
import com.bumptech.glide.request.FutureTarget;
import com.calvevia.api.ApiService;
import com.calvevia.base.GYBaseActivity;
import com.calvevia.carloan.R;
import com.calvevia.dialog.SelectItemDialog;
import com.calvevia.main.evenbus.VehickeCodeEvenBus;
import com.calvevia.main.home.entity.TravelLicenseEntity;
import com.calvevia.lib_car_calculator.utils.DateTimeHelper;
import com.calvevia.utils.GlideRoundTransform;
import com.calvevia.utils.ImageTypeUtil;
import com.calvevia.utils.PhotoUtils;
import org.greenrobot.eventbus.EventBus;
import com.bravivia.okhttp.callback.MRequestCallback;
import com.bravivia.vyindai.ui.base.BaseActivity;
import com.bravivia.vyindai.view.VYSystemUtils;

import java.io.File;
import java.util.concurrent.ExecutionException;

import okhttp3.Call;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class VehicleCodeActivity extends GYBaseActivity implements SelectItemDialog.OnSelectListener {

    //裁剪尺寸与请求码
    private int outputWidth = 480;
    /**
     * Crop output size in pixels, passed with a 1:1 aspect ratio to every crop.
     */
    private int outputHeight = 480;
    /**
     * The three activity request codes must stay distinct, since onActivityResult dispatches on
     * them alone.
     */
    private static final int requestGallery = 0xa0;
    private static final int requestCamera = 0xa1;
    private static final int requestCrop = 0xa2;
    /**
     * Passed to requestPermissions when camera or storage access is missing.
     */
    private static final int cameraPermissionRequest = 3;
    private static final int storagePermissionRequest = 4;
    /**
     * Set in startCameraCapture and read again when the camera result arrives, because the camera
     * writes the photo there and the crop starts from it.
     */
    private Uri cameraUri;
    /**
     * The crop destination, created again for each camera or gallery result; the crop result and
     * showLicenseImage both read the image from it.
     */
    private File photoFile;
    private File cameraFile;
    private SelectItemDialog selectItemDialog;
    /**
     * Held only so onDestroy can recycle it.
     */
    private Bitmap licenseBitmap = null;
    /**
     * The file that submit uploads: either the compressed photo or the downloaded original. A
     * compressed photo always overwrites it, while the download only fills it when it is still
     * null.
     */
    private File uploadFile;
    private String licenseImageUrl;
    @BindView(R.id.vehicle_tj_btn)
    Button buttonTj;
    @BindView(R.id.xingshi_img)
    ImageView xingshiImg;


    @Override
    protected void onInitAttribute(BaseActivity.BaseAttribute baseAttribute) {
        super.onInitAttribute(baseAttribute);
        baseAttribute.showTitleBar = true;
        baseAttribute.title = "行驶证照片";
        baseAttribute.layoutId = R.layout.activity_vehicle_code;
    }

    @Override
    protected void initData() {
        super.initData();
        selectItemDialog = new SelectItemDialog(this);
        // A missing extra becomes an empty string, so the image load and the download below are
        // both skipped.
        licenseImageUrl = getIntent().getStringExtra("licenseImage") == null ? "" : getIntent().getStringExtra("licenseImage");
        if (!TextUtils.isEmpty(licenseImageUrl)) {
            Glide.with(this).
                    load(licenseImageUrl)
                    .error(R.mipmap.img_drivx)
                    .placeholder(R.mipmap.img_drivx)
                    .transform(new GlideRoundTransform(this, 4))
                    .into(xingshiImg);
            if (!TextUtils.isEmpty(licenseImageUrl)) {
                // FutureTarget.get blocks, so the download runs on a worker thread. Only when the
                // download succeeds, the main thread takes the file (unless a new photo was already
                // taken) and enables submit.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        FutureTarget<File> target = Glide.with(getBaseContext()).load(licenseImageUrl).downloadOnly(100, 100);
                        try {
                            final File file = target.get();
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (uploadFile == null) {
                                        uploadFile = file;
                                    }
                                    buttonTj.setEnabled(true);
                                }
                            });
                        } catch (InterruptedException e) {
                            // On either failure the stack trace is printed and this path does not
                            // enable submit.
                            e.printStackTrace();
                        } catch (ExecutionException e) {
                            e.printStackTrace();
                        }
                    }
                }).start();
            }
        }

    }

    @OnClick({R.id.vehicle_tj_btn, R.id.xingshi_img_click3})
    public void getOnClick(View view) {
        switch (view.getId()) {
            case R.id.vehicle_tj_btn:
                // The loading indicator shown here is hidden in both onResponse and onError, so it
                // clears whatever the outcome.
                setLoadingShow(true);
                addToNetworkQueue(ApiService.getInstance().uploadTravelLicense(uploadFile, new MRequestCallback<TravelLicenseEntity>() {
                    @Override
                    public void onResponse(TravelLicenseEntity entity, int id) {
                        setLoadingShow(false);
                        if (entity.isSuccess()) {
                            // Each of the four fields becomes "" when null or empty, so the event
                            // never carries null; for example, a missing frame number is posted as
                            // an empty eventName.
                            String carNo = TextUtils.isEmpty(entity.getResult().getTravelLicenseInfo().getCarNo()) ? "" : entity.getResult().getTravelLicenseInfo().getCarNo();
                            String frameNo = TextUtils.isEmpty(entity.getResult().getTravelLicenseInfo().getFrameNo()) ? "" : entity.getResult().getTravelLicenseInfo().getFrameNo();
                            String registerDate = TextUtils.isEmpty(entity.getResult().getTravelLicenseInfo().getRegisterDate()) ? "" : entity.getResult().getTravelLicenseInfo().getRegisterDate();
                            String licenseImage = TextUtils.isEmpty(entity.getResult().getTravelLicenseInfo().getLicenseImage()) ? "" : entity.getResult().getTravelLicenseInfo().getLicenseImage();
                            // The event uses generic slots: carNo goes to eventCode, frameNo to
                            // eventName, the date to eventData and the image URL to eventMessage,
                            // and subscribers must read them in that mapping.
                            VehickeCodeEvenBus vehicleEvent = new VehickeCodeEvenBus();
                            vehicleEvent.setEventCode(carNo);
                            vehicleEvent.setEventName(frameNo);
                            // formatDate is called only on a non-empty date; an empty one is
                            // passed through as is.
                            if (!registerDate.equals("")) {
                                vehicleEvent.setEventData(DateTimeHelper.formatDate(registerDate));
                            } else {
                                vehicleEvent.setEventData(registerDate);
                            }
                            vehicleEvent.setEventMessage(licenseImage);
                            EventBus.getDefault().post(vehicleEvent);
                            finish();
                        } else {
                            // On a failed result the server message is shown and the screen stays
                            // open for another try.
                            showShortToast(entity.getMessage());
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A network error only hides the loading indicator; no message is shown.
                        setLoadingShow(false);
                    }
                }));
                break;
            case R.id.xingshi_img_click3:
                //选择拍照或者图库选择
                selectItemDialog.showTwoItems("拍照", "从相册中选择", this, -1);
                break;
        }
    }

    @Override
    public void onSelect(int type, int id) {
        // Type 1 starts the camera and type 2 the gallery; any other type is ignored.
        switch (type) {
            case 1: {
                startCameraCapture();
                break;
            }
            case 2: {
                pickFromGallery();
                break;
            }
        }
    }


    /**
     * 启动相机拍照
     */
    private void startCameraCapture() {
        // Camera plus both storage permissions must be granted; otherwise all three are requested
        // together under cameraPermissionRequest.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            // Without mounted external storage no file is prepared and only a toast is shown.
            if (isSdCardMounted()) {
                cameraFile = new File(VYSystemUtils.getPhotoDir(this) + File.separator + VYSystemUtils.getPhotoFileName());
                // Only the parent directory is created here; the file itself is left for the
                // camera app to write.
                if (!cameraFile.exists()) {
                    File file = cameraFile.getParentFile();
                    if (!file.exists()) {
                        file.mkdirs();
                    }
                }
                //通过FileProvider创建一个content类型的Uri(android 7.0需要,这样的话可以让其他应用可以临时访问app内部路径)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    // getUriForFile throws IllegalArgumentException when no registered
                    // FileProvider with this authority covers the path, and that exception is not
                    // caught here.
                    cameraUri = FileProvider.getUriForFile(this, "com.calvevia.carloan", cameraFile);
                } else {
                    cameraUri = Uri.fromFile(cameraFile);
                }
                //开始拍照
                PhotoUtils.takePicture(this, cameraUri, requestCamera);

            } else {
                showShortToast("当前手机没有SD卡");
            }
        } else {
            ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA);
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    cameraPermissionRequest);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results are ignored, leaving the previous photo and uploadFile
        // untouched.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case requestGallery: {
                    //相册选取图片
                    if (!isSdCardMounted()) {
                        showShortToast("SD卡不存在");
                        break;
                    }
                    photoFile = new File(VYSystemUtils.getPhotoDir(this) + File.separator + VYSystemUtils.getPhotoFileName());
                    if (!photoFile.exists()) {
                        File file = photoFile.getParentFile();
                        if (!file.exists()) {
                            file.mkdirs();
                        }
                    }
                    // The gallery URI is first resolved to a file path. On Android 7.0 and later
                    // that path is wrapped back into a FileProvider URI for the crop app, while
                    // older versions pass the file URI.
                    Uri uri = Uri.parse(PhotoUtils.getPath(this, data.getData()));
                    //裁剪得到返回该图片的Uri
                    PhotoUtils.cropImageUri(this, Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? FileProvider.getUriForFile(this, "com.calvevia.carloan", new File(uri.getPath())) : uri, Uri.fromFile(photoFile), 1, 1, outputWidth, outputHeight, requestCrop);
                    break;
                }

                case requestCamera: {
                    //拍照获取图片
                    photoFile = new File(VYSystemUtils.getPhotoDir(this) + File.separator + VYSystemUtils.getPhotoFileName());
                    // The camera result reuses cameraUri as the crop source, and the crop writes
                    // into this new photoFile, not into cameraFile.
                    if (!photoFile.exists()) {
                        File file = photoFile.getParentFile();
                        if (!file.exists()) {
                            file.mkdirs();
                        }
                    }
                    //裁剪得到返回该图片的Uri
                    PhotoUtils.cropImageUri(this, cameraUri, Uri.fromFile(photoFile), 1, 1, outputWidth, outputHeight, requestCrop);
                    break;
                }

                case requestCrop: {
                    //获取裁剪图片的bitmap数据
                    Bitmap bitmap = PhotoUtils.getBitmapFromUri(Uri.fromFile(photoFile), this);
                    // The cropped image is read back from photoFile; a null bitmap leaves the
                    // preview and uploadFile unchanged.
                    if (bitmap != null) {
                        showLicenseImage(bitmap);
                    }
                    break;
                }
            }
        }

        // super is called for every result, including cancelled ones and codes not handled here.
        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * 选择图库图片
     */
    private void pickFromGallery() {
        // Picking from the album needs only storage access; when it is missing, both storage
        // permissions are requested under storagePermissionRequest.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            PhotoUtils.pickFromAlbum(this, requestGallery);
        } else {
            ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE);
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, storagePermissionRequest);
        }
    }

    /**
     * 显示行驶证图片
     */
    private void showLicenseImage(Bitmap licenseBitmap) {
        // The bitmap is kept only for recycling; Glide loads the preview from photoFile instead.
        this.licenseBitmap = licenseBitmap;
        Glide.with(this)
                .load(photoFile)
                .error(R.mipmap.img_drivx)
                .transform(new GlideRoundTransform(this, 4))
                .into(xingshiImg);

        //压缩图片
        Luban.with(context).load(photoFile).setCompressListener(new OnCompressListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(File file) {
                // Compression runs asynchronously, and its output replaces any downloaded file in
                // uploadFile.
                uploadFile = file;
                // Submit waits for the compressed photo, so it never sends an unset file.
                buttonTj.setEnabled(true);
            }

            // A failed compression leaves uploadFile and the button as they were, so a file set
            // earlier, such as the downloaded original, is what submit would send.
            @Override
            public void onError(Throwable e) {
            }
        }).launch();
    }

    /**
     * 判断SD卡是否可用
     */
    public boolean isSdCardMounted() {
        // Only MEDIA_MOUNTED counts; a read-only mount, for example, returns false.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the cropped bitmap's memory when the screen closes; licenseBitmap is still null
        // if no crop has finished.
        ImageTypeUtil.recycleBitmaps(new Bitmap[]{licenseBitmap});
    }

}
