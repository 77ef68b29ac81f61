/*
 * Robolectric tests for the car calculator module: the tab activity, the home feed and banner, the
 * news list, the login screen, the Mine tab and a camera-to-crop flow, all run against the
 * StubServer that CarCalcTestBase starts. Each test builds an activity, clicks views or sends
 * touch events, then calls settle() so pending OkHttp calls finish and their main-looper callbacks
 * run. Only then does it check views, toasts, preferences or the next started Intent. Login state
 * lives in PreferencesUtils, and the login() helper writes it directly to skip the login screen. A
 * test that points "carloan.api" elsewhere sets it back to server.url() so later tests reach the
 * shared server.
 */
package com.calvevia.lib_car_calculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravivia.vyindai.ui.basetwo.VYBaseActivity;
import com.bravivia.vyindai.utils.PreferencesUtils;
import com.calvevia.lib_car_calculator.dialog.AgreementDialog;
import com.calvevia.lib_car_calculator.main.CarWebViewActivity;
import com.calvevia.lib_car_calculator.main.MainTabFragActivity;
import com.calvevia.lib_car_calculator.main.activity.CarHomeActivity;
import com.calvevia.lib_car_calculator.main.activity.LoginInfoActivity;
import com.calvevia.lib_car_calculator.main.home.CarEvaluateActivity;
import com.calvevia.lib_car_calculator.main.home.CarHomeFragment;
import com.calvevia.lib_car_calculator.main.home.CarMaintenanceActivity;
import com.calvevia.lib_car_calculator.main.home.MaintenanceReservationActivity;
import com.calvevia.lib_car_calculator.main.mine.AboutUsActivity;
import com.calvevia.lib_car_calculator.main.mine.CarMineFragment;
import com.calvevia.lib_car_calculator.main.mine.LibSettingActivity;
import com.calvevia.lib_car_calculator.main.mine.QuickComplainLibActivity;
import com.calvevia.lib_car_calculator.main.news.CarNewsFragment;

import java.lang.reflect.Method;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import stubserver.LoginRoutes;
import stubserver.StubServer;

