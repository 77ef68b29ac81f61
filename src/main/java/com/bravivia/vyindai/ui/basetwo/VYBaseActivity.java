/*
 * Base activity that wires screen setup, HTTP requests, photo capture and keyboard handling.
 * onCreate restores the pending photo path, notifies every lifecycle provider, binds views and
 * then calls initViews, initData, addListener and pushEvent in that order. Each request gets a
 * unique tag that is kept in mlistEvent until its response arrives, and onDestroy cancels the tags
 * still listed. The four-argument callbacks remove the tag and forward to the three-argument ones,
 * which clear isEventRun and close the progress dialog. The photo flow goes from the camera or
 * gallery, through a crop step, to onPhotoResult as a bitmap.
 */
package com.bravivia.vyindai.ui.basetwo;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bravivia.okhttp.utils.ApkUtils;
import com.bravivia.vyindai.https.ResponseListener;
import com.bravivia.vyindai.https.VolleyUtil;
import com.bravivia.vyindai.ui.base.BaseActivity;
import com.bravivia.vyindai.ui.base.LifeCycleProducers;
import com.bravivia.vyindai.ui.base.LifeCycleProvider;
import com.bravivia.vyindai.ui.https.VYHttpData;
import com.bravivia.vyindai.ui.https.VYHttpUtils;
import com.bravivia.vyindai.ui.mode.UserManager;
import com.bravivia.vyindai.ui.mode.UserManagerImpl;
import com.bravivia.vyindai.view.VYSystemUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class VYBaseActivity extends BaseActivity implements ResponseListener {
    /**
     * Values for the method argument of doHttp and pushEvent; any other value makes doHttp send
     * nothing.
     */
    protected static final int GET = 1, POST = 2;//get请求和post请求;

    private UserManager userManager = UserManagerImpl.getInstance();

    /**
     * Unique tags of requests still awaiting a response; entries are added by addUrlTag and
     * removed by the four-argument callbacks.
     */
    public List<String> mlistEvent = new ArrayList<>();
    private Unbinder unbind;

    //是否事件是否运行
    protected boolean isEventRun = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A screen recreated while the camera was up gets back the path the photo goes to.
        if (savedInstanceState != null && savedInstanceState.getString("tempFile") != null) {
            tempFile = new File(savedInstanceState.getString("tempFile"));
        }
        for (LifeCycleProvider lcp : LifeCycleProducers.getInstance().getProviders()) {
            lcp.onCreate(savedInstanceState, this);
        }
        // Binding comes before initViews so that bound fields are ready when subclasses set up
        // their views.
        unbind = ButterKnife.bind(this);
        // Starts each creation with an empty list, so no tags from a previous instance get
        // cancelled later.
        mlistEvent.clear();
        //初始化
        initViews();
        //初始化数据
        initData();
        //上层事件的注册在此
        addListener();
        //事件推进
        pushEvent();
    }

    /**
     * 初始化View
     */
    protected void initViews() {

    }

    /**
     * 初始化数据结构
     */
    protected void initData() {

    }

    /**
     * View事件的注册
     * setOnListener
     */
    protected void addListener() {

    }

    /**
     * 事件推进
     */
    protected void pushEvent() {

    }

    @Override
    public Resources getResources() {
        try {
            Resources resources = super.getResources();
            // A fresh default Configuration is applied to every lookup, so settings such as the
            // user's font scale do not change this activity's resources; if the update throws, the
            // unmodified resources are returned.
            Configuration configuration = new Configuration();
            configuration.setToDefaults();
            resources.updateConfiguration(configuration,
                    resources.getDisplayMetrics());
            return resources;
        } catch (Exception e) {

        }
        return super.getResources();
    }


    /**
     * 给每个请求设置唯一tag
     *
     * @return 唯一tag
     */

    protected String addUrlTag(HashMap<String, String> params, String url, String tag) {
        // Example: tag "list" at 1500000000000 ms gives "list1500000000000". Two calls with the
        // same tag in the same millisecond give equal strings, and each response removes only one
        // of them.
        String uniqueTag = tag + System.currentTimeMillis();
        mlistEvent.add(uniqueTag);
        return uniqueTag;
    }

    protected void pushEvent(int method, String sendUrl, String tag,
                             HashMap<String, String> sendParam, ResponseListener commcallback) {
        // Allows only one pushEvent request at a time; the flag clears only in onSuccessToken and
        // in the three-argument onFailure, so overrides of those must call super.
        if (isEventRun) {
            return;
        } else {
            isEventRun = true;
        }
        showXProgressDialog();
        doHttp(method, sendUrl, sendParam, tag, commcallback, addUrlTag(sendParam, sendUrl, tag));
    }


    /**
     * post和get请求
     */
    protected synchronized void doHttp(int method, final String url, final HashMap<String, String> params,
                                       String comefrom, final ResponseListener responseListener, String uniqueTag) {
        // Both branches build the same request data; only the HTTP verb differs. The method is
        // synchronized on the activity, so concurrent callers send one at a time.
        switch (method) {
            case GET:
                getHttpResult(getHttpData(url, params, comefrom, responseListener, uniqueTag));
                return;
            case POST:
                postHttpResult(getHttpData(url, params, comefrom, responseListener, uniqueTag));
                break;
        }

    }

    protected VYHttpData getHttpData(String url, final HashMap<String, String> params,
                                     String comefrom, final ResponseListener responseListener, String uniqueTag) {
        return new VYHttpData(url, params, comefrom, responseListener, uniqueTag);
    }

    protected void getHttpResult(VYHttpData vyHttpData) {
        VYHttpUtils.get(vyHttpData);
    }

    protected void postHttpResult(VYHttpData vyHttpData) {
        VYHttpUtils.post(vyHttpData);
    }

    @Override
    public final void onSuccess(String result, String url, String tag, String uniqueTag) {
        // Drops the tag first, so onDestroy will not try to cancel a request that has already
        // answered.
        mlistEvent.remove(uniqueTag);
        onSuccess(result, url, tag);
    }

    public void onSuccess(String result, String url, String tag) {
        // Subclasses that override this method must call super to keep the flag reset, the dialog
        // dismissal and the token check.
        onSuccessToken(result);
    }

    public void onSuccessToken(String result) {
        isEventRun = false;
        dismissXProgressDialog();
        // 验证token情况
        try {
            JSONObject json = new JSONObject(result);
            int errorCode = json.optInt("result");
            // Logs out only when both the code is 103 and errorInfo equals this exact text; a body
            // that is not JSON is only printed.
            if (errorCode == 103 && json.optString("errorInfo").equals("无效token")) {
                UserManagerImpl.getInstance().logout();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(String errorNo, String url, String tag, String uniqueTag) {
        // Same bookkeeping as onSuccess: the tag leaves mlistEvent before the subclass hook runs.
        mlistEvent.remove(uniqueTag);
        onFailure(errorNo, url, tag);
    }


    public void onFailure(String errorNo, String url, String tag) {
        isEventRun = false;
        dismissXProgressDialog();
    }


    @Override
    protected void onStop() {
        super.onStop();
        for (LifeCycleProvider lcp : LifeCycleProducers.getInstance().getProviders()) {
            lcp.onStop(this);
        }
    }

    @Override
    protected void onDestroy() {
        // Views are released first, then every request still listed is cancelled, so late
        // responses find nothing pending.
        unbind.unbind();
        for (int i = 0; i < mlistEvent.size(); i++) {
            VolleyUtil.cancelRequest(mlistEvent.get(i));
        }
        dismissXProgressDialog();
        for (LifeCycleProvider lcp : LifeCycleProducers.getInstance().getProviders()) {
            lcp.onDestroy(this);
        }
        // The parent's destroy runs last, after the providers have been told.
        super.onDestroy();
    }

    /***
     * 打开activity
     */
    public void openActivity(Class<?> whereto) {
        openActivity(whereto, null, null);
    }

    public void openActivity(Class<?> whereto, Bundle bundle) {
        openActivity(whereto, bundle, null);
    }

    public void openActivity(Class<?> whereto, Bundle bundle, Uri uri) {
        Intent intent = new Intent();
        intent.setClass(this, whereto);
        // Null bundle and null uri are both allowed and simply add nothing to the intent.
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        if (uri != null) {
            intent.setData(uri);
        }
        startActivity(intent);
    }

    /**
     * 触摸全局关闭键盘输入
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Hides the keyboard whenever any view holds focus, and returns the helper's result
        // instead of the default handling.
        if (getCurrentFocus() != null) {
            return ApkUtils.hideSoftKeyboard(this);
        } else {
            return super.onTouchEvent(event);
        }
    }

    /**
     * Path the camera writes to; it must survive recreation, because onActivityResult builds the
     * crop Uri from it.
     */
    private File tempFile;
    // 拍照 PICK;
    private static final int PHOTO_REQUEST_TAKEPHOTO = 1;

    // 从相册中选择
    private static final int PHOTO_REQUEST_GALLERY = 2;

    // 裁剪
    private static final int PHOTO_REQUEST_CUT = 3;

    /**
     * 打开多媒体拍照
     */
    @TargetApi(Build.VERSION_CODES.M)
    protected void openMediaPhoto() {
        // 指定调用相机拍照后照片的储存路径
        tempFile = new File(VYSystemUtils.getPhotoDir(this) + File.separator + VYSystemUtils.getPhotoFileName());
        // Only the parent directory is created; the file itself is left for the camera app to
        // write.
        if (!tempFile.exists()) {
            File tempdir = tempFile.getParentFile();
            if (!tempdir.exists()) {
                tempdir.mkdirs();
            }
        }
        // Below API 23 a plain file Uri is passed. From 23 on, a content Uri from FileProvider is
        // passed with read permission granted.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            Intent takePictureIntent = new Intent(
                    MediaStore.ACTION_IMAGE_CAPTURE);
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                    Uri.fromFile(tempFile));
            startActivityForResult(takePictureIntent, PHOTO_REQUEST_TAKEPHOTO);
        } else {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // The authority must match a FileProvider declared in the manifest, or getUriForFile
            // throws: the app declares it under its own id.
            Uri uri = FileProvider.getUriForFile(this, getPackageName(), tempFile);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            startActivityForResult(intent, PHOTO_REQUEST_TAKEPHOTO);
        }

    }

    /**
     * 打开多媒体相册
     */
    protected void openMediaImages() {
        // Sets tempFile even though the gallery result arrives as a Uri in the returned intent.
        tempFile = new File(VYSystemUtils.getPhotoDir(this) + File.separator + VYSystemUtils.getPhotoFileName());
        if (!tempFile.exists()) {
            File tempdir = tempFile.getParentFile();
            if (!tempdir.exists()) {
                tempdir.mkdirs();
            }
        }
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, PHOTO_REQUEST_GALLERY);
    }

    /**
     * 重写此方法接收bitmap
     */
    protected void onPhotoResult(Bitmap bitmap) {

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (tempFile != null) {
            outState.putString("tempFile", tempFile.getPath());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        // A cancelled camera, gallery or crop is passed to the parent without any photo handling.
        if (resultCode == RESULT_CANCELED) {
            super.onActivityResult(requestCode, resultCode, data);
            return;
        }
        switch (requestCode) {

            case PHOTO_REQUEST_TAKEPHOTO:
                // Relies on tempFile set by openMediaPhoto, in this instance or in the one saved
                // before it was recreated. The content Uri is used whatever the API level.
                Uri uri = FileProvider.getUriForFile(this, getPackageName(), tempFile);
                startPhotoZoom(uri);
                break;

            // The picked image's content Uri goes straight to cropping; a null intent skips it.
            case PHOTO_REQUEST_GALLERY:
                if (data != null)
                    startPhotoZoom(data.getData());
                break;

            case PHOTO_REQUEST_CUT:
                // The bitmap arrives in the "data" extra because startPhotoZoom asks for
                // return-data. Missing extras mean onPhotoResult is not called.
                if (data != null) {
                    Bundle extras = data.getExtras();
                    if (extras != null) {
                        Bitmap bitmap = extras.getParcelable("data");
                        onPhotoResult(bitmap);
                    }
                }
                break;
        }
        // Each handled request code still reaches the parent, as do codes this switch does not
        // know.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 剪切图片
     */
    protected void startPhotoZoom(Uri uri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        // The cropper needs read access to content Uris such as the FileProvider one built for
        // camera shots.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setDataAndType(uri, "image/*");
        // 设置裁剪
        intent.putExtra("crop", "true");
        // aspectX aspectY 是宽高的比例
        intent.putExtra("aspectX", 9998);
        intent.putExtra("aspectY", 9999);
        // outputX outputY 是裁剪图片宽高
        intent.putExtra("outputX", 300);
        intent.putExtra("outputY", 300);
        intent.putExtra("scale", true);
        intent.putExtra("scaleUpIfNeeded", true);
        intent.putExtra("return-data", true);
        intent.putExtra("noFaceDetection", true);
        startActivityForResult(intent, PHOTO_REQUEST_CUT);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Checked only on ACTION_DOWN, so moves and releases never hide the keyboard.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideKeyboard(v, ev)) {
                // isShouldHideKeyboard returns true only for an EditText, so v is non-null here.
                hideKeyboard(v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    // 隐藏键盘
    private void hideKeyboard(IBinder token) {
        // A null token means the view has no window, so there is nothing to hide.
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    // 如果点击的位置在 输入框之外 就需要隐藏键盘
    private boolean isShouldHideKeyboard(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] location = {0, 0};
            v.getLocationInWindow(location);
            int left = location[0],
                    top = location[1],
                    bottom = top + v.getHeight(),
                    right = left + v.getWidth();
            // Example: an EditText at left 100 with width 200 gives right 300. A touch at x 250
            // keeps the keyboard, while x 300 hides it, because the comparisons are strict and an
            // edge counts as outside.
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                // 点击了输入框
                return false;
            } else {
                return true;
            }
        }
        // Focus on a view that is not an EditText, or no focus at all, never hides the keyboard.
        return false;
    }
}
