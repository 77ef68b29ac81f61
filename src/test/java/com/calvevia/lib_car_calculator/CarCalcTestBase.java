/*
 * Shared base for the car calculator tests. One StubServer is kept in a static field, and before
 * every test carloan.api is pointed at it. The helpers run the main looper until OkHttp has no
 * running calls, read the latest toast, tap views and list rows after the needed waits, find views
 * by text, drive pickers, and read or build started activities.
 */
package com.calvevia.lib_car_calculator;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zhy.http.okhttp.OkHttpUtils;

import java.util.concurrent.Callable;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** What the car calculator's tests share: the stand-in server and ways to wait, find and tap. */
public abstract class CarCalcTestBase {
    /**
     * Static, so later tests reuse the running server instead of starting a new one each time.
     */
    protected static StubServer server;

    @Before
    public void startServer() throws Exception {
        if (server == null) {
            server = StubServer.startForApp();
        }
        // Reset before every test, so a test that points carloan.api elsewhere cannot carry that
        // into the next one.
        System.setProperty("carloan.api", server.url());
    }

    protected static void waitUntil(Callable<Boolean> done) throws Exception {
        // Polls for up to ten seconds, running the main looper every 20 ms so posted callbacks can
        // run. The final call decides the result, so a condition that becomes true on the last
        // pass still succeeds.
        long end = System.currentTimeMillis() + 10000;
        while (!done.call() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        assertTrue("timed out", done.call());
    }

    /** Lets every request be answered and its answer handled. */
    protected static void settle() throws Exception {
        // A running count of zero means no OkHttp call is still executing. The extra idle runs the
        // callbacks those calls posted as they finished.
        waitUntil(() -> OkHttpUtils.getOkHttpClient().dispatcher().runningCallsCount() == 0);
        ShadowLooper.idleMainLooper();
    }

    protected static String toast() {
        // String.valueOf turns "no toast" into the text "null", so a comparison fails instead of
        // throwing.
        return String.valueOf(ShadowToast.getTextOfLatestToast());
    }

    /** Taps a view after the one-second guard against repeated taps (OnClickTouchEventUtils). */
    protected static void tapGuarded(View view) throws InterruptedException {
        // 1001 ms is one millisecond past the one-second guard.
        Thread.sleep(1001);
        view.performClick();
    }

    protected static void tapRow(RecyclerView list, int position) throws Exception {
        // Idling before and after the scroll lets layout place the row. Without it the holder
        // lookup can return null and the click would throw.
        ShadowLooper.idleMainLooper();
        list.scrollToPosition(position);
        ShadowLooper.idleMainLooper();
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** The first view under root that shows this text (e.g. a picker's "确定"). */
    protected static TextView findText(View root, String text) {
        // Depth-first: a view is checked before its children. contentEquals compares the
        // characters, so styled text matches too.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Opens a picker by tapping its row, taps the wheel entries given, and confirms. */
    protected static void pick(Activity activity, int row, String... entries) {
        activity.findViewById(row).performClick();
        View decor = activity.getWindow().getDecorView();
        for (String entry : entries) {
            // Each entry is searched under the whole decor view, so the first view with that text
            // wins. An entry that is not found throws a NullPointerException.
            findText(decor, entry).performClick();
        }
        findText(decor, "确定").performClick();
    }

    protected static Intent nextStarted(Activity activity) {
        // Robolectric returns the oldest started intent not yet taken and removes it, or null if
        // there is none.
        return shadowOf(activity).getNextStartedActivity();
    }

    protected static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
