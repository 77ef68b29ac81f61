/*
 * Robolectric tests drive the Orders tab, the order detail, the rating screen and the
 * application-data screen against a StubServer whose users and orders the tests fill in directly.
 * Each test logs in a fresh user in login() and gives it four orders with addOrders(). It then
 * opens the tab with orders(), starts screens with start(), and checks views, started intents,
 * toasts, dialogs and the server's order maps. The server is one static instance shared by all
 * tests, so its maps grow from test to test. Phone numbers, order ids and order() lookups are
 * therefore tied to the current user to keep the tests apart.
 */
package com.calvevia.main.order;

import static com.calvevia.main.find.FindTest.await;
import static com.calvevia.main.find.FindTest.drag;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.greenrobot.eventbus.EventBus;
import com.calvevia.carloan.R;
import com.calvevia.dialog.MySeeDrivingDialog;
import com.calvevia.main.MainTabActivity;
import com.calvevia.main.mine.view.impl.QuickComplainActivity;
import com.calvevia.main.order.view.impl.MyInformationActivity;
import com.calvevia.main.order.view.impl.OrderCommentActivity;
import com.calvevia.main.order.view.impl.OrderDetailActivity;
import com.calvevia.utils.ConfigUtils;
import com.calvevia.widget.StarBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** The Orders tab and its screens against the stand-in server, for a user with one order of each status. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1400dp")
public class OrderTest {
    /**
     * Started once on the first login and kept for the whole class, so users and orders left by
     * earlier tests stay on it; nothing here removes them.
     */
    private static StubServer server;
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * A new map for each test, since JUnit makes a new instance per test;
     * applicationDataShowsTheOrderAndUserAndIsConfirmed adds tUserDetail and tUserCar to it after
     * login has registered it.
     */
    private final Map<String, Object> user = new HashMap<>();
    private String phone;

    @Before
    public void login() throws Exception {
        if (server == null) {
            server = StubServer.startForApp();
        }
        // Unique per test because each login adds a user: the first login gets 1370000 + 1000,
        // giving 13700001000, and the next gets 13700001001.
        phone = "1370000" + (1000 + server.users.size());
        server.users.put(phone, user);
        ConfigUtils.setLoggedIn(app, true);
        // Marks the app logged in with a token the server issued for this phone, so the screens'
        // requests act as this user.
        ConfigUtils.setUserToken(app, server.issueToken(phone));
    }

    /** Gives the user one order of each status, oldest first. */
    private void addOrders() {
        // Each row holds orderStatus, applicantDateShow, productName, getMoney, timeLimit and
        // monthRate, in the order the loop reads them into the order map.
        String[][] rows = {
                {"112001", "2024-04-02", "车主贷", "5", "12", "0.8"},
                {"112012", "2024-04-20", "车抵贷", "3", "6", "0.9"},
                {"112009", "2024-05-06", "车主贷", "8", "24", "0.7"},
                {"112002", "2024-05-18", "新车贷", "10", "36", "0.6"}};
        for (String[] r : rows) {
            Map<String, Object> o = new HashMap<>();
            // orders.size() counts every user's orders, so ids differ across tests: the first
            // order of the first test is S013700001000.
            o.put("id", "S" + server.orders.size() + phone);
            o.put("telephone", phone);
            o.put("orderStatus", r[0]);
            o.put("applicantDateShow", r[1]);
            o.put("productName", r[2]);
            o.put("getMoney", r[3]);
            o.put("timeLimit", r[4]);
            o.put("monthRate", r[5]);
            o.put("applicantCar", "大众 朗逸 2018款");
            o.put("mustMaterial", "身份证、行驶证");
            // Only 112001 offers rating and only 112009 is flagged for update; the tests rely on
            // both, through the comment button on row 3 and updateFlag turning false on confirm.
            o.put("showRateButton", "112001".equals(r[0]));
            o.put("updateFlag", "112009".equals(r[0]));
            o.put("completeDateShow", "2024-05-10");
            List<Map<String, Object>> flows = new ArrayList<>();
            // 112002 gets only its submission entry; the others get a later entry first, so index
            // 0 of orderFlowList is the latest entry.
            if (!"112002".equals(r[0])) {
                flows.add(flow("112009".equals(r[0]) ? "资料审核中" : "112001".equals(r[0]) ? "放款完成" : "订单已关闭", "2024-05-10"));
            }
            flows.add(flow("提交申请", r[1]));
            o.put("orderFlowList", flows);
            server.orders.add(o);
        }
    }

