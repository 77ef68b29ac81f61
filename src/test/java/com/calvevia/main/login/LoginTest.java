/*
 * Drives the login screens through Robolectric against a StubServer shared by every test in the
 * class. It types into fields and clicks buttons the way a user would, then checks the next
 * started screen and the server's users and tokens maps. The static helpers type and click are
 * also used by other test classes. requestCode chains them with await to get the code the server
 * recorded. Each test reads the device's login state back through ConfigUtils on the test
 * Application.
 */
package com.calvevia.main.login;

import static com.calvevia.main.StartTest.nextStarted;
import static com.calvevia.main.StartTest.waitForRequests;
import static com.calvevia.main.find.FindTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.calvevia.api.BMHttpRequest;
import com.calvevia.carloan.R;
import com.calvevia.main.MainTabActivity;
import com.calvevia.main.login.view.impl.ForgetPwdActivity;
import com.calvevia.main.login.view.impl.LoginActivity;
import com.calvevia.main.login.view.impl.SettingPwdActivity;
import com.calvevia.utils.CodeUtils;
import com.calvevia.utils.ConfigUtils;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import stubserver.LoginRoutes;
import stubserver.StubServer;

/** Login by SMS code and by password, the forgotten password, and an expired login. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    /**
     * Static, so the server is started once and reused by every test in the class; tests change
     * its users and tokens maps, so each test uses its own phone number to keep their entries
     * apart.
     */
    private static StubServer server;
    private Application app;

    @Before
    public void startServer() throws Exception {
        // Only the first test to run starts the server; later tests find the field already set.
        if (server == null) {
            server = StubServer.startForApp();
        }
        // Read again before every test rather than kept in a static, since it is Robolectric's
        // Application for the current test.
        app = RuntimeEnvironment.getApplication();
    }

    /**
     * Replaces the whole text of the field with the given id; a view that is not an EditText makes
     * the cast throw ClassCastException.
     */
    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Clicks, then lets ButterKnife's click guard open again. */
    public static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Also runs the tasks already posted to the main looper, so UI changes made by the click
        // are visible to the assertion that follows.
        ShadowLooper.idleMainLooper();
    }

    /**
     * Registers a user keyed by phone, with userId "u" plus the phone, e.g. 13900000002 gives
     * u13900000002, which a later test expects from ConfigUtils.getUserId; any user already stored
     * for that phone is replaced.
     */
    private void addUser(String phone, String password) {
        Map<String, Object> user = new ConcurrentHashMap<>();
        user.put("telephone", phone);
        user.put("userId", "u" + phone);
        user.put("password", password);
        server.users.put(phone, user);
    }

    /** Asks for a code on this screen and returns the one the server sent. */
    private static String requestCode(Activity activity, String phone, String type) throws Exception {
        type(activity, R.id.edt_phonenum, phone);
        click(activity, R.id.btn_getcode);
        // Waiting for the button text as well means the screen has handled the reply and started
        // its resend countdown, not just that the server recorded a code; type goes straight to
        // the server lookup, "1" on the login screen and "2" on the forgotten-password screen
        // here.
        await(() -> LoginRoutes.sentCode(server, phone, type) != null
                && ((android.widget.Button) activity.findViewById(R.id.btn_getcode)).getText().toString().startsWith("重新发送"));
        return LoginRoutes.sentCode(server, phone, type);
    }

    @Test
    public void newPhoneLogsInWithCodeAndSetsPassword() throws Exception {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        type(login, R.id.edt_code, requestCode(login, "13900000001", "1"));
        click(login, R.id.cb_isCheck);
        click(login, R.id.btn_login);
        Intent next = nextStarted(login);
        assertEquals(SettingPwdActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("codeLoginSuccess", next.getStringExtra("flag"));

        SettingPwdActivity setting = Robolectric.buildActivity(SettingPwdActivity.class, next).setup().get();
        type(setting, R.id.edt_pwd, "abc12345");
        type(setting, R.id.edt_againPwd, "abc12345");
        click(setting, R.id.btn_comfirm);
        assertEquals(MainTabActivity.class.getName(), nextStarted(setting).getComponent().getClassName());
        assertEquals("abc12345", server.users.get("13900000001").get("password"));
        assertTrue(ConfigUtils.isLoggedIn(app));
        // server.tokens maps each issued token to its phone, so this checks that the token saved
        // on the device was issued for this user.
        assertEquals("13900000001", server.tokens.get(ConfigUtils.getUserToken(app)));
    }

    @Test
    public void passwordLoginAndCaptchaAfterThreeFailures() throws Exception {
        addUser("13900000002", "abc12345");
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        click(login, R.id.change_logintype);
        type(login, R.id.edt_phonenum, "13900000002");
        // Three wrong passwords in a row, each of which must produce the error toast before the
        // next attempt.
        for (int i = 1; i <= 3; i++) {
            type(login, R.id.edt_pwd, "wrong" + i + "pwd");
            click(login, R.id.btn_login);
            await(() -> "用户名或密码错误".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
            // Without the reset the next pass's await would match the toast left by this one and
            // go on before the new reply arrived.
            ShadowToast.reset();
        }
        assertEquals(View.VISIBLE, login.findViewById(R.id.layout_imgCode).getVisibility());
        type(login, R.id.edt_pwd, "abc12345");
        type(login, R.id.edt_imgCode, "????");
        click(login, R.id.btn_login);
        // Asserted right after the click with no await, so the wrong image code is refused on the
        // device without a request.
        assertEquals("请输入正确验证码", ShadowToast.getTextOfLatestToast());

        // With the value from CodeUtils.getInstance().getCode() the screen accepts the image code,
        // the login request succeeds and the screen finishes.
        type(login, R.id.edt_imgCode, CodeUtils.getInstance().getCode());
        click(login, R.id.btn_login);
        await(login::isFinishing);
        assertTrue(ConfigUtils.isLoggedIn(app));
        assertEquals("u13900000002", ConfigUtils.getUserId(app));
        assertEquals("13900000002", server.tokens.get(ConfigUtils.getUserToken(app)));
    }

    @Test
    public void emptyPhoneAndShortCodeAreRefusedAndAgreementOpens() {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        TextView protocol = login.findViewById(R.id.text_protocol);
        ((Spanned) protocol.getText()).getSpans(0, 29, ClickableSpan.class)[1].onClick(protocol);
        assertEquals(BMHttpRequest.privacyPolicyUrl, shadowOf(login).getNextStartedActivity().getStringExtra("url"));
        // With the phone field still empty, asking for a code is refused by a toast at once.
        click(login, R.id.btn_getcode);
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        type(login, R.id.edt_phonenum, "13900000003");
        // A three-digit code is refused before any request, as the assertion below reads the toast
        // with no await.
        type(login, R.id.edt_code, "123");
        click(login, R.id.btn_login);
        assertEquals("请输入正确的验证码", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void forgottenPasswordIsReset() throws Exception {
        addUser("13900000004", "old12345");
        // The flag fromPwdLogin is carried through, and after the reset SettingPwdActivity sends
        // the user to LoginActivity rather than MainTabActivity.
        Intent intent = new Intent(app, ForgetPwdActivity.class).putExtra("flag", "fromPwdLogin");
        ForgetPwdActivity forget = Robolectric.buildActivity(ForgetPwdActivity.class, intent).setup().get();
        type(forget, R.id.edt_code, requestCode(forget, "13900000004", "2"));
        click(forget, R.id.btn_comfirm);
        Intent next = nextStarted(forget);
        assertEquals(SettingPwdActivity.class.getName(), next.getComponent().getClassName());

        SettingPwdActivity setting = Robolectric.buildActivity(SettingPwdActivity.class, next).setup().get();
        type(setting, R.id.edt_pwd, "new12345");
        type(setting, R.id.edt_againPwd, "new12345");
        click(setting, R.id.btn_comfirm);
        assertEquals(LoginActivity.class.getName(), nextStarted(setting).getComponent().getClassName());
        assertEquals("new12345", server.users.get("13900000004").get("password"));
    }

    @Test
    public void aSecondCodeForAnEditedNumberRestartsTheCountdown() throws Exception {
        ForgetPwdActivity forget = Robolectric.setupActivity(ForgetPwdActivity.class);
        requestCode(forget, "13900000005", "2");
        // Moves virtual time 30 s into the first code's countdown.
        ShadowLooper.idleMainLooper(30, TimeUnit.SECONDS);
        requestCode(forget, "13900000006", "2"); // the edited number enables the button again
        waitForRequests();
        ShadowLooper.idleMainLooper(40, TimeUnit.SECONDS); // the first code's minute is over
        // Timeline: first code at 0 s, second at 30 s, now 70 s; the first countdown would be
        // over, but the second has run only 40 s, so a still disabled button shows the countdown
        // restarted.
        assertFalse(forget.findViewById(R.id.btn_getcode).isEnabled());
    }

    @Test
    public void expiredLoginOpensLoginScreen() throws Exception {
        ConfigUtils.setLoggedIn(app, true);
        // A token this test never got from the server, set as though a user were logged in.
        ConfigUtils.setUserToken(app, "revoked");
        // Opening MainTabActivity on page 3 with that token makes the app clear its login state,
        // which the await below waits for.
        Robolectric.buildActivity(MainTabActivity.class, new Intent(app, MainTabActivity.class).putExtra("pageNum", 3)).setup();
        await(() -> !ConfigUtils.isLoggedIn(app));
        Intent next;
        // Other activities may be started first, so started intents are drained until one targets
        // LoginActivity; if none does, next ends null and the assertion below throws
        // NullPointerException.
        while ((next = shadowOf(app).getNextStartedActivity()) != null
                && !LoginActivity.class.getName().equals(next.getComponent().getClassName())) {
            continue;
        }
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("", ConfigUtils.getUserToken(app));
    }
}
