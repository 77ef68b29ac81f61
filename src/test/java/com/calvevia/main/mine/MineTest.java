/*
 * Exercises the Mine tab and the account, settings, FAQ, complaint, about, phone-change and
 * password-change screens under Robolectric. Each test seeds the shared StubServer and the
 * device's ConfigUtils state through login before it opens any screen. Screens are built with
 * start and driven with LoginTest's type and click or with clickRow. Results are read from views,
 * toasts, dialogs and started intents. Tests that replace a server route or option restore it in a
 * finally block, because the static server outlives each test, and forgetTaps resets the tap guard
 * around every test.
 */
package com.calvevia.main.mine;

import static com.calvevia.main.StartTest.nextStarted;
import static com.calvevia.main.StartTest.waitForRequests;
import static com.calvevia.main.find.FindTest.await;
import static com.calvevia.main.login.LoginTest.click;
import static com.calvevia.main.login.LoginTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import org.greenrobot.eventbus.EventBus;
import com.bravivia.okhttp.callback.MRequestCallback;
import com.calvevia.api.ApiService;
import com.calvevia.api.BMHttpRequest;
import com.calvevia.carloan.R;
import com.calvevia.main.MainTabActivity;
import com.calvevia.main.login.entity.PwdLoginEntity;
import com.calvevia.main.login.even.LoginSucessEven;
import com.calvevia.main.login.view.impl.LoginActivity;
import com.calvevia.main.mine.view.impl.AboutUsActivity;
import com.calvevia.main.mine.view.impl.AccountInfoActivity;
import com.calvevia.main.mine.view.impl.BindingNewPhoneActivity;
import com.calvevia.main.mine.view.impl.FAQActivity;
import com.calvevia.main.mine.view.impl.ModifyPhoneActivity;
import com.calvevia.main.mine.view.impl.ModifyPwdActivity;
import com.calvevia.main.mine.view.impl.ModifySuccessActivity;
import com.calvevia.main.mine.view.impl.QuickComplainActivity;
import com.calvevia.main.mine.view.impl.SettingActivity;
import com.calvevia.utils.ConfigUtils;
import com.calvevia.utils.OnClickTouchEventUtils;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Call;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import stubserver.LoginRoutes;
import stubserver.MineRoutes;
import stubserver.StubServer;

