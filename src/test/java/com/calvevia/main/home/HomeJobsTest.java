package com.calvevia.main.home;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.GridView;

import butterknife.internal.DebouncingOnClickListener;

import com.calvevia.api.ApiService;
import com.calvevia.application.MainApplication;
import com.calvevia.carloan.R;
import com.calvevia.main.MainTabActivity;
import com.calvevia.main.home.view.impl.CarEvaluateActivity;
import com.calvevia.main.home.view.impl.ExamineTabActivity;
import com.calvevia.main.home.view.impl.ImmediateApplyActivity;
import com.calvevia.main.home.view.impl.RealNameAuthenticationActivity;
import com.calvevia.main.home.view.impl.RealNameAuthenticationCadeActivity;
import com.calvevia.main.home.view.impl.RealNameAuthenticationDetermineActivity;
import com.calvevia.main.home.view.impl.RealNameAuthenticationDetermineSucActivity;
import com.calvevia.main.home.view.impl.RealNameAuthenticationRLActivity;
import com.calvevia.main.login.view.impl.LoginActivity;
import com.calvevia.utils.ConfigUtils;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import stubserver.StubServer;

import static com.calvevia.main.find.FindTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Home tab and the start of an application, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeJobsTest {

    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.startForApp();
    }

    /** ButterKnife's debouncer re-enables clicks by a post, which the end of an earlier test may drop. */
    @Before
    public void enableClicks() throws Exception {
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.set(null, true);
    }

    @Test
    public void homeTabShowsTheServersAdsAndTheirLinksOpenTheirScreens() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ConfigUtils.setLoggedIn(app, false);
        Activity main = Robolectric.setupActivity(MainTabActivity.class);
        final ExpandableListView faq = main.findViewById(R.id.nestedExpandale_home_fragment);
        await(() -> faq.getExpandableListAdapter().getGroupCount() == 3);
        assertEquals("多久可以放款？", faq.getExpandableListAdapter().getGroup(1));
        assertEquals(4, ((GridView) main.findViewById(R.id.gridview_carservice_home_fragment)).getAdapter().getCount());

        main.findViewById(R.id.topAd_home_fragment).performClick();
        assertEquals(CarEvaluateActivity.class.getName(), next(main).getComponent().getClassName());
        ShadowLooper.idleMainLooper();
        main.findViewById(R.id.banner_shadowlayout).performClick();
        Intent login = next(main);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("homefragment", login.getStringExtra("flag"));
    }

    @Test
    public void homeTabShowsTheNoDataLayoutWhenItsLoadFails() throws Exception {
        ConfigUtils.setLoggedIn(RuntimeEnvironment.getApplication(), false);
        String api = ReflectionHelpers.getField(ApiService.getInstance(), "baseUrl");
        ReflectionHelpers.setField(ApiService.getInstance(), "baseUrl", "http://127.0.0.1:9");
        Activity main = Robolectric.setupActivity(MainTabActivity.class);
        ReflectionHelpers.setField(ApiService.getInstance(), "baseUrl", api);
        await(() -> main.findViewById(R.id.layout_nodata).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, main.findViewById(R.id.layout_hasdata).getVisibility());
    }

    @Test
    public void applyNeedsTheConsentTickedThenSendsANewUserToTheTypedCheck() throws Exception {
        login("13800000001");
        Activity apply = Robolectric.setupActivity(ImmediateApplyActivity.class);
        apply.findViewById(R.id.ljsheng_btn).performClick();
        assertEquals("请阅读并同意知情告知书", ShadowToast.getTextOfLatestToast());
        ShadowLooper.idleMainLooper();
        assertNull(shadowOf(apply).getNextStartedActivity());

        apply.findViewById(R.id.immediate_select_qr_false).performClick();
        ShadowLooper.idleMainLooper();
        apply.findViewById(R.id.ljsheng_btn).performClick();
        assertEquals(RealNameAuthenticationCadeActivity.class.getName(), awaitNext(apply).getComponent().getClassName());
    }

    @Test
    public void typedCheckRefusesAWrongIdNumberAndKeepsAValidOne() throws Exception {
        Map<String, Object> user = login("13800000002");
        Activity cade = Robolectric.setupActivity(RealNameAuthenticationCadeActivity.class);
        ((EditText) cade.findViewById(R.id.authentication_code_name)).setText("张三");
        ((EditText) cade.findViewById(R.id.person_shenfenz_eit)).setText("110105194912310021");
        cade.findViewById(R.id.real_name_tj_btn).performClick();
        assertEquals("请输入正确的身份证号码", ShadowToast.getTextOfLatestToast());

        ShadowLooper.idleMainLooper();
        ((EditText) cade.findViewById(R.id.person_shenfenz_eit)).setText("11010519491231002X");
        cade.findViewById(R.id.real_name_tj_btn).performClick();
        assertEquals(ExamineTabActivity.class.getName(), awaitNext(cade).getComponent().getClassName());
        assertEquals("11010519491231002X", ((Map<?, ?>) user.get("tUserDetail")).get("idCardNo"));
        assertTrue(cade.isFinishing());
    }

    @Test
    public void idPhotosFromTheCameraAreCroppedCompressedAndUploaded() throws Exception {
        Map<String, Object> user = login("13800000003");
        Map<String, Object> detail = new HashMap<>();
        detail.put("idCardName", "李四");
        user.put("tUserDetail", detail);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        final Activity photos = Robolectric.setupActivity(RealNameAuthenticationActivity.class);
        await(() -> !ShadowDialog.getLatestDialog().isShowing()); // the stored photos were asked for
        assertFalse(photos.findViewById(R.id.real_btn).isEnabled());

        takePhoto(photos, R.id.xingshi_img_click2, 0xFF415CEF);
        takePhoto(photos, R.id.xingshi_img_click, 0xFFF5A623);
        await(() -> photos.findViewById(R.id.real_btn).isEnabled());
        File cache = photos.getCacheDir(); // where Luban writes the compressed photos
        await(() -> cache.equals(((File) ReflectionHelpers.getField(photos, "frontImageFile")).getParentFile())
                && cache.equals(((File) ReflectionHelpers.getField(photos, "backImageFile")).getParentFile()));
        photos.findViewById(R.id.real_btn).performClick();
        Intent cade = awaitNext(photos);
        assertEquals(RealNameAuthenticationCadeActivity.class.getName(), cade.getComponent().getClassName());
        Activity typed = Robolectric.buildActivity(RealNameAuthenticationCadeActivity.class, cade).setup().get();
        assertEquals("李四", ((EditText) typed.findViewById(R.id.authentication_code_name)).getText().toString());
        assertTrue(String.valueOf(user.get("frontPath")).startsWith(server.url()));
        assertTrue(String.valueOf(user.get("backPath")).startsWith(server.url()));
    }

    @Test
    public void storedIdPhotosEnableSubmitOnlyWhenBothAreDownloaded() throws Exception {
        Map<String, Object> user = login("13800000005");
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        server.route("/stored-id.jpg", req -> new StubServer.Raw("image/jpeg", jpeg.toByteArray()));
        user.put("frontPath", server.url() + "/stored-id.jpg");
        user.put("backPath", "");
        Activity oneSide = Robolectric.setupActivity(RealNameAuthenticationActivity.class);
        await(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertFalse(oneSide.findViewById(R.id.real_btn).isEnabled());

        user.put("backPath", server.url() + "/stored-id.jpg");
        Activity both = Robolectric.setupActivity(RealNameAuthenticationActivity.class);
        await(() -> both.findViewById(R.id.real_btn).isEnabled());
        assertTrue(((File) ReflectionHelpers.getField(both, "backImageFile")).isFile());
    }

    @Test
    public void faceLivenessSendsTheCheckFramesAndASuccessGoesOnToTheHub() throws Exception {
        Map<String, Object> user = login("13800000004");
        user.put("realStatus", 2); // the typed check passed, the face check is owed
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity apply = Robolectric.setupActivity(ImmediateApplyActivity.class);
        apply.findViewById(R.id.immediate_select_qr_false).performClick();
        ShadowLooper.idleMainLooper();
        apply.findViewById(R.id.ljsheng_btn).performClick();
        Intent start = awaitNext(apply);
        assertEquals(RealNameAuthenticationRLActivity.class.getName(), start.getComponent().getClassName());
        Activity rl = Robolectric.buildActivity(RealNameAuthenticationRLActivity.class, start).setup().get();
        rl.findViewById(R.id.real_name_tj_btns).performClick();
        Intent check = next(rl);
        assertEquals(RealNameAuthenticationDetermineActivity.class.getName(), check.getComponent().getClassName());

        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        ShadowCamera.addCameraInfo(0, front);
        RealNameAuthenticationDetermineActivity face =
                Robolectric.buildActivity(RealNameAuthenticationDetermineActivity.class, check).setup().get();
        for (int i = 0; i < 3; i++) { // a frame for each action (eye, head) and one to finish
            byte[] frame = new byte[1280 * 720 * 3 / 2];
            Arrays.fill(frame, (byte) (40 + 60 * i));
            face.onPreviewFrame(frame, null);
        }
        assertEquals(RealNameAuthenticationDetermineSucActivity.class.getName(), awaitNext(face).getComponent().getClassName());
        assertEquals(1, user.get("realStatus"));
    }

    @Test
    public void faceCheckWithOneActionSendsItsTwoFrames() throws Exception {
        login("13800000006").put("realStatus", 2);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Robolectric.setupActivity(RealNameAuthenticationRLActivity.class); // configures the face SDK
        MainApplication.livenessTypes.remove(1); // the SDK's list: the eye action alone
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        ShadowCamera.addCameraInfo(0, front);
        RealNameAuthenticationDetermineActivity face = Robolectric.setupActivity(RealNameAuthenticationDetermineActivity.class);
        for (int i = 0; i < 2; i++) {
            byte[] frame = new byte[1280 * 720 * 3 / 2];
            Arrays.fill(frame, (byte) (40 + 60 * i));
            face.onPreviewFrame(frame, null);
        }
        assertEquals(RealNameAuthenticationDetermineSucActivity.class.getName(), awaitNext(face).getComponent().getClassName());
    }

    /** Taps a side, chooses the camera, and answers the camera and the crop as their apps would. */
    private static void takePhoto(Activity photos, int side, int color) throws Exception {
        ShadowLooper.idleMainLooper();
        photos.findViewById(side).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_item_1).performClick();
        ShadowActivity shadow = shadowOf(photos);
        Intent camera = shadow.getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        shadow.receiveResult(camera, Activity.RESULT_OK, null);
        Intent crop = shadow.getNextStartedActivity();
        File out = new File(((Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        Bitmap picture = Bitmap.createBitmap(480, 480, Bitmap.Config.ARGB_8888);
        picture.eraseColor(color);
        try (FileOutputStream stream = new FileOutputStream(out)) {
            picture.compress(Bitmap.CompressFormat.JPEG, 90, stream);
        }
        shadow.receiveResult(crop, Activity.RESULT_OK, null);
    }

    private static Map<String, Object> login(String phone) {
        Map<String, Object> user = new HashMap<>();
        server.users.put(phone, user);
        Application app = RuntimeEnvironment.getApplication();
        ConfigUtils.setLoggedIn(app, true);
        ConfigUtils.setPhone(app, phone);
        ConfigUtils.setUserToken(app, server.issueToken(phone));
        return user;
    }

    private static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    private static Intent awaitNext(final Activity activity) throws InterruptedException {
        final Intent[] started = new Intent[1];
        await(() -> (started[0] = next(activity)) != null);
        return started[0];
    }
}
