package com.calvevia.main.home;

import static com.calvevia.main.StartTest.waitForRequests;
import static com.calvevia.main.find.FindTest.await;
import static com.calvevia.main.find.FindTest.drag;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.DialogFragment;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.calvevia.api.ApiService;
import com.calvevia.api.BMHttpRequest;
import com.calvevia.carloan.R;
import com.calvevia.main.MainTabActivity;
import com.calvevia.lib_car_calculator.bean.CarModelEntity;
import com.calvevia.lib_car_calculator.bean.CityListEntity;
import com.calvevia.main.home.view.impl.ApplyExamineActivity;
import com.calvevia.main.home.view.impl.ApplyExamineDetailActivity;
import com.calvevia.main.home.view.impl.CarEvaluateActivity;
import com.calvevia.main.home.view.impl.ChooseCarBrandActivity;
import com.calvevia.main.home.view.impl.ChooseCarSeriesActivity;
import com.calvevia.main.home.view.impl.ChooseCarTypeActivity;
import com.calvevia.main.home.view.impl.ChooseCityActivity;
import com.calvevia.main.home.view.impl.ExamineRiskActivity;
import com.calvevia.main.home.view.impl.ExamineRiskFailActivity;
import com.calvevia.main.home.view.impl.ExamineRiskSuccessActivity;
import com.calvevia.main.home.view.impl.ExamineTabActivity;
import com.calvevia.main.home.view.impl.ImmediateApplyActivity;
import com.calvevia.main.home.view.impl.ModifyPersonActivity;
import com.calvevia.main.home.view.impl.ModifyVehicleActivity;
import com.calvevia.main.home.view.impl.ProductSelectionActivity;
import com.calvevia.main.home.view.impl.VehicleCodeActivity;
import com.calvevia.main.order.view.impl.MyInformationActivity;
import com.calvevia.utils.ConfigUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import stubserver.LoanRoutes;
import stubserver.StubServer;

/** Car valuation, the application hub, risk check, products, confirmation and progress (issues 8-10). */
@RunWith(RobolectricTestRunner.class)
public class LoanJobsTest {
    private static final int YEAR = Calendar.getInstance().get(Calendar.YEAR);
    private static StubServer server;
    private static int users;
    private Application app;
    private Map<String, Object> user;

    @Before
    public void login() throws Exception {
        if (server == null) {
            server = StubServer.startForApp();
        }
        app = RuntimeEnvironment.getApplication();
        String phone = "1370000" + (1000 + users++);
        user = new ConcurrentHashMap<>();
        server.users.put(phone, user);
        ConfigUtils.setLoggedIn(app, true);
        ConfigUtils.setUserToken(app, server.issueToken(phone));
    }

    /** An applicant born in 1990 whose 2019 朗逸 (guide price 12.69万) was registered three years ago. */
    private void applicant() {
        Map<String, Object> detail = new HashMap<>();
        detail.put("idCardName", "王五");
        detail.put("idCardNo", "110105199003070011");
        detail.put("city", "上海");
        detail.put("incomeSource", "工资收入");
        user.put("tUserDetail", detail);
        Map<String, Object> car = new HashMap<>();
        car.put("modelId", "M0412");
        car.put("modelName", "朗逸 2019款 1.5L 自动风尚版");
        car.put("guidingPrice", "12.69");
        car.put("registerDate", (YEAR - 3) + "-05-01");
        car.put("carNo", "沪A12345");
        user.put("tUserCar", car);
    }

    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Rows that drop taps within a second of the last one. */
    private static void clickRow(Activity activity, int id) throws Exception {
        Thread.sleep(1001);
        click(activity, id);
    }

