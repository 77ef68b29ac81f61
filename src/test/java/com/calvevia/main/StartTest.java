/*
 * Robolectric tests of the main app's start path against a StubServer: the guide pages leading to
 * the main tabs, the "vest" option that leads to the car calculator, the update check with its
 * dialog and APK download, the device id fallback, and the web page activity. server.options is a
 * map that tests fill to steer replies (version, vest) and read to see counters (apkDownloads). It
 * is cleared before each test. waitForRequests and nextStarted are public and also used by
 * FindTest, and both are built on its await.
 */
package com.calvevia.main;

import static com.calvevia.main.find.FindTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.telephony.TelephonyManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.calvevia.carloan.R;
import com.calvevia.dialog.UpdataAPKDialog;
import com.calvevia.lib_car_calculator.main.MainTabFragActivity;
import com.calvevia.utils.ConfigUtils;
import com.calvevia.utils.SystemUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

import stubserver.CoreRoutes;
import stubserver.StubServer;

/** The start: guide, version switch, main tabs, update check, device id, web page. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /**
     * Static, so it is started once and reused. Only its options are reset between tests.
     */
    private static StubServer server;

    @Before
    public void startServer() throws Exception {
        if (server == null) {
            server = StubServer.startForApp();
        }
        // Clears the options so one test's replies do not carry into the next.
        server.options.clear();
    }

    /** Waits until every request has been answered and its answer handled. */
    public static void waitForRequests() throws Exception {
        await(() -> OkHttpUtils.getOkHttpClient().dispatcher().runningCallsCount() == 0);
        ShadowLooper.idleMainLooper();
    }

    public static Intent nextStarted(final Activity activity) throws Exception {
        final Intent[] next = new Intent[1];
        // The one-element array is needed because the lambda can only capture an effectively final
        // local. getNextStartedActivity removes the intent, so it must be kept from the call that
        // found it.
        await(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    private static Dialog updateDialog() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // Other dialogs may be shown as well, so the update dialog is picked as the first
            // showing one that contains btn_update. Returns null if none does.
            if (dialog.isShowing() && dialog.findViewById(R.id.btn_update) != null) {
                return dialog;
            }
        }
        return null;
    }

    @Test
    public void guideOnFirstStartThenMainTabsAndNoGuideOnSecondStart() throws Exception {
        GuideLaunchActivity guide = Robolectric.setupActivity(GuideLaunchActivity.class);
        ViewPager pager = guide.findViewById(R.id.vp_guide);
        View start = guide.findViewById(R.id.btn_guide_start);
        // The start button appears only on the last of the three pages, index 2.
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(View.GONE, start.getVisibility());
        pager.setCurrentItem(2);
        assertEquals(View.VISIBLE, start.getVisibility());
        start.performClick();
        assertEquals(MainTabActivity.class.getName(), nextStarted(guide).getComponent().getClassName());
        assertTrue(guide.isFinishing());

        // This second launch must not set a pager adapter and must go straight on to the main
        // tabs.
        GuideLaunchActivity second = Robolectric.setupActivity(GuideLaunchActivity.class);
        assertNull(((ViewPager) second.findViewById(R.id.vp_guide)).getAdapter());
        assertEquals(MainTabActivity.class.getName(), nextStarted(second).getComponent().getClassName());
    }

    @Test
    public void vestSwitchOpensTheCarCalculator() throws Exception {
        server.options.put("vest", "true");
        // The launch is marked as not the first, so the guide is skipped and the vest option
        // decides the next screen.
        ConfigUtils.setFirstLaunch(RuntimeEnvironment.getApplication(), false);
        GuideLaunchActivity guide = Robolectric.setupActivity(GuideLaunchActivity.class);
        assertEquals(MainTabFragActivity.class.getName(), nextStarted(guide).getComponent().getClassName());
        assertFalse(ConfigUtils.isToA(guide));
    }

    @Test
    public void newerVersionBringsUpdateDialogAndConfirmDownloadsApk() throws Exception {
        // Version 112 must bring up the dialog, while 111 brings none (see
        // sameVersionBringsNoDialog).
        server.options.put("version", "112");
        Robolectric.setupActivity(MainTabActivity.class);
        await(() -> updateDialog() != null);
        Dialog dialog = updateDialog();
        assertTrue(((TextView) dialog.findViewById(R.id.tv_content_update_version)).getText().toString().startsWith("版本 112"));
        dialog.findViewById(R.id.btn_update).performClick();
        // The progress text reaching "100%" and exactly one download counted by the server show
        // the APK was fetched once.
        await(() -> "100%".contentEquals(((TextView) dialog.findViewById(R.id.tv_progress)).getText()));
        assertEquals("1", server.options.get("apkDownloads"));
    }

    @Test
    public void failedForcedDownloadOffersTheUpdateAgain() throws Exception {
        // Replaces the version reply with whetherUpdate 2 and a download URL the server has no
        // file for.
        server.route("/user/versionManagement", req -> {
            Map<String, Object> forced = new HashMap<>();
            forced.put("whetherUpdate", 2);
            forced.put("url", server.url() + "/apk/missing.apk");
            return forced;
        });
        try {
            Robolectric.setupActivity(MainTabActivity.class);
            await(() -> updateDialog() != null);
            Dialog dialog = updateDialog();
            // With this reply the dialog offers no close button, so it cannot be dismissed.
            assertEquals(View.GONE, dialog.findViewById(R.id.iv_close).getVisibility());
            dialog.findViewById(R.id.btn_update).performClick();
            await(() -> "更新失败，请检查网络".equals(ShadowToast.getTextOfLatestToast()));
            // After the failed download, the update button is visible again so the update can be
            // retried.
            assertEquals(View.VISIBLE, dialog.findViewById(R.id.btn_update).getVisibility());
        } finally {
            // Runs even when an assertion fails, so the replaced version route does not outlast
            // this test.
            new CoreRoutes(server);
        }
    }

    @Test
    public void updateDialogShowsAgainAfterItWasClosed() {
        // The same dialog object is shown, dismissed and shown again, and must be showing at the
        // end.
        UpdataAPKDialog update = new UpdataAPKDialog(Robolectric.setupActivity(MainTabActivity.class));
        update.showDialog();
        update.dismissDialog();
        update.showDialog();
        assertNotNull(updateDialog());
    }

    @Test
    public void sameVersionBringsNoDialog() throws Exception {
        server.options.put("version", "111");
        Robolectric.setupActivity(MainTabActivity.class);
        // Waiting until the version reply has been handled makes the missing dialog meaningful
        // rather than simply not yet shown.
        waitForRequests();
        assertNull(updateDialog());
    }

    @Test
    public void deviceIdIsRandomWhenTheTelephonyServiceGivesNone() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        assertEquals(32, SystemUtil.getDeviceId(app).length()); // no phone radio: no telephony id
        // The stored id is emptied so the next call computes an id again instead of returning the
        // first one.
        ConfigUtils.setDeviceId(app, "");
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setReadPhoneStatePermission(false);
        assertEquals(32, SystemUtil.getDeviceId(app).length()); // reading the telephony id throws
    }

    @Test
    public void webPageOpensFromUrlAndFromHtml() {
        Intent url = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra("url", "http://127.0.0.1/page.html").putExtra("title", "协议");
        // With a url extra, the page must load that exact URL.
        WebView web = Robolectric.buildActivity(WebViewActivity.class, url).setup().get().findViewById(R.id.webView);
        assertEquals("http://127.0.0.1/page.html", shadowOf(web).getLastLoadedUrl());

        Intent html = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra("htmlData", "<p>文章</p>").putExtra("title", "文章").putExtra("isUrl", false);
        web = Robolectric.buildActivity(WebViewActivity.class, html).setup().get().findViewById(R.id.webView);
        // With isUrl false, the htmlData extra is loaded as data through loadDataWithBaseURL.
        assertEquals("<p>文章</p>", shadowOf(web).getLastLoadDataWithBaseURL().data);
    }
}
