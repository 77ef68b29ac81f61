/*
 * Drives the car calculator's valuation form, the city and brand choosers, and the repair and
 * maintenance booking flows under Robolectric. It taps views and checks toasts, started
 * activities, results and the records pages. chooseCar chains the choosers: it captures each
 * startActivityForResult intent, starts the next activity with it, and feeds the results back up
 * with receiveResult. Expected estimates are computed with LoanRoutes.estimate instead of being
 * written out, and picked years are taken relative to the current year.
 */
package com.calvevia.lib_car_calculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.calvevia.lib_car_calculator.main.MainTabFragActivity;
import com.calvevia.lib_car_calculator.main.home.CarEvaluateActivity;
import com.calvevia.lib_car_calculator.main.home.CarMaintenanceActivity;
import com.calvevia.lib_car_calculator.main.home.ChooseCarBrandActivity;
import com.calvevia.lib_car_calculator.main.home.ChooseCarSeriesActivity;
import com.calvevia.lib_car_calculator.main.home.ChooseCarTypeActivity;
import com.calvevia.lib_car_calculator.main.home.ChooseCityActivity;
import com.calvevia.lib_car_calculator.main.home.MaintenanceReservationActivity;
import com.calvevia.lib_car_calculator.main.home.MaintenanceReservationDateActivity;
import com.calvevia.lib_car_calculator.main.home.MaintenanceReservationSuccActivity;
import com.calvevia.lib_car_calculator.main.mine.ActivityCarMineText;
import com.calvevia.lib_car_calculator.main.mine.BaoYangMineActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import stubserver.LoanRoutes;