    /** Taps the view showing this text (a list row, a picker's option or its 确定). */
    private static void clickText(View root, String text) {
        View view = find(root, text);
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    private static Intent next(Activity activity) throws Exception {
        Intent[] next = new Intent[1];
        await(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    private static void assertOpens(Class<?> screen, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
    }

    private static int rows(Activity activity, int id) {
        return ((RecyclerView) activity.findViewById(id)).getAdapter().getItemCount();
    }

    private static CarModelEntity.ResultBean.ModelListBean.AssembleModelListBean lavida() {
        CarModelEntity.ResultBean.ModelListBean.AssembleModelListBean model = new CarModelEntity.ResultBean.ModelListBean.AssembleModelListBean();
        model.setModelId("M0412");
        model.setModelName("朗逸 2019款 1.5L 自动风尚版");
        model.setModelYear("2019款");
        model.setModelPrice("12.69");
        return model;
    }

    @Test
    public void valuationLocatesTheCityAndShowsTheEstimateOfTheModelAndAge() throws Exception {
        CarEvaluateActivity unlocated = start(CarEvaluateActivity.class, new Intent());
        click(unlocated, R.id.btn_nowevaluate_carevaluate_activity);
        assertEquals("请选择所在城市", ShadowToast.getTextOfLatestToast());

        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        start(CarEvaluateActivity.class, new Intent()); // no fix yet: the city stays to be chosen
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(31.2);
        here.setLongitude(121.5);
        shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        CarEvaluateActivity evaluate = start(CarEvaluateActivity.class, new Intent());
        await(() -> "上海".equals(text(evaluate, R.id.tv_choosecity_carevaluate_activity)));
        click(evaluate, R.id.btn_nowevaluate_carevaluate_activity);
        assertEquals("请选择车型", ShadowToast.getTextOfLatestToast());

        click(evaluate, R.id.tv_choosecar_carevaluate_activity);
        ShadowActivity.IntentForResult choose = shadowOf(evaluate).getNextStartedActivityForResult();
        assertOpens(ChooseCarBrandActivity.class, choose.intent);
        shadowOf(evaluate).receiveResult(choose.intent, Activity.RESULT_OK, new Intent().putExtra("model", lavida()));
        type(evaluate, R.id.tv_choosedate_carevaluate_activity, (YEAR - 4) + "-08-01");
        click(evaluate, R.id.btn_nowevaluate_carevaluate_activity);
        await(() -> evaluate.getFragmentManager().findFragmentByTag("CarEvaluateSuccessDialog") != null);
        DialogFragment success = (DialogFragment) evaluate.getFragmentManager().findFragmentByTag("CarEvaluateSuccessDialog");
        ShadowLooper.idleMainLooper();
        assertEquals(String.format("%.2f万元", LoanRoutes.estimate(12.69, 4)),
                ((TextView) success.getDialog().findViewById(R.id.tv_money)).getText().toString());
        success.getDialog().findViewById(R.id.btn_apply).performClick();
        assertOpens(ImmediateApplyActivity.class, next(evaluate));
        assertTrue(evaluate.isFinishing());
    }

    @Test
    public void valuationStopsLocationUpdatesWhenClosed() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        ActivityController<CarEvaluateActivity> evaluate = Robolectric.buildActivity(CarEvaluateActivity.class, new Intent()).setup();
        assertEquals(1, shadowOf(locations).getLocationUpdateListeners().size());
        evaluate.destroy();
        assertTrue(shadowOf(locations).getLocationUpdateListeners().isEmpty());
    }

    @Test
    public void cityIsSearchedByNameAndTheNotFoundRowIsNoCity() throws Exception {
        ChooseCityActivity choose = start(ChooseCityActivity.class, new Intent());
        await(() -> rows(choose, R.id.recyclerView_choosecity_activity) == 12);
        EditText search = choose.findViewById(R.id.edt_inputcity_choosecity_activity);
        search.setText("火星");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        await(() -> find(choose.findViewById(R.id.resultdata_recyclerView), "没有找到相关城市") != null);
        clickText(choose.findViewById(R.id.resultdata_recyclerView), "没有找到相关城市");
        assertFalse(choose.isFinishing());

        search.setText("州");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        await(() -> find(choose.findViewById(R.id.resultdata_recyclerView), "杭州") != null);
        assertEquals(2, rows(choose, R.id.resultdata_recyclerView));
        clickText(choose.findViewById(R.id.resultdata_recyclerView), "杭州");
        assertTrue(choose.isFinishing());
        Intent result = shadowOf(choose).getResultIntent();
        assertEquals("杭州", ((CityListEntity.ResultBean.CityListBean.AssembleCityListBean) result.getSerializableExtra("city")).getCityName());
    }

    @Test
    public void modelIsChosenThroughBrandSeriesAndTypeAndGoesBack() throws Exception {
        ChooseCarBrandActivity brands = start(ChooseCarBrandActivity.class, new Intent());
        await(() -> find(brands.findViewById(R.id.recyclerView_choose_carbrand_activity), "大众") != null);
        clickText(brands.findViewById(R.id.recyclerView_choose_carbrand_activity), "大众");
        ShadowActivity.IntentForResult toSeries = shadowOf(brands).getNextStartedActivityForResult();
        ChooseCarSeriesActivity series = start(ChooseCarSeriesActivity.class, toSeries.intent);
        await(() -> find(series.findViewById(R.id.recyclerView_choose_carseries_activity), "朗逸") != null);
        clickText(series.findViewById(R.id.recyclerView_choose_carseries_activity), "朗逸");
        ShadowActivity.IntentForResult toType = shadowOf(series).getNextStartedActivityForResult();
        ChooseCarTypeActivity types = start(ChooseCarTypeActivity.class, toType.intent);
        await(() -> find(types.findViewById(R.id.recyclerView_choose_cartype_activity), "朗逸 2018款 1.5L 自动舒适版") != null);
        clickText(types.findViewById(R.id.recyclerView_choose_cartype_activity), "朗逸 2018款 1.5L 自动舒适版");

        Intent model = shadowOf(types).getResultIntent();
        shadowOf(series).receiveResult(toType.intent, Activity.RESULT_OK, model);
        shadowOf(brands).receiveResult(toSeries.intent, Activity.RESULT_OK, shadowOf(series).getResultIntent());
        assertTrue(series.isFinishing() && brands.isFinishing());
        CarModelEntity.ResultBean.ModelListBean.AssembleModelListBean chosen =
                (CarModelEntity.ResultBean.ModelListBean.AssembleModelListBean) shadowOf(brands).getResultIntent().getSerializableExtra("model");
        assertEquals("M0411", chosen.getModelId());
        assertEquals("11.99", chosen.getModelPrice());
    }

    @Test
    public void sidebarLettersPointAtTheFirstRowOfTheirLetter() throws Exception {
        ChooseCarBrandActivity brands = start(ChooseCarBrandActivity.class, new Intent());
        await(() -> rows(brands, R.id.recyclerView_choose_carbrand_activity) == 5);
        Map<String, Integer> brandRows = ReflectionHelpers.getField(brands, "letterPositions");
        assertEquals(3, (int) brandRows.get("D")); // 奥迪, 宝马, 比亚迪, 大众
        ChooseCityActivity cities = start(ChooseCityActivity.class, new Intent());
        await(() -> rows(cities, R.id.recyclerView_choosecity_activity) == 12);
        Map<String, Integer> cityRows = ReflectionHelpers.getField(cities, "letterPositions");
        assertEquals(4, (int) cityRows.get("G")); // 安庆, 北京, 成都, 重庆, 广州
    }

    @Test
    public void seriesWithoutAResultAndAFailedModelListKeepTheirScreens() throws Exception {
        Map<String, StubServer.Route> routes = ReflectionHelpers.getField(server, "routes");
        StubServer.Route series = routes.get("/user/carEvaluateSeries");
        server.route("/user/carEvaluateSeries", req -> "B00".equals(req.param("modelId")) ? null : series.handle(req));
        ChooseCarSeriesActivity none = start(ChooseCarSeriesActivity.class, new Intent().putExtra("brandId", "B00"));
        waitForRequests();
        assertEquals(0, rows(none, R.id.recyclerView_choose_carseries_activity));

        String api = ReflectionHelpers.getField(ApiService.getInstance(), "baseUrl");
        ReflectionHelpers.setField(ApiService.getInstance(), "baseUrl", "http://127.0.0.1:9");
        start(ChooseCarTypeActivity.class, new Intent().putExtra("seriesId", "S041"));
        ReflectionHelpers.setField(ApiService.getInstance(), "baseUrl", api);
        await(() -> "请检查网络".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void hubSendsOnByTheUsersDataRiskAndOrders() throws Exception {
        ExamineTabActivity empty = start(ExamineTabActivity.class, new Intent());
        await(() -> "未填写".equals(text(empty, R.id.modify_person_tv)));
        click(empty, R.id.examine_btn);
        assertEquals("请完善个人信息", ShadowToast.getTextOfLatestToast());

        applicant();
        ExamineTabActivity hub = start(ExamineTabActivity.class, new Intent());
        await(() -> "已完成".equals(text(hub, R.id.modify_vehicle_tv)));
        waitForRequests();
        click(hub, R.id.examine_btn);
        Intent risk = next(hub);
        assertOpens(ExamineRiskActivity.class, risk);
        assertEquals("false", risk.getStringExtra("che300FlagType"));

        user.put("riskFlag", true);
        ExamineTabActivity riskDone = start(ExamineTabActivity.class, new Intent());
        await(() -> "已完成".equals(text(riskDone, R.id.modify_vehicle_tv)));
        waitForRequests();
        click(riskDone, R.id.examine_btn);
        assertOpens(ProductSelectionActivity.class, next(riskDone));
        assertEquals(true, user.get("che300Flag"));

        Map<String, Object> pending = new HashMap<>();
        pending.put("carNo", "沪A12345");
        pending.put("orderStatus", "112002");
        server.orders.add(pending);
        ExamineTabActivity taken = start(ExamineTabActivity.class, new Intent());
        await(() -> "已完成".equals(text(taken, R.id.modify_vehicle_tv)));
        waitForRequests();
        click(taken, R.id.examine_btn);
        server.orders.remove(pending);
        assertEquals("该车辆已有订单，请修改行驶证信息", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.hint_tv)).getText().toString());
    }

    @Test
    public void personalInfoIsSubmittedAndShownAgain() throws Exception {
        applicant();
        user.remove("tUserCar");
        ((Map<?, ?>) user.get("tUserDetail")).remove("incomeSource");
        ModifyPersonActivity person = start(ModifyPersonActivity.class, new Intent());
        clickRow(person, R.id.person_profession_rl);
        await(() -> find(person.getWindow().getDecorView(), "公司职员") != null);
        clickText(person.getWindow().getDecorView(), "确定");
        clickRow(person, R.id.person_education_rl);
        clickText(person.getWindow().getDecorView(), "确定");
        type(person, R.id.home_city_tv, "上海");
        type(person, R.id.person_housing_tv, "租赁");
        type(person, R.id.person_industry_type_tv, "金融业");
        click(person, R.id.person_yh_tv);
        click(person, R.id.person_tj_btn);
        assertEquals("请完善收入来源", ShadowToast.getTextOfLatestToast());

        type(person, R.id.person_income_tv, "经营收入");
        click(person, R.id.person_tj_btn);
        assertOpens(ExamineTabActivity.class, next(person));
        Map<?, ?> detail = (Map<?, ?>) user.get("tUserDetail");
        assertEquals("公司职员", detail.get("professionStyle"));
        assertEquals("高中/中专及以下", detail.get("maxAgree"));
        assertEquals(1, detail.get("marriageStatus"));
        assertEquals("110105199003070011", detail.get("idCardNo"));

        ModifyPersonActivity again = start(ModifyPersonActivity.class, new Intent());
        await(() -> "经营收入".equals(text(again, R.id.person_income_tv)));
        assertEquals("上海", text(again, R.id.home_city_tv));
        assertEquals("公司职员", text(again, R.id.person_profession_tv));
    }

    @Test
    public void personalInfoWithoutACityIsNotLeftLoadingWhenNoFixIsThere() throws Exception {
        applicant();
        ((Map<?, ?>) user.get("tUserDetail")).remove("city");
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        ModifyPersonActivity person = start(ModifyPersonActivity.class, new Intent());
        await(() -> "工资收入".equals(text(person, R.id.person_income_tv)));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void vehicleInfoRefusesABadPlateAndSubmitsPlainValues() throws Exception {
        ModifyVehicleActivity vehicle = start(ModifyVehicleActivity.class, new Intent());
        clickRow(vehicle, R.id.vehicle_xx_bnt_ll);
        Intent choose = next(vehicle); // taken off, so the submit's screen is the next one
        assertOpens(ChooseCarBrandActivity.class, choose);
        shadowOf(vehicle).receiveResult(choose, Activity.RESULT_OK, new Intent().putExtra("model", lavida()));
        assertEquals("12.69万", text(vehicle, R.id.carinfo_cardview_carprice));
        assertEquals("-", text(vehicle, R.id.carinfo_cardview_cartype));
        type(vehicle, R.id.vehicle_color_tv, "白色");
        type(vehicle, R.id.vehicle_sum_tv, "30000");
        clickRow(vehicle, R.id.vehicle_gtype_rl);
        clickText(vehicle.getWindow().getDecorView(), "按揭购买还款中");
        clickText(vehicle.getWindow().getDecorView(), "确定");
        assertEquals(View.VISIBLE, vehicle.findViewById(R.id.vehicle_gtype_date_rl).getVisibility());
        clickRow(vehicle, R.id.vehicle_gtype_date_rl);
        clickText(vehicle.getWindow().getDecorView(), "确定");
        assertEquals("1期", text(vehicle, R.id.vehicle_gtype_date_tv));
        clickRow(vehicle, R.id.vehicle_gtype_rl);
        clickText(vehicle.getWindow().getDecorView(), "全款购买");
        clickText(vehicle.getWindow().getDecorView(), "确定");
        assertEquals(View.GONE, vehicle.findViewById(R.id.vehicle_gtype_date_rl).getVisibility());
        type(vehicle, R.id.vehicle_register_date_tv, (YEAR - 3) + "-05-01");
        type(vehicle, R.id.vehicle_pai_tv, "沪AI2345");
        click(vehicle, R.id.vehicle_tj_btn);
        assertEquals("车牌号格式有误", ShadowToast.getTextOfLatestToast());

        type(vehicle, R.id.vehicle_pai_tv, "沪A12345");
        click(vehicle, R.id.vehicle_tj_btn);
        assertOpens(ExamineTabActivity.class, next(vehicle));
        Map<?, ?> car = (Map<?, ?>) user.get("tUserCar");
        assertEquals("12.69", car.get("guidingPrice"));
        assertEquals("", car.get("carType"));
        assertEquals("", car.get("plusTerm"));
        assertEquals("全款购买", car.get("buyStyle"));

        ModifyVehicleActivity again = start(ModifyVehicleActivity.class, new Intent());
        await(() -> "沪A12345".equals(text(again, R.id.vehicle_pai_tv)));
        assertEquals("12.69万", text(again, R.id.carinfo_cardview_carprice));
    }

    @Test
    public void licencePhotoIsReadIntoTheVehicleForm() throws Exception {
        applicant();
        ModifyVehicleActivity form = start(ModifyVehicleActivity.class, new Intent());
        waitForRequests(); // the form's own load answers first
        type(form, R.id.vehicle_pai_tv, "");
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        VehicleCodeActivity licence = start(VehicleCodeActivity.class, new Intent());
        click(licence, R.id.xingshi_img_click3);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_item_1).performClick();
        ShadowActivity shadow = shadowOf(licence);
        Intent camera = shadow.getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        shadow.receiveResult(camera, Activity.RESULT_OK, null);
        Intent crop = shadow.getNextStartedActivityForResult().intent;
        Bitmap photo = Bitmap.createBitmap(480, 480, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(new File(((Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()))) {
            photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadow.receiveResult(crop, Activity.RESULT_OK, null);
        assertFalse(licence.findViewById(R.id.vehicle_tj_btn).isEnabled()); // until Luban's photo is there
        await(() -> ReflectionHelpers.getField(licence, "uploadFile") != null); // Luban's compressed photo
        click(licence, R.id.vehicle_tj_btn);
        await(licence::isFinishing);
        assertEquals("沪A12345", text(form, R.id.vehicle_pai_tv));
        assertEquals((YEAR - 3) + "-05-01", text(form, R.id.vehicle_register_date_tv));
    }

    @Test
    public void storedLicencePhotoCanBeSentOnceDownloaded() throws Exception {
        CountDownLatch held = new CountDownLatch(1);
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        server.route("/held-licence.jpg", req -> {
            held.await();
            return new StubServer.Raw("image/jpeg", jpeg.toByteArray());
        });
        VehicleCodeActivity licence = start(VehicleCodeActivity.class, new Intent().putExtra("licenseImage", server.url() + "/held-licence.jpg"));
        boolean early = licence.findViewById(R.id.vehicle_tj_btn).isEnabled();
        held.countDown();
        assertFalse(early);
        await(() -> licence.findViewById(R.id.vehicle_tj_btn).isEnabled());
        click(licence, R.id.vehicle_tj_btn);
        await(licence::isFinishing);
    }

    @Test
    public void riskRulePassesToProductsRefusesOldApplicantsAndRetries() throws Exception {
        applicant();
        String riskUrl = BMHttpRequest.riskUrl;
        BMHttpRequest.riskUrl = "http://127.0.0.1:9";
        ExamineRiskActivity offline = start(ExamineRiskActivity.class, new Intent().putExtra("che300FlagType", "false"));
        BMHttpRequest.riskUrl = riskUrl;
        await(() -> offline.findViewById(R.id.fail_rl).getVisibility() == View.VISIBLE);
        click(offline, R.id.examine_btn_fail);
        assertOpens(ExamineRiskSuccessActivity.class, next(offline));
        assertEquals(true, user.get("riskFlag"));
        assertEquals(true, user.get("che300Flag"));

        ExamineRiskSuccessActivity success = start(ExamineRiskSuccessActivity.class, new Intent());
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertOpens(ProductSelectionActivity.class, next(success));

        ((Map<String, Object>) user.get("tUserDetail")).put("idCardNo", "110105195003070011");
        ExamineRiskActivity refused = start(ExamineRiskActivity.class, new Intent().putExtra("che300FlagType", "true"));
        assertOpens(ExamineRiskFailActivity.class, next(refused));
        server.route("/user/getRiskAdvert", req -> {
            throw new StubServer.Fail("暂无推荐");
        });
        ExamineRiskFailActivity fail = start(ExamineRiskFailActivity.class, new Intent());
        await(() -> "暂无推荐".equals(ShadowToast.getTextOfLatestToast()));
        click(fail, R.id.real_btn_faill);
        assertOpens(MainTabActivity.class, next(fail));
    }

    @Test
    public void riskCheckOffersTheRetryWhenTheCarValuationFails() throws Exception {
        applicant();
        server.route("/user/carEvaluateResult", req -> {
            throw new IllegalStateException("valuation down");
        });
        try {
            ExamineRiskActivity risk = start(ExamineRiskActivity.class, new Intent().putExtra("che300FlagType", "false"));
            await(() -> risk.findViewById(R.id.fail_rl).getVisibility() == View.VISIBLE);
        } finally {
            new LoanRoutes(server);
        }
    }

    @Test
    public void productsFollowTheCreditLineAndNeedAProductAndAmount() throws Exception {
        applicant();
        ProductSelectionActivity select = start(ProductSelectionActivity.class, new Intent());
        await(() -> "6万".equals(text(select, R.id.product_right_sum)));
        assertEquals("1万", text(select, R.id.product_left_sum));
        assertEquals("5", text(select, R.id.sum_et));
        assertEquals(4, rows(select, R.id.recyclerView_qx));
        await(() -> rows(select, R.id.recyclerView_cp) == 3);
        assertFalse(select.findViewById(R.id.product_btn).isEnabled());
        click(select, R.id.product_btn);
        assertEquals("请选择额度和产品", ShadowToast.getTextOfLatestToast());

        clickText(select.findViewById(R.id.recyclerView_cp), "车主贷");
        assertTrue(select.findViewById(R.id.product_btn).isEnabled());
        View fees = ((RecyclerView) select.findViewById(R.id.recyclerView_cp)).getChildAt(0).findViewById(R.id.adapter_money_rl);
        fees.performClick();
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        View charges = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        await(() -> find(charges, "其他费用合计：1300元") != null);
        assertTrue(find(charges, "500元") != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_dialog).performClick();

        type(select, R.id.sum_et, "");
        click(select, R.id.product_btn);
        assertEquals("请选择额度和产品", ShadowToast.getTextOfLatestToast());
        type(select, R.id.sum_et, "5");
        click(select, R.id.product_btn);
        Intent apply = next(select);
        assertOpens(ApplyExamineActivity.class, apply);
        assertEquals("P01", apply.getStringExtra("spProductId"));
        assertEquals("5", apply.getStringExtra("getMoney"));

        ((Map<String, Object>) user.get("tUserCar")).put("guidingPrice", "1.2");
        ProductSelectionActivity none = start(ProductSelectionActivity.class, new Intent());
        await(() -> none.findViewById(R.id.product_selection_two_ll).getVisibility() == View.VISIBLE);
        assertEquals("您的车辆估值不足，暂无可申请的产品", text(none, R.id.product_selection_two_tv));
        click(none, R.id.produc_good_btn);
        assertOpens(ImmediateApplyActivity.class, next(none));
    }

    @Test
    public void productsSaySoWhenTheCreditLineCannotBeLoaded() throws Exception {
        applicant();
        server.route("/user/getUserProductCondition", req -> {
            throw new IllegalStateException("credit line down");
        });
        try {
            start(ProductSelectionActivity.class, new Intent());
            await(() -> "网络连接失败，请检查网络".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            new LoanRoutes(server);
        }
    }

    @Test
    public void confirmationCreatesTheOrderWhoseProgressIsShown() throws Exception {
        applicant();
        start(ApplyExamineActivity.class, new Intent().putExtra("getMoney", "9").putExtra("spProductId", "P01"));
        await(() -> "申请金额超出可申请范围".equals(ShadowToast.getTextOfLatestToast()));

        ApplyExamineActivity confirm = start(ApplyExamineActivity.class, new Intent().putExtra("getMoney", "5").putExtra("spProductId", "P01"));
        await(() -> "王五".equals(text(confirm, R.id.apply_name_tv)));
        assertEquals((YEAR - 3) + "-05-01注册登记", text(confirm, R.id.apply_cdate_tv));
        assertEquals("申请用款：5万", text(confirm, R.id.apply_qxdate_tv));
        click(confirm, R.id.apply_examine_btn);
        Intent progress = next(confirm);
        assertOpens(ApplyExamineDetailActivity.class, progress);
        Map<String, Object> order = server.orders.get(server.orders.size() - 1);
        assertEquals(order.get("id"), progress.getStringExtra("ApplyExamineDetailEntity"));
        assertEquals("车主贷", order.get("productName"));

        order.put("updateFlag", true);
        ApplyExamineDetailActivity detail = start(ApplyExamineDetailActivity.class, progress);
        await(() -> "申请中".equals(text(detail, R.id.text_orderstatus_apply)));
        assertEquals("车主贷", text(detail, R.id.text_applyproduct_apply));
        assertEquals(1, rows(detail, R.id.progress_recylerView_apply));
        click(detail, R.id.myinfo_orderdetail_apply);
        Intent info = next(detail);
        assertOpens(MyInformationActivity.class, info);
        assertEquals("0", info.getStringExtra("isUpdateFlag"));
        server.orders.remove(order); // a refresh that fails ends the pull
        ViewGroup refresh = detail.findViewById(R.id.product_apply_refresh);
        drag(refresh, 400);
        await(() -> "订单不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, refresh.getChildAt(0).getVisibility()); // the refresh spinner
        click(detail, R.id.title_left_back_apply_Img);
        assertOpens(MainTabActivity.class, next(detail));
    }

    @Test
    public void confirmationSubmittedAfterAFailedLoadStillShowsTheProgress() throws Exception {
        applicant();
        ((Map<String, Object>) user.get("tUserCar")).put("guidingPrice", "1.2");
        ApplyExamineActivity confirm = start(ApplyExamineActivity.class, new Intent().putExtra("getMoney", "5").putExtra("spProductId", "P01"));
        await(() -> "申请金额超出可申请范围".equals(ShadowToast.getTextOfLatestToast()));
        ((Map<String, Object>) user.get("tUserCar")).put("guidingPrice", "12.69");
        click(confirm, R.id.apply_examine_btn);
        assertOpens(ApplyExamineDetailActivity.class, next(confirm));
    }
}
