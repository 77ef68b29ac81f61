/*
 * Shows a read-only page of saved reservation details: initViews binds nine TextViews and fills
 * each from one string stored through PreferencesUtils under a key constant declared on
 * MaintenanceReservationActivity or MaintenanceReservationDateActivity. Every field follows the
 * same rule: a fixed Chinese label plus the stored text, or an empty view when nothing usable is
 * stored. Values are read only when initViews runs, so edits saved elsewhere while this page is
 * open show up only after it is rebuilt.
 */
package com.calvevia.lib_car_calculator.main.mine;

import android.text.TextUtils;
import android.widget.TextView;

import com.calvevia.lib_car_calculator.R;
import com.calvevia.lib_car_calculator.main.home.MaintenanceReservationActivity;
import com.calvevia.lib_car_calculator.main.home.MaintenanceReservationDateActivity;
import com.bravivia.vyindai.ui.base.BaseActivity;
import com.bravivia.vyindai.ui.basetwo.VYBaseActivity;
import com.bravivia.vyindai.utils.PreferencesUtils;

public class ActivityCarMineText extends VYBaseActivity {

    /**
     * Each view shows one stored value, and the branches in initViews decide which key lands in
     * which view.
     */
    private TextView car_mine_name_car_type,car_mine_person,car_mine_tell,car_mine_shefn,car_mine_name_car,car_mine_car_color,car_mine_car_date
    ,car_mine_car_sum_s,car_mine_car_project;
    @Override
    protected void onInitAttribute(BaseActivity.BaseAttribute attribute) {
        super.onInitAttribute(attribute);
        attribute.title = "维修记录";
        attribute.layoutId = R.layout.activity_car_mine_text;
    }


    @Override
    protected void initViews() {
        super.initViews();
        // The ids must exist in activity_car_mine_text; a missing one leaves its field null, and
        // its setText below then throws.
        car_mine_name_car_type = (TextView) findViewById(R.id.car_mine_name_car_type);
        car_mine_person = (TextView) findViewById(R.id.car_mine_person);
        car_mine_tell = (TextView) findViewById(R.id.car_mine_tell);
        car_mine_shefn = (TextView) findViewById(R.id.car_mine_shefn);
        car_mine_name_car = (TextView) findViewById(R.id.car_mine_name_car);
        car_mine_car_color = (TextView) findViewById(R.id.car_mine_car_color);
        car_mine_car_date = (TextView) findViewById(R.id.car_mine_car_date);
        car_mine_car_sum_s = (TextView) findViewById(R.id.car_mine_car_sum_s);
        car_mine_car_project = (TextView) findViewById(R.id.car_mine_car_project);

        // TextUtils.isEmpty is true for both null and "", so a missing key and an empty saved
        // value both clear the view instead of showing a bare label. The preference is then read a
        // second time to build the labelled text.
        if(TextUtils.isEmpty(PreferencesUtils.getString(this,MaintenanceReservationActivity.RESERVATION_NAME))){
            car_mine_person.setText("");
        }else {
            car_mine_person.setText("姓名：" + PreferencesUtils.getString(this,MaintenanceReservationActivity.RESERVATION_NAME));
        }

        if(TextUtils.isEmpty(PreferencesUtils.getString(this,MaintenanceReservationActivity.RESERVATION_PHONE))){
            car_mine_tell.setText("");
        }else {
            car_mine_tell.setText("联系方式：" + PreferencesUtils.getString(this, MaintenanceReservationActivity.RESERVATION_PHONE));
        }

        if(TextUtils.isEmpty(PreferencesUtils.getString(this,MaintenanceReservationActivity.RESERVATION_ID_CARD))){
            car_mine_shefn.setText("");
        }else {
            car_mine_shefn.setText("身份证号：" + PreferencesUtils.getString(this,MaintenanceReservationActivity.RESERVATION_ID_CARD));
        }

        if(TextUtils.isEmpty(PreferencesUtils.getString(this,MaintenanceReservationActivity.RESERVATION_CAR_MODEL))){
            car_mine_name_car_type.setText("");
        }else {
            car_mine_name_car_type.setText("车辆类型：" + PreferencesUtils.getString(this,MaintenanceReservationActivity.RESERVATION_CAR_MODEL));
        }

        if(TextUtils.isEmpty(PreferencesUtils.getString(this,MaintenanceReservationActivity.RESERVATION_CAR_COLOR))){
            car_mine_name_car.setText("");
        }else {
            car_mine_name_car.setText("车辆颜色：" + PreferencesUtils.getString(this,MaintenanceReservationActivity.RESERVATION_CAR_COLOR));
        }

        if(TextUtils.isEmpty(PreferencesUtils.getString(this,MaintenanceReservationActivity.RESERVATION_PLATE_NUMBER))){
            car_mine_car_color.setText("");
        }else {
            car_mine_car_color.setText("车牌号：" + PreferencesUtils.getString(this,MaintenanceReservationActivity.RESERVATION_PLATE_NUMBER));
        }

        // The last three values come from keys declared on MaintenanceReservationDateActivity
        // rather than MaintenanceReservationActivity; their labels mark them as appointment time,
        // mileage and repair items.
        if(TextUtils.isEmpty(PreferencesUtils.getString(this,MaintenanceReservationDateActivity.YUEYUESHIJIANQ))){
            car_mine_car_date.setText("");
        }else {
            car_mine_car_date.setText("预约时间：" + PreferencesUtils.getString(this,MaintenanceReservationDateActivity.YUEYUESHIJIANQ));
        }

        if(TextUtils.isEmpty(PreferencesUtils.getString(this,MaintenanceReservationDateActivity.YUEYUESHIJIANW))){
            car_mine_car_sum_s.setText("");
        }else {
            car_mine_car_sum_s.setText("公里数：" + PreferencesUtils.getString(this,MaintenanceReservationDateActivity.YUEYUESHIJIANW));
        }

        if(TextUtils.isEmpty(PreferencesUtils.getString(this,MaintenanceReservationDateActivity.YUEYUESHIJIANE))){
            car_mine_car_project.setText("");
        }else {
            car_mine_car_project.setText("维修项目：" + PreferencesUtils.getString(this,MaintenanceReservationDateActivity.YUEYUESHIJIANE));
        }
    }
}