/** The Mine tab and its screens against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class MineTest {
    /**
     * Started once and shared by every test in the class; each test uses its own phone number so
     * entries in users and tokens don't collide.
     */
    private static StubServer server;
    private Application app;

    @Before
    public void startServer() throws Exception {
        // Only the first test to run starts the server.
        if (server == null) {
            server = StubServer.startForApp();
        }
        app = RuntimeEnvironment.getApplication();
    }

    /** A user the server knows, logged in on this device as the login screens leave it. */
    private Map<String, Object> login(String phone) {
        Map<String, Object> user = new ConcurrentHashMap<>();
        user.put("telephone", phone);
        user.put("userId", "u" + phone);
        user.put("password", "abc12345");
        server.users.put(phone, user);
        ConfigUtils.setLoggedIn(app, true);
        ConfigUtils.setUserToken(app, server.issueToken(phone));
        ConfigUtils.setUserId(app, "u" + phone);
        return user;
    }

    /**
     * Rows drop a tap within a second of the last one, kept in a static field on Robolectric's clock
     * (100 ms at the start of each test): each test starts as a new process would.
     */
    @Before
    @After
    public void forgetTaps() throws Exception {
        Field last = OnClickTouchEventUtils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        // Zeroed through reflection with null as the target, since the field is static; running
        // before and after each test keeps a tap time from leaking into another test.
        last.setLong(null, 0);
    }

    /** A tap on a row after the user has paused for a second. */
    private static void clickRow(Activity activity, int id) {
        // Worked example: a test starts with the clock at 100 ms and lastClickTime at 0, so after
        // this the tap lands at 1101 ms, more than a second later; each further clickRow is again
        // 1001 ms past the one before.
        ShadowSystemClock.advanceBy(Duration.ofMillis(1001));
        click(activity, id);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void waitToast(String text) throws Exception {
        // Matches only when the latest toast text equals text exactly.
        await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    private static ShadowActivity.IntentForResult nextForResult(Activity activity) throws Exception {
        // The one-element array lets the lambda keep the intent it found, since a lambda may only
        // capture effectively final locals; each poll takes an intent off Robolectric's queue, so
        // the first non-null one is returned.
        ShadowActivity.IntentForResult[] next = new ShadowActivity.IntentForResult[1];
        await(() -> (next[0] = shadowOf(activity).getNextStartedActivityForResult()) != null);
        return next[0];
    }

    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup drives the activity through creation to resumed and visible before it is returned.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Asks for a code on this screen and types in the one the server sent. */
    private static void enterCode(Activity activity, String phone, String type) throws Exception {
        // Unlike LoginTest.requestCode, this neither types the phone nor waits for the countdown,
        // so the phone field must already hold phone; the phone-change test uses type "1" for the
        // old phone and "3" for the new one.
        click(activity, R.id.btn_getcode);
        await(() -> LoginRoutes.sentCode(server, phone, type) != null);
        type(activity, R.id.edt_code, LoginRoutes.sentCode(server, phone, type));
    }

    @Test
    public void mineTabLoginRowsReloadAndServiceCall() throws Exception {
        // Page 3 shows the Mine tab; with nobody logged in, its phone line shows the login prompt
        // and a tapped row opens LoginActivity.
        ActivityController<MainTabActivity> tabs = Robolectric.buildActivity(MainTabActivity.class,
                new Intent(app, MainTabActivity.class).putExtra("pageNum", 3)).setup();
        MainTabActivity main = tabs.get();
        assertEquals("立即登录", text(main, R.id.phoneNum_mine_fragment));
        clickRow(main, R.id.personInfo_mine_fragment);
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        login("13500000010");
        // After logging in behind the screen, the login event is posted and the activity paused
        // and resumed so the tab loads again; the number then shows in groups of 3, 4 and 4
        // digits.
        EventBus.getDefault().post(new LoginSucessEven());
        tabs.pause().resume();
        await(() -> "135 0000 0010".equals(text(main, R.id.phoneNum_mine_fragment)));
        // login() never stores the phone, so this value was saved by the app from the server's
        // reply.
        assertEquals("13500000010", ConfigUtils.getPhone(app));

        click(main, R.id.tv_telephone_minefrag);
        // Confirming the dialog requests CALL_PHONE; Robolectric records the request but does not
        // answer it, so the test grants the permission and calls onRequestPermissionsResult itself
        // with the recorded request code.
        ShadowDialog.getLatestDialog().findViewById(R.id.msdialog_qd).performClick();
        int code = shadowOf(main).getLastRequestedPermission().requestCode;
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
        main.onRequestPermissionsResult(code, new String[]{Manifest.permission.CALL_PHONE},
                new int[]{PackageManager.PERMISSION_GRANTED});
        Intent call = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // The dialled number comes from the mine_text_kfdhh string resource.
        assertEquals("tel:" + app.getString(R.string.mine_text_kfdhh), call.getDataString());
    }

    @Test
    public void accountInfoShowsTheStoredDetails() throws Exception {
        Map<String, Object> user = login("13500000011");
        // Set after login, on the map the server holds, so the screen receives them when it loads.
        user.put("city", "杭州市");
        user.put("maxAgree", "本科");
        // marriageStatus 1 is shown as the text asserted below; once the key is removed, the row
        // is hidden.
        user.put("marriageStatus", 1);
        AccountInfoActivity info = start(AccountInfoActivity.class, new Intent());
        await(() -> "杭州市".equals(text(info, R.id.city_accountinfo_activity)));
        assertEquals("本科", text(info, R.id.education_accountinfo_activity));
        assertEquals("已婚", text(info, R.id.maritalStatus_accountinfo_activity));

        user.remove("marriageStatus");
        AccountInfoActivity again = start(AccountInfoActivity.class, new Intent());
        await(() -> "杭州市".equals(text(again, R.id.city_accountinfo_activity)));
        assertEquals(View.GONE, again.findViewById(R.id.maritalStatus_accountinfo_activity).getVisibility());

        server.route("/user/viewMyMaterial", req -> null); // a user with no profile yet
        try {
            AccountInfoActivity empty = start(AccountInfoActivity.class, new Intent());
            // An empty reply gives no visible change to await, so the test waits for the requests
            // to finish before checking that the city stays empty.
            waitForRequests();
            assertEquals("", text(empty, R.id.city_accountinfo_activity));
        } finally {
            // In finally so MineRoutes is built on the server again even if an assertion fails, as
            // the static server carries over to later tests.
            new MineRoutes(server);
        }
    }

    @Test
    public void faqOpensOneGroupAtATimeAndShowsTheEmptyState() throws Exception {
        FAQActivity faq = start(FAQActivity.class, new Intent());
        ExpandableListView list = faq.findViewById(R.id.nestedExpandale_faq);
        // Waits until the adapter holds three groups before reading them.
        await(() -> list.getExpandableListAdapter().getGroupCount() == 3);
        assertEquals("多久可以放款？", list.getExpandableListAdapter().getGroup(1));
        // Expanding group 1 collapses group 0, so only one group is open at a time here.
        list.expandGroup(0);
        list.expandGroup(1);
        assertFalse(list.isGroupExpanded(0));
        assertTrue(list.isGroupExpanded(1));

        // An empty troubleDTOList makes the screen show its no-data layout and hide the data
        // layout.
        server.route("/login/user/findAllTrouble", req -> Collections.singletonMap("troubleDTOList", new ArrayList<>()));
        try {
            FAQActivity empty = start(FAQActivity.class, new Intent());
            await(() -> empty.findViewById(R.id.layout_nodata).getVisibility() == View.VISIBLE);
            assertEquals(View.GONE, empty.findViewById(R.id.layout_hasdata).getVisibility());
        } finally {
            new MineRoutes(server);
        }
    }

    @Test
    public void complaintIsRefusedWhenEmptyAndKeptWhenSent() throws Exception {
        Map<String, Object> user = login("13500000012");
        QuickComplainActivity complain = start(QuickComplainActivity.class, new Intent());
        // The empty complaint is refused on the device; the toast is read with no await.
        click(complain, R.id.btn_confirm);
        assertEquals("请完善您的投诉信息", ShadowToast.getTextOfLatestToast());

        type(complain, R.id.complain_content, "放款太慢");
        click(complain, R.id.btn_confirm);
        await(complain::isFinishing);
        assertEquals("投诉成功", ShadowToast.getTextOfLatestToast());
        // The sent text ends up as the only entry of a complaints list in the map that login
        // returned.
        assertEquals(Collections.singletonList("放款太慢"), user.get("complaints"));
    }

    @Test
    public void aboutUsShowsTheVersionAndChecksForUpdates() throws Exception {
        AboutUsActivity about = start(AboutUsActivity.class, new Intent());
        assertEquals("版本号：1.1.1", text(about, R.id.tv_appversion));
        click(about, R.id.checkUpdate_aboutus);
        // With no version option set, the update check reports that the app is already current.
        waitToast("当前已是最新版本");

        // With a version option set, the check shows the update dialog, recognised by its
        // tv_content_update_version view; the option is removed in finally so later tests get the
        // plain reply.
        server.options.put("version", "112");
        try {
            click(about, R.id.checkUpdate_aboutus);
            await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_content_update_version) != null);
            assertTrue(ShadowDialog.getLatestDialog().isShowing());
        } finally {
            server.options.remove("version");
        }
    }

    @Test
    public void settingsMaskThePhoneOpenAgreementsAndLogOut() throws Exception {
        login("13500000013");
        ActivityController<MainTabActivity> tabs = Robolectric.buildActivity(MainTabActivity.class,
                new Intent(app, MainTabActivity.class).putExtra("pageNum", 3)).setup();
        // The Mine tab is built first and its number awaited so the same tab can be checked again
        // after logout.
        await(() -> "135 0000 0013".equals(text(tabs.get(), R.id.phoneNum_mine_fragment)));

        SettingActivity setting = start(SettingActivity.class, new Intent());
        // The middle four digits are masked: 13500000013 becomes 135****0013.
        assertEquals("135****0013", text(setting, R.id.phonenum_setting_activity));
        clickRow(setting, R.id.layout_privacy_protocol_setting_activity);
        Intent web = shadowOf(setting).getNextStartedActivity();
        // The web screen's url is BMHttpRequest.userAgreeUrl with the current token as its _token
        // query parameter.
        assertEquals(BMHttpRequest.userAgreeUrl + "?_token=" + ConfigUtils.getUserToken(app), web.getStringExtra("url"));

        click(setting, R.id.logout_setting_activity);
        ShadowDialog.getLatestDialog().findViewById(R.id.msdialog_qd).performClick();
        // Confirming the logout dialog finishes the screen, clears the login flag and empties the
        // token at once, with no await.
        assertTrue(setting.isFinishing());
        assertFalse(ConfigUtils.isLoggedIn(app));
        assertEquals("", ConfigUtils.getUserToken(app));
        // After the tab's activity is stopped and started again, its phone line must show the
        // login prompt.
        tabs.pause().stop().start().resume();
        assertEquals("立即登录", text(tabs.get(), R.id.phoneNum_mine_fragment));
    }

    @Test
    public void phoneIsChangedWithCodesToTheOldAndTheNewPhone() throws Exception {
        login("13500000014");
        // login() doesn't store the phone, so it is set here for ModifyPhoneActivity to show
        // prefilled.
        ConfigUtils.setPhone(app, "13500000014");
        SettingActivity setting = start(SettingActivity.class, new Intent());
        clickRow(setting, R.id.layout_phonenum_setting_activity);
        // Each step of the change is started for result, so at the end the chain is unwound by
        // hand with receiveResult.
        ShadowActivity.IntentForResult toModify = nextForResult(setting);

        ModifyPhoneActivity modify = start(ModifyPhoneActivity.class, toModify.intent);
        assertEquals("13500000014", text(modify, R.id.edt_phonenum));
        enterCode(modify, "13500000014", "1");
        click(modify, R.id.btn_comfirm);
        ShadowActivity.IntentForResult toBind = nextForResult(modify);

        ActivityController<BindingNewPhoneActivity> bindScreen = Robolectric.buildActivity(BindingNewPhoneActivity.class, toBind.intent).setup();
        BindingNewPhoneActivity bind = bindScreen.get();
        // A phone that is taken is refused; the code for the next one restarts the countdown.
        type(bind, R.id.edt_phonenum, "13500000014");
        enterCode(bind, "13500000014", "3");
        click(bind, R.id.btn_comfirm);
        // 13500000014 is the user's own phone and already in server.users, so binding it is
        // refused.
        waitToast("该手机号已注册");
        type(bind, R.id.edt_phonenum, "13500000015");
        enterCode(bind, "13500000015", "3");
        ShadowActivity.IntentForResult toSuccess;
        server.route("/user/viewMyMaterial", req -> null); // a user with no profile yet
        try {
            click(bind, R.id.btn_comfirm);
            toSuccess = nextForResult(bind);
        } finally {
            new MineRoutes(server);
        }
        assertEquals("13500000015", ConfigUtils.getPhone(app));
        // The server issued a token for the new phone and the device keeps it, so server.tokens
        // maps the stored token to 13500000015.
        assertEquals("13500000015", server.tokens.get(ConfigUtils.getUserToken(app)));

        ModifySuccessActivity success = start(ModifySuccessActivity.class, toSuccess.intent);
        assertEquals("您已成功绑定安全手机", text(success, R.id.text_modify_success));
        click(success, R.id.btn_modify_success);
        assertEquals(Activity.RESULT_OK, shadowOf(success).getResultCode());
        // Results go back up the chain in order: bind, then modify, then setting, each finishing
        // or refreshing on RESULT_OK.
        shadowOf(bind).receiveResult(toSuccess.intent, Activity.RESULT_OK, null);
        assertTrue(bind.isFinishing());
        // Destroyed before the clock moves 61 seconds, longer than a one-minute countdown, so the
        // binding screen is gone while time passes.
        bindScreen.destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61)); // no countdown is left to tick
        shadowOf(modify).receiveResult(toBind.intent, Activity.RESULT_OK, null);
        assertTrue(modify.isFinishing());
        shadowOf(setting).receiveResult(toModify.intent, Activity.RESULT_OK, null);
        // The settings screen now shows the new number masked.
        assertEquals("135****0015", text(setting, R.id.phonenum_setting_activity));
    }

    @Test
    public void passwordChangeChecksTheFieldsAndTheNewPasswordLogsIn() throws Exception {
        login("13500000016");
        ModifyPwdActivity modify = start(ModifyPwdActivity.class, new Intent());
        type(modify, R.id.edt_oldpwd, "abc12345");
        type(modify, R.id.edt_newpwd, "new12345");
        type(modify, R.id.edt_twicepwd, "new12346");
        // Mismatched new and confirm passwords are refused on the device; the toast is read with
        // no await.
        click(modify, R.id.btn_comfirm);
        assertEquals("新密码与确认密码不一致", ShadowToast.getTextOfLatestToast());

        type(modify, R.id.edt_oldpwd, "wrong1234");
        type(modify, R.id.edt_twicepwd, "new12345");
        click(modify, R.id.btn_comfirm);
        // A wrong old password is checked by the server, so its toast is awaited.
        waitToast("旧密码错误");

        type(modify, R.id.edt_oldpwd, "abc12345");
        click(modify, R.id.btn_comfirm);
        Intent next = nextStarted(modify);
        assertEquals(ModifySuccessActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("modifyPwd", next.getStringExtra("flag"));

        // Logging in through ApiService with the new password confirms the server stored it. The
        // callback fills the list, and onError adds false so the await also ends on failure, after
        // which the assertion fails.
        List<Boolean> loggedIn = new ArrayList<>();
        ApiService.getInstance().loginByPassword("13500000016", "new12345", new MRequestCallback<PwdLoginEntity>() {
            @Override
            public void onResponse(PwdLoginEntity response, int id) {
                loggedIn.add(response.isSuccess());
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                loggedIn.add(false);
            }
        });
        await(() -> !loggedIn.isEmpty());
        assertTrue(loggedIn.get(0));
    }

    @Test
    public void passwordSuccessScreenSendsTheUserToLogInAgain() throws Exception {
        login("13500000017");
        ModifySuccessActivity success = start(ModifySuccessActivity.class,
                new Intent(app, ModifySuccessActivity.class).putExtra("flag", "modifyPwd"));
        assertEquals("您已设置成功", text(success, R.id.text_modify_success));
        assertEquals("返回重新登录", text(success, R.id.btn_modify_success));
        // The back key is sent through onKeyDown; it opens LoginActivity with flag modifyPwd and
        // logs the user out, all checked without waiting.
        success.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Intent next = shadowOf(success).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("modifyPwd", next.getStringExtra("flag"));
        assertFalse(ConfigUtils.isLoggedIn(app));
    }
}
