/*
 * Fills four TextViews on the maintenance record page in initViews, each from one PreferencesUtils
 * string, prefixing a fixed label or clearing the view when the value is null or empty. Nothing is
 * read again after the views are built.
 */
package com.calvevia.lib_car_calculator.main.mine;

import android.text.TextUtils;
import android.widget.TextView;

import com.calvevia.lib_car_calculator.R;
import com.bravivia.vyindai.ui.base.BaseActivity;
import com.bravivia.vyindai.ui.basetwo.VYBaseActivity;
import com.bravivia.vyindai.utils.PreferencesUtils;

/**
 * Read-only page for maintenance data stored under the PreferencesUtils MAINTENANCE_* keys.
 */
public class BaoYangMineActivity extends VYBaseActivity {

    /**
     * The ids reuse the names from the repair record page; the branches below, not the names,
     * decide which view shows car info, date, mileage and items.
     */
    private TextView car_mine_name_car_type,car_mine_person,car_mine_tell,car_mine_shefn;

    @Override
    protected void onInitAttribute(BaseActivity.BaseAttribute attribute) {
        super.onInitAttribute(attribute);
        attribute.title = "保养记录";
        attribute.layoutId = R.layout.activity_car_baoyang;
    }

    @Override
    protected void initViews() {
        super.initViews();
        car_mine_name_car_type = (TextView) findViewById(R.id.car_mine_name_car_type);
        car_mine_person = (TextView) findViewById(R.id.car_mine_person);
        car_mine_tell = (TextView) findViewById(R.id.car_mine_tell);
        car_mine_shefn = (TextView) findViewById(R.id.car_mine_shefn);

        // The empty check keeps the page from showing a label with no value after it.
        if(TextUtils.isEmpty(PreferencesUtils.getString(this, PreferencesUtils.MAINTENANCE_CAR))){
            car_mine_person.setText("");
        }else {
            car_mine_person.setText("车辆信息：" + PreferencesUtils.getString(this,PreferencesUtils.MAINTENANCE_CAR));
        }

        if(TextUtils.isEmpty(PreferencesUtils.getString(this, PreferencesUtils.MAINTENANCE_DATE))){
            car_mine_tell.setText("");
        }else {
            car_mine_tell.setText("保养时间：" + PreferencesUtils.getString(this, PreferencesUtils.MAINTENANCE_DATE));
        }

        if(TextUtils.isEmpty(PreferencesUtils.getString(this, PreferencesUtils.MAINTENANCE_MILEAGE))){
            car_mine_shefn.setText("");
        }else {
            // The label gives the unit as ten thousand, and the stored text is shown unchanged, so
            // whatever writes MAINTENANCE_MILEAGE must already use that unit.
            car_mine_shefn.setText("保养里程（万）：" + PreferencesUtils.getString(this, PreferencesUtils.MAINTENANCE_MILEAGE));
        }

        if(TextUtils.isEmpty(PreferencesUtils.getString(this, PreferencesUtils.MAINTENANCE_ITEMS))){
            car_mine_name_car_type.setText("");
        }else {
            car_mine_name_car_type.setText("保养项目：" + PreferencesUtils.getString(this, PreferencesUtils.MAINTENANCE_ITEMS));
        }
    }
}