    private static Map<String, Object> flow(String description, String time) {
        Map<String, Object> f = new HashMap<>();
        f.put("flowDescription", description);
        f.put("createTimeShow", time);
        return f;
    }

    /** The Orders tab once its list has come (newest first: 申请中, 审核中, 已关闭, 已完成). */
    private MainTabActivity orders(int count) throws Exception {
        // pageNum 2 opens the Orders tab, and setup() takes the activity up to resumed; the wait
        // then returns only once the adapter holds exactly count rows.
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class,
                new Intent(app, MainTabActivity.class).putExtra("pageNum", 2)).setup().get();
        await(() -> list(main).getAdapter().getItemCount() == count);
        return main;
    }

    private static RecyclerView list(Activity main) {
        return main.findViewById(R.id.recyclerView_order_fragment);
    }

    private static View row(Activity main, int position, int id) {
        // findViewHolderForAdapterPosition gives null for a row that is not laid out, which would
        // throw here, so the rows the tests use must fit on the tall screen set on the class.
        return list(main).findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    private Map<String, Object> order(String status) {
        for (Map<String, Object> o : server.orders) {
            // Matching on telephone as well keeps orders of the same status that belong to earlier
            // tests' users from being returned.
            if (phone.equals(o.get("telephone")) && status.equals(o.get("orderStatus"))) {
                return o;
            }
        }
        // If this user has no order with that status, the test fails with the status as the
        // message.
        throw new AssertionError(status);
    }

    private <T extends Activity> T start(Class<T> type, String... extras) {
        Intent intent = new Intent(app, type);
        // Extras are read as key, value pairs; an odd count throws ArrayIndexOutOfBoundsException
        // on the last key.
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /** A tap; taps closer than a second to the last one are dropped by the screens. */
    private static void tap(View view) throws Exception {
        // Just over a second, so even back-to-back taps are kept; idleMainLooper then runs
        // whatever the click posted before the caller checks.
        Thread.sleep(1001);
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    private static String nextScreen(Activity activity) {
        // Null when nothing was started, which ends the test with a NullPointerException rather
        // than an assertion message.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    /** A touch on a rating bar at the given part of its width. */
    private static void rate(Activity activity, int id, float part) {
        View bar = activity.findViewById(id);
        long t = SystemClock.uptimeMillis();
        // Only an ACTION_UP is sent, at height 5 and x equal to width times part; the tests expect
        // 0.7 to give 4 stars, 0.3 to give 2 and 1 to give 5.
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, bar.getWidth() * part, 5, 0));
    }

    @Test
    public void listShowsTheFourStatusesOpensDetailAndRatingAndReloadsOnTheEvent() throws Exception {
        // Starts with no orders so the empty layout shows; the orders are then added, and a pull
        // on the refresh view reloads them.
        MainTabActivity main = orders(0);
        await(() -> main.findViewById(R.id.layout_nodata).getVisibility() == View.VISIBLE);
        addOrders();
        drag(main.findViewById(R.id.smartRefresh_order_fragment), 400);
        await(() -> list(main).getAdapter().getItemCount() == 4);

        String[] status = {"申请中", "审核中", "已关闭", "已完成"};
        // Rows 0 and 1 share one colour and rows 2 and 3 another; only row 3, order 112001 with
        // showRateButton, shows the comment button.
        int[] colors = {0xFFFFA505, 0xFFFFA505, 0xFFAAB1B9, 0xFFAAB1B9};
        for (int i = 0; i < 4; i++) {
            assertEquals(status[i], text(row(main, i, R.id.order_status)));
            assertEquals(colors[i], ((TextView) row(main, i, R.id.order_status)).getCurrentTextColor());
            assertEquals(i == 3 ? View.VISIBLE : View.GONE, row(main, i, R.id.order_comment).getVisibility());
        }
        // Row 2 is the closed order 112012; row 3's getMoney of 5 is shown as 5万.
        assertEquals("关闭日期：", text(row(main, 2, R.id.order_text_other_date)));
        assertEquals("5万", text(row(main, 3, R.id.order_apply_money)));

        tap(row(main, 1, R.id.layout_item));
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        // Row 1 holds order 112009, so the detail screen must receive that order's id.
        assertEquals(order("112009").get("id"), detail.getStringExtra("orderId"));
        tap(row(main, 3, R.id.order_comment));
        ShadowActivity.IntentForResult rating = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(OrderCommentActivity.class.getName(), rating.intent.getComponent().getClassName());
        // The rating screen is started for a result with flag orderlist, the same flag the rating
        // test passes when it starts that screen itself.
        assertEquals("orderlist", rating.intent.getStringExtra("flag"));

        // The copy of 112002 gets a new id and status 112099. The checks below expect it at
        // position 0, on a reused row with nothing kept from an earlier binding: empty status, no
        // other-date line and no comment button.
        Map<String, Object> added = new HashMap<>(order("112002"));
        added.put("id", "new" + phone);
        added.put("orderStatus", "112099"); // a status the list does not name, on a recycled row
        server.orders.add(added);
        // Posting the refreshOrderList string makes the tab reload from the server.
        EventBus.getDefault().post("refreshOrderList");
        await(() -> list(main).getAdapter().getItemCount() == 5);
        assertEquals("", text(row(main, 0, R.id.order_status)));
        assertEquals(View.GONE, row(main, 0, R.id.layout_other_date).getVisibility());
        assertEquals(View.GONE, row(main, 0, R.id.order_comment).getVisibility());
    }

    @Test
    public void ratingNeedsAllThreeStarsThenShowsInTheDetailAndTheList() throws Exception {
        addOrders();
        MainTabActivity main = orders(4);
        Map<String, Object> done = order("112001");
        OrderCommentActivity comment = start(OrderCommentActivity.class, "orderId", (String) done.get("id"), "flag", "orderlist");
        // With no stars set, confirm shows the service-quality toast; after two bars the toast
        // names the third, and showRateButton still being true shows nothing reached the server.
        tap(comment.findViewById(R.id.btn_comfirm));
        assertEquals("请对服务质量进行评分", ShadowToast.getTextOfLatestToast());
        rate(comment, R.id.starbar_service, 0.7f);
        rate(comment, R.id.starbar_work, 0.3f);
        tap(comment.findViewById(R.id.btn_comfirm));
        assertEquals("请对描述相符进行评分", ShadowToast.getTextOfLatestToast());
        assertEquals(Boolean.TRUE, done.get("showRateButton"));

        rate(comment, R.id.starbar_describe, 1f);
        ((EditText) comment.findViewById(R.id.comment_content)).setText("办理很快");
        tap(comment.findViewById(R.id.btn_comfirm));
        await(comment::isFinishing);
        // The server keeps the service score from the 0.7 touch as the string 4.0.
        assertEquals("4.0", done.get("serviceQuality"));

        // The finished rating screen started the detail screen; its orderId extra is used here to
        // open the detail.
        OrderDetailActivity detail = start(OrderDetailActivity.class, "orderId", shadowOf(comment).getNextStartedActivity().getStringExtra("orderId"));
        await(() -> detail.findViewById(R.id.layout_mycomment).getVisibility() == View.VISIBLE);
        assertEquals(4f, ((StarBar) detail.findViewById(R.id.starbar_service)).getStarMark(), 0);
        assertEquals(2f, ((StarBar) detail.findViewById(R.id.starbar_work)).getStarMark(), 0);
        assertEquals(5f, ((StarBar) detail.findViewById(R.id.starbar_describe)).getStarMark(), 0);
        assertEquals("办理很快", text(detail.findViewById(R.id.content_comment)));
        // A rated order shows its stars and text in the detail screen and no longer offers the
        // comment button.
        assertEquals(View.GONE, detail.findViewById(R.id.btn_comment).getVisibility());
        await(() -> row(main, 3, R.id.order_comment).getVisibility() == View.GONE); // the list reloaded on the event
    }

    /**
     * xhdpi and native graphics give real pixel sizes and text measurement, which the row-height
     * checks below depend on.
     */
    @Test
    @Config(qualifiers = "+xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @SuppressWarnings("unchecked")
    public void detailShowsTheOrderAndItsFlowAndLeadsToDataCallAndComplaint() throws Exception {
        addOrders();
        orders(4);
        Map<String, Object> checking = order("112009");
        // Index 0 is the latest flow entry of order 112009; the long description makes its row
        // wrap.
        Map<String, Object> latest = ((List<Map<String, Object>>) checking.get("orderFlowList")).get(0);
        latest.put("flowDescription", "资料审核中，请保持电话畅通，审核结果将以短信通知您，请耐心等待");
        OrderDetailActivity detail = start(OrderDetailActivity.class, "orderId", (String) checking.get("id"));
        // Waits for the status text, which appears once the detail has loaded.
        await(() -> "审核中".equals(text(detail.findViewById(R.id.text_orderstatus))));
        assertEquals(checking.get("productName"), text(detail.findViewById(R.id.text_applyproduct)));
        assertEquals("身份证、行驶证", text(detail.findViewById(R.id.text_mustinfo)));
        assertEquals("资料待确认", text(detail.findViewById(R.id.myinfo_orderdetail)));
        RecyclerView flow = detail.findViewById(R.id.progress_recylerView);
        assertEquals(2, flow.getAdapter().getItemCount());
        // At xhdpi a row is 114px (57dp), or 148px (74dp) for an entry that wraps; a short entry
        // bound to a holder enlarged before gets the 57dp back.
        await(() -> flow.getChildAt(0).getHeight() == 148 && flow.getChildAt(1).getHeight() == 114);
        // Setting a short text again and pulling to refresh makes the same holders bind once more.
        latest.put("flowDescription", "资料审核中");
        drag(detail.findViewById(R.id.smartRefresh_orderDetail), 400);
        await(() -> flow.getChildAt(0).getHeight() == 114 && flow.getChildAt(1).getHeight() == 114);
        // The order has not been rated, so there is no comment section.
        assertEquals(View.GONE, detail.findViewById(R.id.layout_mycomment).getVisibility());

        tap(detail.findViewById(R.id.myinfo_orderdetail));
        Intent info = shadowOf(detail).getNextStartedActivity();
        assertEquals(MyInformationActivity.class.getName(), info.getComponent().getClassName());
        // The detail screen passes isUpdateFlag 0 and the order id as userOrderId to the data
        // screen.
        assertEquals("0", info.getStringExtra("isUpdateFlag"));
        assertEquals(checking.get("id"), info.getStringExtra("userOrderId"));
        tap(detail.findViewById(R.id.phone_service));
        // The phone button shows a dialog with the service number in hint_tv.
        assertEquals("400-000-0000", text(ShadowDialog.getLatestDialog().findViewById(R.id.hint_tv)));
        ShadowDialog.getLatestDialog().dismiss();
        tap(detail.findViewById(R.id.btn_complain));
        assertEquals(QuickComplainActivity.class.getName(), nextScreen(detail));
    }

    @Test
    public void applicationDataShowsTheOrderAndUserAndIsConfirmed() throws Exception {
        // marriageStatus 1 is expected to show as 已婚, and buyStyle with plusTerm 12 as the 按揭待还期数
        // label with the value 12.
        Map<String, Object> person = new HashMap<>();
        person.put("idCardName", "王五");
        person.put("marriageStatus", 1);
        Map<String, Object> car = new HashMap<>();
        car.put("modelName", "大众 朗逸");
        car.put("buyStyle", "按揭购买还款中");
        car.put("plusTerm", "12");
        car.put("licenseImage", "http://127.0.0.1:1/license.png");
        user.put("tUserDetail", person);
        user.put("tUserCar", car);
        addOrders();
        orders(4);
        Map<String, Object> checking = order("112009");
        MyInformationActivity info = start(MyInformationActivity.class, "userOrderId", (String) checking.get("id"), "isUpdateFlag", "0");
        // The title is set to the order's product name once the data has loaded; getMoney 8 then
        // shows as 8万.
        await(() -> checking.get("productName").equals(text(info.findViewById(R.id.my_imformation_titles))));
        assertEquals("8万", text(info.findViewById(R.id.carinfo_cardview_ed)));
        assertEquals("王五", text(info.findViewById(R.id.my_home_name_tv)));
        assertEquals("已婚", text(info.findViewById(R.id.information_wh_tv)));
        assertEquals("大众 朗逸", text(info.findViewById(R.id.my_infor_qiche_tv)));
        assertEquals("按揭待还期数", text(info.findViewById(R.id.my_gcfs_data_left_tv)));
        assertEquals("12", text(info.findViewById(R.id.my_gcfs_data_tv)));

        // Tapping my_xszzp_tv is expected to show a MySeeDrivingDialog.
        tap(info.findViewById(R.id.my_xszzp_tv));
        assertTrue(ShadowDialog.getLatestDialog() instanceof MySeeDrivingDialog && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();

        // Confirming finishes the screen and turns this order's updateFlag on the server from the
        // true set in addOrders to false.
        tap(info.findViewById(R.id.my_information_queren_btn));
        await(info::isFinishing);
        assertEquals(Boolean.FALSE, checking.get("updateFlag"));
    }
}
