/*
 * Drives the Discover tab of MainTabActivity against a StubServer whose list route is wrapped so
 * it can be made to fail. Swipe gestures check load-more, empty pages, failed loads, refresh,
 * opening an article and the empty state. The list's row count and the latest toast are polled
 * with await. drag and await are public, and await also backs StartTest's waiting helpers.
 */
package com.calvevia.main.find;

import static com.calvevia.main.StartTest.waitForRequests;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.calvevia.carloan.R;
import com.calvevia.main.MainTabActivity;
import com.calvevia.main.WebViewActivity;

import java.util.Collections;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** The Discover tab against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1400dp")
public class FindTest {

    @Test
    public void pagesLoadMoreRefreshAnArticleOpensAndTheEmptyState() throws Exception {
        StubServer server = StubServer.startForApp();
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                MainTabActivity.class).putExtra("pageNum", 1)).setup().get();
        RecyclerView list = main.findViewById(R.id.recyclerView_find_fragment);
        View refresh = main.findViewById(R.id.smartRefresh_find_fragment);
        // The first page holds ten items.
        await(() -> list.getAdapter().getItemCount() == 10);
        boolean[] down = {true}; // the list's requests fail while down[0] is set
        StubServer.Route[] pages = new StubServer.Route[1];
        // server.route returns the route it replaces, kept in pages[0]. The wrapper throws while
        // down[0] is set and otherwise passes the request to that earlier handler. The array lets
        // the lambda refer to the value before it is assigned.
        pages[0] = server.route("/user/discoverDataList", req -> {
            if (down[0]) {
                throw new IllegalStateException("network down");
            }
            return pages[0].handle(req);
        });
        drag(refresh, -400); // a failed load more
        waitForRequests();
        down[0] = false;

        drag(refresh, -400); // load more: page 2 is appended
        // 12 = page 1 (10) + page 2 (2).
        await(() -> list.getAdapter().getItemCount() == 12);
        drag(refresh, -400); // page 3 is empty
        await(() -> "暂无数据".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(12, list.getAdapter().getItemCount());
        list.scrollToPosition(0);
        down[0] = true;
        drag(refresh, 400); // a failed refresh keeps the list and its page
        waitForRequests();
        down[0] = false;
        // Scrolling to the last row (index 11) makes the upward drag count as load-more.
        list.scrollToPosition(11);
        drag(refresh, -400); // page 4 is empty: page 2 is not appended again
        waitForRequests();
        assertEquals(12, list.getAdapter().getItemCount());
        list.scrollToPosition(0);
        drag(refresh, 400); // refresh: page 1 replaces the list
        // A successful refresh drops pages 1 and 2 and shows page 1 again: 12 rows become 10.
        await(() -> list.getAdapter().getItemCount() == 10);

        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        // Row 0 of page 1 is article 1, and its title is passed along with the URL.
        assertTrue(web.getStringExtra("url").endsWith("/article.html?id=1"));
        assertEquals("车贷小知识第1期", web.getStringExtra("title"));

        // From here every list request gets an empty tArticleList, so the next refresh finds page
        // 1 empty.
        server.route("/user/discoverDataList", req -> Collections.singletonMap("tArticleList", Collections.emptyList()));
        drag(refresh, 400); // an empty first page shows the empty state
        await(() -> main.findViewById(R.id.layout_nodata).getVisibility() == View.VISIBLE);
    }

    /** A finger drawn down (dy > 0) or up over the view. */
    public static void drag(View view, float dy) {
        long t = SystemClock.uptimeMillis();
        // An upward drag (dy < 0) starts at 50 - dy so it ends at y=50. For example, dy=-400 goes
        // from 450 to 50, and a downward drag goes from 50 to 50 + dy.
        float y = dy > 0 ? 50 : 50 - dy;
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < actions.length; i++) {
            // Both moves and the up go straight to the end point. All four events share one time
            // and x=100.
            view.dispatchTouchEvent(MotionEvent.obtain(t, t, actions[i], 100, i == 0 ? y : y + dy, 0));
        }
        ShadowLooper.idleMainLooper();
    }

    public static void await(BooleanSupplier done) throws InterruptedException {
        // The deadline is checked before each idle-and-sleep round, so the test fails as soon as
        // ten seconds pass with the condition still false. It returns without a final check once
        // the condition holds.
        for (long end = System.currentTimeMillis() + 10000; !done.getAsBoolean(); Thread.sleep(20)) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            ShadowLooper.idleMainLooper();
        }
    }
}