/** Issue 12: valuation, the choosers, the repair and the maintenance booking against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class CarCalcBookingTest extends CarCalcTestBase {
    /** The first model of the catalogue's first brand and series (the newest year comes first). */
    private static final String MODEL = "奥迪A4L 2020款 40 TFSI 豪华型";
    /**
     * Read once when the class loads; the picked years and car ages below are given relative to
     * it.
     */
    private static final int THIS_YEAR = Calendar.getInstance().get(Calendar.YEAR);
    /**
     * Uses the same yyyy-MM-dd form that the maintenance records page is expected to show for a
     * default-picked date.
     */
    private static final String TODAY = new SimpleDateFormat("yyyy-MM-dd").format(Calendar.getInstance().getTime());

    /**
     * Throws ClassCastException if the id is not a TextView.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Taps the car row of a form and goes brand, series and model, taking the first of each. */
    private static void chooseCar(Activity form) throws Exception {
        // All three booking forms are expected to use this same car-row id.
        form.findViewById(R.id.tv_choosecar_carevaluate_activity).performClick();
        // The intent is kept because receiveResult at the end must be given the same request
        // intent.
        Intent toBrand = shadowOf(form).getNextStartedActivityForResult().intent;
        ChooseCarBrandActivity brands = start(ChooseCarBrandActivity.class, toBrand);
        settle();
        tapRow((RecyclerView) brands.findViewById(R.id.recyclerView_choose_carbrand_activity), 0);
        Intent toSeries = shadowOf(brands).getNextStartedActivityForResult().intent;
        ChooseCarSeriesActivity series = start(ChooseCarSeriesActivity.class, toSeries);
        settle();
        // Brands are tapped at position 0 but series and models at position 1; MODEL is the name
        // this path reaches.
        tapRow((RecyclerView) series.findViewById(R.id.recyclerView_choose_carseries_activity), 1);
        Intent toModel = shadowOf(series).getNextStartedActivityForResult().intent;
        ChooseCarTypeActivity models = start(ChooseCarTypeActivity.class, toModel);
        settle();
        tapRow((RecyclerView) models.findViewById(R.id.recyclerView_choose_cartype_activity), 1);
        // Tapping a model both finishes the model list and leaves a result intent, which is read
        // below.
        assertTrue(models.isFinishing());
        // The model goes back up the chain: series, brand, then the form.
        shadowOf(series).receiveResult(toModel, Activity.RESULT_OK, shadowOf(models).getResultIntent());
        // Order matters: each level sets its own result only after receiving the one below, so
        // series must be fed before brands reads from it.
        shadowOf(brands).receiveResult(toSeries, Activity.RESULT_OK, shadowOf(series).getResultIntent());
        assertTrue(brands.isFinishing() && series.isFinishing());
        // receiveResult finds the request code from toBrand, so it must be the intent the form
        // itself started.
        shadowOf(form).receiveResult(toBrand, Activity.RESULT_OK, shadowOf(brands).getResultIntent());
        assertEquals(MODEL, text(form, R.id.tv_choosecar_carevaluate_activity));
    }

    private static void search(EditText box, String text) throws Exception {
        box.setText(text);
        // onEditorAction with IME_ACTION_SEARCH runs the box's editor-action listener, as pressing
        // the keyboard's search key would.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle();
    }

    private static String estimateShown(Activity form) throws Exception {
        // Calls settle first so the dialog fragment has been added; a missing dialog surfaces as a
        // NullPointerException.
        settle();
        DialogFragment dialog = (DialogFragment) form.getFragmentManager().findFragmentByTag("CarEvaluateSuccessDialog");
        return ((TextView) dialog.getDialog().findViewById(R.id.tv_money)).getText().toString();
    }

    @Test
    public void valuationTakesCityModelAndDateAndShowsTheEstimate() throws Exception {
        CarEvaluateActivity form = Robolectric.setupActivity(CarEvaluateActivity.class);
        // Submitting with nothing filled checks the required fields one at a time: city, then
        // model, then registration date.
        form.findViewById(R.id.btn_nowevaluate_carevaluate_activity).performClick();
        assertEquals("请选择所在城市", toast());
        form.findViewById(R.id.tv_choosecity_carevaluate_activity).performClick();
        Intent toCity = shadowOf(form).getNextStartedActivityForResult().intent;
        ChooseCityActivity cities = start(ChooseCityActivity.class, toCity);
        settle();
        // Row 0 is the first city alphabetically, 安庆.
        tapRow((RecyclerView) cities.findViewById(R.id.recyclerView_choosecity_activity), 0);
        shadowOf(form).receiveResult(toCity, Activity.RESULT_OK, shadowOf(cities).getResultIntent());
        assertEquals("安庆", text(form, R.id.tv_choosecity_carevaluate_activity));
        form.findViewById(R.id.btn_nowevaluate_carevaluate_activity).performClick();
        assertEquals("请选择车型", toast());
        chooseCar(form);
        form.findViewById(R.id.btn_nowevaluate_carevaluate_activity).performClick();
        assertEquals("请选择车辆登记日期", toast());
        // Picking last year is expected to make the car one year old, matching the 1 passed to
        // LoanRoutes.estimate.
        pick(form, R.id.tv_choosedate_carevaluate_activity, String.valueOf(THIS_YEAR - 1));
        form.findViewById(R.id.btn_nowevaluate_carevaluate_activity).performClick();
        assertEquals(String.format("%.2f万元", LoanRoutes.estimate(34.28, 1)), estimateShown(form));
        // A car over 15 years old gets no estimate: the failure dialog, whose back closes the form.
        ((TextView) form.findViewById(R.id.tv_choosedate_carevaluate_activity)).setText((THIS_YEAR - 20) + "-01-01");
        form.findViewById(R.id.btn_nowevaluate_carevaluate_activity).performClick();
        // settle lets the failure dialog be added before it is looked up by tag.
        settle();
        ((DialogFragment) form.getFragmentManager().findFragmentByTag("CarEvaluateFailedDialog")).getDialog().findViewById(R.id.tv_back).performClick();
        assertTrue(form.isFinishing());
    }

    @Test
    public void choosersSearchAndTheNotFoundRowIsNoChoice() throws Exception {
        ChooseCityActivity cities = Robolectric.setupActivity(ChooseCityActivity.class);
        settle();
        EditText city = cities.findViewById(R.id.edt_inputcity_choosecity_activity);
        RecyclerView cityResults = cities.findViewById(R.id.resultdata_recyclerView);
        // A search with no match still leaves a row at position 0, and tapping it must not close
        // the chooser.
        search(city, "火星");
        tapRow(cityResults, 0);
        assertFalse(cities.isFinishing());
        // 北 matches 北京 first, and tapping it finishes the chooser with the city bean under the
        // extra city.
        search(city, "北");
        tapRow(cityResults, 0);
        assertTrue(cities.isFinishing());
        assertEquals("北京", ((com.calvevia.lib_car_calculator.bean.CityListEntity.ResultBean.CityListBean.AssembleCityListBean)
                shadowOf(cities).getResultIntent().getSerializableExtra("city")).getCityName());

        ChooseCarBrandActivity brands = Robolectric.setupActivity(ChooseCarBrandActivity.class);
        settle();
        EditText brand = brands.findViewById(R.id.edt_choose_carbrand_activity);
        RecyclerView brandResults = brands.findViewById(R.id.resultdata_recyclerView);
        search(brand, "火星");
        // For brands, the no-match row shows a message text instead of a brand.
        assertEquals("没有找到相关品牌", ((TextView) brandResults.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.name_carbrand)).getText().toString());
        tapRow(brandResults, 0);
        // Tapping that message row starts no series chooser.
        assertNull(shadowOf(brands).getNextStartedActivityForResult());
        search(brand, "宝马");
        tapRow(brandResults, 0);
        // A real match passes its id on to the series chooser as brandId.
        assertEquals("B02", shadowOf(brands).getNextStartedActivityForResult().intent.getStringExtra("brandId"));
    }

    /** Touches a letter on the chooser's letter bar; gives the list position scrolled to. */
    private static int touchLetter(Activity chooser, int list, int bar, String letter) {
        // A one-element array lets the anonymous layout manager write back the position; -1 means
        // no scroll happened.
        int[] scrolled = {-1};
        RecyclerView rows = chooser.findViewById(list);
        // The recording layout manager replaces the activity's own for the rest of this chooser's
        // life.
        rows.setLayoutManager(new LinearLayoutManager(chooser) {
            @Override
            public void scrollToPosition(int position) {
                scrolled[0] = position;
                super.scrollToPosition(position);
            }
        });
        View letters = chooser.findViewById(bar);
        // Aims at the middle of the letter's slot on a bar split into 27 equal slots with A in
        // slot 0: D, at index 3, sits at 3.5/27 of the height.
        float y = ("ABCDEFGHIJKLMNOPQRSTUVWXYZ".indexOf(letter) + 0.5f) * letters.getHeight() / 27;
        // Only ACTION_DOWN is sent, at x = 5 px; MotionEvent.obtain takes the down time, event
        // time, action, x, y and meta state.
        letters.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, y, 0));
        return scrolled[0];
    }

    @Test
    public void letterBarScrollsToTheFirstRowOfTheLetter() throws Exception {
        ChooseCarBrandActivity brands = Robolectric.setupActivity(ChooseCarBrandActivity.class);
        settle();
        // 奥迪 (A), 宝马 and 比亚迪 (B), 大众 (D), 丰田 (F).
        assertEquals(3, touchLetter(brands, R.id.recyclerView_choose_carbrand_activity, R.id.letterListView_choose_carbrand_activity, "D"));
        ChooseCityActivity cities = Robolectric.setupActivity(ChooseCityActivity.class);
        settle();
        // 安庆 (A), 北京 (B), 成都 and 重庆 (C), ...
        assertEquals(2, touchLetter(cities, R.id.recyclerView_choosecity_activity, R.id.letterListView_choosecity_activity, "C"));
    }

    @Test
    public void repairBookingNeedsCarAndDateAndShowsOnTheRecordsPage() throws Exception {
        // The controller is kept so the form's lifecycle can be driven by hand below.
        ActivityController<MaintenanceReservationActivity> controller = Robolectric.buildActivity(MaintenanceReservationActivity.class).setup();
        MaintenanceReservationActivity form = controller.get();
        form.findViewById(R.id.person_tj_btn_lib).performClick();
        // The name is the first field checked.
        assertEquals("请输入姓名", toast());
        ((EditText) form.findViewById(R.id.person_name_sr_lib)).setText("张三");
        ((EditText) form.findViewById(R.id.person_tell_sr_lib)).setText("13800000005");
        ((EditText) form.findViewById(R.id.person_cord_tv_lib)).setText("110101199001011234");
        ((EditText) form.findViewById(R.id.vehicle_pai_tv_lib)).setText("京A12345");
        // The colour is picked through the row with this id, and 白色 is expected back on the
        // records page.
        pick(form, R.id.person_industry_type_rl_lib, "白色");
        form.findViewById(R.id.person_tj_btn_lib).performClick();
        // With the text fields and the colour filled, the model is the next required field.
        assertEquals("请选择车型", toast());
        chooseCar(form);
        form.findViewById(R.id.person_tj_btn_lib).performClick();
        // The date page is started with a plain startActivity, not for a result.
        Intent next = shadowOf(form).getNextStartedActivity();
        assertEquals(MaintenanceReservationDateActivity.class.getName(), next.getComponent().getClassName());
        // The date page covers the form before the estimate comes back; the estimate waits on the form.
        controller.pause().stop().saveInstanceState(new Bundle());
        settle();
        controller.start().resume();
        // The estimate counts the car's age from its model year (2020款).
        assertEquals(String.format("%.2f万元", LoanRoutes.estimate(34.28, THIS_YEAR - 2020)), estimateShown(form));

        // The date page is started with the form's own intent, so whatever the form put in it
        // reaches the page.
        MaintenanceReservationDateActivity date = start(MaintenanceReservationDateActivity.class, next);
        date.findViewById(R.id.person_tj_btn_yx_lib).performClick();
        assertEquals("请选择预约时间", toast());
        // The picker offers the dates from 1970-01-01 up to today.
        pick(date, R.id.person_industry_date_rl_lib, String.valueOf(THIS_YEAR - 1));
        // The date text is kept so the records page can be checked against the same value.
        String day = text(date, R.id.person_industry_date_tv_lib);
        assertEquals(String.valueOf(THIS_YEAR - 1), day.substring(0, 4));
        ((EditText) date.findViewById(R.id.vehicle_gl_tv_lib)).setText("12000");
        date.findViewById(R.id.person_tj_btn_yx_lib).performClick();
        // Mileage alone is not enough; a repair item must also be chosen.
        assertEquals("请选择维修项目", toast());
        // Row 1 of the item list is 大灯, as the records page shows.
        tapRow((RecyclerView) date.findViewById(R.id.recyclerView_qx_lib), 1);
        date.findViewById(R.id.person_tj_btn_yx_lib).performClick();
        MaintenanceReservationSuccActivity done = start(MaintenanceReservationSuccActivity.class, shadowOf(date).getNextStartedActivity());
        // Submitting opens the success page and finishes the date page.
        assertTrue(date.isFinishing());
        done.findViewById(R.id.person_back_btn_lib).performClick();
        // The success page's back button opens the main tab screen.
        assertEquals(MainTabFragActivity.class.getName(), shadowOf(done).getNextStartedActivity().getComponent().getClassName());

        // A freshly created records page still shows the booking, so the booking was stored
        // outside the booking activities.
        ActivityCarMineText record = Robolectric.setupActivity(ActivityCarMineText.class);
        assertEquals("姓名：张三", text(record, R.id.car_mine_person));
        assertEquals("车辆类型：" + MODEL, text(record, R.id.car_mine_name_car_type));
        assertEquals("车辆颜色：白色", text(record, R.id.car_mine_name_car));
        assertEquals("预约时间：" + day, text(record, R.id.car_mine_car_date));
        assertEquals("维修项目：大灯", text(record, R.id.car_mine_car_project));
    }

    @Test
    public void maintenanceBookingIsStoredAndShownOnTheRecordsPage() throws Exception {
        CarMaintenanceActivity form = Robolectric.setupActivity(CarMaintenanceActivity.class);
        RecyclerView items = form.findViewById(R.id.recyclerView_qx_lib);
        // Idling runs posted work so the item adapter is filled before it is read.
        ShadowLooper.idleMainLooper();
        Set<String> titles = new HashSet<>();
        RecyclerView.Adapter adapter = items.getAdapter();
        // Binds every position into a fresh holder of view type 0, whose root is expected to be a
        // TextView, and collects the titles.
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder row = adapter.createViewHolder(items, 0);
            adapter.bindViewHolder(row, i);
            titles.add(((TextView) row.itemView).getText().toString());
        }
        // Equal sizes mean no title appears twice in the item list.
        assertEquals(adapter.getItemCount(), titles.size());
        form.findViewById(R.id.person_tj_btn_yx_lib).performClick();
        assertEquals("请选择保养时间", toast());
        // With no value given, the picked date is expected to be today, per TODAY below.
        pick(form, R.id.person_industry_date_rl_lib);
        ((EditText) form.findViewById(R.id.vehicle_gl_tv_lib)).setText("2");
        tapRow(items, 0);
        form.findViewById(R.id.person_tj_btn_yx_lib).performClick();
        // Here the car is checked after the date, mileage and item, unlike the repair form, which
        // asks for the model before its date page.
        assertEquals("请选择车辆", toast());
        chooseCar(form);
        form.findViewById(R.id.person_tj_btn_yx_lib).performClick();
        // This form goes straight to the success page, with no separate date page.
        assertEquals(MaintenanceReservationSuccActivity.class.getName(), shadowOf(form).getNextStartedActivity().getComponent().getClassName());

        BaoYangMineActivity record = Robolectric.setupActivity(BaoYangMineActivity.class);
        assertEquals("车辆信息：" + MODEL, text(record, R.id.car_mine_person));
        assertEquals("保养时间：" + TODAY, text(record, R.id.car_mine_tell));
        // The mileage is shown as typed, in units of 万.
        assertEquals("保养里程（万）：2", text(record, R.id.car_mine_shefn));
        assertEquals("保养项目：机油", text(record, R.id.car_mine_name_car_type));
    }
}