/** Issue 11: the module's tabs, home, news, login and Mine pages against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class CarCalcTabsTest extends CarCalcTestBase {

    /**
     * Scans the fragments currently added to the tab activity and returns the first that is an
     * instance of type, or null if there is none. Hidden tab fragments are still in this list,
     * which the hidden-state checks rely on.
     */
    private static Fragment fragment(MainTabFragActivity tabs, Class<?> type) {
        for (Fragment f : tabs.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f;
            }
        }
        return null;
    }

    /**
     * Dereferences the result of fragment() directly, so a tab whose fragment was never added
     * makes the test fail here with a NullPointerException.
     */
    private static View tab(MainTabFragActivity tabs, Class<?> type) {
        return fragment(tabs, type).getView();
    }

    private static void pullUp(View refresh) throws Exception {
        long t = SystemClock.uptimeMillis();
        // One gesture at x=100, every event with the same time: down at y=400, moves to 380 and
        // then 150, up at 150. That is an upward pull of 250 pixels.
        for (int[] e : new int[][]{{MotionEvent.ACTION_DOWN, 400}, {MotionEvent.ACTION_MOVE, 380}, {MotionEvent.ACTION_MOVE, 150}, {MotionEvent.ACTION_UP, 150}}) {
            refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, e[0], 100, e[1], 0));
        }
        // Waits until the load-more request the pull started has been answered and handled, so
        // callers can count rows straight after.
        settle();
    }

    /**
     * Writes the same two keys that a successful login stores (the login test checks both), so
     * later taps behave as if logged in without asking the server.
     */
    private static void login(MainTabFragActivity tabs, String phone) {
        PreferencesUtils.put(tabs, LoginInfoActivity.LOGIN_PHONE, phone);
        PreferencesUtils.put(tabs, LoginInfoActivity.LOGGED_IN, true);
    }

    @Test
    public void tabsStayAliveAndTheAgreementIsAskedUntilAccepted() throws Exception {
        // setup() takes the activity through create, start and resume. The controller is kept so
        // that newIntent below goes to this same instance.
        ActivityController<MainTabFragActivity> controller = Robolectric.buildActivity(MainTabFragActivity.class).setup();
        MainTabFragActivity tabs = controller.get();
        settle();
        // On a first start USER_AGREEMENT is not yet stored, so the agreement dialog is expected
        // to be the latest dialog and showing.
        Dialog agreement = ShadowDialog.getLatestDialog();
        assertTrue(agreement instanceof AgreementDialog && agreement.isShowing());
        agreement.findViewById(R.id.agree_lib).performClick();
        assertTrue(PreferencesUtils.getBoolean(tabs, PreferencesUtils.USER_AGREEMENT));

        // After switching to Mine and then News, only the news fragment may be visible; home and
        // Mine stay added but hidden.
        tabs.findViewById(R.id.tab_mine_lib).performClick();
        tabs.findViewById(R.id.tab_news_lib).performClick();
        ShadowLooper.idleMainLooper();
        Fragment home = fragment(tabs, CarHomeFragment.class);
        Fragment news = fragment(tabs, CarNewsFragment.class);
        assertTrue(home.isHidden() && fragment(tabs, CarMineFragment.class).isHidden() && !news.isHidden());
        // Reopened (the success page's "返回首页"): the same fragments, on the home tab.
        controller.newIntent(new Intent(tabs, MainTabFragActivity.class));
        ShadowLooper.idleMainLooper();
        // home and news are the instances looked up before newIntent, so these checks fail if the
        // activity replaced its fragments instead of showing them again.
        assertFalse("home", home.isHidden());
        assertTrue("news", news.isHidden());
        assertTrue(tabs.findViewById(R.id.tab_home_lib).isSelected());

        // USER_AGREEMENT is now stored, so a fresh tab activity must not show the agreement dialog
        // again: the number of shown dialogs must not change.
        int shown = ShadowDialog.getShownDialogs().size();
        Robolectric.setupActivity(MainTabFragActivity.class);
        settle();
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void homeShowsFeedAndBannerAndItsCardsOpenTheirScreens() throws Exception {
        MainTabFragActivity tabs = Robolectric.setupActivity(MainTabFragActivity.class);
        settle();
        View home = tab(tabs, CarHomeFragment.class);
        // The banner container's first child is taken to be its ViewPager.
        ViewPager banner = (ViewPager) ((ViewGroup) home.findViewById(R.id.banner_home_fragment)).getChildAt(0);
        assertEquals(5, banner.getAdapter().getCount());
        // The home asks for page 2 (articles 11 to 20); the first five went to the banner.
        RecyclerView feed = home.findViewById(R.id.recyclerView_kz_fragment);
        assertEquals(5, feed.getAdapter().getItemCount());
        // Sleeps one millisecond past the one-second guard against repeated taps, the same wait
        // tapGuarded uses, before tapping a feed row.
        Thread.sleep(1001);
        tapRow(feed, 0);
        Intent article = nextStarted(tabs);
        // Row 0 is article 16. Page 2 holds articles 11 to 20, 11 to 15 went to the banner, so the
        // feed starts at 16.
        assertEquals(server.url() + "/news/article?id=16", article.getStringExtra("url"));
        WebView page = start(CarWebViewActivity.class, article).findViewById(R.id.webView_lib);
        assertEquals(server.url() + "/news/article?id=16", shadowOf(page).getLastLoadedUrl());

        tapGuarded(home.findViewById(R.id.rl_car_evaluate_kz_fragment));
        assertEquals(CarEvaluateActivity.class.getName(), nextStarted(tabs).getComponent().getClassName());
        // The second card goes through CarHomeActivity. Once started, that activity must forward
        // to CarEvaluateActivity and finish itself.
        tapGuarded(home.findViewById(R.id.rl_car_evaluate_kz_fragment_bon));
        Intent carHome = nextStarted(tabs);
        CarHomeActivity forward = start(CarHomeActivity.class, carHome);
        assertEquals(CarEvaluateActivity.class.getName(), nextStarted(forward).getComponent().getClassName());
        assertTrue(forward.isFinishing());
        // While logged out, the maintenance-booking card opens the login screen. The same tap
        // after login() opens MaintenanceReservationActivity.
        tapGuarded(home.findViewById(R.id.fragment_home_wx_rl));
        assertEquals(LoginInfoActivity.class.getName(), nextStarted(tabs).getComponent().getClassName());
        login(tabs, "13800000001");
        tapGuarded(home.findViewById(R.id.fragment_home_wx_rl));
        assertEquals(MaintenanceReservationActivity.class.getName(), nextStarted(tabs).getComponent().getClassName());
        tapGuarded(home.findViewById(R.id.fragment_home_wx_rl_bon));
        assertEquals(CarMaintenanceActivity.class.getName(), nextStarted(tabs).getComponent().getClassName());
    }

    /** Row 0 shows its picture; bound again to the item of row 1, which has none, it shows none. */
    private static void assertPictureDropped(RecyclerView list, int image) throws Exception {
        // Row 0 must already be laid out; findViewHolderForAdapterPosition returns null otherwise,
        // and the next line would throw.
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(0);
        ImageView picture = row.itemView.findViewById(image);
        // The picture is loaded asynchronously, so this polls for up to ten seconds until the
        // drawable is set.
        waitUntil(() -> picture.getDrawable() != null);
        // Binding row 0's holder to position 1 is what recycling does. The caller's data gives
        // position 1 no picture, so the adapter must clear the old drawable rather than just skip
        // setting a new one.
        list.getAdapter().bindViewHolder(row, 1);
        assertNull(picture.getDrawable());
    }

    @Test
    public void newsWithoutPicturesIsShownAndARecycledRowDropsTheOldPicture() throws Exception {
        // A separate server, so the list route can be replaced without touching the shared one.
        // The finally block stops it and points carloan.api back at the shared server.
        StubServer own = StubServer.startForApp();
        try {
            // Seven articles; the second and the last have no picture.
            StringBuilder items = new StringBuilder();
            for (int i = 1; i <= 7; i++) {
                // Articles 2 and 7 get an empty imagesList; all others get one image served by
                // this server's /news/image route.
                String images = i == 2 || i == 7 ? "[]" : "[{\"imgPath\":\"" + own.url() + "/news/image\"}]";
                // A comma is added before every item except the first, which gives a valid JSON
                // array body.
                items.append(i > 1 ? "," : "").append("{\"title\":\"n").append(i).append("\",\"imagesList\":").append(images).append("}");
            }
            byte[] body = ("{\"returnCode\":10000,\"newsList\":[" + items + "]}").getBytes("UTF-8");
            // Every list request gets the same seven articles, whatever page it asks for.
            own.route("/news/v1/list", req -> new StubServer.Raw("application/json", body));
            MainTabFragActivity tabs = Robolectric.setupActivity(MainTabFragActivity.class);
            // Opening the news tab before settle() makes its list load too, so both lists are
            // filled when the checks run.
            tabs.findViewById(R.id.tab_news_lib).performClick();
            settle();
            View home = tab(tabs, CarHomeFragment.class);
            // Of the first five articles, article 2 has no picture, so the banner gets four pages
            // rather than five.
            assertEquals(4, ((ViewPager) ((ViewGroup) home.findViewById(R.id.banner_home_fragment)).getChildAt(0)).getAdapter().getCount());
            assertPictureDropped(home.findViewById(R.id.recyclerView_kz_fragment), R.id.iv_image_adapter);
            // In the news list, rows 0 and 1 are expected to be article 1 (with a picture) and
            // article 2 (without one).
            assertPictureDropped(tab(tabs, CarNewsFragment.class).findViewById(R.id.recyclerView_news_list), R.id.img_findlist_adapter_lib);
        } finally {
            own.stop();
            System.setProperty("carloan.api", server.url());
        }
    }

    @Test
    public void newsTabListsArticlesPageByPageAndOpensOne() throws Exception {
        MainTabFragActivity tabs = Robolectric.setupActivity(MainTabFragActivity.class);
        tabs.findViewById(R.id.tab_news_lib).performClick();
        settle();
        View news = tab(tabs, CarNewsFragment.class);
        RecyclerView list = news.findViewById(R.id.recyclerView_news_list);
        // Ten items: the first page.
        assertEquals(10, list.getAdapter().getItemCount());
        // Pulled up at the end of the list: the next page is added, also after a load that failed.
        list.scrollToPosition(9);
        ShadowLooper.idleMainLooper();
        View refresh = news.findViewById(R.id.smartRefresh_news_list);
        // Nothing listens on port 1 of the loopback address, so the first pull's request fails.
        // The second pull, against the real server, must still add page 2.
        System.setProperty("carloan.api", "http://127.0.0.1:1");
        pullUp(refresh);
        System.setProperty("carloan.api", server.url());
        pullUp(refresh);
        // 20 = page 1 (10) + page 2 (10).
        assertEquals(20, list.getAdapter().getItemCount());
        Thread.sleep(1001);
        tapRow(list, 10);
        Intent article = nextStarted(tabs);
        assertEquals(CarWebViewActivity.class.getName(), article.getComponent().getClassName());
        // Row 10 is the first row of page 2, which is article 11.
        assertEquals(server.url() + "/news/article?id=11", article.getStringExtra("url"));
    }

    @Test
    public void loginRefusesEmptyPhoneAndWrongCodeThenStoresThePhone() throws Exception {
        LoginInfoActivity login = Robolectric.setupActivity(LoginInfoActivity.class);
        EditText phone = login.findViewById(R.id.edt_phonenum);
        EditText code = login.findViewById(R.id.edt_code);
        TextView getCode = login.findViewById(R.id.btn_getcode);
        View submit = login.findViewById(R.id.btn_login);
        // With an empty phone field, tapping get-code only shows a toast and sends nothing.
        getCode.performClick();
        assertEquals("请输入手机号", toast());
        phone.setText("13800000003");
        assertTrue(getCode.isEnabled());
        getCode.performClick();
        settle();
        // Reads back from the server the code it issued to this phone. The test fails here if no
        // code was sent.
        String sent = LoginRoutes.sentCode(server, "13800000003", "1");
        assertNotNull(sent);
        // The button text is checked only by its prefix after a code was sent.
        assertTrue(getCode.getText().toString().startsWith("重新发送"));
        submit.performClick();
        assertEquals("请输入验证码", toast());
        // A code other than the one sent is refused by the server.
        code.setText(sent.equals("0000") ? "1111" : "0000");
        submit.performClick();
        settle();
        assertEquals("验证码错误", toast());
        // A rejected code must leave LOGGED_IN unset.
        assertFalse(PreferencesUtils.getBoolean(login, LoginInfoActivity.LOGGED_IN));
        code.setText(sent);
        assertTrue(submit.isEnabled());
        submit.performClick();
        settle();
        assertEquals("登录成功", toast());
        assertEquals("13800000003", PreferencesUtils.getString(login, LoginInfoActivity.LOGIN_PHONE));
        assertTrue(PreferencesUtils.getBoolean(login, LoginInfoActivity.LOGGED_IN));
        // A successful login must finish the login screen.
        assertTrue(login.isFinishing());

        Spanned protocol = (Spanned) ((TextView) login.findViewById(R.id.text_protocol)).getText();
        // The second clickable span (index 1) in the protocol text must open userAgree.html with
        // the expected title.
        protocol.getSpans(0, protocol.length(), ClickableSpan.class)[1].onClick(null);
        Intent page = nextStarted(login);
        assertEquals(server.url() + "/userAgree.html", page.getStringExtra("url"));
        assertEquals("用户隐私保护协议", page.getStringExtra("title"));
    }

    @Test
    public void mineTabFollowsTheLoginAndOpensItsPages() throws Exception {
        ActivityController<MainTabFragActivity> controller = Robolectric.buildActivity(MainTabFragActivity.class).setup();
        MainTabFragActivity tabs = controller.get();
        tabs.findViewById(R.id.tab_mine_lib).performClick();
        ShadowLooper.idleMainLooper();
        View mine = tab(tabs, CarMineFragment.class);
        TextView phone = mine.findViewById(R.id.phoneNum_mine_fragment_lib);
        // While logged out, the view with the _false suffix is the one shown in place of the phone
        // number.
        assertEquals(View.VISIBLE, mine.findViewById(R.id.phoneNum_mine_fragment_lib_false).getVisibility());
        tapGuarded(mine.findViewById(R.id.setting_mine_fragment_lib));
        assertEquals("请先登录", toast());
        login(tabs, "13800000004");
        // The login was written straight to preferences, so a pause and resume cycle is what makes
        // the Mine tab show the stored phone.
        controller.pause().resume();
        assertEquals(View.VISIBLE, phone.getVisibility());
        assertEquals("13800000004", phone.getText().toString());

        tapGuarded(mine.findViewById(R.id.setting_mine_fragment_lib));
        QuickComplainLibActivity complain = start(QuickComplainLibActivity.class, nextStarted(tabs));
        complain.findViewById(R.id.btn_confirm_lib).performClick();
        // An empty complaint is refused with a toast; the filled-in one below is accepted.
        assertEquals("请完善您的投诉信息", toast());
        ((EditText) complain.findViewById(R.id.complain_content_lib)).setText("客服电话打不通");
        complain.findViewById(R.id.btn_confirm_lib).performClick();
        assertEquals("投诉成功", toast());

        mine.findViewById(R.id.setting_mine_gywm_lib).performClick();
        AboutUsActivity about = start(AboutUsActivity.class, nextStarted(tabs));
        assertEquals("1.1.1", ((TextView) about.findViewById(R.id.onlineService_version_number)).getText().toString());

        // The aboutUs_mine_fragment_lib row opens LibSettingActivity.
        tapGuarded(mine.findViewById(R.id.aboutUs_mine_fragment_lib));
        LibSettingActivity settings = start(LibSettingActivity.class, nextStarted(tabs));
        tapGuarded(settings.findViewById(R.id.onlineService_mine_yhxy_lib));
        assertEquals(server.url() + "/platformAgree.html", nextStarted(settings).getStringExtra("url"));
        // The logout row must clear LOGGED_IN and then open the login screen.
        settings.findViewById(R.id.mine_tuchu_tv_rl_lib).performClick();
        assertFalse(PreferencesUtils.getBoolean(tabs, LoginInfoActivity.LOGGED_IN));
        assertEquals(LoginInfoActivity.class.getName(), nextStarted(settings).getComponent().getClassName());

        // Call service: the permission the Mine tab asks for comes back to it, and the call is placed.
        mine.findViewById(R.id.onlineService_mine_fragment_lib).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.msdialog_qd_lib).performClick();
        // The last permission request made through the tab activity, with the request code the
        // Mine tab used.
        ShadowActivity.PermissionsRequest asked = shadowOf(tabs).getLastRequestedPermission();
        assertEquals(Manifest.permission.CALL_PHONE, asked.requestedPermissions[0]);
        shadowOf(tabs).grantPermissions(Manifest.permission.CALL_PHONE);
        // The grant is delivered by hand using the recorded request code. The activity must pass
        // it on to the Mine tab, which then starts the call.
        tabs.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        Intent call = nextStarted(tabs);
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // The dialled number comes from a string resource and is prefixed with "tel:".
        assertEquals("tel:" + tabs.getString(R.string.mine_text_kfdhh_lib), call.getDataString());
    }

    /** A photo that comes back after the screen was recreated behind the camera is still cropped. */
    @Test
    public void photoTakenWhileTheScreenWasRecreatedIsCropped() throws Exception {
        ActivityController<AboutUsActivity> controller = Robolectric.buildActivity(AboutUsActivity.class).setup();
        // openMediaPhoto is declared private in VYBaseActivity, so reflection with setAccessible
        // is needed to call it on AboutUsActivity.
        Method openCamera = VYBaseActivity.class.getDeclaredMethod("openMediaPhoto");
        openCamera.setAccessible(true);
        openCamera.invoke(controller.get());
        // The camera intent carries in EXTRA_OUTPUT the uri the photo is to be written to.
        Intent camera = nextStarted(controller.get());
        // recreate() throws away the instance that started the camera and builds a new one. The
        // new one must still know the output uri.
        controller.recreate();
        // The result arrives with null data, so the crop can only use the output uri kept across
        // recreation.
        shadowOf(controller.get()).receiveResult(camera, Activity.RESULT_OK, null);
        Intent crop = nextStarted(controller.get());
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        // The crop request must work on exactly the file the camera was asked to write.
        assertEquals(camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT), crop.getData());
    }
}
